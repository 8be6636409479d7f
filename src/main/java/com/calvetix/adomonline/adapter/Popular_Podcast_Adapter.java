/*
 * Binds one channel's show list to row_podcast_show rows. Each row takes its title and image from
 * a Data entry, while the channel line shows the same constructor string on every row. No
 * listeners are attached in this adapter, and the list is held by reference, so changes to it need
 * a notify call to appear.
 */
package com.calvetix.adomonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.Podcast.Data;

import java.util.List;

/**
 * The shows of one channel: image, title and the channel's name on each row.
 */
public class Popular_Podcast_Adapter extends RecyclerView.Adapter<Popular_Podcast_Adapter.ViewHolder> {
    /**
     * Fixed for the adapter's whole life, so showing another channel takes a new adapter.
     */
    private final String channelName;
    private final Context context;
    private final List<Data> list;

    public Popular_Podcast_Adapter(String channelName, Context context, List<Data> list) {
        this.channelName = channelName;
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_podcast_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the list directly, since there are no header or ad rows here.
        Data show = list.get(position);
        holder.showTitle.setText(show.getTitle());
        holder.showChannel.setText(channelName);
        // The app logo fills the image view while Glide fetches the show's image.
        Glide.with(context).load(show.getImage()).placeholder(R.drawable.adom_logo).into(holder.showImage);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView showImage;
        TextView showTitle;
        TextView showChannel;

        ViewHolder(View itemView) {
            super(itemView);
            showImage = itemView.findViewById(R.id.showImage);
            showTitle = itemView.findViewById(R.id.showTitle);
            showChannel = itemView.findViewById(R.id.showChannel);
        }
    }
}

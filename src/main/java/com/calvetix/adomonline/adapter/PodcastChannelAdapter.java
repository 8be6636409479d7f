/*
 * Binds a list of CollectionList channels to row_podcast_channel cells, showing each channel's
 * description as its title text and its image through Glide, with the app logo as placeholder. No
 * click handling is set here. The list is held by reference, so changes to it must be followed by
 * a notify call.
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
import com.calvetix.adomonline.model.modelClass.CollectionList;

import java.util.List;

/**
 * The podcast channels (collections) grid: image and description of each channel.
 */
public class PodcastChannelAdapter extends RecyclerView.Adapter<PodcastChannelAdapter.ViewHolder> {
    private final Context context;
    private final List<CollectionList> list;

    public PodcastChannelAdapter(Context context, List<CollectionList> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_podcast_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectionList channel = list.get(position);
        // The description, not a name field, fills the title view.
        holder.channelTitle.setText(channel.getDescription());
        // The placeholder shows while the image loads, and Glide cancels any earlier load into a
        // recycled ImageView when this one starts.
        Glide.with(context).load(channel.getImage()).placeholder(R.drawable.adom_logo).into(holder.channelLogo);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView channelLogo;
        TextView channelTitle;

        ViewHolder(View itemView) {
            super(itemView);
            channelLogo = itemView.findViewById(R.id.channelLogo);
            channelTitle = itemView.findViewById(R.id.channelTitle);
        }
    }
}

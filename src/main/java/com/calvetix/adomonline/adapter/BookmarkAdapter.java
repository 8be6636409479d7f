/*
 * Binds a list of stored bookmarks to rows of R.layout.bookmark_item. Each row shows the
 * bookmark's HTML title reduced to plain text and an image loaded by Glide, and a tap passes that
 * row's BookmarkResponse to the BookmarkClick given at construction. The list is held by
 * reference, not copied, so whoever changes it must then call the adapter's notify methods.
 */
package com.calvetix.adomonline.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.BookmarkResponse;

import java.util.List;

/**
 * Rows of the bookmarks tab: the stored image and title of each bookmark. A tap is handed to
 * BookmarkClick.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.ViewHolder> {
    private final Context context;
    private final List<BookmarkResponse> list;
    private final BookmarkClick click;

    public interface BookmarkClick {
        void onBookmarkClick(BookmarkResponse bookmark);
    }

    public BookmarkAdapter(Context context, List<BookmarkResponse> list, BookmarkClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bookmark_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BookmarkResponse bookmark = list.get(position);
        // Html.fromHtml resolves entities and tags in the stored title, and toString drops the
        // spans so only plain characters are shown.
        holder.title.setText(Html.fromHtml(bookmark.getTitle()).toString());
        Glide.with(context).load(bookmark.getImage()).centerCrop().into(holder.image);
        // The listener captures this position's bookmark, so a recycled holder gets a fresh
        // listener on every bind.
        holder.itemView.setOnClickListener(v -> click.onBookmarkClick(bookmark));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bookmarkImage);
            title = itemView.findViewById(R.id.bookmarkTitle);
        }
    }
}

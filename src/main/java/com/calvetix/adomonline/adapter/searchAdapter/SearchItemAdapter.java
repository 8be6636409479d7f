/*
 * Binds a list of posts to search rows, one row per post, in list order. Each bind decodes the
 * post's title and formats its date. The adapter reads the list it was given directly, so changes
 * to that list show once the adapter is notified of them.
 */
package com.calvetix.adomonline.adapter.searchAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.util.Util;

import java.util.List;

/**
 * Search results: the post's title, with its HTML entities decoded, and its date. Taps are
 * handled by the list's touch listener.
 */
public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ViewHolder> {
    /**
     * Used for the layout inflater in place of the parent's context.
     */
    private final Context context;
    private final List<HomeClass> items;

    /**
     * The list is kept as given, not copied.
     */
    public SearchItemAdapter(Context context, List<HomeClass> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeClass item = items.get(position);
        // Html.fromHtml turns HTML entities and tags into plain text, and toString drops any
        // styling spans. getTitle() must not be null, or binding throws.
        holder.searchTitle.setText(Html.fromHtml(item.getTitle().getRendered()).toString());
        // The raw server date string is passed to Util.parseDatefromServer, which formats it.
        holder.searchDate.setText(Util.parseDatefromServer(item.getDate()));
    }

    @Override
    public int getItemCount() {
        // Read live from the constructor's list on every call.
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView searchTitle;
        TextView searchDate;

        ViewHolder(View itemView) {
            super(itemView);
            searchTitle = itemView.findViewById(R.id.searchTitle);
            searchDate = itemView.findViewById(R.id.searchDate);
        }
    }
}

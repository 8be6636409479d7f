/*
 * Lays out the home page from a list mixing HomeRecyclerModel sections with ad entries; anything
 * that is not a section becomes an ad row. Each section row is refilled on every bind with
 * item_article views built by CommonAdapter's helpers. Every click leaves as a Bundle through the
 * onViewMoreClick listener, which then opens a category list or an article, or changes a bookmark.
 */
package com.calvetix.adomonline.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetix.adomonline.Database.Repository;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.bannerData.HomeRecyclerModel;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.view.interfaces.onViewMoreClick;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's sections: each HomeRecyclerModel is a titled block of its posts with a view-more
 * button, and each "ads" string an ad row.
 */
public class FragmentDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SECTION = 0;
    private static final int AD = 1;

    private final Context context;
    private final List<Object> list;
    private final onViewMoreClick listener;
    private final Repository repository;

    public FragmentDataAdapter(Context context, List<Object> list, onViewMoreClick listener, Repository repository) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.repository = repository;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof HomeRecyclerModel ? SECTION : AD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == AD) {
            return CommonAdapter.adHolder(inflater, parent);
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_section, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows need no binding, because their ad was requested when the holder was created.
        if (getItemViewType(position) == AD) return;
        HomeRecyclerModel section = (HomeRecyclerModel) list.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.sectionTitle)).setText(section.getCategory_Name());
        row.findViewById(R.id.viewMore).setOnClickListener(v -> {
            // The category list's arguments, as OtherTabFragment.newInstance sets them.
            Bundle bundle = new Bundle();
            bundle.putString("catName", section.getCategory_Name());
            // The category id arrives as a string and is parsed at click time; a value that is not
            // a whole number throws NumberFormatException.
            bundle.putInt("id", Integer.parseInt(section.getCategory_Id()));
            listener.onClick(bundle);
        });

        LinearLayout articles = row.findViewById(R.id.sectionArticles);
        // Holders are recycled across sections, so the previous section's article views are
        // cleared before this section's are added.
        articles.removeAllViews();
        // A section with no post list keeps its title and view-more button but shows no articles.
        if (section.getHomedata() == null) return;
        // Copied into an ArrayList because articleBundle needs one; the same copy serves every
        // click in this section, so index points into exactly these posts.
        ArrayList<HomeClass> data = new ArrayList<>(section.getHomedata());
        for (int i = 0; i < data.size(); i++) {
            HomeClass article = data.get(i);
            int index = i;
            View item = LayoutInflater.from(context).inflate(R.layout.item_article, articles, false);
            CommonAdapter.bindArticle(context, item, article, repository);
            item.setOnClickListener(v -> listener.onArticleClick(
                    CommonAdapter.articleBundle(article, data, index, "home", section.getCategory_Name())));
            // Two positions go out: the article's index within the section inside the bundle, and
            // the section row's adapter position, read at click time, as a separate argument.
            item.findViewById(R.id.bookmarkIcon).setOnClickListener(v ->
                    listener.onBookmarkClick(CommonAdapter.bookmarkBundle(article, index), holder.getAdapterPosition()));
            articles.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

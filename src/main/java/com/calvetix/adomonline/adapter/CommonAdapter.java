/*
 * Turns a mixed list of headers, ad slots, footers and articles into rows, choosing the layout
 * from each item's class. While binding, article rows read their saved state from the Repository.
 * Taps go out as Bundles to the ClickMoreButton listener, which decides what opens or is saved.
 * The static helpers for ad rows, argument bundles and article rows are reused by
 * FragmentDataAdapter and Slidingnews_Adapter, so their bundle keys and view ids are shared with
 * those screens.
 */
package com.calvetix.adomonline.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvetix.adomonline.Database.Repository;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.AdsViewHolder;
import com.calvetix.adomonline.model.modelClass.FooterView;
import com.calvetix.adomonline.model.modelClass.HeaderView;
import com.calvetix.adomonline.model.modelClass.bannerData.Bannerdatamodel;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A category list: a header with the category's name, article rows, ad rows and a footer whose
 * button asks for the next page.
 */
public class CommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; only their distinctness matters.
     */
    private static final int HEADER = 0;
    private static final int ARTICLE = 1;
    private static final int AD = 2;
    private static final int FOOTER = 3;

    private final Context context;
    /**
     * Held by reference and may hold any object; anything that is not a header, ad slot or footer
     * is treated as an article and cast to HomeClass when bound.
     */
    private final List<Object> list;
    private final String categoryName;
    private final ClickMoreButton listener;
    private final Repository repository;

    public interface ClickMoreButton {
        void clickMore();

        void onArticleClick(Bundle bundle);

        void onBookmarkClick(Bundle bundle);
    }

    public CommonAdapter(Context context, List<Object> list, String categoryName, ClickMoreButton listener, Repository repository) {
        this.context = context;
        this.list = list;
        this.categoryName = categoryName;
        this.listener = listener;
        this.repository = repository;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = list.get(position);
        if (item instanceof HeaderView) return HEADER;
        if (item instanceof AdsViewHolder) return AD;
        if (item instanceof FooterView) return FOOTER;
        // Any class not tested above counts as an article and is later cast to HomeClass.
        return ARTICLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case HEADER:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_header, parent, false)) {
                };
            case AD:
                return adHolder(inflater, parent);
            case FOOTER:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_footer, parent, false)) {
                };
            default:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_article, parent, false)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        switch (getItemViewType(position)) {
            case HEADER:
                ((TextView) row.findViewById(R.id.headerTitle)).setText(categoryName);
                break;
            case FOOTER:
                row.findViewById(R.id.loadMore).setOnClickListener(v -> listener.clickMore());
                break;
            case ARTICLE:
                HomeClass data = (HomeClass) list.get(position);
                bindArticle(context, row, data, repository);
                row.setOnClickListener(v -> {
                    // The article screen gets the articles only, and the index among them.
                    ArrayList<HomeClass> articles = new ArrayList<>();
                    // Rebuilt at click time from the current list, so pages loaded later are
                    // included; for example [header, a1, ad, a2, footer] gives [a1, a2], and a
                    // click on a2 sends position 1.
                    for (Object item : list) {
                        if (item instanceof HomeClass) articles.add((HomeClass) item);
                    }
                    // The from value is "other" here and "home" in FragmentDataAdapter, so the
                    // receiving screen can tell the two sources apart.
                    listener.onArticleClick(articleBundle(data, articles, articles.indexOf(data), "other", categoryName));
                });
                // getAdapterPosition is read at click time rather than taken from the bind-time
                // position, so it still matches this row after inserts or removals above it; it is
                // -1 while the row is being removed.
                row.findViewById(R.id.bookmarkIcon).setOnClickListener(v ->
                        listener.onBookmarkClick(bookmarkBundle(data, holder.getAdapterPosition())));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static RecyclerView.ViewHolder adHolder(LayoutInflater inflater, ViewGroup parent) {
        // The banner ad is requested once, when the holder is created, so a recycled ad row keeps
        // its loaded ad instead of requesting a new one on every bind.
        View row = inflater.inflate(R.layout.item_ad, parent, false);
        ((AdView) row.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /** The bundle the article screen reads. */
    static Bundle articleBundle(HomeClass data, ArrayList<HomeClass> articles, int position, String from, String categoryType) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("categoryType", categoryType);
        // The tapped article goes in as model and every article as data, with position as its
        // index in data.
        bundle.putParcelable("model", data);
        bundle.putParcelableArrayList("data", articles);
        bundle.putInt("position", position);
        return bundle;
    }

    /** The bundle Home and OtherTabFragment read when saving or removing a bookmark. */
    static Bundle bookmarkBundle(HomeClass data, int position) {
        Bundle bundle = new Bundle();
        // The position is whatever the caller passes: the adapter position here, or the index
        // within the section in FragmentDataAdapter.
        bundle.putInt("position", position);
        bundle.putParcelable("model", data);
        bundle.putString("image", data.getMedia_url());
        // A post may have no excerpt, so the key then holds null instead of failing on
        // getRendered.
        bundle.putString("excerpt", data.getExcerpt() != null ? data.getExcerpt().getRendered() : null);
        return bundle;
    }

    /**
     * Fills an item_article row. Whether the article is saved comes from the local store and
     * picks the bookmark icon.
     */
    static void bindArticle(Context context, View row, HomeClass data, Repository repository) {
        try {
            // getSingleData blocks this thread until the single database thread has run every
            // write queued before the count, so the icon reflects pending saves and deletes; any
            // count above zero means saved.
            data.setSaved(repository.getSingleData(data.getId()) > 0);
        } catch (ExecutionException | InterruptedException e) {
            // If the wait is interrupted or the query throws, the row is shown as not saved.
            data.setSaved(false);
        }
        ((ImageView) row.findViewById(R.id.bookmarkIcon)).setImageResource(
                data.isSaved() ? R.drawable.ic_bookmark : R.drawable.ic_bookmark_bottom_nav_grey);
        ((TextView) row.findViewById(R.id.articleTitle)).setText(data.getTitle().getRendered());
        ((TextView) row.findViewById(R.id.articleDate)).setText(Util.parseDatefromServer(data.getDate()));
        loadImage(context, data, row.findViewById(R.id.articleImage));
    }

    /**
     * Shows the post's image. A post without one yet gets it from its featured media first
     * (medium size for lists, the full size kept for the article screen).
     */
    static void loadImage(Context context, HomeClass data, ImageView imageView) {
        // The tag records the post now bound to this view and is checked by identity when the
        // media request returns.
        imageView.setTag(data);
        if (data.getMedia_url() != null) {
            Glide.with(context).load(data.getMedia_url()).placeholder(R.drawable.adom_logo).into(imageView);
            return;
        }
        imageView.setImageResource(R.drawable.adom_logo);
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<Bannerdatamodel>() {
            @Override
            public void onDataSuccess(Bannerdatamodel response, int code) {
                if (response == null) {
                    return;
                }
                Bannerdatamodel.MediaDetails details = response.getMediaDetails();
                // Any level of the size chain may be missing; if one is, media_url becomes the
                // original file's URL instead.
                if (details != null && details.getSizes() != null && details.getSizes().getMedium() != null) {
                    data.setMedia_url(details.getSizes().getMedium().getSourceUrl());
                } else {
                    data.setMedia_url(response.getSourceUrl());
                }
                // source_url always gets the original file, whichever size media_url took.
                data.setSource_url(response.getSourceUrl());
                // The row may show another post by now, or the activity may be gone.
                if (imageView.getTag() == data && data.getMedia_url() != null
                        && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
                    Glide.with(context).load(data.getMedia_url()).placeholder(R.drawable.adom_logo).into(imageView);
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.getBannerData(String.valueOf(data.getFeaturedMedia()));
    }
}

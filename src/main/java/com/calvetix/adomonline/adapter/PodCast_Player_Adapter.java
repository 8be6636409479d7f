/*
 * Shows a podcast's episodes mixed with ad rows, choosing the row type by whether an entry is a
 * PodastModel. The playing mark lives on the episode objects themselves through isIsplay. The two
 * update methods change those flags and tell RecyclerView which rows to redraw, and binding just
 * reads the flag to pick the background.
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

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.PodastModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * The episode list of the podcast player: PodastModel entries are episode rows (the playing one
 * highlighted), any other entry (an AdsViewHolder slot) is a banner ad row.
 */
public class PodCast_Player_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EPISODE = 0;
    private static final int TYPE_AD = 1;
    private final Context context;
    private final List<Object> list;

    public PodCast_Player_Adapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    /** The episode at oldPosition stops being marked as playing; both rows are redrawn. */
    public void updateCurrentPlayingPosition(int newPosition, int oldPosition) {
        // A negative oldPosition redraws only the new row. A non-negative oldPosition must point
        // at an episode, not an ad slot, or the cast fails. newPosition's flag is left as it is,
        // so its redraw shows whatever isIsplay already holds.
        if (oldPosition >= 0) {
            ((PodastModel) list.get(oldPosition)).setIsplay(false);
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(newPosition);
    }

    /** Marks the episode whose id is mediaId as playing and all others as not. */
    public void updatePlayingPosition(String mediaId) {
        // Compares the string form of each episode's id with mediaId, so id 42 matches "42"; ad
        // entries are skipped, and if nothing matches, every episode ends up unmarked.
        for (Object item : list) {
            if (item instanceof PodastModel) {
                PodastModel episode = (PodastModel) item;
                episode.setIsplay(String.valueOf(episode.getId()).equals(mediaId));
            }
        }
        // Any flag may have changed, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof PodastModel ? TYPE_EPISODE : TYPE_AD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_EPISODE) {
            return new EpisodeHolder(inflater.inflate(R.layout.row_podcast_episode, parent, false));
        }
        return new AdHolder(inflater.inflate(R.layout.row_podcast_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class, which matches getItemViewType's choice for this
        // position; ad rows request a new banner on every bind, including rebinds caused by the
        // notify calls above.
        if (holder instanceof EpisodeHolder) {
            PodastModel episode = (PodastModel) list.get(position);
            EpisodeHolder episodeHolder = (EpisodeHolder) holder;
            episodeHolder.episodeTitle.setText(episode.getTitle());
            episodeHolder.episodeIcon.setImageResource(episode.getChannelImage());
            // The background is set in both cases, so a recycled holder never keeps a previous
            // episode's highlight.
            holder.itemView.setBackgroundResource(episode.isIsplay() ? R.color.colorAccent : R.color.white);
        } else {
            ((AdHolder) holder).adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class EpisodeHolder extends RecyclerView.ViewHolder {
        ImageView episodeIcon;
        TextView episodeTitle;

        EpisodeHolder(View itemView) {
            super(itemView);
            episodeIcon = itemView.findViewById(R.id.episodeIcon);
            episodeTitle = itemView.findViewById(R.id.episodeTitle);
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        AdView adView;

        AdHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
        }
    }
}

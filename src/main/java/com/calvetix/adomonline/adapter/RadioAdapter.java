/*
 * Binds RadioData stations to grid cells and highlights one of them. The adapter keeps the playing
 * station's index itself rather than a flag on each station. setPlayingPosition replaces that
 * index and redraws every cell. The index starts at -1, which matches no cell, so nothing is
 * highlighted until a position is set.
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
import com.calvetix.adomonline.player.data.RadioData;

import java.util.List;

/**
 * The station grid: icon and name of each station; the playing station's cell is highlighted.
 */
public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.ViewHolder> {
    private final Context context;
    private final List<RadioData> list;
    /**
     * Index into the list of the playing station; -1 or any out-of-range value highlights no cell.
     */
    private int playingPosition = -1;

    public RadioAdapter(Context context, List<RadioData> list) {
        this.context = context;
        this.list = list;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        // The whole list is redrawn, since the previously highlighted cell is not tracked
        // separately.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_radio_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RadioData station = list.get(position);
        holder.stationIcon.setImageResource(station.getIcon());
        holder.stationName.setText(station.getTitle());
        // Setting the background in both branches clears any highlight left on a recycled cell.
        holder.itemView.setBackgroundResource(position == playingPosition ? R.color.colorAccent : R.color.white);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView stationIcon;
        TextView stationName;

        ViewHolder(View itemView) {
            super(itemView);
            stationIcon = itemView.findViewById(R.id.stationIcon);
            stationName = itemView.findViewById(R.id.stationName);
        }
    }
}

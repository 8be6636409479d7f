package com.calvetix.adomonline.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.alertModel;
import com.calvetix.adomonline.model.utility.Application;
import com.suke.widget.SwitchButton;

import java.util.List;

/**
 * One row a topic with a switch that shows the state saved under the topic's name (off when
 * never saved) and reports the user's toggles to the alertClick.
 */
public class alertAdapter extends RecyclerView.Adapter<alertAdapter.ViewHolder> {
    private final List<alertModel> alertList;
    private final alertClick listener;

    public interface alertClick {
        void onAlertSwitchClick(Boolean status, String category);
    }

    public alertAdapter(List<alertModel> alertList, alertClick listener) {
        this.alertList = alertList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final alertModel model = alertList.get(position);
        holder.alertTitle.setText(model.getTitle());
        // setChecked does not call the listener, so showing the saved state is not taken for a
        // toggle.
        holder.alertSwitch.setChecked(Application.shardPref.getBoolean(model.getTopic(), false));
        holder.alertSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                listener.onAlertSwitchClick(isChecked, model.getTopic());
            }
        });
    }

    @Override
    public int getItemCount() {
        return alertList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView alertTitle;
        SwitchButton alertSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            alertTitle = itemView.findViewById(R.id.alertTitle);
            alertSwitch = itemView.findViewById(R.id.alertSwitch);
        }
    }
}

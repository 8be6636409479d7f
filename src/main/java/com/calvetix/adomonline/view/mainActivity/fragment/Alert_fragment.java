/*
 * Shows a fixed list of six alert categories in a RecyclerView. When the adapter reports a toggled
 * switch, it subscribes or unsubscribes the device from the Firebase Cloud Messaging topic of that
 * category and saves the choice in shared preferences under the same name. onCreateView inflates
 * and binds the layout, sets up the toolbar, then builds the list and adapter. The fragment itself
 * is the adapter's switch callback.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.alertAdapter;
import com.calvetix.adomonline.model.modelClass.alertModel;
import com.calvetix.adomonline.model.utility.Application;

import java.util.ArrayList;
import java.util.List;

public class Alert_fragment extends Fragment implements alertAdapter.alertClick{
    @BindView(R.id.alertRecyclerView)
    RecyclerView recyclerView;
    private alertAdapter adapter;
    private final List<alertModel> alertModelList = new ArrayList<>();
    View view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.alert_screen, container, false);
        // Binding must come before setUpToolBar and the RecyclerView setup, because toolbar and
        // recyclerView stay null until ButterKnife fills them.
        ButterKnife.bind(this,view);
        setUpToolBar();
        // The instance outlives its view, so the list is refilled rather than appended to.
        alertModelList.clear();
        // The order of these six entries fixes the order of the rows on screen.
        alertModelList.add(new alertModel("Entertainment","Entertainment"));
        alertModelList.add(new alertModel("Business","Business"));
        alertModelList.add(new alertModel("Politics","Politics"));
        alertModelList.add(new alertModel("News","News"));
        alertModelList.add(new alertModel("Lifestyle","Lifestyle"));
        alertModelList.add(new alertModel("Sports","Sports"));
        // Passing this routes every switch change from the rows to onAlertSwitchClick.
        adapter = new alertAdapter(alertModelList,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * true subscribes to the topic and false unsubscribes; both calls return
     * before the server confirms.
     */
    private void updateSubscribeStatus(boolean subscribe, String topic) {
        if (subscribe){
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
        else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    private void setUpToolBar() {
        ImageView backButton =  toolbar.findViewById(R.id.backPressed);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("ALERTS");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops back to the previous destination in the graph hosted by nav_host_fragment.
                Navigation.findNavController(getActivity(),R.id.nav_host_fragment).navigateUp();
            }
        });
    }

    @Override
    public void onAlertSwitchClick(Boolean status, String category) {
        updateSubscribeStatus(status,category);
        SharedPreferences.Editor editor = Application.shardPref.edit();
        editor.putBoolean(category,status);
        // apply updates the in-memory preferences at once and writes to disk later, so the stored
        // flag records the request, not the server's confirmation.
        editor.apply();
    }
}

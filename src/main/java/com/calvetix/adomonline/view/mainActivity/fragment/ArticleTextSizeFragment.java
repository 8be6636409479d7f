/*
 * Shows the entries of Constants.getTextSizeList in a ListView, with the saved choice checked.
 * Tapping a row stores the row's position and then broadcasts that entry's font size inside the
 * app, so a listening screen can resize its text at once. Positions are stored, not sizes, so the
 * list's order is what gives a saved value its meaning.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.TextSizeModel;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.model.utility.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the article text sizes. A choice stores its index as text_state and tells an open
 * ArticleFragment the new font size through the local broadcast "textSizeChanged".
 */
public class ArticleTextSizeFragment extends Fragment {

    /**
     * Read once per fragment instance. Reordering this list changes which size an already saved
     * index stands for.
     */
    private final List<TextSizeModel> textSizeModelList = Constants.getTextSizeList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_text_size, container, false);
        setUpToolBar(view);

        List<String> names = new ArrayList<>();
        for (TextSizeModel model : textSizeModelList) {
            names.add(model.getTextSizeName());
        }
        ListView listView = view.findViewById(R.id.textSizeList);
        listView.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.row_text_size, names));
        // With no saved value, index 3, the fourth entry, starts out checked.
        listView.setItemChecked(Application.shardPref.getInt("text_state", 3), true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // apply saves in the background and returns at once; the broadcast carries the
                // size itself, so it does not depend on the write having finished.
                Application.shardPref.edit().putInt("text_state", position).apply();
                Intent intent = new Intent("textSizeChanged");
                // Example: tapping row 1 stores text_state 1 and sends the font size of list entry
                // 1.
                intent.putExtra("textSize", textSizeModelList.get(position).getFontSize());
                // LocalBroadcastManager delivers only to receivers registered in this app's
                // process.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
        return view;
    }

    /**
     * Back pops the navigation stack of nav_host_fragment rather than finishing the activity.
     */
    private void setUpToolBar(View view) {
        TextView title = view.findViewById(R.id.title);
        title.setText("ARTICLE TEXT SIZE");
        ImageView back = view.findViewById(R.id.backPressed);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
            }
        });
    }
}

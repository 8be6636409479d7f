/*
 * Shows a two-column grid of podcast channels that is loaded from a server with an access token
 * kept in shared preferences. onCreateView inflates and binds the layout once, builds the grid
 * adapter over collectionLists, then getData either reuses the stored token or requests a new one.
 * A new token is saved with its issue time before the channel list is requested. A failed channel
 * request clears the stored token and starts over through getData, and tokenIssued stops that
 * cycle after a token has been issued here. Tapping a channel navigates to its shows.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.PodcastChannelAdapter;
import com.calvetix.adomonline.adapter.Popular_Podcast_Adapter;
import com.calvetix.adomonline.model.modelClass.CollectionList;
import com.calvetix.adomonline.model.modelClass.PodcastNew;
import com.calvetix.adomonline.model.modelClass.TokenClass;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.model.utility.Constants;
import com.calvetix.adomonline.model.utility.RecyclerTouchListener;
import com.calvetix.adomonline.player.data.RadioData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PodcastFragment extends Fragment {

    @BindView(R.id.podcastChannel)
    RecyclerView postCastChannelList;

    @BindView(R.id.progress_view)
    CircularProgressView progress_view;

    private Popular_Podcast_Adapter podAdapter;
    private PodcastChannelAdapter mAdapter;
    private View view;
    List<CollectionList> collectionLists = new ArrayList<>();
    String token;
    private Context context;
    private Handler handler;
    // Set once a token is issued here: a collection request that fails with it is not renewed again.
    private boolean tokenIssued;

    private SharedPreferences.Editor session;
    private final List<RadioData> radioData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is kept in a field, so when the fragment's view is created again the filled
        // grid is returned without binding or fetching a second time.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_podcast, container, false);
        ButterKnife.bind(this, view);


        setUpModelData();

        // The adapter must exist before getData runs, because the channel callback calls
        // notifyDataSetChanged on mAdapter.
        setUpChannelRecyclerView();

        getData();

        return view;
    }

    private void getData() {
        // An empty string, which is also the default when nothing is stored, means no token was
        // ever saved or saveTokenInSession("") cleared it after a failure.
        if (Application.shardPref.getString("token", "").equals("")) {
            generateToken();
        } else {
            token = Application.shardPref.getString("token", "");

            Calendar savedCalendar = Calendar.getInstance();
            Log.d("TAG", "onCreateView: " + savedCalendar.get(Calendar.YEAR));
            // The issue time defaults to epoch millisecond 0 when missing, which makes diffYear
            // large and forces a new token. Only the year field is compared, so a token saved in
            // December and read in January gives diffYear 1, even a day later.
            savedCalendar.setTimeInMillis(Application.shardPref.getLong(Constants.Pref.TokenYear,0));


            Calendar currentCalendar = Calendar.getInstance();
            Log.d("TAG", "onCreateView: " + currentCalendar.get(Calendar.YEAR));

            // the saved token is renewed once the calendar year has changed since it was stored
            int diffYear = currentCalendar.get(Calendar.YEAR) - savedCalendar.get(Calendar.YEAR);
            if ( diffYear >= 1)
                generateToken();
            else {
                getCollectionData(token);
            }

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context kept here is used by the layout manager, adapter and touch listener, and
        // onAttach runs before onCreateView.
        this.context = context;
    }

    /**
     * Requests the channel list with the given token and appends each successful result to
     * collectionLists, the same list the adapter displays.
     */
    private void getCollectionData(String token) {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<PodcastNew>() {
            @Override
            public void onDataSuccess(PodcastNew response, int status) {
                // A response without data is treated as a rejected token, so a new one is
                // requested instead of showing an empty grid, unless the token was just issued.
                if (response != null && response.getData() != null) {
                    collectionLists.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                    progress_view.setVisibility(View.GONE);
                } else if (tokenIssued) {
                    showFailure();
                } else {
                    generateToken();
                }

            }

            @Override
            public void onDataFailiure() {
                // After a token has been issued in this fragment, a failure only shows the
                // message, so token and channel requests cannot keep calling each other.
                if (tokenIssued) {
                    showFailure();
                    return;
                }
                // Clearing the stored token sends the following getData call into its empty-token
                // branch, which requests a new token.
                saveTokenInSession("");
                getData();
            }


        });
        dataService.getCollectionData(token);

    }

    private void generateToken() {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<TokenClass>() {
            @Override
            public void onDataSuccess(TokenClass response, int status) {
                if (response != null) {
                    // The header value is the token type and the access token joined by a space,
                    // so type "T" and token "X" give "T X". This is sent to the channel request as
                    // it is.
                    token = response.getTokenType() + " " + response.getAccessToken();
                    saveTokenInSession(token);
                    tokenIssued = true;

                    Calendar currentCalendar = Calendar.getInstance();
                    // The time is stored in milliseconds, and getData later reads back only its
                    // year.
                    saveCurrentTime(currentCalendar.getTime().getTime());

                    getCollectionData(token);
                    progress_view.setVisibility(View.GONE);
                } else {
                    showFailure();
                }

            }

            @Override
            public void onDataFailiure() {
                showFailure();
            }


        });
        dataService.generateToken();

    }

    /**
     * The toast takes its context from the inflated view, so this needs onCreateView to have run.
     */
    private void showFailure() {
        progress_view.setVisibility(View.GONE);
        Toast.makeText(view.getContext(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
    }

    private void saveCurrentTime(long time) {
        // apply writes to disk in the background, but later reads of the same preferences already
        // see the new value.
        session = Application.shardPref.edit();
        session.putLong(Constants.Pref.TokenYear, time);
        session.apply();
    }

    private void setUpChannelRecyclerView() {
        postCastChannelList.setHasFixedSize(true);
        // The second argument sets two columns per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        postCastChannelList.setLayoutManager(mLayoutManager);
        mAdapter = new PodcastChannelAdapter(context, collectionLists);
        postCastChannelList.setAdapter(mAdapter);

        postCastChannelList.addOnItemTouchListener(new RecyclerTouchListener(context, postCastChannelList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // when clicked opens the shows of the channel
                Bundle bundle = new Bundle();
                // position indexes collectionLists, the list behind the adapter, so the tapped
                // cell and the item read here match. The id is passed as a string and the
                // description as the channel name.
                bundle.putString("channelId", String.valueOf(collectionLists.get(position).getId()));
                bundle.putString("channelName", collectionLists.get(position).getDescription());
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_podcastShowsFragment, bundle);

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Builds four fixed radio entries, each from an id, a title and tagline from string resources,
     * a stream address, an icon drawable and a false flag. getResources needs the fragment to be
     * attached.
     */
    private void setUpModelData() {
        radioData.add(new RadioData(
                "1",
                getResources().getString(R.string.joy_title),
                getResources().getString(R.string.joy_tagline),
                "http://mmg.streamguys1.com/JoyFM-mp3?key=YOUR_STREAM_KEY",
                R.drawable.ic_joyfm,
                false

        ));

        radioData.add(new RadioData(
                "2",
                getResources().getString(R.string.asempa_title),
                getResources().getString(R.string.asempa_tagline),
                "http://mmg.streamguys1.com/AsempaFM-mp3?key=YOUR_STREAM_KEY",
                R.drawable.asempa_fm,
                false

        ));

        radioData.add(new RadioData(
                "3",
                getResources().getString(R.string.adom_title),
                getResources().getString(R.string.adom_tagline),
                "http://mmg.streamguys1.com/AdomFM-mp3?key=YOUR_STREAM_KEY",
                R.drawable.adom_fm,
                false

        ));

        radioData.add(new RadioData(
                "4",
                getResources().getString(R.string.nhyira_title),
                getResources().getString(R.string.nhyira_tagline),
                "http://mmg.streamguys1.com/NhyiraFM-mp3?key=YOUR_STREAM_KEY",
                R.drawable.nhyira_fm,
                false

        ));


    }
    /**
     * Stores the token under the same "token" key that getData reads, and passing "" clears it so
     * that the next getData requests a new one.
     */
    public void saveTokenInSession(String token) {
        session = Application.shardPref.edit();
        session.putString("token", token);
        session.apply();
    }
}

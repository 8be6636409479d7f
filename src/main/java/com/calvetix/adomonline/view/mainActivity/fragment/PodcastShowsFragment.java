/*
 * Shows a paged list of podcast shows for one channel. On first creation it inflates and binds the
 * layout, reads the token, sets up the list and the toolbar, and asks DataService for page 1. Each
 * page is appended to showsItemData, which the adapter shares, and a scroll listener asks for the
 * next page when the last visible row is within five of the end. isLoading gates these requests.
 * Tapping a row shows an interstitial ad through MainActivity and navigates to the player with
 * that show's image and id.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.Popular_Podcast_Adapter;
import com.calvetix.adomonline.model.modelClass.Podcast.Data;
import com.calvetix.adomonline.model.modelClass.Podcast.PodcastCollectionResponse;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.model.utility.RecyclerTouchListener;
import com.calvetix.adomonline.view.mainActivity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class PodcastShowsFragment extends Fragment
{

    @BindView(R.id.podcastChannel)
    RecyclerView podcastChannel;
    /**
     * token is read from shared preferences on first inflate; it is an empty string when nothing
     * is stored.
     */
    private String channelId,channelName,token;
    private Popular_Podcast_Adapter podAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context context;
    private View view;
    private MainActivity activity;
    /**
     * Shared with the adapter. Items are only ever appended, so list positions keep matching
     * adapter positions.
     */
    private final List<Data> showsItemData =new ArrayList<>();
    /**
     * Becomes true once a near-end scroll is seen. It goes back to false only when a non-empty
     * page arrives.
     */
    private boolean isLoading=false;
    /**
     * Page sent with each request; it starts at 1 and goes up by one for each next-page request.
     */
    private int pageNo=1;
    private final boolean isNextAvailable=true;

    LinearLayoutManager lm;

    public PodcastShowsFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Without arguments, channelId and channelName stay null and are passed on as null to the
        // request and the adapter.
        if(getArguments()!=null)
        {
            channelId=getArguments().getString("channelId");
            channelName=getArguments().getString("channelName");

        }
        if(getActivity()!=null)
        {
            // activity stays null when getActivity returns null, and the row click handler checks
            // for that before showing the ad.
            activity=(MainActivity)getActivity();
        }

        // The inflated view is kept, so when the fragment returns from the back stack the list,
        // page number and loading flag carry over and no new request is sent.
        if (view != null)
        {
            return view;
        } else
            {
            view = inflater.inflate(R.layout.fragment_podcast_shows, container, false);
            ButterKnife.bind(this, view);
            // The token has to be read before getShowUsingChannelId, which sends it.
            token= Application.shardPref.getString("token","");
            // The list has to be set up first, because the success callback notifies podAdapter.
            setUprecyclerView();
            getShowUsingChannelId();
            setUpToolBar();
        }

        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Stored for DataService, the layout manager, the adapter and the touch listener, all of
        // which are created after attach.
        this.context=context;

    }

    private void setUpToolBar()
    {
        ImageView backPressed=toolbar.findViewById(R.id.backPressed);
        TextView titleName=toolbar.findViewById(R.id.title);
        titleName.setText("SHOWS");
        backPressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous destination in the nav_host_fragment graph.
                NavController controller= Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                controller.navigateUp();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void getShowUsingChannelId()
    {

        // Each page gets a new DataService and listener. Pages are appended in the order their
        // replies arrive.
        DataService dataService=new DataService(context);
        dataService.setOnServerListener(new DataService.ServerResponseListner<PodcastCollectionResponse>() {
            @Override
            public void onDataSuccess(PodcastCollectionResponse response, int code) {

              // A null or empty page leaves the list as it is. A failed request also changes
              // nothing. Only a non-empty page clears isLoading, so the next page can be asked for.
              if (response!=null&&response.getData().size()>0)
                {
                    showsItemData.addAll(response.getData());
                    podAdapter.notifyDataSetChanged();
                    isLoading=false;
                }

            }

            @Override
            public void onDataFailiure() {

            }
        });
        // Sends the current pageNo: page 1 on the first call, page 2 after the first near-end
        // scroll.
        dataService.getShowsList(token,channelId,pageNo);

    }

    private void setUprecyclerView()
    {
        podcastChannel.setHasFixedSize(true);
        lm = new LinearLayoutManager(context);
        podcastChannel.setLayoutManager(lm);
        podAdapter = new Popular_Podcast_Adapter(channelName,context, showsItemData);
        podcastChannel.setAdapter(podAdapter);

        podcastChannel.addOnItemTouchListener(new RecyclerTouchListener(context, podcastChannel, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position)
            {
                if(activity!=null)
                    activity.showInterstitialAd();
                Bundle bundle=new Bundle();
                // The show id is passed as a string under episodeId.
                bundle.putString("image",showsItemData.get(position).getImage());
                bundle.putString("episodeId",String.valueOf(showsItemData.get(position).getId()));
                NavController controller= Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                controller.navigate(R.id.action_podcastShowsFragment_to_podcastPlayerFragment,bundle);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        podcastChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Example: with 20 items and row 15 the last visible, 15 + 5 = 20 >= 20, so the
                // next page is requested; at row 14, 19 < 20 and nothing happens. The
                // totalItemCount > 0 check keeps an empty list from triggering requests.
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findLastVisibleItemPosition();

                // load the next page when close to the end of the list
                if ((pastVisibleItems + 5) >= totalItemCount && totalItemCount > 0) {
                    if (!isLoading) {
                        pageNo++;
                        getShowUsingChannelId();
                    }
                    // Set even when a request is already pending, so further scrolls do nothing
                    // until a non-empty page arrives. An empty or failed page leaves it true, and
                    // then no later page is requested.
                    isLoading=true;
                }


            }
        });


    }

}

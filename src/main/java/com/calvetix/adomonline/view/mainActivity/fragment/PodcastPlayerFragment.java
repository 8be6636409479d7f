/*
 * Shows a podcast's episode list with player controls and drives playback through a media session.
 * onCreateView binds the views and builds the adapter, then asks DataService for the first page.
 * Pages are appended with ad slots mixed in, and the first non-empty page reveals the layout and
 * starts its first episode. Each onStart connects two MediaBrowsers: the radio one is used only to
 * stop radio playback, and the podcast one, once connected, drives every control, the seek-bar
 * ticker and row highlighting. onStop releases both browsers. Stream metadata reaching onMetadata
 * is repackaged as MetadataItem objects for AdswizzSDK.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.icy.IcyInfo;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.metadata.id3.UrlLinkFrame;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adswizz.sdk.AdswizzSDK;
import com.adswizz.sdk.MetadataItem;
import com.adswizz.sdk.companionView.AdswizzCompanionListener;
import com.adswizz.sdk.companionView.AdswizzCompanionView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.PodCast_Player_Adapter;
import com.calvetix.adomonline.model.modelClass.AdsViewHolder;
import com.calvetix.adomonline.model.modelClass.PodCast_MainModel;
import com.calvetix.adomonline.model.modelClass.PodastModel;
import com.calvetix.adomonline.model.network.DataService;
import com.calvetix.adomonline.model.util.Util;
import com.calvetix.adomonline.model.utility.Application;
import com.calvetix.adomonline.model.utility.Constants;
import com.calvetix.adomonline.model.utility.RecyclerTouchListener;
import com.calvetix.adomonline.player.service.MediaManager;
import com.calvetix.adomonline.player.service.MediaPodcastService;
import com.calvetix.adomonline.player.service.MediaRadioService;
import com.calvetix.adomonline.player.utils.MappingUtil;
import com.calvetix.adomonline.view.mainActivity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Player.Listener only so that MediaPodcastService can call onMetadata through its
 * static metadataListener field; playback-state events come from a separate anonymous listener on
 * the browser.
 */
public class PodcastPlayerFragment extends Fragment implements Player.Listener {

    @BindView(R.id.seekbar)
    SeekBar seekPlayerProgress;
    @BindView(R.id.time)
    TextView startTime;
    @BindView(R.id.CircularPrograssView)
    CircularProgressView progress_View;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.play)
    ImageButton play;
    @BindView(R.id.radioChannel)
    RecyclerView radioChannel;
    @BindView(R.id.channelImage)
    ImageView channelImage;
    @BindView(R.id.channelName)
    TextView channelName;
    private View view;
    private MainActivity activity;
    @BindView(R.id.mainPregressView)
    CircularProgressView circularProgressView;

    /**
     * Adapter backing list holding PodastModel episodes and AdsViewHolder slots, so its indices
     * are adapter positions, not episode indices.
     */
    private final List<Object> playerEpisodeList = new ArrayList<>();
    /**
     * Episodes only, in the same order as playerEpisodeList; the playback queue is built from this
     * list.
     */
    private List<PodastModel> playerList = new ArrayList<>();
    private PodCast_Player_Adapter podAdapter;
    private View miniPlayer;
    /**
     * Page requested next; it starts at 1 and the scroll listener raises it before each further
     * request.
     */
    private int pageNo = 1;
    /**
     * Set by the scroll listener when it nears the end, and cleared only by a successful non-empty
     * page, so at most one page request is in flight.
     */
    private boolean isLoading = false;
    private boolean isNextAvailable = true;
    /**
     * True until the first non-empty page arrives; that page reveals the layout and auto-plays
     * position 0.
     */
    private boolean isFirst = true;
    /**
     * Adapter position of the selected episode, or -1 for none; tapping the same position again
     * pauses instead of restarting.
     */
    private int recyclerPosition = -1;

    /**
     * Both come from the fragment arguments, and imageUrl becomes the artwork of every loaded
     * episode.
     */
    private String episodeId, imageUrl;
    private Handler handler;
    @BindView(R.id.volume)
    ImageButton volume;
    /**
     * Local toggle state only, false for each new instance; it is not read back from AudioManager.
     */
    private boolean isMute = false;
    private AudioManager audioManager;
    //A variable for Companion
    private AdswizzCompanionView mAdswizzCompView;
    private PodastModel selectedModel;
    @BindView(R.id.playerAdView)
    AdView playerAdView;
    /**
     * Stays null until the podcast future completes, and the control handlers call it without a
     * null check, so they rely on a finished connection.
     */
    private MediaBrowser mediaBrowser;
    ListenableFuture<MediaBrowser> mediaBrowserListenableFuture;
    ListenableFuture<MediaBrowser> mediaBrowserRadioListenableFuture;

    /**
     * Runs on the main looper once a second and reschedules itself. It is removed in onStop and
     * onDetach, and before each repost in setProgress.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            // The cast applies before the division, so milliseconds become whole seconds: a
            // duration of 125000 ms gives a max of 125, one seek-bar step per second.
            seekPlayerProgress.setMax((int) mediaBrowser.getDuration() / 1000);
            int mCurrentPosition = (int) mediaBrowser.getCurrentPosition() / 1000;
            seekPlayerProgress.setProgress(mCurrentPosition);
            String totalDuration = Util.stringForTime((int) mediaBrowser.getDuration());
            String currentPosition = Util.stringForTime((int) mediaBrowser.getCurrentPosition());
            String timer = currentPosition + " / " + totalDuration;

            startTime.setText(timer);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The two futures complete independently. Their listeners run on whichever thread completes
     * them because of directExecutor, and exceptions are only printed, which leaves mediaBrowser
     * unset if the podcast connection fails.
     */
    private void initializeMediaBrowser(){
        mediaBrowserRadioListenableFuture = new MediaBrowser.Builder(
                requireContext(),
                new SessionToken(
                        requireContext(),
                        new ComponentName(requireContext(), MediaRadioService.class)
                )
        ).buildAsync();
        mediaBrowserRadioListenableFuture.addListener(
                () ->
                {
                    try {

                        // get() does not block here because the listener only runs after the
                        // future has completed.
                        MediaBrowser browser = mediaBrowserRadioListenableFuture.get();
                        if(browser.isPlaying()){
                            // Stopping the radio session keeps the radio stream and the podcast
                            // from playing at the same time.
                            browser.stop();
                        }

        } catch (Exception e) {

                        e.printStackTrace();  }
                },MoreExecutors.directExecutor()
        );

        mediaBrowserListenableFuture = new MediaBrowser.Builder(
                requireContext(),
                new SessionToken(
                        requireContext(),
                        new ComponentName(requireContext(), MediaPodcastService.class)
                )
        ).buildAsync();
        mediaBrowserListenableFuture.addListener(
                () ->
                {
                    try
                    {
                        // Assigned before wiring the listeners, because setMediaControllerListener
                        // and the ticker read this field.
                        mediaBrowser = mediaBrowserListenableFuture.get();
                        setMediaControllerListener(mediaBrowser);
                    }
                    catch (Exception e)
                    { e.printStackTrace();  }
                }, MoreExecutors.directExecutor()
        );
    }
    /**
     * A fresh connection is built on each start because onStop releases both futures.
     */
    @Override
    public void onStart() {
        super.onStart();
        initializeMediaBrowser();
    }

    /**
     * Runs once per connection. It resets the seek bar, points the service's static metadata hook
     * at this fragment and attaches the UI listener.
     */
    private void setMediaControllerListener(MediaBrowser mediaBrowser) {
        initSeekBar();
        MediaPodcastService.metadataListener = this;

        mediaBrowser.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                if(mediaItem != null){
                    // The adapter finds and highlights the row by mediaId, which also tracks
                    // automatic advances and next or previous skips.
                    podAdapter.updatePlayingPosition(mediaItem.mediaId);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Buffering swaps the play button for a spinner, and READY swaps it back and
                // starts the ticker; ENDED and IDLE leave the views as they are.
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        play.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_ENDED:
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_READY:
                        setProgress();
                        play.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        break;
                    default:
                        // ignore
                        break;
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                setPlayPause(isPlaying);
                System.out.println("i am called "+isPlaying);
            }


        });
        // If the session was already READY before connecting, no state-change callback follows, so
        // the ticker is started here.
        if (mediaBrowser.getPlaybackState() == Player.STATE_READY) {
            setProgress();
        }

    }

    /**
     * releaseFuture releases a connected browser or cancels a pending connection, so calling it
     * from onStop is valid at any stage.
     */
    private void releaseMediaBrowser(){
        MediaController.releaseFuture(mediaBrowserListenableFuture);
        MediaController.releaseFuture(mediaBrowserRadioListenableFuture);
    }
    /**
     * Clearing the static hook stops the service from delivering metadata to a stopped fragment.
     */
    @Override
    public void onStop() {
        // The ticker reads mediaBrowser; the next browser's connection starts it again.
        handler.removeCallbacks(run);
        MediaPodcastService.metadataListener = null;
        releaseMediaBrowser();
        super.onStop();
    }



    /**
     * Each recognised entry becomes a MetadataItem of id, value and the current playback position
     * in milliseconds, and all of them go to AdswizzSDK in one list.
     */
    @Override
    public void onMetadata(@NonNull Metadata metadata) {
        ArrayList<MetadataItem> metadataItem = new ArrayList<>();
        long time =  mediaBrowser.getCurrentPosition();
        // The specific ID3 frame types are tested before the generic Id3Frame, so that branch only
        // catches the remaining frame types, which get an empty value. Entries matching none of
        // the checks are skipped.
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame frame = (TextInformationFrame) entry;
                metadataItem.add(new MetadataItem(frame.id,frame.value,time));
            } else if (entry instanceof UrlLinkFrame) {
                UrlLinkFrame frame = (UrlLinkFrame) entry;
                metadataItem.add(new MetadataItem(frame.id, frame.url,time));
            } else if (entry instanceof PrivFrame) {
                PrivFrame frame = (PrivFrame) entry;
                metadataItem.add(new MetadataItem(frame.id,frame.owner,time));
            } else if (entry instanceof GeobFrame) {
                GeobFrame frame = (GeobFrame) entry;
                metadataItem.add(new MetadataItem(frame.id,String.format("mimeType=%s, filename=%s, description=%s", frame.mimeType, frame.filename, frame.description),time));
            } else if (entry instanceof ApicFrame) {
                ApicFrame frame = (ApicFrame) entry;
                metadataItem.add(new MetadataItem(frame.id,String.format("mimeType=%s, description=%s", frame.mimeType, frame.description),time));
            } else if (entry instanceof CommentFrame) {
                CommentFrame frame = (CommentFrame) entry;
                metadataItem.add(new MetadataItem(frame.id,String.format("language=%s, description=%s", frame.language, frame.description),time));
            } else if (entry instanceof Id3Frame) {
                Id3Frame frame = (Id3Frame) entry;
                metadataItem.add(new MetadataItem(frame.id,"",time));
            } else if (entry instanceof EventMessage) {
                EventMessage frame = (EventMessage) entry;
                metadataItem.add(new MetadataItem(String.valueOf(frame.id),String.format("EMSG: scheme=%s, value=%s", frame.schemeIdUri, frame.value),time));
            } else if (entry instanceof IcyInfo) {
                // An ICY update yields three items, all with an empty id: the title, the URL and
                // the full string form.
                IcyInfo frame = (IcyInfo) entry;
                metadataItem.add(new MetadataItem("",frame.title,time));
                metadataItem.add(new MetadataItem("",frame.url,time));
                metadataItem.add(new MetadataItem("",frame.toString(),time));
            }
        }

        AdswizzSDK.onMetadata(metadataItem);
    }

    /**
     * A cached view is returned as is, so binding, the first request and ad loading happen once
     * per fragment instance, and the loaded list survives navigating back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            activity = (MainActivity) getActivity();
        }
        if (view != null)
            return view;
        view = inflater.inflate(R.layout.fragment_padcast_player, container, false);
        ButterKnife.bind(this, view);
        handler = new Handler(Looper.getMainLooper());
        miniPlayer = getActivity().findViewById(R.id.miniPlayer);
        // The content stays hidden behind the main spinner until the first page arrives.
        mainLayout.setVisibility(View.GONE);
        circularProgressView.setVisibility(View.VISIBLE);
        episodeId = getArguments().getString("episodeId");
        imageUrl = getArguments().getString("image");
        setImageInView();
        // The adapter must exist before the request, because the success callback notifies
        // podAdapter.
        setUprecyclerView();
        getPodCastPlayerList();
        //Adswizz
        mAdswizzCompView = view.findViewById(R.id.adswizzCompanionView);
        // The companion ad view is shown when an ad starts loading and hidden when display fails
        // or the ad goes out of context.
        mAdswizzCompView.setCompanionListener(new AdswizzCompanionListener() {
            @Override
            public void onCompanionViewDidDisplayAd(AdswizzCompanionView adswizzCompanionView) {


            }

            @Override
            public void onCompanionViewWillLoadAd(AdswizzCompanionView adswizzCompanionView) {
                mAdswizzCompView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompanionViewDidFailToDisplay(AdswizzCompanionView adswizzCompanionView, String s, String s1) {
                mAdswizzCompView.setVisibility(View.GONE);
            }

            @Override
            public void onCompanionViewOutOfContext(AdswizzCompanionView adswizzCompanionView) {
                mAdswizzCompView.setVisibility(View.GONE);
            }
        });



        AdRequest adRequest = new AdRequest.Builder().build();
        playerAdView.loadAd(adRequest);
        return view;
    }

    /**
     * Hides the activity's mini player on every resume, since this screen has its own full
     * controls.
     */
    @Override
    public void onResume() {
        super.onResume();
        miniPlayer.setVisibility(View.GONE);
    }

    /**
     * Hides the mini player as early as attachment; onDetach shows it again.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        getActivity().findViewById(R.id.miniPlayer).setVisibility(View.GONE);
    }

    /**
     * Undoes the attach-time changes and stops the ticker; handler is set only once onCreateView
     * has run.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        MainActivity mainActivity = (MainActivity) getActivity();
        View miniView = mainActivity.findViewById(R.id.miniPlayer);

        mainActivity.setPlayerUpdateListener(null);
        miniView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(run);
    }


    /**
     * Both callbacks hide the image spinner, and returning false lets Glide still apply the image
     * or the failure result itself.
     */
    private void setImageInView() {
        Glide.with(this).load(imageUrl).
                centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress_View.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress_View.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })
                .into(channelImage);
    }


    /**
     * Requests page pageNo of episodes for episodeId with the stored token, and appends the result
     * to both lists.
     */
    private void getPodCastPlayerList() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<PodCast_MainModel>() {
            @Override
            public void onDataSuccess(PodCast_MainModel response, int responseCOde) {
                if (response != null) {
                    if (response.getData().size() > 0) {
                        // The start index is captured before appending, so one range notification
                        // covers the new episodes and any ad slots. From an empty list, 12
                        // episodes add an ad at index 11 and give the range (0, 13).
                        int rangeStart = playerEpisodeList.size();
                        for (int i=0; i<response.getData().size();i++) {
                            PodastModel podastUpdateModel = response.getData().get(i);
                            podastUpdateModel.setChannelImage(R.drawable.adom_logo);
                            podastUpdateModel.setEpisodeImage(imageUrl);
                            podastUpdateModel.setIsplay(false);
                            playerEpisodeList.add(podastUpdateModel);
                            playerList.add(podastUpdateModel);
                            // Insert an ad slot after every 11th entry
                            if (playerEpisodeList.size() % 11 == 0) {
                                playerEpisodeList.add(new AdsViewHolder());
                            }
                        }
                        podAdapter.notifyItemRangeInserted(rangeStart, playerEpisodeList.size() - rangeStart);
                        isLoading = false;
                        circularProgressView.setVisibility(View.GONE);
                        // A null next link ends paging; the scroll listener then shows the
                        // end-of-list toast instead of requesting.
                        if (response.getLinks().getNext() == null) {
                            isNextAvailable = false;
                        }
                        if (isFirst) {
                            isFirst = false;
                            mainLayout.setVisibility(View.VISIBLE);
                            // Index 0 is always an episode because the first ad slot sits at index
                            // 11.
                            playAtPosition(0);
                        }
                    }


                } else {
                    onDataFailiure();
                }
            }

            @Override
            public void onDataFailiure() {
                circularProgressView.setVisibility(View.GONE);
                Toast.makeText(view.getContext(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
            }
        });
        dataService.getPodCastPlayerList(Application.shardPref.getString("token", ""), String.valueOf(pageNo), episodeId);
    }

    private void setUprecyclerView() {

        // A one-span GridLayoutManager lays rows out as a single column. The scroll listener's
        // cast to LinearLayoutManager works because GridLayoutManager extends it.
        radioChannel.setHasFixedSize(true);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        radioChannel.setLayoutManager(linearLayoutManager);
        podAdapter = new PodCast_Player_Adapter(getActivity(), playerEpisodeList);
        radioChannel.setAdapter(podAdapter);
        radioChannel.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), radioChannel, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Taps on ad slots are ignored.
                if (playerEpisodeList.get(position) instanceof PodastModel) {
                    playAtPosition(position);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        radioChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int position = layoutManager.findLastVisibleItemPosition();
                // Loading starts within five rows of the end: with 23 items, the last visible
                // position 18 meets 18 + 5 >= 23.
                if (totalItemCount > 0 && position + 5 >= totalItemCount) {
                    if (!isLoading) {
                        if (isNextAvailable) {
                            pageNo = pageNo + 1;
                            getPodCastPlayerList();
                        } else {
                            Toast.makeText(view.getContext(), "No more videos", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Set even when no page is left, so the end-of-list toast is shown once rather
                    // than on every scroll event.
                    isLoading = true;
                }
            }
        });

    }

    /**
     * A new position marks the episode as playing, moves the adapter highlight from the old row,
     * and hands the queue and start index from MappingUtil to MediaManager together with the
     * podcast future. Selecting the current position only pauses.
     */
    private void playAtPosition(final int position) {
        if(recyclerPosition != position) {
            int old = recyclerPosition;
            recyclerPosition = position;
            selectedModel = (PodastModel) playerEpisodeList.get(position);
            selectedModel.setIsplay(true);
            podAdapter.updateCurrentPlayingPosition(recyclerPosition,old);
            Bundle bundle = new Bundle();
            // The Bundle only carries the values; they are read straight back for the startPodcast
            // call.
            bundle.putParcelable(Constants.INTERNET_RADIO_STATION_OBJECT ,  selectedModel);
            // playerList holds episodes only, so it is indexed by the episode's own index.
            int episodeIndex = playerList.indexOf(selectedModel);
            bundle.putParcelableArrayList(Constants.TRACKS_OBJECT ,  new ArrayList<>(MappingUtil.limitPlayablePodcastMedia(playerList,episodeIndex)));
            bundle.putInt(Constants.ITEM_POSITION ,  MappingUtil.getPlayableMediaPodcastPosition(playerList,episodeIndex));
            MediaManager.startPodcast(mediaBrowserListenableFuture,bundle.getParcelableArrayList(Constants.TRACKS_OBJECT),bundle.getInt(Constants.ITEM_POSITION));
        }else{
            // A paused selected episode is not resumed here; the play button does that.
            if(mediaBrowser.isPlaying()){
                mediaBrowser.pause();
            }
        }
    }

    @OnClick(R.id.backButton)
    public void ClickBackButton() {
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
    }

    /**
     * The parameter shadows the play button field, hence this.play.
     */
    private void setPlayPause(boolean play) {
        if (play) {
            this.play.setImageResource(R.drawable.ic_pause);
        } else {
            this.play.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Refreshes the max and the time label at once, then restarts the once-a-second ticker.
     * Removing callbacks first keeps repeated READY events from stacking several ticker chains.
     */
    private void setProgress() {
        if (getActivity() == null)
            return;
        if (seekPlayerProgress != null) {
            seekPlayerProgress.setMax((int) mediaBrowser.getDuration() / 1000);
        }
        String totalDuration = Util.stringForTime((int) mediaBrowser.getDuration());
        String currentPosition = Util.stringForTime((int) mediaBrowser.getCurrentPosition());

        String timer = currentPosition + " / " + totalDuration;
        startTime.setText(timer);

        handler.removeCallbacks(run);
        handler.post(run);
    }

    /**
     * The max starts at 0 until the first READY state sets it in seconds.
     */
    private void initSeekBar() {
        seekPlayerProgress.requestFocus();
        seekPlayerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The ticker's own setProgress calls arrive with fromUser false, so they never
                // seek back into the player.
                if (!fromUser)
                    return;
                // Progress is in seconds, so 42 seeks to 42000 ms.
                mediaBrowser.seekTo(progress * 1000L);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekPlayerProgress.setMax(0);
    }

    /**
     * Skips only when the session's queue has a neighbouring item, which depends on the queue
     * MappingUtil built rather than on the full list.
     */
    @OnClick(R.id.previous)
    public void priviousChannel() {
        if(mediaBrowser.hasPreviousMediaItem()){
            mediaBrowser.seekToPrevious();
        }
    }

    @OnClick(R.id.forword)
    public void forwordChannel() {
        if(mediaBrowser.hasNextMediaItem()){
            mediaBrowser.seekToNext();
        }
    }


    /**
     * Clears the playing flag with a full adapter refresh, stops the session and hides the play
     * button until the next READY state shows it.
     */
    @OnClick(R.id.stop)
    public void stopPlayer(){

        if(selectedModel!=null) {
            selectedModel.setIsplay(false);
            podAdapter.notifyDataSetChanged();
        }
        mediaBrowser.stop();
        play.setVisibility(View.INVISIBLE);
        // Tapping the stopped episode starts it again.
        recyclerPosition = -1;
    }

    /**
     * Same navigation as the back button, for callers outside this fragment.
     */
    public void backPressed() {
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
    }


    /**
     * Toggles on the session's current playing state; the icon follows through onIsPlayingChanged
     * rather than being set here.
     */
    @OnClick(R.id.play)
    public void controlPlayer() {
        if(mediaBrowser.isPlaying()) {
            mediaBrowser.pause();
        } else{
            mediaBrowser.play();
        }
    }


    /**
     * Mutes or unmutes the device's whole music stream, not just this player, and swaps the icon
     * to match.
     */
    @OnClick(R.id.volume)
    public void setMuteorUnmute() {
         audioManager = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);


        if (!isMute) {
            volume.setImageResource(R.drawable.mute);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            isMute = true;
        } else {
            volume.setImageResource(R.drawable.ic_volume);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            isMute = false;
        }
    }


}

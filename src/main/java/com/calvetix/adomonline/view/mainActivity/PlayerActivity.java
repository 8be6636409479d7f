/*
 * Runs the radio player screen as a fragment: a two-column grid of stations, the current station's
 * name, tagline and image, play/pause and skip buttons, a mute toggle and two kinds of ad view. On
 * every start it opens two asynchronous media connections, one to the podcast service, used only
 * to stop podcast playback, and one to the radio service, whose browser is kept in mediaBrowser.
 * Once the radio connection is ready, the fragment either shows the station already loaded or
 * starts station 0. It then follows playback through a player listener and registers itself as the
 * radio service's static metadataListener. onMetadata turns timed stream metadata into items for
 * AdswizzSDK. On stop that listener is cleared and both connections are released.
 */
package com.calvetix.adomonline.view.mainActivity;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adswizz.sdk.AdswizzSDK;
import com.adswizz.sdk.MetadataItem;
import com.adswizz.sdk.companionView.AdswizzCompanionListener;
import com.adswizz.sdk.companionView.AdswizzCompanionView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.adapter.RadioAdapter;
import com.calvetix.adomonline.model.utility.Constants;
import com.calvetix.adomonline.model.utility.RecyclerTouchListener;
import com.calvetix.adomonline.player.data.RadioData;
import com.calvetix.adomonline.player.service.MediaManager;
import com.calvetix.adomonline.player.service.MediaPodcastService;
import com.calvetix.adomonline.player.service.MediaRadioService;
import com.calvetix.adomonline.player.utils.MappingUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends Fragment implements Player.Listener {
    private final String TAG = "PlayerActivity";
    /**
     * True while this fragment has muted the music stream; only setMuteorUnmute changes it and it
     * is never read back from the system, so it starts false even if the stream is already muted.
     */
    public boolean isMute = false;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.playerImage)
    ImageView playerImage;
    @BindView(R.id.tagLine)
    TextView tagLineAbove;
    @BindView(R.id.channelName)
    TextView channelName;
    @BindView(R.id.playerView)
    RelativeLayout playerView;
    @BindView(R.id.radioChannel)
    RecyclerView radioChannel;
    @BindView(R.id.volume)
    ImageView volume;
    @BindView(R.id.seekBar)
    SeekBar volumeBar;
    @BindView(R.id.playerAdView)
    AdManagerAdView playerAdView;
    /**
     * Host activity, cast in onCreateView; it stays null if the fragment is not attached, which is
     * why the station click handler checks it before asking for an interstitial ad.
     */
    MainActivity activity;

    /**
     * Station list built once in setUpModelData; setUpDataInView indexes it with the player's
     * current item index, so its order has to match the radio playlist.
     */
    List<RadioData> radioData = new ArrayList<>();
    private RadioAdapter mAdapter;
    private AudioManager audioManager;
    private View view;
    /**
     * Radio-service browser, assigned only when its connection future completes; controlPlayer,
     * setUpDataInView and onMetadata read it directly, so they expect that connection to exist.
     */
    private MediaBrowser mediaBrowser;
    private AdswizzCompanionView mAdswizzCompView;
    RadioData radioModel;

    /**
     * Connection futures for the radio and podcast services; onStart replaces them and onStop
     * releases them.
     */
    ListenableFuture<MediaBrowser> mediaBrowserListenableFuture;
    ListenableFuture<MediaBrowser> mediaBrowserPodcastListenableFuture;
    int songPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            activity = (MainActivity) getActivity();
        }
        // The inflated view is kept in a field and returned when the fragment's view is created
        // again, so inflation, binding, ad loading and station setup run once per fragment
        // instance.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.activity_player, container, false);
        intiView(view);

        return view;
    }

    @Override
    public void onMetadata(Metadata metadata) {
        ArrayList<MetadataItem> metadataItems = new ArrayList<>();
        // The position is read once, so every item from this batch carries the same timestamp.
        long playerPosition = mediaBrowser.getCurrentPosition();
        // Each entry becomes one item of an id and a text value, except IcyInfo, which yields
        // three; entries of any other type are dropped. The specific ID3 frame types are tested
        // before the general Id3Frame, which would otherwise catch them and give them an empty
        // value.
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame textFrame = (TextInformationFrame) entry;
                MetadataItem textMetadataItem = new MetadataItem(
                        textFrame.id, textFrame.value, playerPosition);
                metadataItems.add(textMetadataItem);
            } else if (entry instanceof UrlLinkFrame) {
                UrlLinkFrame urlFrame = (UrlLinkFrame) entry;
                MetadataItem urlFrameItem = new MetadataItem(
                        urlFrame.id, urlFrame.url, playerPosition);
                metadataItems.add(urlFrameItem);
            } else if (entry instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) entry;
                MetadataItem privFrameItem = new MetadataItem(
                        privFrame.id, privFrame.owner, playerPosition);
                metadataItems.add(privFrameItem);
            } else if (entry instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) entry;
                MetadataItem geobFrameItem = new MetadataItem(
                        geobFrame.id, String.format("mimeType=%s, filename=%s, description=%s",
                        geobFrame.mimeType, geobFrame.filename, geobFrame.description), playerPosition
                );
                metadataItems.add(geobFrameItem);
            } else if (entry instanceof ApicFrame) {
                ApicFrame apicFrame = (ApicFrame) entry;
                MetadataItem apicFrameItem = new MetadataItem(
                        apicFrame.id, String.format("mimeType=%s, description=%s",
                        apicFrame.mimeType, apicFrame.description), playerPosition);
                metadataItems.add(apicFrameItem);
            } else if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;
                MetadataItem commentFrameItem = new MetadataItem(
                        commentFrame.id, String.format("language=%s, description=%s",
                        commentFrame.language, commentFrame.description), playerPosition);
                metadataItems.add(commentFrameItem);
            } else if (entry instanceof Id3Frame) {
                Id3Frame id3Frame = (Id3Frame) entry;
                MetadataItem id3FrameItem = new MetadataItem(
                        id3Frame.id, "", playerPosition);
                metadataItems.add(id3FrameItem);
            } else if (entry instanceof EventMessage) {
                EventMessage eventMessage = (EventMessage) entry;
                // EMSG ids are numbers, so the id is turned into a string; scheme and value are
                // packed into one text.
                MetadataItem eventMessageItem = new MetadataItem(String.valueOf(eventMessage.id),
                        String.format("EMSG: scheme=%s, value=%s", eventMessage.schemeIdUri, eventMessage.value), playerPosition
                );
                metadataItems.add(eventMessageItem);
            } else if (entry instanceof IcyInfo) {
                IcyInfo icyInfo = (IcyInfo) entry;
                // The ICY title, the URL and the full IcyInfo text each become an item with an
                // empty id.
                MetadataItem icyInfoTitleItem = new MetadataItem("", icyInfo.title, playerPosition);
                metadataItems.add(icyInfoTitleItem);
                MetadataItem icyInfoUrlItem = new MetadataItem("", icyInfo.url, playerPosition);
                metadataItems.add(icyInfoUrlItem);
                MetadataItem icyInfoStringItem = new MetadataItem("", icyInfo.toString(), playerPosition);
                metadataItems.add(icyInfoStringItem);
            }
        }
        // The whole batch goes to the SDK in one call, even when no entry matched and the list is
        // empty.
        AdswizzSDK.onMetadata(metadataItems);
    }

    /**
     * Builds both connections asynchronously. directExecutor runs each listener on the thread that
     * completes its future, or at once if the future is already done.
     */
    private void initializeMediaBrowser() {
        mediaBrowserPodcastListenableFuture =
                new MediaBrowser.Builder(
                        requireContext(),
                        new SessionToken(
                                requireContext(),
                                new ComponentName(requireContext(), MediaPodcastService.class)))
                        .buildAsync();
        mediaBrowserPodcastListenableFuture.addListener(
                () -> {
                    try {
                        MediaBrowser podcastMediaBrowser = mediaBrowserPodcastListenableFuture.get();
                        // The podcast connection is used only for this check, so a podcast left
                        // playing stops when this screen starts.
                        if (podcastMediaBrowser.isPlaying()) {
                            podcastMediaBrowser.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                MoreExecutors.directExecutor());

        mediaBrowserListenableFuture =
                new MediaBrowser.Builder(
                        requireContext(),
                        new SessionToken(
                                requireContext(),
                                new ComponentName(requireContext(), MediaRadioService.class)))
                        .buildAsync();
        mediaBrowserListenableFuture.addListener(
                () -> {
                    try {
                        mediaBrowser = mediaBrowserListenableFuture.get();
                        setMediaControllerListener(mediaBrowser);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                MoreExecutors.directExecutor());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connections are rebuilt on each start because onStop releases them.
        initializeMediaBrowser();
    }

    /**
     * MappingUtil supplies a trimmed list of playable tracks and a start index adjusted to that
     * list, so the index given to MediaManager.startRadio can differ from songPosition.
     * radioData.get throws for an index past the end; callers pass 0 or a position already checked
     * against the size.
     */
    private void playAtPosition(int songPosition) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTERNET_RADIO_STATION_OBJECT, radioData.get(songPosition));
        bundle.putParcelableArrayList(Constants.TRACKS_OBJECT, new ArrayList<>(MappingUtil.limitPlayableMedia(radioData, songPosition)));
        bundle.putInt(Constants.ITEM_POSITION, MappingUtil.getPlayableMediaPosition(radioData, songPosition));
        MediaManager.startRadio(mediaBrowserListenableFuture, bundle.getParcelableArrayList(Constants.TRACKS_OBJECT), bundle.getInt(Constants.ITEM_POSITION));
    }

    private void setMediaControllerListener(MediaBrowser mediaBrowser) {

        // If the radio already has a station, playing or paused, the UI reflects it. Otherwise,
        // with no station or a stopped one, station 0 is started.
        if (mediaBrowser.getMediaItemCount() > 0 && mediaBrowser.getPlaybackState() != Player.STATE_IDLE) {
            progressbar.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            setPlayPause(mediaBrowser.isPlaying());
        } else {
            playAtPosition(0);
        }
        // A station kept from before changes no metadata, so the station is shown here too.
        setUpDataInView();
        // The static field points at this fragment from here until onStop clears it.
        MediaRadioService.metadataListener = this;
        mediaBrowser.addListener(new Player.Listener() {
            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                setUpDataInView();
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            }


            // The icon follows the player's actual playing state rather than button presses, so
            // pauses and plays from any controller update it.
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                setPlayPause(isPlaying);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Only buffering and ready swap the spinner and the button; idle and ended leave
                // whatever is shown.
                if (playbackState == Player.STATE_BUFFERING) {
                    play.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                } else if (playbackState == Player.STATE_READY) {
                    play.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void intiView(View view) {
        // Binding has to come first, since every later step uses bound fields; setUpModelData also
        // has to run before setUpRecyclerView, whose adapter is built over radioData.
        ButterKnife.bind(this, view);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                .build();
        playerAdView.loadAd(adRequest);
        setUpModelData();
        setUpRecyclerView();
        mAdswizzCompView = view.findViewById(R.id.adswizzCompanionView);
        // The companion ad view is made visible as an ad starts to load and hidden when display
        // fails or it goes out of context; a displayed ad only logs.
        mAdswizzCompView.setCompanionListener(new AdswizzCompanionListener() {

            @Override
            public void onCompanionViewWillLoadAd(AdswizzCompanionView adswizzCompanionView) {
                adswizzCompanionView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompanionViewDidDisplayAd(AdswizzCompanionView adswizzCompanionView) {
                Log.d(TAG, "onCompanionViewDidDisplayAd: ");
            }

            @Override
            public void onCompanionViewDidFailToDisplay(AdswizzCompanionView adswizzCompanionView, String s, String s1) {
                adswizzCompanionView.setVisibility(View.GONE);
            }

            @Override
            public void onCompanionViewOutOfContext(AdswizzCompanionView adswizzCompanionView) {
                adswizzCompanionView.setVisibility(View.GONE);
            }
        });
        if (getActivity() != null) {
            ((MainActivity) getActivity()).checkPermission();
        }
        // A view holds a single click listener, so this one, set after binding, is the one in
        // place on the play button, and it calls controlPlayer.
        play.setOnClickListener(view1 -> {
            controlPlayer();
        });


    }

    private void setUpModelData() {
        // Ids run from "1" to "6" in list order, one above each index; the player and adapter work
        // with the list index, not the id.
        radioData.add(new RadioData("1", getResources().getString(R.string.adom_title), getResources().getString(R.string.adom_tagline), "https://mmg-hls.streamguys1.com/AdomFM-mp3/playlist.m3u8?key=YOUR_STREAM_KEY", R.drawable.adom_fm, false));
        radioData.add(new RadioData("2", getResources().getString(R.string.joy_title), getResources().getString(R.string.joy_tagline), "https://mmg-hls.streamguys1.com/JoyFM-mp3/playlist.m3u8?key=YOUR_STREAM_KEY", R.drawable.ic_joyfm, false));
        radioData.add(new RadioData("3", getResources().getString(R.string.asempa_title), getResources().getString(R.string.asempa_tagline), "https://mmg-hls.streamguys1.com/AsempaFM-mp3/playlist.m3u8?key=YOUR_STREAM_KEY", R.drawable.asempa_fm, false));
        radioData.add(new RadioData("4", getResources().getString(R.string.hitz_title), getResources().getString(R.string.hitz_tagline), "https://mmg-hls.streamguys1.com/HitzFM-mp3/playlist.m3u8?key=YOUR_STREAM_KEY", R.drawable.hitz_fm, false));
        radioData.add(new RadioData("5", getResources().getString(R.string.luv_title), getResources().getString(R.string.luv_tagline), "https://mmg-hls.streamguys1.com/LuvFM-mp3/playlist.m3u8?key=YOUR_STREAM_KEY", R.drawable.luv_fm, false));
        radioData.add(new RadioData("6", getResources().getString(R.string.nhyira_title), getResources().getString(R.string.nhyira_tagline), "https://mmg-hls.streamguys1.com/NhyiraFM-mp3/playlist.m3u8?key=YOUR_STREAM_KEY", R.drawable.nhyira_fm, false));

    }

    private void setUpRecyclerView() {
        radioChannel.setHasFixedSize(true);
        // Two stations per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        radioChannel.setLayoutManager(layoutManager);
        mAdapter = new RadioAdapter(getActivity(), radioData);
        radioChannel.setAdapter(mAdapter);
        radioChannel.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), radioChannel, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only positions below the list size start playback; each valid pick also asks the
                // host activity to show an interstitial ad.
                if (position < radioData.size()) {
                    songPosition = position;
                    playAtPosition(songPosition);
                    if (activity != null) {
                        activity.showInterstitialAd();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void setUpDataInView() {
        // The player index is used directly as the station index: with item 2 current, the third
        // station's title, tagline and icon are shown and the adapter marks position 2.
        int songIndex = mediaBrowser.getCurrentMediaItemIndex();
        channelName.setText(radioData.get(songIndex).getTitle());
        tagLineAbove.setText(radioData.get(songIndex).getTagLine());
        playerImage.setImageResource(radioData.get(songIndex).getIcon());
        mAdapter.setPlayingPosition(songIndex);
    }

    private void setPlayPause(boolean playerState) {
        if (playerState) {
            play.setImageResource(R.drawable.ic_pause);
        } else {
            play.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Toggles based on the player's actual state, not on the icon. Unlike the skip handlers, it
     * does not check the connection future first.
     */
    @OnClick(R.id.play)
    public void controlPlayer() {
        if (mediaBrowser.isPlaying()) {
            mediaBrowser.pause();
        } else {
            mediaBrowser.play();
        }
    }

    @OnClick(R.id.rewind)
    public void priviousChannel() {
        try {
            // Before the browser has connected, and after any failure, the press does nothing.
            if (mediaBrowserListenableFuture.isDone() && mediaBrowserListenableFuture.get().hasPreviousMediaItem()) {
                // Seeks on the stored browser after checking the one held by the future; once the
                // connect listener has run, these are the same object.
                mediaBrowser.seekToPrevious();
            }
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.forword)
    public void forwordChannel() {
        try {
            // Same rule as the previous-channel handler: it does nothing until connected and ignores
            // failures.
            if (mediaBrowserListenableFuture.isDone() && mediaBrowserListenableFuture.get().hasNextMediaItem()) {
                mediaBrowser.seekToNext();
            }
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.backButton)
    public void backpressed() {
        // Leaving the screen goes through the activity's back handling instead of removing the
        // fragment directly.
        getActivity().onBackPressed();
    }

    /**
     * Mutes or unmutes the device's whole music stream, not only this player; the icon follows
     * isMute, the fragment's own record, not the system state.
     */
    @OnClick(R.id.volume)
    public void setMuteorUnmute() {
        // Get the AudioManager
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (!isMute) {
            volume.setImageResource(R.drawable.mute);
            // Mute the device
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            isMute = true;
        } else {
            volume.setImageResource(R.drawable.ic_volume);
            // Unmute the device
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            isMute = false;
        }
    }

    private void releaseMediaBrowser() {
        // releaseFuture releases a connection that has finished and cancels one still pending, so
        // stopping mid-connect is covered.
        MediaController.releaseFuture(mediaBrowserListenableFuture);
        MediaController.releaseFuture(mediaBrowserPodcastListenableFuture);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared before release, so the service's static field no longer points at a stopped
        // fragment.
        MediaRadioService.metadataListener = null;
        releaseMediaBrowser();
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // A transition refreshes the station display in the same way as a metadata change in the
        // browser listener.
        setUpDataInView();
    }
}

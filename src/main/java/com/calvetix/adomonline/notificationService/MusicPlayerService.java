/*
 * Runs a bound, foreground Android service that streams radio channels or podcast episodes through
 * one ExoPlayer and keeps a media notification in step with it. A client binds, gets the instance
 * through MyBinder, registers a PlayerState with initilizeActivity, and then calls playRadio or
 * playPodcast with a list and an index. playSong builds a progressive or HLS source and shows the
 * notification. Notification buttons come back as actions in onStartCommand, which pauses, resumes
 * or moves the index through the current list, wrapping at both ends. Player callbacks report
 * state to PlayerState, and playback events and stream metadata go to AdswizzSDK.
 */
package com.calvetix.adomonline.notificationService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.adswizz.sdk.AdswizzSDK;
import com.adswizz.sdk.MetadataItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.PodastModel;
import com.calvetix.adomonline.model.modelClass.player.RadioModel;
import com.calvetix.adomonline.view.mainActivity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerService extends Service implements Player.EventListener, MetadataOutput {
    /**
     * Created in onCreate and set to null by releasePlayer; after that, the methods that call it
     * without a null check throw.
     */
    public SimpleExoPlayer simpleExoPlayer;
    private MappingTrackSelector trackSelector;
    private static String LOG_TAG = "BoundService";
    /**
     * Client callback set by initilizeActivity. It stays null until then, and most methods that
     * report state use it unchecked, so it must be set before playback starts or notification
     * actions arrive.
     */
    PlayerState playerState;
    private IBinder mBinder = new MyBinder();
    /**
     * Replaced by reference in playRadio; currentPosition indexes this list while isRadio is true.
     */
    private List<RadioModel> channelList = new ArrayList<RadioModel>();
    /**
     * Holds mixed entries: only PodastModel items are played, and navigation steps over anything
     * else.
     */
    private List<Object> podcastList = new ArrayList<Object>();
    /**
     * Index into channelList or podcastList, chosen by isRadio. showNotification reads it as well,
     * so it must point at a valid entry before any notification is built.
     */
    int currentPosition = 0;

    Boolean isRadio = false;
    /**
     * Last URL handed to playSong, decorated by AdswizzSDK except for ad audio; it is reported to
     * AdswizzSDK.onPlay when playback becomes ready.
     */
    String mStreamingURL = "";


    @Override
    public void onCreate() {
        super.onCreate();
        // One player is built per service instance. Registering the service as listener and
        // metadata output routes state changes, errors and stream metadata back into this class.
        trackSelector = new DefaultTrackSelector(this);
        simpleExoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        simpleExoPlayer.addListener(this);
        simpleExoPlayer.addMetadataOutput(this);
    }

    // Metadata handling
    @Override
    public void onMetadata(Metadata metadata) {
        // Turns each recognised entry into a MetadataItem stamped with the current playback
        // position in milliseconds. The whole batch goes to AdswizzSDK even when it is empty;
        // entry types not matched below are dropped.
        ArrayList<MetadataItem> metadataItems = new ArrayList<>();
        long currentTime = simpleExoPlayer.getCurrentPosition();
        for (int j = 0; j < metadata.length(); j++) {
            Metadata.Entry metadataEntry = metadata.get(j);
            if (metadataEntry instanceof TextInformationFrame) {
                TextInformationFrame textInformationFrame = (TextInformationFrame) metadataEntry;
                MetadataItem metadataItem = new MetadataItem(textInformationFrame.id, textInformationFrame.value, currentTime);
                metadataItems.add(metadataItem);
            } else if (metadataEntry instanceof UrlLinkFrame) {
                UrlLinkFrame urlLinkFrame = (UrlLinkFrame) metadataEntry;
                MetadataItem metadataItem = new MetadataItem(urlLinkFrame.id, urlLinkFrame.url, currentTime);
                metadataItems.add(metadataItem);
            } else if (metadataEntry instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) metadataEntry;
                MetadataItem metadataItem = new MetadataItem(privFrame.id, privFrame.owner, currentTime);
                metadataItems.add(metadataItem);
            } else if (metadataEntry instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) metadataEntry;
                MetadataItem metadataItem = new MetadataItem(geobFrame.id, String.format("mimeType=%s, filename=%s, description=%s", geobFrame.mimeType, geobFrame.filename, geobFrame.description), currentTime);
                metadataItems.add(metadataItem);
            } else if (metadataEntry instanceof ApicFrame) {
                ApicFrame apicFrame = (ApicFrame) metadataEntry;
                MetadataItem metadataItem = new MetadataItem(apicFrame.id, String.format("mimeType=%s, description=%s", apicFrame.mimeType, apicFrame.description), currentTime);
                metadataItems.add(metadataItem);
            } else if (metadataEntry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) metadataEntry;
                MetadataItem metadataItem = new MetadataItem(commentFrame.id, String.format("language=%s, description=%s", commentFrame.language, commentFrame.description), currentTime);
                metadataItems.add(metadataItem);
            } else if (metadataEntry instanceof Id3Frame) {
                Id3Frame id3Frame = (Id3Frame) metadataEntry;
                MetadataItem metadataItem = new MetadataItem(id3Frame.id, "", currentTime);
                metadataItems.add(metadataItem);
            } else if (metadataEntry instanceof EventMessage) {
                EventMessage eventMessage = (EventMessage) metadataEntry;
                MetadataItem metadataItem = new MetadataItem(String.valueOf(eventMessage.id), String.format("EMSG: scheme=%s, value=%s", eventMessage.schemeIdUri, eventMessage.value), currentTime);
                metadataItems.add(metadataItem);
            } else if (metadataEntry instanceof IcyInfo) {
                // One ICY entry yields three items, all with empty keys: the stream title, the
                // stream URL and the entry's full text form.
                IcyInfo icyInfo = (IcyInfo) metadataEntry;
                MetadataItem artistMetadataItem = new MetadataItem("", icyInfo.title, currentTime);
                metadataItems.add(artistMetadataItem);
                MetadataItem trackUrlMetadataItem = new MetadataItem("", icyInfo.url, currentTime);
                metadataItems.add(trackUrlMetadataItem);
                MetadataItem streamNameItem = new MetadataItem("", icyInfo.toString(), currentTime);
                metadataItems.add(streamNameItem);
            }
        }
        AdswizzSDK.onMetadata(metadataItems);
    }


    public void seekToProgress(Integer position) {
        // The Integer is unboxed to a millisecond position, so a null argument throws.
        simpleExoPlayer.seekTo(position);
    }

    public long getDuration() {
        return simpleExoPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return simpleExoPlayer.getCurrentPosition();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String action = intent.getAction();
            // A sticky restart delivers a null intent, and a null action makes the switch throw;
            // that exception, like one from an unset playerState, is caught and logged below, and
            // the command does nothing.
            switch (action) {
                // This action has no handler; delivering it only starts the service, with no
                // change to playback.
                case "com.init.himradio.startforeground":
                    break;
                case "com.init.himradio.prev":
                    // The notification's pause button sends this action, so it pauses instead of
                    // stepping back. The notification then shows its play button.
                    pauseRadio();
                    showNotification(false);
                    playerState.setPause(false);
                    break;
                case "com.init.himradio.play":
                    playRadio();
                    playerState.setPause(true);
                    break;
                case "com.init.himradio.fwd":
                    // After the move, the new index goes to PlayerState.
                    forwordChannel();
                    playerState.onSongPositionUpdate(currentPosition);
                    break;
                case "com.init.himradio.bwd":
                    priviousChannel();
                    playerState.onSongPositionUpdate(currentPosition);
                    break;
                case "com.init.himradio.stopforeground":
                    // Removes the notification and ends the service; onDestroy then releases the
                    // player.
                    stopForeground(true);
                    stopSelf();
                    break;
            }
        } catch (Exception e) {
            Log.e("mderror", e.toString());
        }
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    public void priviousChannel() {
        // Steps back one entry and wraps from index 0 or below to the last entry. For example,
        // with three channels, index 0 plays index 2 and index 2 plays index 1. An index at or
        // past the list size changes nothing, and an empty list throws on get(-1).
        if (isRadio) {
            if (currentPosition <= 0) {
                currentPosition = (channelList.size() - 1);
                mStreamingURL = AdswizzSDK.decorateURL(channelList.get(currentPosition).getSourceUrl());
                playSong(mStreamingURL);
            } else if (currentPosition < channelList.size()) {
                currentPosition--;
                mStreamingURL = AdswizzSDK.decorateURL(channelList.get(currentPosition).getSourceUrl());
                playSong(mStreamingURL);
            }
        } else {
            // Entries that are not PodastModel are skipped by calling this method again from the
            // new index. For example, with [other, P1, P2] at index 1, it moves to 0, recurses,
            // wraps to 2 and plays P2.
            if (currentPosition <= 0) {
                currentPosition = (podcastList.size() - 1);
                if (podcastList.get(currentPosition) instanceof PodastModel) {
                    mStreamingURL = AdswizzSDK.decorateURL(((PodastModel) podcastList.get(currentPosition)).getEnclosure().getUrl());
                    playSong(mStreamingURL);
                } else {
                    priviousChannel();
                }
            } else if (currentPosition < podcastList.size()) {
                currentPosition--;
                if (podcastList.get(currentPosition) instanceof PodastModel) {
                    mStreamingURL = AdswizzSDK.decorateURL(((PodastModel) podcastList.get(currentPosition)).getEnclosure().getUrl());
                    playSong(mStreamingURL);
                } else {
                    priviousChannel();
                }
            }
        }
    }

    public void forwordChannel() {
        // Steps ahead one entry, and any index at or past the last entry wraps to 0. For example,
        // with three channels, index 2 goes to 0 and index 0 goes to 1. An empty list throws on
        // get(0).
        if (isRadio) {
            if (currentPosition >= (channelList.size() - 1)) {
                currentPosition = 0;
                mStreamingURL = AdswizzSDK.decorateURL(channelList.get(0).getSourceUrl());
                playSong(mStreamingURL);
            } else if (currentPosition + 1 < channelList.size()) {
                currentPosition++;
                mStreamingURL = AdswizzSDK.decorateURL(channelList.get(currentPosition).getSourceUrl());
                playSong(mStreamingURL);
            }
        } else {
            // As in priviousChannel, entries that are not PodastModel are stepped over by
            // recursing. For example, with [P0, other, P2] at index 0, it lands on 1, recurses and
            // plays P2.
            if (currentPosition >= (podcastList.size() - 1)) {
                currentPosition = 0;
                if (podcastList.get(currentPosition) instanceof PodastModel) {
                    mStreamingURL = AdswizzSDK.decorateURL(((PodastModel) podcastList.get(currentPosition)).getEnclosure().getUrl());
                    playSong(mStreamingURL);
                } else {
                    forwordChannel();
                }

            } else if (currentPosition + 1 < podcastList.size()) {
                currentPosition++;
                if (podcastList.get(currentPosition) instanceof PodastModel) {
                    mStreamingURL = AdswizzSDK.decorateURL(((PodastModel) podcastList.get(currentPosition)).getEnclosure().getUrl());
                    playSong(mStreamingURL);
                } else {
                    forwordChannel();
                }


            }
        }
    }


    //Called when the player stops or starts loading source
    @Override
    public void onPlaybackStateChanged(int state) {
        // The case is picked from the player's current state, while the callback's state argument
        // is what reaches PlayerState. The null check covers callbacks arriving after
        // releasePlayer.
        if (simpleExoPlayer != null) {
            switch (simpleExoPlayer.getPlaybackState()) {
                case Player.STATE_IDLE:
                    // Idle means stopped or failed, so AdswizzSDK is told that playback paused or
                    // stopped.
                    AdswizzSDK.onPauseOrOnStopPlayingAd();
                    playerState.onPlaybackStateChanged(state, simpleExoPlayer.getPlayWhenReady());
                    break;
                case Player.STATE_BUFFERING:
                    playerState.onPlaybackStateChanged(state, simpleExoPlayer.getPlayWhenReady());
                    break;
                case Player.STATE_READY:
                    // Only a ready player that is meant to play counts as a start for AdswizzSDK;
                    // a ready but paused player does not.
                    if (simpleExoPlayer.getPlayWhenReady()) {
                        AdswizzSDK.onPlay(mStreamingURL);
                    }
                    playerState.onPlaybackStateChanged(state, simpleExoPlayer.getPlayWhenReady());
                    break;
                case Player.STATE_ENDED:
                    AdswizzSDK.onStop();
                    // On end the player stops playing and rewinds to the start without telling
                    // playerState.
                    simpleExoPlayer.setPlayWhenReady(false);
                    simpleExoPlayer.seekTo(0);
                    break;
            }
        }
    }


    // Called when any error occurs in playback
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Requires playerState to be set; afterwards the notification shows its play button.
        playerState.setError();
        showNotification(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // In-process clients get this same instance through MyBinder.getService.
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When the last client unbinds, the notification is removed and the service stops, even
        // during playback. Returning true asks the system to call onRebind on a later bind.
        stopForeground(true);
        stopSelf();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releasePlayer also drops playerState, so no callback reaches the client after this.
        releasePlayer();
    }

    /**
     * Binder handed out by onBind; getService returns the enclosing service instance.
     */
    public class MyBinder extends Binder {
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    public void playRadio(List<RadioModel> channelList, Integer postion) {

        // The list is kept by reference and the index is not range-checked, so a bad index throws
        // from get. The mode and index are set before playSong because showNotification reads
        // them.
        this.channelList = channelList;
        this.currentPosition = postion;
        isRadio = true;
        mStreamingURL = AdswizzSDK.decorateURL(this.channelList.get(currentPosition).getSourceUrl());
        playSong(mStreamingURL);
    }

    public void playPodcast(List<Object> podcastList, Integer postion) {
        this.podcastList = podcastList;
        this.currentPosition = postion;
        this.isRadio = false;
        // If the chosen entry is not a PodastModel, the mode and index still change but nothing
        // new plays.
        if (podcastList.get(currentPosition) instanceof PodastModel) {
            mStreamingURL = AdswizzSDK.decorateURL(((PodastModel) podcastList.get(currentPosition)).getEnclosure().getUrl());
            playSong(mStreamingURL);
        }

    }


    public void playRadio() {
        // Resumes only when media is loaded. In the idle or ended state, playWhenReady is left
        // alone and PlayerState just receives the current state. The notification shows the pause
        // button in both cases.
        showNotification(true);
        if (simpleExoPlayer.getPlaybackState() != Player.STATE_IDLE && simpleExoPlayer.getPlaybackState() != Player.STATE_ENDED) {
            simpleExoPlayer.setPlayWhenReady(true);
        }
        playerState.onPlaybackStateChanged(simpleExoPlayer.getPlaybackState(), simpleExoPlayer.getPlayWhenReady());
    }

    public Boolean getRadioStatus() {
        // Returns the play-when-ready flag, so it is true while buffering too, not only while
        // sound is heard.
        return simpleExoPlayer.getPlayWhenReady();
    }

    public void pauseRadio() {
        // The notification switches to its play button before the player is paused; PlayerState
        // then gets the current state with playWhenReady false.
        showNotification(false);
        simpleExoPlayer.setPlayWhenReady(false);
        playerState.onPlaybackStateChanged(simpleExoPlayer.getPlaybackState(), simpleExoPlayer.getPlayWhenReady());
    }

    public void stopRadio() {
        // Stops playback and removes the notification, but the service keeps running; a later
        // playSong prepares the player again.
        simpleExoPlayer.stop();
        stopForeground(true);
    }

    public void initilizeActivity(PlayerState playerState) {
        // Must be called before any action or callback that reports state, because those use
        // playerState unchecked.
        this.playerState = playerState;
    }

    public void playAdAudio(String audioUrl) {
        // Plays the URL as given, without AdswizzSDK decoration. isRadio and currentPosition are
        // kept, so the notification still shows the current list item.
        mStreamingURL = audioUrl;
        playSong(mStreamingURL);
    }

    private void playSong(String streamingUrl) {
        try {
            // The notification is built first. If it or the source setup throws, the exception is
            // only logged and playback does not start.
            showNotification(true);
            Uri songUri = Uri.parse(streamingUrl);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "AdomOnline"));
            // Any URL containing m3u8 anywhere, even in a query parameter, is played as HLS; all
            // others go through a progressive source.
            if (!streamingUrl.contains("m3u8")) {
                MediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(songUri));
                simpleExoPlayer.setMediaSource(audioSource);
            } else {
                MediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(songUri));
                simpleExoPlayer.setMediaSource(mediaSource);
            }
            // prepare loads the new source, and playWhenReady starts playback once enough is
            // buffered, which later raises STATE_READY.
            simpleExoPlayer.prepare();
            simpleExoPlayer.setPlayWhenReady(true);

        } catch (Exception e) {
            Log.e("mderror", e.toString());
        }
    }


    /**
     * References are nulled after stopping and releasing; later calls that use simpleExoPlayer
     * directly will throw.
     */
    private void releasePlayer() {
        // The null check makes a second call do nothing.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.stop();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
            trackSelector = null;
            this.playerState = null;
        }
    }

    private void showNotification(boolean isPlaying) {
        // The collapsed and expanded layouts get the same play or pause state and the same
        // content.
        RemoteViews mContentView = new RemoteViews(getPackageName(), R.layout.notificatio_player_collapsed);
        RemoteViews mContentViews = new RemoteViews(getPackageName(), R.layout.notificatio_player);
        if (isPlaying) {
            mContentView.setViewVisibility(R.id.pause, View.VISIBLE);
            mContentView.setViewVisibility(R.id.play, View.GONE);
            mContentViews.setViewVisibility(R.id.pause, View.VISIBLE);
            mContentViews.setViewVisibility(R.id.play, View.GONE);
        } else {
            mContentView.setViewVisibility(R.id.pause, View.GONE);
            mContentView.setViewVisibility(R.id.play, View.VISIBLE);
            mContentViews.setViewVisibility(R.id.pause, View.GONE);
            mContentViews.setViewVisibility(R.id.play, View.VISIBLE);
        }
        // Fills text and image from the current entry. In podcast mode the entry is cast to
        // PodastModel, so currentPosition must point at one or this throws.
        if (isRadio) {
            RadioModel channel = channelList.get(currentPosition);
            mContentView.setTextViewText(R.id.fmName, channel.getTitle());
            mContentViews.setTextViewText(R.id.channelName, channel.getTitle());
            mContentViews.setTextViewText(R.id.tagLine, channel.getTagLine());
            mContentViews.setImageViewResource(R.id.playerImage, channel.getIcon());
            mContentView.setImageViewResource(R.id.playerImage, channel.getIcon());
        } else {
            PodastModel podcast = (PodastModel) podcastList.get(currentPosition);
            mContentView.setTextViewText(R.id.fmName, podcast.getTitle());
            mContentViews.setTextViewText(R.id.channelName, podcast.getTitle());
            mContentViews.setTextViewText(R.id.tagLine, "");
            mContentViews.setImageViewResource(R.id.playerImage, R.drawable.adom_logo);
            mContentView.setImageViewResource(R.id.playerImage, R.drawable.adom_logo);
        }


        // Tapping the notification body opens MainActivity, and FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent for it.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("com.init.himradio.main");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        Intent previousIntent = new Intent(this, MusicPlayerService.class);
        previousIntent.setAction("com.init.himradio.prev");
        // The four service intents share request code 0 but differ in action, so each one gets its
        // own PendingIntent.
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, 0);
        Intent playIntent = new Intent(this, MusicPlayerService.class);
        playIntent.setAction("com.init.himradio.play");
        PendingIntent pplayIntent = PendingIntent.getService(this, 0,
                playIntent, 0);
        Intent forwordIntent = new Intent(this, MusicPlayerService.class);
        forwordIntent.setAction("com.init.himradio.fwd");
        PendingIntent pforwordIntent = PendingIntent.getService(this, 0,
                forwordIntent, 0);

        Intent rewindIntent = new Intent(this, MusicPlayerService.class);
        rewindIntent.setAction("com.init.himradio.bwd");
        PendingIntent prewindIntent = PendingIntent.getService(this, 0,
                rewindIntent, 0);

        //  pauseradio
        mContentView.setOnClickPendingIntent(R.id.pause, ppreviousIntent);
        mContentViews.setOnClickPendingIntent(R.id.pause, ppreviousIntent);
        //rewind
        mContentView.setOnClickPendingIntent(R.id.rewind, prewindIntent);
        mContentViews.setOnClickPendingIntent(R.id.rewind, prewindIntent);
        //ForWord
        mContentView.setOnClickPendingIntent(R.id.forword, pforwordIntent);
        mContentViews.setOnClickPendingIntent(R.id.forword, pforwordIntent);
        // The visibility set above shows only one of play and pause, so only one of these two
        // handlers can be tapped at a time.
        mContentView.setOnClickPendingIntent(R.id.play, pplayIntent);
        mContentViews.setOnClickPendingIntent(R.id.play, pplayIntent);

        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from Android O onward. Creating one again with an existing id leaves it
        // in place, and the id must match the adom_online id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "adom_online";
            String CHANNEL_NAME = "My Notifications";
            String CHANNEL_DESCRIPTION = "Player Description";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setDescription(CHANNEL_DESCRIPTION);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            mNotificationManager.createNotificationChannel(channel);
        }


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "adom_online");


        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContent(mContentView);
        mBuilder.setCustomBigContentView(mContentViews);
        mBuilder.setContentIntent(pendingIntent);
        // The fixed id makes every call replace the same foreground notification.
        startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, mBuilder.build());
    }
}

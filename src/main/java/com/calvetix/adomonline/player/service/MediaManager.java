package com.calvetix.adomonline.player.service;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaController;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.modelClass.PodastModel;
import com.calvetix.adomonline.player.data.RadioData;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands playlists to the media services through a browser future. The work runs once the future
 * completes (at once when it already has), on the thread that completes it.
 */
public class MediaManager {

    private MediaManager() {
    }

    /** Plays the episodes from index; each item carries the episode id, audio URL, title and artwork. */
    public static void startPodcast(ListenableFuture<MediaBrowser> future, List<PodastModel> list, int index) {
        List<MediaItem> items = new ArrayList<>();
        for (PodastModel model : list) {
            items.add(new MediaItem.Builder()
                    .setMediaId(String.valueOf(model.getId()))
                    .setUri(model.getEnclosure().getUrl())
                    .setMediaMetadata(new MediaMetadata.Builder()
                            .setTitle(model.getTitle())
                            .setArtworkUri(Uri.parse(model.getEpisodeImage()))
                            .build())
                    .build());
        }
        play(future, items, index);
    }

    /** Plays the stations from index, in the list's order; the artwork is the station's icon. */
    public static void startRadio(ListenableFuture<MediaBrowser> future, List<RadioData> list, int index) {
        List<MediaItem> items = new ArrayList<>();
        for (RadioData station : list) {
            items.add(new MediaItem.Builder()
                    .setMediaId(station.getId())
                    .setUri(station.getUrl())
                    .setMediaMetadata(new MediaMetadata.Builder()
                            .setTitle(station.getTitle())
                            .setArtworkUri(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                    + R.class.getPackage().getName() + "/" + station.getIcon()))
                            .build())
                    .build());
        }
        play(future, items, index);
    }

    private static void play(ListenableFuture<MediaBrowser> future, List<MediaItem> items, int index) {
        future.addListener(() -> {
            try {
                MediaBrowser browser = future.get();
                browser.setMediaItems(items, index, 0);
                browser.prepare();
                browser.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Stops the service's playback, empties its playlist and releases the browser; MainActivity
     * calls it for both services when it is destroyed, so nothing plays on without the app.
     */
    public static void reset(ListenableFuture<MediaBrowser> future) {
        try {
            if (future.isDone()) {
                MediaBrowser browser = future.get();
                browser.stop();
                browser.clearMediaItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaController.releaseFuture(future);
    }
}

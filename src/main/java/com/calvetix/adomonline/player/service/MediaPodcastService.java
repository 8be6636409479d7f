package com.calvetix.adomonline.player.service;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

/**
 * The podcast session: one ExoPlayer behind a MediaLibrarySession, reached by MainActivity and
 * PodcastPlayerFragment through MediaBrowser.
 */
public class MediaPodcastService extends MediaLibraryService {
    /** The open podcast player: the player hands it the episode's metadata, as the radio's does. */
    public static Player.Listener metadataListener;
    private ExoPlayer player;
    private MediaLibrarySession session;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onMetadata(Metadata metadata) {
                if (metadataListener != null) {
                    metadataListener.onMetadata(metadata);
                }
            }
        });
        // Both services live in one process, so each session needs its own id.
        session = new MediaLibrarySession.Builder(this, player, new MediaLibrarySession.Callback() {
        }).setId("podcast").build();
    }

    @Nullable
    @Override
    public MediaLibrarySession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return session;
    }

    @Override
    public void onDestroy() {
        session.release();
        player.release();
        super.onDestroy();
    }
}

package com.calvetix.adomonline.player.service;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

/**
 * The radio session: one ExoPlayer behind a MediaLibrarySession, reached by PlayerActivity and
 * MainActivity through MediaBrowser. The stations' .m3u8 streams are played as HLS by the
 * player's default media source factory, which picks up media3-exoplayer-hls.
 */
public class MediaRadioService extends MediaLibraryService {
    /** The open radio screen: the player hands it the stream's metadata (one process, no browser in between). */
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
        session = new MediaLibrarySession.Builder(this, player, new MediaLibrarySession.Callback() {
        }).setId("radio").build();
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

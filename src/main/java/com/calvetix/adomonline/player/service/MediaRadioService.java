package com.calvetix.adomonline.player.service;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

/**
 * The radio session: one ExoPlayer behind a MediaLibrarySession, reached by PlayerActivity and
 * MainActivity through MediaBrowser. The stations' .m3u8 streams are played as HLS by the
 * player's default media source factory, which picks up media3-exoplayer-hls.
 */
public class MediaRadioService extends MediaLibraryService {
    private ExoPlayer player;
    private MediaLibrarySession session;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new ExoPlayer.Builder(this).build();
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

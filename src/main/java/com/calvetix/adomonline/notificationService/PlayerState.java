/*
 * Callbacks the player service uses to report position, playback state, errors and pauses.
 */
package com.calvetix.adomonline.notificationService;

public interface PlayerState {
    void onSongPositionUpdate(Integer position);
    void onPlaybackStateChanged(Integer state, boolean isPlaying);
    void setError();
    void setPause(boolean isPlaying);

}

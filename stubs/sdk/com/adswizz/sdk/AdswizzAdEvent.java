// Stand-in for the audio-ad SDK's ad event (com.adswizz.sdk), which no registry serves.
package com.adswizz.sdk;

import android.net.Uri;

public class AdswizzAdEvent {
    public enum AdEventType {
        IMPRESSION, SPEECH_RECORDING_STARTED, SPEECH_RECORDING_ENDED,
        INTERACTION_AD_EXTENDED, INTERACTION_AD_EXTENDED_FINISHED
    }

    public interface AdEventListener {
        void onAdEvent(AdswizzAdEvent event);
    }

    public static class InteractiveAdData {
        private final String selectedMediaFileURLToPlay;
        private final Uri reconnectStreamURL;

        public InteractiveAdData(String selectedMediaFileURLToPlay, Uri reconnectStreamURL) {
            this.selectedMediaFileURLToPlay = selectedMediaFileURLToPlay;
            this.reconnectStreamURL = reconnectStreamURL;
        }

        public String getSelectedMediaFileURLToPlay() {
            return selectedMediaFileURLToPlay;
        }

        public Uri getReconnectStreamURL() {
            return reconnectStreamURL;
        }
    }

    public static class AdData {
        private final InteractiveAdData interactiveAdData;

        public AdData(InteractiveAdData interactiveAdData) {
            this.interactiveAdData = interactiveAdData;
        }

        public InteractiveAdData getInteractiveAdData() {
            return interactiveAdData;
        }
    }

    private final AdEventType type;
    private final AdData adData;

    public AdswizzAdEvent(AdEventType type, AdData adData) {
        this.type = type;
        this.adData = adData;
    }

    public AdEventType getType() {
        return type;
    }

    public AdData getAdData() {
        return adData;
    }
}

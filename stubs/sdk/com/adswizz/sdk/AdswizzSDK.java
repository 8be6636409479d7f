// Stand-in for the audio-ad SDK's entry point (com.adswizz.sdk), which no registry serves.
// It serves no ads: URLs come back as they are, and the stream metadata it is handed is kept.
package com.adswizz.sdk;

import java.util.ArrayList;
import java.util.List;

public final class AdswizzSDK {
    /** The metadata items of the latest onMetadata call. */
    public static final List<MetadataItem> metadata = new ArrayList<>();
    private static AdswizzAdEvent.AdEventListener adEventListener;

    private AdswizzSDK() {
    }

    public static String decorateURL(String url) {
        return url;
    }

    public static void onMetadata(List<MetadataItem> items) {
        metadata.clear();
        metadata.addAll(items);
    }

    public static void setAdEventListener(AdswizzAdEvent.AdEventListener listener) {
        adEventListener = listener;
    }
}

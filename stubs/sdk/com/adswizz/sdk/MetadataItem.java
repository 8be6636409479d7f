// Stand-in for the audio-ad SDK's stream metadata item (com.adswizz.sdk), which no registry serves.
package com.adswizz.sdk;

public class MetadataItem {
    public final String key;
    public final String value;
    public final long position;

    public MetadataItem(String key, String value, long position) {
        this.key = key;
        this.value = value;
        this.position = position;
    }
}

/*
 * A station value that can travel in a Bundle or Intent as a Parcelable. The Parcel constructor
 * and writeToParcel must keep the same field order, and CREATOR is what the platform uses to
 * rebuild the object.
 */
package com.calvetix.adomonline.player.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A radio station: id, name, tagline, stream URL, icon (a drawable id) and whether it is playing.
 */
public class RadioData implements Parcelable {
    private final String id;
    private final String title;
    private final String tagLine;
    private final String url;
    /**
     * A drawable resource id; MediaManager turns it into an android.resource URI for the artwork.
     */
    private final int icon;
    private final boolean isPlaying;

    public RadioData(String id, String title, String tagLine, String url, int icon, boolean isPlaying) {
        this.id = id;
        this.title = title;
        this.tagLine = tagLine;
        this.url = url;
        this.icon = icon;
        this.isPlaying = isPlaying;
    }

    /**
     * Fields are read back in exactly the order writeToParcel writes them. Swapping two string
     * lines would silently swap the values, with no error.
     */
    protected RadioData(Parcel in) {
        id = in.readString();
        title = in.readString();
        tagLine = in.readString();
        url = in.readString();
        icon = in.readInt();
        // The boolean travels as one byte: 1 for true, 0 for false.
        isPlaying = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also carries null, so a missing id or URL comes back as null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(tagLine);
        dest.writeString(url);
        dest.writeInt(icon);
        dest.writeByte((byte) (isPlaying ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Parcelable requires this public static field to be named CREATOR. newArray lets typed arrays
     * of stations be rebuilt.
     */
    public static final Creator<RadioData> CREATOR = new Creator<RadioData>() {
        @Override
        public RadioData createFromParcel(Parcel in) {
            return new RadioData(in);
        }

        @Override
        public RadioData[] newArray(int size) {
            return new RadioData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getUrl() {
        return url;
    }

    public int getIcon() {
        return icon;
    }
}

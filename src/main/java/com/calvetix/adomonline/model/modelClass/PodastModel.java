/*
 * Holds one podcast episode as parsed from JSON, plus three fields the app sets, and flattens it
 * into a Parcel and back. Enclosure is not Parcelable, so only its url crosses the Parcel, and a
 * new Enclosure is built when the Parcel is read. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order.
 */
package com.calvetix.adomonline.model.modelClass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A podcast episode; enclosure.url is its audio. The transient fields are set by the player
 * screen, not sent by the server.
 */
public class PodastModel implements Parcelable {
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Gson leaves this null when the JSON has no enclosure, so callers reading
     * getEnclosure().getUrl() must allow for a null.
     */
    @SerializedName("enclosure")
    @Expose
    private Enclosure enclosure;

    /**
     * Gson skips these because they are transient, yet writeToParcel still writes them, so values
     * set by the app survive a Parcel.
     */
    private transient int channelImage;
    private transient String episodeImage;
    private transient boolean isplay;

    public PodastModel() {
    }

    protected PodastModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        // A null url is read back in two cases: the enclosure was null, or its url was null. Both
        // come back as a null enclosure.
        String url = in.readString();
        if (url != null) {
            enclosure = new Enclosure();
            // Sets the private field directly, which the outer class may do with a nested class's
            // members.
            enclosure.url = url;
        }
        channelImage = in.readInt();
        episodeImage = in.readString();
        isplay = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        // Writes only the url, or null when there is no enclosure; the Parcel constructor mirrors
        // this at the same position.
        dest.writeString(enclosure != null ? enclosure.url : null);
        dest.writeInt(channelImage);
        dest.writeString(episodeImage);
        // isplay is written as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (isplay ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PodastModel> CREATOR = new Creator<PodastModel>() {
        @Override
        public PodastModel createFromParcel(Parcel in) {
            return new PodastModel(in);
        }

        @Override
        public PodastModel[] newArray(int size) {
            return new PodastModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Enclosure getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(Enclosure enclosure) {
        this.enclosure = enclosure;
    }

    public int getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(int channelImage) {
        this.channelImage = channelImage;
    }

    public String getEpisodeImage() {
        return episodeImage;
    }

    public void setEpisodeImage(String episodeImage) {
        this.episodeImage = episodeImage;
    }

    public boolean isIsplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    public static class Enclosure {
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

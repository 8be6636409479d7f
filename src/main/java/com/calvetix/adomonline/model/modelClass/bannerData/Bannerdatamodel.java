/*
 * Gson maps source_url and the nested media_details.sizes objects onto these classes. Any level
 * absent from the JSON stays null, so each step of a chain such as
 * getMediaDetails().getSizes().getMedium().getSourceUrl() can yield null.
 */
package com.calvetix.adomonline.model.modelClass.bannerData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A WordPress media item: the full image url and the urls of its smaller sizes.
 */
public class Bannerdatamodel {
    @SerializedName("source_url")
    @Expose
    private String sourceUrl;

    @SerializedName("media_details")
    @Expose
    private MediaDetails mediaDetails;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public MediaDetails getMediaDetails() {
        return mediaDetails;
    }

    public void setMediaDetails(MediaDetails mediaDetails) {
        this.mediaDetails = mediaDetails;
    }

    /**
     * Holds only the sizes object of media_details. The nested classes have no setters, so only
     * Gson fills them.
     */
    public static class MediaDetails {
        @SerializedName("sizes")
        @Expose
        private Sizes sizes;

        public Sizes getSizes() {
            return sizes;
        }
    }

    public static class Sizes {
        @SerializedName("medium")
        @Expose
        private Size medium;

        @SerializedName("thumbnail")
        @Expose
        private Size thumbnail;

        public Size getMedium() {
            return medium;
        }

        public Size getThumbnail() {
            return thumbnail;
        }
    }

    /**
     * One size entry. Medium and thumbnail share this class, and each carries its own source_url.
     */
    public static class Size {
        @SerializedName("source_url")
        @Expose
        private String sourceUrl;

        public String getSourceUrl() {
            return sourceUrl;
        }
    }
}

/*
 * Gson model for a response whose "data" array becomes a list of CollectionList. The list stays
 * null when the key is absent.
 */
package com.calvetix.adomonline.model.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PodcastNew {
    @SerializedName("data")
    @Expose
    private java.util.List<CollectionList> data = null;

    public java.util.List<CollectionList> getData() {
        return data;
    }

    public void setData(java.util.List<CollectionList> data) {
        this.data = data;
    }
}

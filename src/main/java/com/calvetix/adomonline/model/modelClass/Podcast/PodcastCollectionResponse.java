/*
 * Gson maps the JSON data array to a list of Data shows.
 */
package com.calvetix.adomonline.model.modelClass.Podcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the shows of a collection.
 */
public class PodcastCollectionResponse {
    /**
     * Stays null, not empty, when the JSON has no data array.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}

/*
 * Gson fills a show's id, title and image from the JSON keys of the same names. A missing key
 * leaves its field null, or 0 for id.
 */
package com.calvetix.adomonline.model.modelClass.Podcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A podcast show of a collection.
 */
public class Data {
    /**
     * PodcastCollectionResponse holds shows of this type in its data list.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("image")
    @Expose
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

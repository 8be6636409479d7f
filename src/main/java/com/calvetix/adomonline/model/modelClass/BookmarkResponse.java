/*
 * Serves two roles: a Gson model of a bookmark answer and a Room entity stored in the bookmark
 * table, with the post id as primary key. Room reads and writes the private fields through the
 * getters and setters, so every stored field needs both.
 */
package com.calvetix.adomonline.model.modelClass;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bookmarked post as the bookmark API sends it, and as the app stores it; id is the post's id.
 * content is set by the app only.
 */
@Entity(tableName = "bookmark")
public class BookmarkResponse {
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Gson leaves this at 0 when the JSON field is absent.
     */
    @SerializedName("featured_media")
    @Expose
    private int featuredMedia;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("excerpt")
    @Expose
    private String excerpt;

    /**
     * Has no annotations, but Room still stores it as a column of the table.
     */
    private String content;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFeaturedMedia() {
        return featuredMedia;
    }

    public void setFeaturedMedia(int featuredMedia) {
        this.featuredMedia = featuredMedia;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Gson maps the JSON data array to PodastModel items and the links object to the nested Links
 * class.
 */
package com.calvetix.adomonline.model.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the episodes of a show. links.next is null on the last page.
 */
public class PodCast_MainModel {
    /**
     * Stays null, not empty, when the JSON has no data array.
     */
    @SerializedName("data")
    @Expose
    private List<PodastModel> data = null;

    @SerializedName("links")
    @Expose
    private Links links;

    public List<PodastModel> getData() {
        return data;
    }

    public void setData(List<PodastModel> data) {
        this.data = data;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    /**
     * Has no setter, so only Gson fills next; it stays null when the key is absent.
     */
    public static class Links {
        @SerializedName("next")
        @Expose
        private String next;

        public String getNext() {
            return next;
        }
    }
}

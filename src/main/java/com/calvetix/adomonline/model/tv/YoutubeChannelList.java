package com.calvetix.adomonline.model.tv;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A YouTube search result (e.g. a channel's live events): its items as sent.
 */
public class YoutubeChannelList {
    @SerializedName("items")
    @Expose
    private List<JsonObject> items;

    public List<JsonObject> getItems() {
        return items;
    }

    public void setItems(List<JsonObject> items) {
        this.items = items;
    }
}

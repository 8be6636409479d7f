/*
 * Gson fills title and content as Rendered objects, so the page's HTML is read through
 * getContent().getRendered(). Either object is null when the JSON lacks its key.
 */
package com.calvetix.adomonline.model.modelClass;

import com.calvetix.adomonline.model.modelClass.homePageModel.Rendered;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A site page (privacy policy, terms); content.rendered is its HTML.
 */
public class WebpageResponse {
    @SerializedName("title")
    @Expose
    private Rendered title;

    @SerializedName("content")
    @Expose
    private Rendered content;

    public Rendered getTitle() {
        return title;
    }

    public void setTitle(Rendered title) {
        this.title = title;
    }

    public Rendered getContent() {
        return content;
    }

    public void setContent(Rendered content) {
        this.content = content;
    }
}

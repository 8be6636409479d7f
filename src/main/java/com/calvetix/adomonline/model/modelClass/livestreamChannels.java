/*
 * Gson model that maps the JSON keys "adom" and "joy" to two strings. Each field stays null when
 * its key is missing from the response.
 */
package com.calvetix.adomonline.model.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class livestreamChannels {
    @SerializedName("adom")
    @Expose
    private String adom;

    @SerializedName("joy")
    @Expose
    private String joy;

    public String getAdom() {
        return adom;
    }

    public void setAdom(String adom) {
        this.adom = adom;
    }

    public String getJoy() {
        return joy;
    }

    public void setJoy(String joy) {
        this.joy = joy;
    }
}

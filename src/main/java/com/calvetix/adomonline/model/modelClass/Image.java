/*
 * Gson model that reads the JSON keys "link" and "imageId" into two Object fields, each with a
 * plain getter and setter. Because the fields are typed Object, Gson stores a JSON string as
 * String, a number as Double, and an object as a map.
 */
package com.calvetix.adomonline.model.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("link")
    @Expose
    private Object link;


    @SerializedName("imageId")
    @Expose
    private Object imageId;

    public Object getLink() {
        return link;
    }

    public void setLink(Object link) {
        this.link = link;
    }

    public Object getImageId() {
        return imageId;
    }

    public void setImageId(Object imageId) {
        this.imageId = imageId;
    }

}

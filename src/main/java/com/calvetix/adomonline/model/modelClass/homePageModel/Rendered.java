/*
 * Wraps the one string of a rendered text field and lets it travel inside a Parcel, as HomeClass
 * needs for its four text fields.
 */
package com.calvetix.adomonline.model.modelClass.homePageModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A WordPress text field sent as {"rendered": "..."}: title, content, excerpt and guid.
 */
public class Rendered implements Parcelable {
    @SerializedName("rendered")
    @Expose
    private String rendered;

    public Rendered() {
    }

    /**
     * Reads back the single string that writeToParcel wrote. A null rendered value round-trips as
     * null.
     */
    protected Rendered(Parcel in) {
        rendered = in.readString();
    }

    public String getRendered() {
        return rendered;
    }

    public void setRendered(String rendered) {
        this.rendered = rendered;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rendered);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readParcelable in HomeClass finds this through the class name that writeParcelable records.
     */
    public static final Creator<Rendered> CREATOR = new Creator<Rendered>() {
        @Override
        public Rendered createFromParcel(Parcel in) {
            return new Rendered(in);
        }

        @Override
        public Rendered[] newArray(int size) {
            return new Rendered[size];
        }
    };
}

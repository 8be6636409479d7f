/*
 * Carries one post as parsed from the JSON, plus three fields the app fills after parsing, and
 * flattens all of them into a Parcel and back. Gson skips the transient fields, so a freshly
 * parsed post has null image urls and saved set to false until they are set. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order. CREATOR is
 * how Android rebuilds the object from a Parcel.
 */
package com.calvetix.adomonline.model.modelClass.homePageModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A WordPress post. The transient fields are not in the JSON: the app fills them (image urls
 * from the post's media, saved from the local bookmark store).
 */
public class HomeClass implements Parcelable {
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("link")
    @Expose
    private String link;

    /**
     * Title, content, excerpt and guid are objects of the form {"rendered": ...}, not plain
     * strings, so their text is read through getRendered().
     */
    @SerializedName("title")
    @Expose
    private Rendered title;

    @SerializedName("content")
    @Expose
    private Rendered content;

    @SerializedName("excerpt")
    @Expose
    private Rendered excerpt;

    @SerializedName("guid")
    @Expose
    private Rendered guid;

    /**
     * An int media id that Gson leaves at 0 when the field is absent.
     */
    @SerializedName("featured_media")
    @Expose
    private int featuredMedia;

    /**
     * Kept out of Gson parsing by transient, yet still written to the Parcel, so values set by the
     * app survive the trip.
     */
    private transient String media_url;
    private transient String source_url;
    private transient boolean saved;

    public HomeClass() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Moving or adding a field on
     * one side only shifts every later read onto the wrong data.
     */
    protected HomeClass(Parcel in) {
        id = in.readInt();
        date = in.readString();
        slug = in.readString();
        link = in.readString();
        // readParcelable returns null where null was written, so a post with no title comes back
        // with a null title rather than an empty one.
        title = in.readParcelable(Rendered.class.getClassLoader());
        content = in.readParcelable(Rendered.class.getClassLoader());
        excerpt = in.readParcelable(Rendered.class.getClassLoader());
        guid = in.readParcelable(Rendered.class.getClassLoader());
        featuredMedia = in.readInt();
        media_url = in.readString();
        source_url = in.readString();
        // saved is read from one byte, and any nonzero value counts as true.
        saved = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(slug);
        dest.writeString(link);
        // writeParcelable records each Rendered's class name before its data, which lets
        // readParcelable find its CREATOR. The flags are passed through unchanged.
        dest.writeParcelable(title, flags);
        dest.writeParcelable(content, flags);
        dest.writeParcelable(excerpt, flags);
        dest.writeParcelable(guid, flags);
        dest.writeInt(featuredMedia);
        dest.writeString(media_url);
        dest.writeString(source_url);
        dest.writeByte((byte) (saved ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild posts from a Parcel, and newArray for typed arrays of them.
     */
    public static final Creator<HomeClass> CREATOR = new Creator<HomeClass>() {
        @Override
        public HomeClass createFromParcel(Parcel in) {
            return new HomeClass(in);
        }

        @Override
        public HomeClass[] newArray(int size) {
            return new HomeClass[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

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

    public Rendered getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(Rendered excerpt) {
        this.excerpt = excerpt;
    }

    public Rendered getGuid() {
        return guid;
    }

    public void setGuid(Rendered guid) {
        this.guid = guid;
    }

    public int getFeaturedMedia() {
        return featuredMedia;
    }

    public void setFeaturedMedia(int featuredMedia) {
        this.featuredMedia = featuredMedia;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}

/*
 * Gson model of one feed video, mapping the JSON keys id, name, imgurl, videourl, view and
 * datetime to fields. Every value is kept as a string, including the view count.
 */
package com.selvotix.tikivideostatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("imgurl")
    @Expose
    private String imgUrl;

    @SerializedName("videourl")
    @Expose
    private String videoUrl;

    @SerializedName("view")
    @Expose
    private String views;

    @SerializedName("datetime")
    @Expose
    private String dateTime;

    private boolean selected = false;

    public String getImgUrl() {
        return imgUrl;
    }
    public void setId(String id) {
        this.id = id;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViews() {
        return views;
    }

    /**
     * Takes a Boolean that is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }


}

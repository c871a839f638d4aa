package com.selvotix.tikivideostatus.model;

import c.b.d.a.a_2;
import c.b.d.a.c_2;

/**
 * The JSON names differ from the fields: imgurl, videourl and view. views is text, not a number.
 */
public class VideoItem {

    @c_2("id")
    @a_2
    private String id;
    @c_2("name")
    @a_2
    private String name;

    @c_2("imgurl")
    @a_2
    private String imgUrl;

    @c_2("videourl")
    @a_2
    private String videoUrl;

    @c_2("view")
    @a_2
    private String views;

    @c_2("datetime")
    @a_2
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
     * Takes a boxed Boolean; passing null throws NullPointerException when unboxed.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }


}

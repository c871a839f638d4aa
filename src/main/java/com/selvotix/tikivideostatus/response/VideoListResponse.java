/*
 * Gson model for one page of the video list, mapping the JSON "videos" array onto VideoItem
 * objects.
 */
package com.selvotix.tikivideostatus.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selvotix.tikivideostatus.model.VideoItem;

import java.util.List;

/**
 * One page of the video list: {"videos":[...]}.
 */
public class VideoListResponse {

    @SerializedName("videos")
    @Expose
    private List<VideoItem> videos;

    /**
     * Gson leaves this null when the response has no "videos" key.
     */
    public List<VideoItem> getVideos() {
        return videos;
    }
}

/*
 * Describes one video's cover images, playback URL, duration and frame size, plus a local file
 * path and an int state code, as serializable fields. Dimensions and duration are kept as strings,
 * so callers must parse them before doing any arithmetic.
 */
package com.hl.follow.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String animated_cover_url; // 动图封面
    private String cover_url; // 封面
    private String duration; // 时常
    private String height; // 视频高度
    private String localPath;
    /**
     * A raw int code with no constants defined here; it reads 0 until setVideoState is called.
     */
    private int videoState;
    private String video_url; // 视频url
    private String width;// 视频宽度


    /**
     * Leaves every field at its default: null for the strings and 0 for videoState.
     */
    public VideoInfo() {
    }


    public String getAnimated_cover_url() {
        return animated_cover_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDuration() {
        return duration;
    }

    public String getHeight() {
        return height;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getVideoState() {
        return videoState;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getWidth() {
        return width;
    }

    public void setAnimated_cover_url(String animated_cover_url) {
        this.animated_cover_url = animated_cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}

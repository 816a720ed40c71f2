/*
 * Holds the body of a feed post: text, tags as one string, app and web urls, a picture list, a
 * thumbnail list and a video. buildArrayFromPicList turns a picture list into a JSON array of
 * objects, each carrying the picture's image type, url, width and height. Everything else is plain
 * accessors.
 */
package com.hl.follow.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringHelper;

public class DynamicContentBean implements Serializable {

    private String app_url;
    private String h5_url;
    private List<PicInfo> pic;
    /**
     * Tags here are a single string, unlike the List of Tags on DynamicBean.
     */
    private String tags;
    private String text;
    private List<ThumbnilInfo> thumbnail;
    private VideoInfo video;

    /**
     * Returns null for a null list and an empty array for an empty list. A JSONException stops the
     * loop, but the array built so far is still returned, so it may hold fewer entries than the
     * list.
     */
    public static JSONArray buildArrayFromPicList(List<PicInfo> list) {
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject object = new JSONObject();
                object.put(StringHelper.decode("", ""), list.get(i).getImage_type());
                object.put(StringHelper.decode("", ""), list.get(i).getPic_url());
                object.put(StringHelper.decode("", ""), list.get(i).getWidth());
                object.put(StringHelper.decode("", ""), list.get(i).getHeight());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    public String getAppUrl() {
        return this.app_url;
    }

    public String getH5_url() {
        return this.h5_url;
    }

    public List<PicInfo> getPic() {
        return this.pic;
    }

    public String getTags() {
        return this.tags;
    }

    public String getText() {
        return this.text;
    }

    public List<ThumbnilInfo> getThumbnail() {
        return this.thumbnail;
    }

    public VideoInfo getVideo() {
        return this.video;
    }

    public void setAppUrl(String app_url) {
        this.app_url = app_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setPic(List<PicInfo> pic) {
        this.pic = pic;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbnail(List<ThumbnilInfo> thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }

}

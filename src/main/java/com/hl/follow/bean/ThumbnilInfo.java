/*
 * Describes one thumbnail with the same fields as PicInfo: url, image type, width, height and
 * index, all behind plain accessors.
 */
package com.hl.follow.bean;

import java.io.Serializable;

/**
 * This class and PicInfo are unrelated types despite sharing fields, so one can't be passed where
 * the other is expected, for example to buildArrayFromPicList.
 */
public class ThumbnilInfo implements Serializable {

    private int height;
    private String image_type;
    private int index;
    private String pic_url;
    private int width;

    public int getHeight() {
        return this.height;
    }

    public String getImage_type() {
        return this.image_type;
    }

    public int getIndex() {
        return this.index;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}

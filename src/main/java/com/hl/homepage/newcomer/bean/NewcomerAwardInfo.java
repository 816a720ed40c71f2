/*
 * Plain holder for one award's image, count and name, all kept as strings; count is text, not a
 * number.
 */
package com.hl.homepage.newcomer.bean;

/**
 * 新秀奖的一项奖励：图片、数量与名称（NewcomerAwardRequest 从服务器结果填入，NewcomerCard 显示）。
 */
public class NewcomerAwardInfo {
    private String img;
    private String count;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds paging and display state tied to one comment: the comment id, tip text, an int more-flag,
 * the last id, a current position and an image status, all through plain accessors.
 */
package com.hl.follow.bean;

import java.io.Serializable;

public class ReplyFootBean implements Serializable {

    private String comment_id;
    private int currentPosition;
    private String footTip;
    /**
     * The int more-flag and last id have the same types as CommentReplayBean's has_more and
     * last_id.
     */
    private int hasMore;
    private String last_id;
    /**
     * This starts at -1, the only field with a non-default initial value, so an unset status can
     * be told apart from 0.
     */
    private int imgStatus = -1;

    public String getComment_id() {
        return this.comment_id;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public String getFootTip() {
        return this.footTip;
    }

    public int getHasMore() {
        return this.hasMore;
    }

    public int getImgStatus() {
        return this.imgStatus;
    }

    public String getLast_id() {
        return this.last_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setFootTip(String footTip) {
        this.footTip = footTip;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setImgStatus(int imgStatus) {
        this.imgStatus = imgStatus;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

}

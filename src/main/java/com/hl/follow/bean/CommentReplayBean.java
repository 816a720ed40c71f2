/*
 * Holds one page of replies: the reply list, an int has-more flag and a last id, each read and
 * replaced through plain accessors with no copying.
 */
package com.hl.follow.bean;

import java.io.Serializable;
import java.util.LinkedList;

public class CommentReplayBean implements Serializable {

    /**
     * This is a LinkedList, so indexed access walks the list.
     */
    private LinkedList<CommentReplayInfo> data;
    private int has_more;
    private String last_id;

    public LinkedList<CommentReplayInfo> getData() {
        return this.data;
    }

    public int getHas_more() {
        return this.has_more;
    }

    public String getLast_id() {
        return this.last_id;
    }

    public void setData(LinkedList<CommentReplayInfo> data) {
        this.data = data;
    }

    public void setHas_more(int has_more) {
        this.has_more = has_more;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

}

package com.hl.follow.bean;

import java.io.Serializable;

/** The content of a comment or a reply (parsed with Gson): its text. */
public class CommentContentInfo implements Serializable {

    private String text;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

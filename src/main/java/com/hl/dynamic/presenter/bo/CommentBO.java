package com.hl.dynamic.presenter.bo;

/** A comment on a feed (the comment a reply answers, the newest comments a feed keeps). */
public class CommentBO {

    public CommentBO() {
    }
}

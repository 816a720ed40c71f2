package com.hl.dynamic.presenter.bo;

import java.util.ArrayList;
import java.util.List;

import app.bridge2.TextPatternMatcher;

/** A published feed (a short video and the like): what the publish request answers and the feed lists keep. */
public class FeedBO {

    public enum FeedType {
        SHORT_VIDEO
    }

    public FeedType type;
    public String id = "";
    public String feedId = "";
    public String shareId = "";
    public String mediaCode = "";
    public String mediaUrl = "";
    public List<TextPatternMatcher.Tag> tags;
    public List<TextPatternMatcher.Tag> extraTags;
    public boolean attachTags;
    public int commentCount;
    public int likeCount;
    public int shareCount;
    public boolean liked;
    public List<CommentBO> comments = new ArrayList<>();
    public List<LikeBO> likes = new ArrayList<>();

    public FeedBO() {
    }
}

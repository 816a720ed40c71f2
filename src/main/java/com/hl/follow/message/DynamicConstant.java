package com.hl.follow.message;

/**
 * The dynamic (moments) lists, each under the request path that DynamicListRequest appends to the
 * API root. The server's own path names are not known here: each value is the list's own name.
 */
public enum DynamicConstant {
    HOT_DYNAMIC_URL("hot_dynamic"),
    FOLLOW_LIST_URL("follow_list"),
    VIDEO_DYNAMIC_URL("video_dynamic"),
    MY_DYNAMIC_URL("my_dynamic"),
    LEGION_DYNAMIC_URL("legion_dynamic");

    private final String val;

    DynamicConstant(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}

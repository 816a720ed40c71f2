/*
 * Holds a single tag string behind a getter and setter, with nothing else.
 */
package com.hl.follow.bean;

import java.io.Serializable;

public class EmptyBean implements Serializable {
    private String emptyTag;

    public String getEmptyTag() {
        return this.emptyTag;
    }

    public void setEmptyTag(String emptyTag) {
        this.emptyTag = emptyTag;
    }
}

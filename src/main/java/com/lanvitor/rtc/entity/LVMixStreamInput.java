/*
 * Gives the size and position of one user's picture in the mixed output and prints those values
 * together with the user ID.
 */
package com.lanvitor.rtc.entity;


import text.StringBuilderUtils;

import app.lang.KeyCombiner;

import twitter4j.AppendUtils;

public class LVMixStreamInput {
    /*混流的用户ID*/
    public String userId;

    /*用户画面位置相关属性*/
    public int width;
    public int height;
    public int xPosition;
    public int yPosition;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(KeyCombiner.combine("", ""));
        AppendUtils.appendString(builder, userId, '\'', "", "");
        StringBuilderUtils.appendInt(builder, width, "", "");
        StringBuilderUtils.appendInt(builder, height, "", "");
        StringBuilderUtils.appendInt(builder, xPosition, "", "");
        // yPosition is appended last, just before the closing brace.
        return builder.append(yPosition).append('}').toString();
    }
}

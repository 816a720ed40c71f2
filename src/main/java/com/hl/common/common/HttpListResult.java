/*
 * Serializable response holder with status, msg, has_more, last_id and a list of data items.
 * toString builds a debug text from these fields, and ChatHelper appends the list and the closing
 * brace.
 */
package com.hl.common.common;

import app.dispatch.ChatHelper;

import app.numfmt.ViewHelper;

import java.io.Serializable;
import java.util.List;

import app.util6.StringCodec;

/**
 * 列表数据
 */
public class HttpListResult<T> implements Serializable {
    public String msg;
    public String status;
    public int has_more;
    public String last_id;
    public List<T> data;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCodec.decode("", ""));
        ViewHelper.appendPair(sb, status, "", "");
        sb.append(msg);
        sb.append('\'');
        sb.append(StringCodec.decode("", ""));
        sb.append(has_more);
        sb.append(StringCodec.decode("", ""));
        ViewHelper.appendPair(sb, last_id, "", "");
        // The helper appends the data list and the '}' character, then returns the finished
        // string.
        return ChatHelper.appendListAndSuffix(sb, data, '}');
    }
}

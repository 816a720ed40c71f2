/*
 * Serializable response holder with the same fields as HttpListResult, but with a single data
 * object; toString lists status, msg with a trailing quote, has_more and last_id.
 */
package com.hl.common.common;

import app.numfmt.ViewHelper;

import java.io.Serializable;

import app.util6.StringCodec;

/**
 * 单个对象数据
 */
public class HttpResult<T> implements Serializable {
    public String msg;
    public String status;
    public int has_more;
    public String last_id;
    public T data;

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
        // StringBuilder.append(Object) writes "null" for a null data field, so toString does not
        // throw when no data is present.
        return sb.append(data).append('}').toString();
    }
}

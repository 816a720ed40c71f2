/*
 * Holds one article record as public mutable fields and converts it from and to text. parseJson
 * fills a fresh instance from a JSONObject, looking each field up under a key produced by
 * StringDecoder.decode. toString renders the fields back into one string through a StringBuilder.
 */
package app.model15;

import app.dispatch.ChatHelper;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * 文章信息模型类
 */
public class ArticleInfo {
    public String name;
    public String url;
    public String avatarUrl;
    public String summary;
    public String source;
    public String author;
    public String createdAt;
    public String updatedAt;
    public int count;
    public boolean enabled;

    /**
     * 从JSON对象解析ArticleInfo
     */
    public static ArticleInfo parseJson(JSONObject json) {
        ArticleInfo info = new ArticleInfo();
        // optString gives an empty string for an absent key, so a missing text field ends up as
        // empty text rather than null.
        info.name = json.optString(StringDecoder.decode("", ""));
        info.url = json.optString(StringDecoder.decode("", ""));
        info.avatarUrl = json.optString(StringDecoder.decode("", ""));
        info.summary = json.optString(StringDecoder.decode("", ""));
        info.author = json.optString(StringDecoder.decode("", ""));
        info.source = json.optString(StringDecoder.decode("", ""));
        info.createdAt = json.optString(StringDecoder.decode("", ""));
        info.updatedAt = json.optString(StringDecoder.decode("", ""));
        info.count = json.optInt(StringDecoder.decode("", ""));
        // optInt yields 0 for a missing or non-numeric entry, making enabled false; any nonzero
        // value, for example 2, makes it true.
        info.enabled = json.optInt(StringDecoder.decode("", "")) != 0;
        return info;
    }

    @Override
    public String toString() {
        // Fields are appended in a fixed order, url first and name last; enabled and count go in
        // unquoted, while each text field is passed along with a single-quote character.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.z(sb, url, '\'', "", "");
        twitter4j.c_2.z(sb, avatarUrl, '\'', "", "");
        twitter4j.c_2.z(sb, summary, '\'', "", "");
        twitter4j.c_2.z(sb, author, '\'', "", "");
        twitter4j.c_2.z(sb, source, '\'', "", "");
        sb.append(enabled);
        sb.append(StringDecoder.decode("", ""));
        com.android.billingclient.api.c_2.y(sb, count, "", "");
        twitter4j.c_2.z(sb, createdAt, '\'', "", "");
        twitter4j.c_2.z(sb, updatedAt, '\'', "", "");
        return ChatHelper.appendStringAndChars(sb, name, '\'', '}');
    }
}

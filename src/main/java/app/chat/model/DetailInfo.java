/*
 * Carries the descriptive fields and counters of one record (times, title, region, counts, URLs,
 * status) and renders them in toString through a chain of append helpers. The constructor sets
 * version to 1 and makes region, language, source and remark empty rather than null. title,
 * tagLine, coverUrl and linkUrl start out null.
 */
package app.chat.model;

import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.util6.StringCodec;

public class DetailInfo {

    public int version;

    public String sessionKey;

    public String region;

    public String language;

    public String source;

    public long startTime;
    public long endTime;

    public String title;
    public String tagLine;

    public int kind;

    public int level;

    public int viewCount;

    public int likeCount;

    public int commentCount;

    public int shareCount;

    public int giftCount;

    public int fansCount = 0;

    public int score;

    public int sortOrder;

    public int status;

    public String coverUrl;

    public String linkUrl;

    public String remark = "";

    public int flag = 0;

    public int extraFlag = 0;

    public DetailInfo() {
        version = 1;
        sessionKey = StringCodec.decode("", "");
        this.region = "";
        this.language = "";
        this.source = "";
        this.remark = "";
        this.fansCount = 0;
    }

    @Override
    public String toString() {
        // Fields are appended in a fixed order that differs from declaration order. tagLine, flag
        // and extraFlag are not appended at all. status goes to the final helper call together
        // with the closing '}' character, and that call's result is returned.
        StringBuilder sb = new StringBuilder();
        sb.append(StringCodec.decode("", ""));
        twitter4j.c_2.r(sb, sortOrder, "", "");
        twitter4j.c_2.r(sb, version, "", "");
        twitter4j.c_2.A(sb, sessionKey, '\'', "", "");
        twitter4j.c_2.A(sb, region, '\'', "", "");
        twitter4j.c_2.A(sb, language, '\'', "", "");
        twitter4j.c_2.A(sb, source, '\'', "", "");
        ChatHelper.appendLongAndDecoded(sb, startTime, "", "");
        twitter4j.c_2.r(sb, level, "", "");
        twitter4j.c_2.r(sb, score, "", "");
        twitter4j.c_2.A(sb, title, '\'', "", "");
        ChatHelper.appendLongAndDecoded(sb, endTime, "", "");
        twitter4j.c_2.r(sb, likeCount, "", "");
        twitter4j.c_2.r(sb, commentCount, "", "");
        twitter4j.c_2.r(sb, shareCount, "", "");
        twitter4j.c_2.r(sb, viewCount, "", "");
        twitter4j.c_2.r(sb, giftCount, "", "");
        twitter4j.c_2.r(sb, fansCount, "", "");
        TextHelper.appendPair(sb, remark, "", "");
        TextHelper.appendPair(sb, coverUrl, "", "");
        TextHelper.appendPair(sb, linkUrl, "", "");
        twitter4j.c_2.r(sb, kind, "", "");
        return androidx.appcompat.widget.c_2.n(sb, status, '}');
    }

}

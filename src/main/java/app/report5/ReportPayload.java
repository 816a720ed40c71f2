package app.report5;

import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;

import app.lang.KeyCombiner;

public class ReportPayload {
    public final String source;
    public final String tag;
    public final String token;
    public final long timestamp;
    public final String userName;
    public final String content;


    public ReportPayload(String userName, String token, String tag, String source, String year, String vipLevel, String content) {
        this.userName = userName;
        this.token = token;
        this.tag = tag;
        this.source = source;
        this.content = content;
        this.timestamp = System.currentTimeMillis();
    }

    public final String urlEncode(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            return URLEncoder.encode(input, KeyCombiner.combine("", ""));
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public String toString() {
        return String.format(KeyCombiner.combine("", ""), urlEncode(this.userName)) + KeyCombiner.combine("", "")
                + String.format(KeyCombiner.combine("", ""), urlEncode(this.token)) + KeyCombiner.combine("", "")
                + String.format(KeyCombiner.combine("", ""), urlEncode(this.tag)) + KeyCombiner.combine("", "")
                + String.format(KeyCombiner.combine("", ""), urlEncode(KeyCombiner.combine("", ""))) + KeyCombiner.combine("", "")
                + String.format(KeyCombiner.combine("", ""), urlEncode(this.source)) + KeyCombiner.combine("", "")
                + String.format(KeyCombiner.combine("", ""), urlEncode(Build.VERSION.RELEASE)) + KeyCombiner.combine("", "")
                + String.format(KeyCombiner.combine("", ""), urlEncode(Build.MODEL)) + KeyCombiner.combine("", "")
                + String.format(KeyCombiner.combine("", ""), urlEncode(this.content)) + KeyCombiner.combine("", "")
                + String.format(KeyCombiner.combine("", ""), Long.toString(this.timestamp));
    }
}

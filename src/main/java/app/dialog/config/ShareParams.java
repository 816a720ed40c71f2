/*
 * Carries the values for one share action and offers three static factories, which take an
 * ItemInfo, one URL or separate parts. Each factory returns null when its main input is null or
 * empty, so callers must check the result.
 */
package app.dialog.config;

import android.text.TextUtils;

import live.feed.ItemInfo;

public class ShareParams {

    public String title = "";
    public String link = "";
    public String subtitle = "";
    public boolean enabled = false;
    public boolean ready;
    public String tag = "";
    public boolean visible = true;
    public int type = 1;
    public DialogConfig config;
    public String imageUrl;

    public static ShareParams fromItemInfo(ItemInfo info) {
        if (info == null) return null;
        return new ShareParams(info);
    }

    /**
     * The url is the first constructor argument, so it is stored in title, and link, subtitle and
     * imageUrl become empty strings.
     */
    public static ShareParams fromUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return new ShareParams(url, "", "", "");
    }

    /**
     * Arguments are passed by position, so title, name and imageUrl land in title, link and
     * subtitle, and imageUrl is set to empty.
     */
    public static ShareParams fromParts(String title, String name, String imageUrl) {
        if (TextUtils.isEmpty(title)) return null;
        return new ShareParams(title, name, imageUrl, "");
    }

    public ShareParams(String title, String url, String name, String imageUrl) {
        this.title = title;
        this.link = url;
        this.subtitle = name;
        this.imageUrl = imageUrl;
    }

    /**
     * Copies key, name and url into title, link and subtitle. imageUrl stays null and the other
     * fields keep their defaults.
     */
    public ShareParams(ItemInfo info) {
        this.title = info.key;
        this.link = info.name;
        this.subtitle = info.url;
    }
}

/*
 * Holds one ad's fields, parsed from a JSONObject by fromJson (every field) or fromPartialJson
 * (id, expiry, tracking URL and locale). Nested Size2, Tag and Landing objects, plus a
 * ReportRecord for meta, are built from nested JSON arrays and objects. Both factories set expiry
 * through setExpireTime, which also stamps timestamp, so expireTime and timestamp always change
 * together. Every key is produced by TextHelper.combine. The two toString methods build
 * quoted-field text through ViewHelper and ChatHelper.
 */
package app.ad.model;

import android.os.SystemClock;
import android.text.TextUtils;

import app.codec.TextHelper;
import app.dispatch.ChatHelper;
import app.numfmt.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo {

   
    /**
     * Stays -1 unless fromJson sets it, so objects from fromPartialJson or the constructor keep -1
     * while fromJson writes 0 when the key is absent.
     */
    public int resultCode = -1;
    public String adId;
    public String title;
    public String imageUrl;
    public String description;
    public String category;
    public int priority;
    public String trackingUrl;
    public String clickUrl;
    public String extra;
    public ReportRecord meta;
    public String locale;
    
    /**
     * fromJson always assigns a list here, possibly empty; fromPartialJson leaves it null, so
     * callers must handle both.
     */
    public ArrayList<Size2> entries;
    
    /**
     * Written only via setExpireTime together with timestamp; a missing JSON key gives 0.
     */
    public long expireTime;
    /**
     * Uptime milliseconds from SystemClock, which reset on reboot and stop during deep sleep, so
     * the value is only comparable with other uptime readings from the same boot.
     */
    public long timestamp;
    public int count;
    public String nickName;

    /**
     * 尺寸
     */
    public static class Size2 {
        /** * width  */ 
        public int width;
        /** * height  */ 
        public int height;
    }

    
    /**
     * Like entries, fromJson always sets a list, possibly empty, and fromPartialJson leaves it
     * null.
     */
    public List<Tag> tags;// 标签列表
    /**
     * Tag类
     */
    public static class Tag {
        /** * name  */ 
        public String name;
        /** * value  */ 
        public String value;
        /** * type  */ 
        public String type;
        /** * format  */ 
        public String format;
    }
    

    /**
     * Null whenever the source JSON lacks the landing object or the object came from
     * fromPartialJson.
     */
    public Landing landing;// 落地页
    /**
     * Landing类
     */
    public static class Landing {
        /** * 标题  */ 
        public String headline;
        public String subheadline;
        /** * 图片地址  */ 
        public String imageUrl;
        public String buttonLabel;
        public String deepLink;
        /** * 扩展参数  */ 
        public String extras;
        public String fallbackUrl;

        /**
         * 返回对象的字符串表示
         *
         * @return 包含所有字段值的字符串
         */
        @Override
        public String toString() {
            // Starts with a prefix, appends each field wrapped in single quotes through
            // appendSeparated, then ends with fallbackUrl and a closing '}'.
            StringBuilder builder = new StringBuilder();
            builder.append(TextHelper.combine("", ""));
            ViewHelper.appendSeparated(builder, headline, '\'', "", "");
            ViewHelper.appendSeparated(builder, subheadline, '\'', "", "");
            ViewHelper.appendSeparated(builder, imageUrl, '\'', "", "");
            ViewHelper.appendSeparated(builder, buttonLabel, '\'', "", "");
            ViewHelper.appendSeparated(builder, deepLink, '\'', "", "");
            ViewHelper.appendSeparated(builder, extras, '\'', "", "");
            return ChatHelper.appendStringAndChars(builder, fallbackUrl, '\'', '}');
        }
    }

    public static final String defaultKey = TextHelper.combine("", "");


    /**
     * fromJson方法
     *
     * @param data 参数
     * @return 填充完整字段的 AdInfo 对象
     */
    public static AdInfo fromJson(JSONObject data) {
        // opt* lookups never throw on missing keys: absent strings become "", absent numbers 0,
        // and absent arrays or objects null.
        AdInfo info = new AdInfo();
        info.resultCode = data.optInt(TextHelper.combine("", ""), 0);
        info.adId = data.optString(TextHelper.combine("", ""));
        // 调用统一的过期时间设置方法
        info.setExpireTime(data.optLong(TextHelper.combine("", "")));
        info.title = data.optString(TextHelper.combine("", ""));
        info.imageUrl = data.optString(TextHelper.combine("", ""));
        info.description = data.optString(TextHelper.combine("", ""));
        info.category = data.optString(TextHelper.combine("", ""));
        info.priority = data.optInt(TextHelper.combine("", ""));
        data.optString(TextHelper.combine("", ""));
        info.trackingUrl = data.optString(TextHelper.combine("", ""));
        info.clickUrl = data.optString(TextHelper.combine("", ""));
        info.extra = data.optString(TextHelper.combine("", ""));

        // 尺寸
        ArrayList<Size2> sizes = new ArrayList<>();
        // Array elements that are not JSON objects are skipped, so [{…}, "x", {…}] yields two
        // Size2 entries.
        JSONArray entriesArr = data.optJSONArray(TextHelper.combine("", ""));
        if (entriesArr != null) {
            for (int i = 0; i < entriesArr.length(); i++) {
                JSONObject o = entriesArr.optJSONObject(i);
                if (o == null) continue;
                Size2 s = new Size2();
                s.width = o.optInt(TextHelper.combine("", ""));
                s.height = o.optInt(TextHelper.combine("", ""));
                sizes.add(s);
            }
        }
        info.entries = sizes;

        // Tags
        JSONArray tagsArr = data.optJSONArray(TextHelper.combine("", ""));
        ArrayList<Tag> tags = new ArrayList<>();
        if (tagsArr != null) {
            // The length is read once into n; the array is not modified inside the loop.
            for (int i = 0, n = tagsArr.length(); i < n; i++) {
                JSONObject o = tagsArr.optJSONObject(i);
                if (o == null) continue;
                Tag t = new Tag();
                t.name = o.optString(TextHelper.combine("", ""));
                t.value = o.optString(TextHelper.combine("", ""));
                t.type = o.optString(TextHelper.combine("", ""));
                t.format = o.optString(TextHelper.combine("", ""));
                tags.add(t);
            }
        }
        info.tags = tags;

        // Landing
        JSONObject landingObj = data.optJSONObject(TextHelper.combine("", ""));
        if (landingObj != null) {
            Landing landing = new Landing();
            landing.headline = landingObj.optString(TextHelper.combine("", ""));
            landing.subheadline = landingObj.optString(TextHelper.combine("", ""));
            landing.imageUrl = landingObj.optString(TextHelper.combine("", ""));
            landing.buttonLabel = landingObj.optString(TextHelper.combine("", ""));
            landing.deepLink = landingObj.optString(TextHelper.combine("", ""));
            landing.extras = landingObj.optString(TextHelper.combine("", ""));
            landing.fallbackUrl = landingObj.optString(TextHelper.combine("", ""));
            info.landing = landing;
        }

        String l = data.optString(TextHelper.combine("", ""));
        // An empty or missing locale is replaced with a fixed default, so fromJson never leaves
        // locale empty.
        info.locale = TextUtils.isEmpty(l) ? TextHelper.combine("", "") : l;

        // Meta (ReportRecord)
        JSONObject metaObj = data.optJSONObject(TextHelper.combine("", ""));
        if (metaObj != null) {
            ReportRecord meta = new ReportRecord();
            JSONObject evt = metaObj.optJSONObject(TextHelper.combine("", ""));
            if (evt != null) {
                ReportRecord.ReportDetail et = new ReportRecord.ReportDetail();
                et.key = evt.optString(TextHelper.combine("", ""));
                et.type = evt.optString(TextHelper.combine("", ""));
                et.level = evt.optString(TextHelper.combine("", ""));
                et.code = evt.optString(TextHelper.combine("", ""));
                et.extra = evt.optString(TextHelper.combine("", ""));
                meta.detail = et;
            }
            // These reads do not depend on detail, so name, value and tag are filled even when
            // detail is null.
            meta.name = metaObj.optString(TextHelper.combine("", ""));
            meta.value = metaObj.optString(TextHelper.combine("", ""));
            meta.tag = metaObj.optString(TextHelper.combine("", ""));
            metaObj.optString(TextHelper.combine("", ""));
            metaObj.optString(TextHelper.combine("", ""));
            metaObj.optString(TextHelper.combine("", ""));
            info.meta = meta;
        }

        return info;
    }

    /**
     * fromPartialJson方法
     *
     * @param data 简化的 JSONObject
     * @return 只填充广告标识、过期时间、跟踪地址和语言的 AdInfo 对象
     */
    public static AdInfo fromPartialJson(JSONObject data) {
        // Only four fields are filled; resultCode stays -1 and entries, tags, landing and meta
        // stay null.
        AdInfo info = new AdInfo();
        info.adId = data.optString(TextHelper.combine("", ""));
        // 调用统一的过期时间设置方法
        info.setExpireTime(data.optLong(TextHelper.combine("", "")));
        info.trackingUrl = data.optString(TextHelper.combine("", ""));
        // Unlike fromJson there is no fallback here, so locale can be an empty string.
        info.locale = data.optString(TextHelper.combine("", ""));
        return info;
    }

    // 设置过期时间并记录时间戳
    public void setExpireTime(long expireTime) {
        // 设置广告过期时间
        this.expireTime = expireTime;
        // 记录时间戳
        this.timestamp = SystemClock.uptimeMillis();
    }


    /**
     * Covers a subset of fields, leaving out priority, imageUrl, tags, meta and locale.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(TextHelper.combine("", ""));
        ViewHelper.appendIntPair(builder, resultCode, "", "");
        ViewHelper.appendSeparated(builder, adId, '\'', "", "");
        // Appended as a raw number without the quoting used for string fields.
        builder.append(expireTime);
        builder.append(TextHelper.combine("", ""));
        // Uses the list's own toString; a null list from fromPartialJson appends "null".
        builder.append(entries);
        builder.append(TextHelper.combine("", ""));
        ViewHelper.appendSeparated(builder, title, '\'', "", "");
        ViewHelper.appendSeparated(builder, description, '\'', "", "");
        // StringBuilder appends "null" when landing is absent, otherwise the output of
        // Landing.toString.
        builder.append(landing);
        builder.append(TextHelper.combine("", ""));
        ViewHelper.appendSeparated(builder, category, '\'', "", "");
        ViewHelper.appendSeparated(builder, trackingUrl, '\'', "", "");
        ViewHelper.appendSeparated(builder, clickUrl, '\'', "", "");
        return ChatHelper.appendStringAndChars(builder, extra, '\'', '}');
    }
}

/*
 * Holds one localized item's fields and a static helper that chooses text for the device language
 * from a JSON object keyed by upper-case language codes.
 */
package app.ad.model;

import android.text.TextUtils;

import app.codec.TextHelper;
import app.logging.FileLogger;
import app.assets.ResourceHelper;

import java.util.Locale;

import org.json.JSONObject;

public class LocalizedInfo {
    /** * type  */ 
    public int type;
    /** * 标题  */ 
    public String title;
    /** * 状态  */ 
    public int status;
    public String message;
    /** * link  */ 
    public String link;
    /** * sort_order  */ 
    public int sortOrder;
    // 是否为激活状态
    public boolean isActive() { return status == 1; }

    /**
     * 根据当前系统语言选择多语言文本
     *
     * @param json 本地化文本对象的 JSON 字符串
     * @return 匹配当前语言的文本；若未找到则返回默认键对应的文本；若为空或解析失败返回空字符串
     */
    public static String pickLocalized(String json) {
        try {
            if (TextUtils.isEmpty(json)) return "";
            String lang = ResourceHelper.getInstance().getLocale().getLanguage();
            // Locale.ROOT keeps the case mapping independent of the device locale, so a language
            // such as "zh" becomes the key "ZH".
            String code = lang.toUpperCase(Locale.ROOT);
            JSONObject obj = new JSONObject(json);
            String v = obj.optString(code);
            if (!TextUtils.isEmpty(v)) return v;
            // Falls back to the default key; if that is missing too, optString returns "".
            return obj.optString(TextHelper.combine("", ""));
        } catch (Exception e) { 
            FileLogger.logMessage(TextHelper.combine("", ""), e.getMessage()); 
            return ""; 
        }
    }
}

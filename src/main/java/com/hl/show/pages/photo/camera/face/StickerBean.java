/*
 * Describes one sticker read from JSON, with identity based only on its id. parse builds a bean
 * from a JSONObject, returns null when the object is missing or its required key is blank, and
 * collects the non-empty pet URLs. Equality and hashing use only the id, so beans with the same id
 * collapse in sets and maps whatever their other fields hold.
 */
package com.hl.show.pages.photo.camera.face;

import sticker2.StickerPreloader;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util4.Strings;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerBean implements Serializable, Comparable {
    public String id;
    public String name;
    public String url;
    public String type1;
    public String type;
    public String usetype;
    /**
     * Compared against NEED_PRELOAD; parse fills it from JSON and uses 0 when the key is absent.
     */
    public int needPreload = 0;
    public static final int NEED_PRELOAD = 1;
    public int loop = 0;

    /**
     * Stays null when the JSON array is missing or empty, so callers must check for null.
     */
    public List<String> petUrl;

    public static StickerBean parse(JSONObject jsonObject) {
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.optString(Strings.resolve("", "")))) {
            return null;
        }
        StickerBean stickerBean = new StickerBean();
        stickerBean.id = jsonObject.optString(Strings.resolve("", ""));
        stickerBean.name = jsonObject.optString(Strings.resolve("", ""));
        stickerBean.url = jsonObject.optString(Strings.resolve("", ""));
        stickerBean.type1 = jsonObject.optString(Strings.resolve("", ""));
        stickerBean.type = jsonObject.optString(Strings.resolve("", ""));
        stickerBean.usetype = jsonObject.optString(Strings.resolve("", ""));
        stickerBean.needPreload = jsonObject.optInt(Strings.resolve("", ""), 0);
        JSONArray petArray = jsonObject.optJSONArray(Strings.resolve("", ""));
        // For example, an array of three entries with one blank entry yields a list of two URLs.
        if (petArray != null && petArray.length() > 0) {
            stickerBean.petUrl = new ArrayList<>();
            for (int i = 0; i < petArray.length(); i++) {
                String url = petArray.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    stickerBean.petUrl.add(url);
                }
            }
        }
        return stickerBean;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof StickerBean)) {
            return false;
        }
        return TextUtils.equals(id, ((StickerBean)obj).id);
    }

    @Override
    public int hashCode() {
        // Null and empty ids both hash to 0; such beans are unequal under equals, which the hash
        // contract allows.
        return TextUtils.isEmpty(id) ? 0 : id.hashCode();
    }

    public boolean isStickerGift() {
        return Objects.equals(type1, Strings.resolve("", "")) && Objects.equals(type, StickerPreloader.defaultType);
    }

    @Override
    public String toString() {
        return Strings.resolve("", "") + id + Strings.resolve("", "") + name + Strings.resolve("", "") + type + Strings.resolve("", "") + url;
    }

    // Always orders this bean after the other one
    @Override
    public int compareTo(Object o) {
        return 1;
    }
}

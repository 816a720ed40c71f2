/*
 * Carries one wearable item's attributes as serializable string fields plus a list of URLs. The
 * list has no getter of its own, so callers read it one entry at a time through getUrls(int).
 */
package com.hl.follow.bean;

import java.io.Serializable;
import java.util.List;

public class UserWear implements Serializable {
    private String effect; // 特效
    private String effectNew;
    private String eq_type;
    private String expiration; // 过期时间
    private String id;
    private String source;
    private String type;
    /**
     * Set only through setUrls, which keeps the caller's list reference, so later changes to that
     * list show up in getUrls.
     */
    private List<String> urls;

    public String getEffect() {
        return effect;
    }

    public String getEffectNew() {
        return effectNew;
    }

    public String getEq_type() {
        return eq_type;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns "" instead of throwing when index is negative, the list is null or empty, or index
     * is at least the size. For example, with two URLs, index 1 gives the second and index 2 gives
     * "".
     */
    public String getUrls(int index) {
        if (index >= 0 && urls != null && !urls.isEmpty() && urls.size() > index) return urls.get(index);
        return "";
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setEffectNew(String effectNew) {
        this.effectNew = effectNew;
    }

    public void setEq_type(String eq_type) {
        this.eq_type = eq_type;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}

/*
 * Plain holder; canShare is a flag read alongside the other string fields.
 */
package com.hl.legionmodel;

/**
 * 聊天里分享的军团卡片（MessageJsonUtil.parseShareModel 从消息内容读出）。
 */
public class LegionShareModel {
    public String title;
    public String legionId;
    public String iconUrl;
    public String description;
    public String shareUrl;
    public boolean canShare;
}

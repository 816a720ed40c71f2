/*
 * Plain holder; nickName is a LegionNickNameModel wrapper rather than a string, so its text is at
 * nickName.text, separate from the leaderName string. exp and remainSeconds are longs.
 */
package com.hl.legionmodel;

/** 筹备中（未成立）的军团。 */
public class LegionNoFinishModel {
    public int applyStatus;
    public String avatar;
    public String avatarUrl;
    public String declaration;
    public long exp;
    public String leaderName;
    public String legionId;
    public int level;
    public int maxMemberCount;
    public int memberCount;
    public String name;
    public LegionNickNameModel nickName;
    public String notice;
    public int rank;
    public long remainSeconds;
    public String time;
    public String title;
}

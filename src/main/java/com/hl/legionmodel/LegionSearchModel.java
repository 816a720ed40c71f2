/*
 * Plain holder for one search hit; legionNo and ownerNo are ints, while legionId is a string.
 */
package com.hl.legionmodel;

/** 军团搜索结果的一项。 */
public class LegionSearchModel {
    public int applyStatus;
    public String avatar;
    public long exp;
    public String intro;
    public String leaderName;
    public String legionId;
    public int legionNo;
    public int level;
    public int maxMemberCount;
    public int memberCount;
    public String name;
    public String notice;
    public int ownerNo;
}

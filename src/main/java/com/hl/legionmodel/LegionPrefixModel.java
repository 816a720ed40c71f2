/*
 * Plain holder used when choosing a prefix; price is an int, and the other counts and flags are
 * ints read as filled.
 */
package com.hl.legionmodel;

/** 军团名前缀（创建或修改军团时选用）。 */
public class LegionPrefixModel {
    public String avatar;
    public int boost;
    public String entryName;
    public int memberCount;
    public int memberFlag;
    public String prefix;
    /** 创建军团的价格（金币，与 User.balance 同单位；0 为免费）。 */
    public int price;
    public int type;
    public int userCount;
}

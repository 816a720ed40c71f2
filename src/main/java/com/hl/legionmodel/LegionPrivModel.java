package com.hl.legionmodel;

/** 军团特权。 */
public class LegionPrivModel {
    public long expireTime;
    public String icon;
    public String iconUrl;
    public int level;
    public int limitType;
    public int privType;
    public int remainSeconds;
    public int status;
    public String title;
    public int type;
}

/*
 * Plain holder without logic; both nickname spellings exist as separate fields and are read as
 * filled.
 */
package com.hl.legionmodel;

/** 军团成员。 */
public class LegionMemberInfoModel {
    public String avatar;
    public boolean checked;
    public String nickname;
    public String nickName;
    public boolean online;
    public int role;
    public String userId;
}

/*
 * A plain mutable holder with no logic; it keeps several name, avatar and id fields side by side,
 * and invited and selected are flags the list can toggle.
 */
package com.hl.legionmodel;

/** 可邀请入团的用户。 */
public class LegionInviteModel {
    public String avatar;
    public String avatarUrl;
    public String id;
    public boolean invited;
    public int level;
    public int memberCount;
    public String name;
    public String nickName;
    public String nickname;
    public boolean selected;
    public String userId;
}

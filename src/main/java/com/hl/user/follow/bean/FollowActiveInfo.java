/*
 * Serializable user record for a follow list: plain public fields and no logic.
 */
package com.hl.user.follow.bean;

import java.io.Serializable;

public class FollowActiveInfo implements Serializable {

    public String uid;
    public String rid;
    public String face;
    public String nickname;
    public int is_follow;
    public int sex;
    public String c;
    public String level;
    public int live_status;
    public String d;

    public FollowActiveInfo() {
    }

}

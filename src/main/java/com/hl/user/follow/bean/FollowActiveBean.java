/*
 * Serializable holder for a list of FollowActiveInfo entries plus an rid string.
 */
package com.hl.user.follow.bean;

import java.io.Serializable;
import java.util.List;

public class FollowActiveBean implements Serializable {

    public List<FollowActiveInfo> data;

    public String rid;

    public FollowActiveBean() {
    }

}

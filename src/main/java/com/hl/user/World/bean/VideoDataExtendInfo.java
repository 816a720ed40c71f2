package com.hl.user.World.bean;

import java.util.List;

/**
 * The extra block of a world/rank video card: its count and score, and the list of the users who spent on it
 * (OutlayListBean: who, their avatar and whether it is a hive avatar, and the entry's link and texts).
 */
public class VideoDataExtendInfo {

    public int count;
    public int score;
    public List<OutlayListBean> outlayList;

    public static class OutlayListBean {
        public String uid;
        public String nickname;
        public String name;
        public String avatarUrl;
        public boolean isHive;
        public boolean hiveAvatar;
        public boolean selected;
        public String id;
        public String title;
        public String desc;
        public String remark;
        public String type;
        public String amount;
        public String icon;
        public String link;
    }
}

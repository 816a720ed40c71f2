package com.hl.legionmodel;

/** 一个军团的基本信息（军团资料请求的结果，LegionManager.currentLegion 等处持有）。 */
public class LegionBasicInfo {
    public String account;
    public int activeValue;
    public int activity;
    public int applyState;
    public String avatar;
    public app.net3.BadgeStyle badge;
    public String badgeUrl;
    public int count;
    public int countdownStatus;
    public String coverUrl;
    public int createStatus;
    public long createTime;
    public int currentIndex;
    /** 成员列表里每个成员的标签文字（GroupMembersActivity 的军团模式读取）。 */
    public String d;
    public String description;
    public int fansCount;
    public app.net3.BadgeStyle flash;
    public String groupId;
    public String id;
    public String intro;
    public int kind;
    /** 军团名前缀；修改名字的特权（剩余冷却时间、限制类型）。 */
    public String prefix;
    public LegionPrivModel privModel;
    public int inviteStatus;
    public int joinStatus;
    public int joinType;
    public String leaderId;
    public String leaderName;
    public String legionId;
    public String legionName;
    public int level;
    public int maxMemberCount;
    public int memberCount;
    public int memberLimit;
    public int memberType;
    public int minLevel;
    public String name;
    public String notice;
    public String ownerId;
    public String ownerName;
    public int power;
    public LegionPrivModel priv;
    public LegionPrivModel privilege;
    public int rank;
    public int role;
    public int roleType;
    public int settingStatus;
    public int shareStatus;
    public long startTimestamp;
    public int state;
    public int status;
    public String tag;
    public int totalActivity;
    public int type;
    public int totalRank;
    public String uid;
    public int weekActivity;
    public int weekRank;
    /** 成员标签的图片地址（GroupMembersActivity 的军团模式读取）。 */
    public String x;
}

/*
 * Describes one banner entry. Its text and image fields come from JSON through fromJson or from
 * the constructor, and its type separates outer targets from inner ones. Items converted from a
 * GameItem, an ItemLabels or any other object also carry that object. getPage turns url into an
 * INNER_* page code or -1. The BannerItem accessors give banner views the image, the dynamic
 * image, the custom type and the attached object. equals and hashCode look only at title, img, url
 * and type.
 */
package com.valnelor.tasksystem.banner;

import android.text.TextUtils;

import util.strings.StringDecoder;

import org.json.JSONObject;

import live.room.GameItem;

import app.model9.ItemLabels;

import bannerdata.BannerItem;

public class TaskSystemBannerItemData implements BannerItem {


    //inner activity
    public static final int INNER_PREPARE_LIVE = 1; // 准备直播
    public static final int INNER_MY = 2;           // 个人主页
    public static final int INNER_TASK = 3;         // 任务中心
    public static final int INNER_TAG = 4;          // 标签列表
    public static final int INNER_ANCHOR = 5;       // 主播列表
    public static final int INNER_LIVE_ROOM = 6;    // 直播间
    public static final int INNER_WEBVIEW = 7;      // 某个webview页面
    public static final int INNER_SEARCH = 8;       // 搜索
    public static final int INNER_TOP_FANS = 9;
    public static final int INNER_DEPOSIT = 10;
    public static final int INNER_HOMEPAGE = 11;
    public static final int INNER_LEVEL = 12;
    public static final int INNER_PAYPAY = 13;
    public static final int INNER_VISTORS = 14;
    public static final int INNER_FANS = 15;
    public static final int INNER_SHARES = 16;
    public static final int INNER_SHOP_NOT_PAY = 17;
    public static final int INNER_WEBVIEW_INVITE = 18;
    public static final int INNER_OFFICIAL_SHOP = 19;
    public static final int INNER_MY_FAM = 20;
    public static final int INNER_GAME_VIDEO_LIST = 21;
    public static final int INNER_SHORT_VIDEO_RECORDER = 23;
    public static final int INNER_BADGE_PAGE = 27;      // 徽章中心
    public static final int INNER_VIP_PAGE = 28;
    public static final int INNER_PLAYGROUND = 33;       // 玩吧
    public static final int INNER_GAME_PK_LIST = 34;      // PK屏直播间列表
    public static final int INNER_ACTIVITY_CENTER = 35;      // 活动中心
    public static final int INNER_HOME_GAME = 36;        //首页发布直播

    public static final int INNER_BAG_DRESS = 37;
    public static final int INNER_APPEAL_NONAGE = 38;

    /**
     * getPage returns any numeric url above 100 as-is, so codes in this range can be reached by
     * putting the number itself in url.
     */
    public static final int INNER_ACTIVITY_SIGN = 164; //活动中心签到
    public static final int INNER_ACTIVITY_CALENDER = 163;//活动日历
    public static final int INNER_UPGRADGE_EXPIR = 165;//wb兑换
    public static final int INNER_EGG_THANKSGIVING = 166;//等级感恩节
    public static final int INNER_AVATAR_ACT = 167;//形象中心活动


    public static final int INNER_FIRST_RECHARGE_LUCKY_BOX = 158;
    public static final int INNER_FIRST_RECHARGE_TIME_GIFT = 159; // 第一次充值礼物页面


    public static final int INNER_FROZEN_CARD = 160; // 冻结卡


    /**
     * getPage compares this value with type, where it means an outer target, and also with url,
     * where it maps to INNER_PREPARE_LIVE. TYPE_INNER likewise maps to INNER_MY when found in url.
     */
    public static final String TYPE_OUTER = StringDecoder.decode("", "");
    public static final String TYPE_INNER = StringDecoder.decode("", "");

    /**
     * banner类型
     */
    public int bannertype = 0;

    /**
     * 二级banner类型
     */
    public int bannerTypeLevel2 = 0;

    public String id;
    public String title;
    public String img;
    public String url;
    public String type;
    public String status;
    public String order;
    //额外参数
    public String extra;
    //动态资源链接
    public String dynamic_img;

    public String officialLiveTitle;
    public String officialLiveBorder;

    /**
     * Set only by the convert methods and returned by getObject.
     */
    public Object object;
    /**
     * extra, dynamic_img, object and the officialLive fields stay null.
     */
    public TaskSystemBannerItemData(String id, String title, String img, String url, String type, String status, String order) {
        super();
        this.id = id;
        this.title = title;
        this.img = img;
        this.url = url;
        this.type = type;
        this.status = status;
        this.order = order;
    }

    public TaskSystemBannerItemData() {
        super();
    }


    /**
     * Missing keys give empty strings through optString. The two officialLive fields stay null
     * unless the nested key holds a JSON object.
     */
    public static TaskSystemBannerItemData fromJson(JSONObject j) {
        if (null == j) {
            return null;
        }
        TaskSystemBannerItemData item = new TaskSystemBannerItemData();
        item.id = j.optString(StringDecoder.decode("", ""));
        item.title = j.optString(StringDecoder.decode("", ""));
        item.img = j.optString(StringDecoder.decode("", ""));
        item.url = j.optString(StringDecoder.decode("", ""));
        item.type = j.optString(StringDecoder.decode("", ""));
        item.status = j.optString(StringDecoder.decode("", ""));
        item.order = j.optString(StringDecoder.decode("", ""));
        item.extra = j.optString(StringDecoder.decode("", ""));
        item.dynamic_img = j.optString(StringDecoder.decode("", ""));
        // has is true for a value of any kind. A non-object value makes optJSONObject return null,
        // and both fields stay unset.
        if (j.has(StringDecoder.decode("", ""))) {
            JSONObject extartJson = j.optJSONObject(StringDecoder.decode("", ""));
            if (null != extartJson) {
                item.officialLiveTitle = extartJson.optString(StringDecoder.decode("", ""));
                item.officialLiveBorder = extartJson.optString(StringDecoder.decode("", ""));
            }
        }

        return item;
    }

    /**
     * Resolves the page in this order: an outer type gives -1, a numeric url above 100 is returned
     * as-is, and otherwise url is checked against fixed strings in order. The first equal string
     * wins, and no match gives -1. Two separate strings both map to INNER_ACTIVITY_CALENDER.
     */
    public int getPage() {
        if (TextUtils.equals(type, TYPE_OUTER)) {
            return -1;
        }
        try {
            // For example, url "158" returns 158. url "7" parses but is not above 100, so it goes
            // on to the string checks and matches only if it equals one of them. Non-numeric text
            // logs the NumberFormatException and also goes on.
            int page = Integer.parseInt(url);
            if (page > 100) {
                return page;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 不是直接的页面编号时，按预定义的取值映射
        if (url.equals(TYPE_OUTER)) {
            return INNER_PREPARE_LIVE;
        } else if (url.equals(TYPE_INNER)) {
            return INNER_MY;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_TASK;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_TAG;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_ANCHOR;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_LIVE_ROOM;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_WEBVIEW;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_SEARCH;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_TOP_FANS;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_DEPOSIT;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_HOMEPAGE;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_PAYPAY;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_OFFICIAL_SHOP;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_GAME_VIDEO_LIST;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_GAME_PK_LIST;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_ACTIVITY_CALENDER;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_ACTIVITY_CALENDER;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_ACTIVITY_SIGN;
        } else if (url.equals(StringDecoder.decode("", ""))) {
            return INNER_UPGRADGE_EXPIR;
        } else {
            return -1;
        }
    }

    public String getType() {
        return type;
    }

    /**
     * BannerItem consumers asking for the URL receive the image address, not the url field.
     */
    @Override
    public String getUrl() {
        return img;
    }

    /**
     * Copies gameKey to id, channel to title and downloadUrl to img, and keeps the GameItem as
     * object. url and type stay null. Overloads are chosen by static type, so a GameItem held as
     * an Object goes to the Object overload, which never returns null.
     */
    public static TaskSystemBannerItemData convertToBannerItemData(GameItem video) {
        if (null == video) {
            return null;
        }
        TaskSystemBannerItemData convertItem = new TaskSystemBannerItemData();
        convertItem.id = video.gameKey;
        convertItem.title = video.channel;
        convertItem.img = video.downloadUrl;
        convertItem.object = video;
        return convertItem;
    }

    /**
     * Only object is set, and every text field is null.
     */
    public static TaskSystemBannerItemData convertNftToBannerItemData(ItemLabels nftInfo) {
        if (null == nftInfo) {
            return null;
        }
        TaskSystemBannerItemData convertItem = new TaskSystemBannerItemData();
        convertItem.object = nftInfo;
        return convertItem;
    }

    /**
     * Writes the banner fields into a new GameItem's rawJson one by one, with id used for both vid
     * and userid, then calls reload. Failures inside the try return null. The vid and status
     * writes run before the try, so exceptions there reach the caller.
     */
    public static GameItem castToVideoDataInfo(TaskSystemBannerItemData item) {
        if (null == item) {
            return null;
        }
        GameItem vinfo = new GameItem("");
        vinfo.rawJson.access_vid(item.id, 2);
        vinfo.rawJson.access_status(3, 2);
        try {
            vinfo.rawJson.access_title(item.title, 2);
            vinfo.rawJson.access_videocapture(item.img, 2);
            vinfo.rawJson.access_addr(item.url, 2);
            vinfo.rawJson.access_shareurl(item.type, 2);
            vinfo.rawJson.access_videosource(item.status, 2);
            vinfo.rawJson.access_uname(item.order, 2);
            vinfo.rawJson.access_uface(item.extra, 2);
            vinfo.rawJson.access_userid(item.id, 2);
            vinfo.reload();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return vinfo;
    }

    /**
     * Returns an item even for null input; object is simply left null in that case.
     */
    public static TaskSystemBannerItemData convertToBannerItemData(Object eventObject) {
        TaskSystemBannerItemData convertItem = new TaskSystemBannerItemData();
        if (null != eventObject) {
            convertItem.object = eventObject;
        }
        return convertItem;
    }

    /**
     * customType defaults to 0 until this setter runs or the public field is assigned.
     */
    public void setCustomType(int customType) {
        this.customType = customType;
    }

    @Override
    public int getCustomType() {
        return customType;
    }

    public int customType;

    @Override
    public String getContent() {
        // These items carry no content text.
        return null;
    }

    @Override
    public String getDynamicImg() {
        return dynamic_img;
    }

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public boolean equals(Object o) {
        // id, status, order, extra, dynamic_img, object and customType are ignored. Two items from
        // different sources with the same title, img, url and type are therefore equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskSystemBannerItemData that = (TaskSystemBannerItemData) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (img != null ? !img.equals(that.img) : that.img != null) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, with multiplier 31 and null counted as 0. An
        // item whose four fields are all null hashes to 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (img != null ? img.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}

/*
 * Holds the numeric cmdType and subType values that classify IM messages, grouped by feature:
 * login and acks, chat and groups, rooms, events, push, read receipts, blacklists and file URLs.
 * Negative values are marked as internal types, covering kick, ban, keep-alive, the switch to AWS
 * and pull. Sub-type numbers reuse command numbers with different meanings, so a value only makes
 * sense together with its kind. For example, 86 is both an event-notify command and the read-time
 * sub-type. A private constructor keeps the class from being instantiated.
 */
package com.im.imlogic;

import app.lang.KeyCombiner;

/**
 * 消息cmdType类型 <br/>
 */
public final class LVIMMsgTypeDefine {
    /**
     * 业务
     */
    public static final int LVIM_CMD_TYPE_LOGIN = 0;
    /**
     * Connection-level commands use 0 to 2, while gateway traffic sits apart at 60.
     */
    public static final int LVIM_CMD_TYPE_LOGOUT = 1;
    public static final int LVIM_CMD_TYPE_ACK = 2;

    public static final int LVIM_CMD_TYPE_GATEWAY = 60;

    /**
     * Chat and group commands occupy 10 to 14; group sub-types 10 to 14 reuse the same numbers for
     * create, join, exit and info.
     */
    public static final int LVIM_CMD_TYPE_CHAT = 10;
    public static final int LVIM_CMD_TYPE_GROUPCHAT = 11;
    public static final int LVIM_CMD_TYPE_PUSH = 12;
    public static final int LVIM_CMD_TYPE_GROUPMANAGE = 13;
    public static final int LVIM_CMD_TYPE_GROUPMANAGELIST = 14;

    // 房间
    public static final int LVIM_CMD_TYPE_ROOM = 20;
    /**
     * 21 is also the sub-type for pulling history messages, so a 21 has to be read together with
     * its kind.
     */
    public static final int LVIM_CMD_TYPE_ROOM_BATCH = 21;
    public static final int LVIM_CMD_TYPE_ROOM_DATA_MANAGE = 23;

    //到各种群组
    public static final int LVIM_CMD_TYPE_LIST = 50;

    //系统
    public static final int LVIM_CMD_TYPE_SYSTEM = 40;

    //事件
    public static final int LVIM_CMD_TYPE_EVENT = 30;
    /**
     * Shares the value 86 with LVIM_SUB_TYPE_MESSAGE_READ_TIME.
     */
    public static final int LVIM_CMD_TYPE_EVENT_NOTIFY_MESSAGE = 86;

    //官方公众号 cmdtype == official
    public static final int LVIM_CMD_TYPE_OFFICIAL = 31;

    // 异常情况,内部类型
    // 踢出
    public static final int LVIM_CMD_TYPE_LOGIN_KICKED = -5;

    // 文件上传下载
    public static final int LVIM_CMD_TYPE_FILE_UPLOAD_URL = 83;
    public static final int LVIM_CMD_TYPE_FILE_DOWNLOAD_URL = 84;

    public final static String C_CLOUD_KEY = KeyCombiner.combine("", "");
    //消息已读回执
    public final static int LVIM_CMD_TYPE_MESSAGES_SEND_READED = 73;
    /**
     * Read-receipt commands 73 to 75 collide with the room-data sub-types 73 to 75 (update,
     * remove, query).
     */
    public final static int LVIM_CMD_TYPE_MESSAGES_PULL_READED = 74;
    public final static int LVIM_CMD_TYPE_MESSAGE_RECIEVE_READED = 75;


    //用户拉黑
    public final static int LVIM_CMD_TYPE_USER_BLACK_ADD_VALUE = 120;
    /**
     * User blacklist commands are 120 to 122, whereas the room blacklist sub-types use 121 and
     * 122, so 121 means delete here but add for a room sub-type.
     */
    public final static int LVIM_CMD_TYPE_USER_BLACK_DELETE_VALUE = 121;
    public final static int LVIM_CMD_TYPE_USER_BLACK_QUERY_VALUE = 122;

    /***========================IM内部类型 start ====================**/
    // 封禁
    public static final int LVIM_CMD_TYPE_BAN = -9;
    // 心跳保持
    public static final int LVIM_CMD_TYPE_KEEPALIVE = -99;
    // 切换到AWS
    public static final int LVIM_CMD_TYPE_CHANGE_TO_AWS = -10;
    // 拉取消息
    public static final int LVIM_CMD_TYPE_PULL = -100;

    /**
     * Mirrors LVIM_CMD_TYPE_BAN with the same value, -9.
     */
    public static final int LVIM_SUB_TYPE_BAN = -9;

    /**
     * 系统消息
     */
    public static final int LVIM_SUB_TYPE_SYS_PULL_LOG = 100;
    /**
     * System sub-types run from 100 to 102.
     */
    public static final int LVIM_SUB_TYPE_SYS_DEBUG = 101;

    public static final int LVIM_SUB_TYPE_SYS_PULL_JSON_LOG = 102;
    //文本
    public static final int LVIM_SUB_TYPE_TEXT = 0;
    //图像
    public static final int LVIM_SUB_TYPE_IMAGE = 1;
    //音频
    public static final int LVIM_SUB_TYPE_AUDIO = 2;
    //视频
    public static final int LVIM_SUB_TYPE_VEDIO = 3;
    //天下文字
    public static final int LVIM_SUB_TYPE_LEGION_TEXT = 5;
    //天下图像
    public static final int LVIM_SUB_TYPE_LEGION_IMAGE = 6;
    //天下音频
    public static final int LVIM_SUB_TYPE_LEGION_AUDIO = 7;
    //天下视频
    public static final int LVIM_SUB_TYPE_LEGION_VIDEO = 8;

    //单聊 事件消息
    public static final int LVIM_SUB_TYPE_EVENTTYPE_CHAT = 40;
    //群聊 事件消息
    public static final int LVIM_SUB_TYPE_EVENTTYPE_GROUPCHAT = 41;
    //topsession 事件消息
    public static final int LVIM_SUB_TYPE_EVENTTYPE_TOPSESSION = 42;

    //拉取历史消息
    public static final int LVIM_SUB_TYPE_PULL_HISTORY_MSG = 21;
    // 创建
    public static final int LVIM_SUB_TYPE_GROUP_CREATE = 10;
    // join
    public static final int LVIM_SUB_TYPE_GROUP_JOIN = 11;
    // exit
    public static final int LVIM_SUB_TYPE_GROUP_EXIT = 12;
    // 群信息
    public static final int LVIM_SUB_TYPE_GROUP_INFO = 13;
    // 更新群信息
    public static final int LVIM_SUB_TYPE_GROUP_INFO_UPDATE = 14;

    /**
     * Continues the group sub-types from 15 to 25, with 21 taken by LVIM_SUB_TYPE_PULL_HISTORY_MSG
     * in the middle of the range.
     */
    public static final int LVIM_SUB_TYPE_GROUP_ADMIN = 15;
    public static final int LVIM_SUB_TYPE_GROUP_USERS = 16;
    public static final int LVIM_SUB_TYPE_GROUP_USERGROUPS = 17;
    public static final int LVIM_SUB_TYPE_GROUP_GAG = 18;
    public static final int LVIM_SUB_TYPE_GROUP_ALLGAG = 19;
    public static final int LVIM_SUB_TYPE_GROUP_DISSOLVE = 20;
    public static final int LVIM_SUB_TYPE_GROUP_CHAT = 22;
    public static final int LVIM_SUB_TYPE_GROUP_TOPIC_UPDATE = 23;
    public static final int LVIM_SUB_TYPE_GROUP_NOTIFIABLE = 24;
    public static final int LVIM_SUB_TYPE_GROUP_KICK = 25;

    /**
     * Group event sub-types are declared out of order: dismiss is 32, while info and members are
     * 30 and 31.
     */
    public static final int LVIM_SUB_TYPE_EVENT_GROUPDISMISS = 32;
    public static final int LVIM_SUB_TYPE_EVENT_GROUPINFO = 30;
    public static final int LVIM_SUB_TYPE_EVENT_GROUPMEM = 31;
    //取消公众号消息
    public static final int LVIM_SUB_TYPE_EVENT_CANCLE_MSG = 33;


    /**
     * Push sub-types are 90 and 91.
     */
    public static final int LVIM_SUB_TYPE_PUSH_OFFICIAL = 90;
    public static final int LVIM_SUB_TYPE_PUSH_ACTIVITY = 91;
    /**
     * Same value as LVIM_CMD_TYPE_EVENT_NOTIFY_MESSAGE.
     */
    public static final int LVIM_SUB_TYPE_MESSAGE_READ_TIME = 86;

    // 房间资料
    public static final int LVIM_SUB_TYPE_ROOM_CREATE = 60;
    /**
     * Room sub-types run from 60 to 70, with no 69 defined in this class.
     */
    public static final int LVIM_SUB_TYPE_ROOM_LOGIN = 61;
    public static final int LVIM_SUB_TYPE_ROOM_LOGOUT = 62;
    public static final int LVIM_SUB_TYPE_ROOM_KICK = 63;
    public static final int LVIM_SUB_TYPE_ROOM_GAG = 64;// 禁言
    public static final int LVIM_SUB_TYPE_ROOM_SYSTEM = 65;
    public static final int LVIM_SUB_TYPE_ROOM_NOTICE = 66;
    public static final int LVIM_SUB_TYPE_ROOM_AT = 67;
    public static final int LVIM_SUB_TYPE_ROOM_BLACK = 68;// 黑名单
    public static final int LVIM_SUB_TYPE_ROOM_PULL = 70;

    /**
     * Room data sub-types run from 72 to 76.
     */
    public static final int LVIM_SUB_TYPE_ROOM_DATA_ADD = 72;
    public static final int LVIM_SUB_TYPE_ROOM_DATA_UPDATE = 73;
    public static final int LVIM_SUB_TYPE_ROOM_DATA_REMOVE = 74; // 移除属性
    public static final int LVIM_SUB_TYPE_ROOM_DATA_QUERY = 75;
    public static final int LVIM_SUB_TYPE_ROOM_DATA_QUERY_ALL = 76;


    // 房内用户资料
    public static final int LVIM_SUB_TYPE_ROOM_USER_DATA_ADD = 77;
    /**
     * Room user-data sub-types run from 77 to 82, with LVIM_SUB_TYPE_ROOM_DIY at 80 between
     * update/remove and the queries.
     */
    public static final int LVIM_SUB_TYPE_ROOM_USER_DATA_UPDATE = 78;
    public static final int LVIM_SUB_TYPE_ROOM_USER_DATA_REMOVE = 79;
    public static final int LVIM_SUB_TYPE_ROOM_DIY = 80;
    public static final int LVIM_SUB_TYPE_ROOM_USER_DATA_QUERY = 81;
    public static final int LVIM_SUB_TYPE_ROOM_USER_DATA_QUERY_ALL = 82;

    /**
     * Shares the value 83 with the command LVIM_CMD_TYPE_FILE_UPLOAD_URL.
     */
    public static final int LVIM_SUB_TYPE_ROOM_IMAGE = 83;

    //黑名单
    public static final int LVIM_SUB_TYPE_ROOM_BLACK_ADD_VALUE = 121;
    public static final int LVIM_SUB_TYPE_ROOM_BLACK_DEL_VALUE = 122;
    // 房间禁言
    public static final int LVIM_SUB_TYPE_ROOM_GAG_ADD_VALUE = 110;
    /**
     * Room gag sub-types are 110 and 111.
     */
    public static final int LVIM_SUB_TYPE_ROOM_GAG_DEL_VALUE = 111;

    private LVIMMsgTypeDefine() {
    }
}

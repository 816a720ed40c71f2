package com.im.imlogic;

/**
 * The IM layer's constants: the login type handed to the core, the kinds of chat room data and room user data
 * requests (query all, add, update, delete), and the ids that stand for "all users" in a room's gag and black lists
 * (set by LVIMSDK).
 */
public class LVIMEnumDefine {

    public static final int LVIM_LOGIN_TYPE_NORMAL = 0;
    public static final int LVIM_LOGIN_TYPE_AUTO = 1;

    public static final int LVIM_ROOM_DATA_QUERY_ALL = 0;
    public static final int LVIM_ROOM_DATA_ADD = 1;
    public static final int LVIM_ROOM_DATA_UPDATE = 2;
    public static final int LVIM_ROOM_DATA_DELETE = 3;

    public static final int LVIM_ROOM_USER_DATA_QUERY_ALL = 0;
    public static final int LVIM_ROOM_USER_DATA_ADD = 1;
    public static final int LVIM_ROOM_USER_DATA_UPDATE = 2;
    public static final int LVIM_ROOM_USER_DATA_DELETE = 3;

    public static String CHAT_ROOM_GAG_ALL;
    public static String CHAT_ROOM_BLACK_ALL;
}

/*
 * Integer status codes for the RTC engine, held as public constants: 0 is success and -1 stands
 * apart. Failures are grouped by thousand: call and setup errors from 1000, authentication and
 * room entry from 2000, server disconnects from 3000, edge-server requests from 4000, and 10000
 * for anything unknown.
 */
package com.lanvitor.rtc;

public class LVErrorCode {
    /**
     * Negative, so it cannot collide with SUCCESS or with any failure band.
     */
    public static final int ERROR_INVALID = -1;

    public static final int SUCCESS = 0;

    // 调用错误
    public static final int ERROR_PARAMS = 1000;

    // 未初始化
    public static final int ERROR_NOT_INIT = 1001;

    // 未认证
    public static final int ERROR_NOT_AUTH = 1002;

    // 初始化失败
    public static final int ERROR_INIT_FAILED = 1003;

    // 不支持参数
    public static final int ERROR_UNSUPPORT_FORMAT = 1004;

    // 认证失败
    public static final int ERROR_AUTH_FAILED = 2000;

    // 信令服务器登录失败
    public static final int ERROR_LOGIN_FAILED = 2001;

    // 进入房间失败
    public static final int ERROR_ROOM_ENTER_FAILED = 2002;

    // 信令服务器断开
    public static final int ERROR_DISCONNECT_BY_SIGNAL = 3000;

    // 媒体服务器断开
    public static final int ERROR_DISCONNECT_BY_MEDIA = 3001;

    // 未找到可用的接入服务器
    public static final int ERROR_NO_EDGE = 4000;

    // 请求错误
    public static final int ERROR_REQUEST_ERROR = 4001;

    // 无应答
    public static final int ERROR_NO_RESPONSE = 4002;

    // 应答异常
    public static final int ERROR_RESPONSE_ERROR = 4003;

    // 无效token
    public static final int ERROR_INVALID_TOKEN = 4004;

    // 未知错误
    public static final int ERROR_UNKNOWN = 10000;
}

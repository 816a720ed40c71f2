package com.hl.kewlplayer;

/**
 * 播放页交给 KewlPlayerVideoHolder 的卡顿接收方（setBufferingCallback）：缓冲开始/结束时，
 * holder 记下它的卡顿次数与开始时间并让它刷新卡顿状态（实现者为直播间页面）。
 */
public interface BufferingCallback {
    /** The player's ready state changed. */
    void onReadyChanged(boolean ready);
}

package com.lanvitor.rtc.internal.listener;

/**
 * 本地视频帧的回调：引擎交给渲染器（LVVideoRenderer.sendFrameCaptureCallback），由渲染器持有
 */
public interface LVVideoFrameCaptureCallback {
}

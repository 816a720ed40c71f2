package com.lanvitor.rtc.callback;

import com.lanvitor.rtc.entity.LVNetworkProbeContent;

/** Takes the results of the engine's network probe. */
public interface LVRTCProbeNetworkCallback {
    void onNetworkProbeContent(LVNetworkProbeContent content);
}

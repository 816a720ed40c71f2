/*
 * Wraps a single round-trip time from a network probe and includes it in its string form.
 */
package com.lanvitor.rtc.entity;

import app.lang.KeyCombiner;

public class LVNetworkProbeContent {
    public int rtt;

    public LVNetworkProbeContent(int rtt) {
        this.rtt = rtt;
    }

    @Override
    public String toString() {
        return KeyCombiner.combine("", "") + rtt + KeyCombiner.combine("", "");
    }
}

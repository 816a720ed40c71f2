package com.lanvitor.rtc.internal.base;

/** The rtc engine's frame stages: what their QoS counts are kept by. */
public interface Processor {

    /** Counts of frames and bytes a stage took in and put out, per stream, over one window. */
    interface QosStats {

        enum Endpoint {
            INPUT,
            OUTPUT
        }

        enum Action {
            KEEP,
            DROP
        }

        enum Unit {
            FRAME,
            BYTE
        }
    }
}

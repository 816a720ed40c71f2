package com.lorvirio.recordlib.service.model.processor;

/**
 * FrameProcessor under the name that the codec processors, the live pusher and their owners
 * name it by (new h_2(qosWindowSeconds), "extends h_2"): the same stage, nothing added.
 */
public class h_2 extends FrameProcessor {

    public h_2(int qosWindowSeconds) {
        super(qosWindowSeconds);
    }
}

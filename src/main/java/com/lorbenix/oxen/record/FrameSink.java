package com.lorbenix.oxen.record;

/**
 * Listener of the sink the recorded frames go to (the pusher): told when pushing them fails.
 */
public interface FrameSink {
    void onError(int error, String msg);
}

package com.lorbenix.oxen.push;

import app.pipeline.Pipeline;

import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.frame.OxenFrame;

/*
 * Stand-in for the screen recorder's stream pusher (it sends the encoded frames to the maker's push
 * server, which cannot be had). It holds its settings and listener; setup() answers at once through
 * the listener's onError (no push server), and the frames and headers handed to it go nowhere.
 */
public class OxenPush {

    public static final int ERROR_NO_SERVER = -1;

    public OxenConfig config;
    public Pipeline.PipelineListener listener;
    public volatile boolean running;

    public void init() {
        running = false;
    }

    public void setOnPushListener(Pipeline.PipelineListener listener) {
        this.listener = listener;
    }

    public void setup(OxenConfig config) {
        this.config = config;
        Pipeline.PipelineListener l = listener;
        if (l != null) {
            l.onError(ERROR_NO_SERVER, "no push server");
        }
    }

    public void addHeader(OxenFrame frame, int width, int height) {
    }

    public void addFrame(OxenFrame frame, OxenConfig config) {
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        listener = null;
        config = null;
    }
}

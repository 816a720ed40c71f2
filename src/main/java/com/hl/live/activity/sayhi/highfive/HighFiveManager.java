package com.hl.live.activity.sayhi.highfive;

/**
 * The high-five feature of the say-hi page, as its callers use it: the room hands it a {@link Callback}
 * (app.live.room.HighFiveCallbackAdapter) to hear from it. No caller asks anything more of it.
 */
public class HighFiveManager {

    /** What the room that shows high fives implements. */
    public interface Callback {
    }
}

package com.lanvitor.rtc.callback;

/** The result of an rtc engine call, with two values. */
public interface LVResultCallback2<T, U> {
    void onResult(T first, U second);
}

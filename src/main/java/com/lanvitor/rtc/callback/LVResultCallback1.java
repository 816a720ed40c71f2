package com.lanvitor.rtc.callback;

/** The result of an rtc engine call, with one value. */
public interface LVResultCallback1<T> {
    void onResult(T result);
}

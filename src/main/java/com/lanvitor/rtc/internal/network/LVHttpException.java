package com.lanvitor.rtc.internal.network;

/** A failed rtc http request. */
public class LVHttpException extends Exception {
    private static final long serialVersionUID = 1L;

    public LVHttpException(String message) {
        super(message);
    }
}

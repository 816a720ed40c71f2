package com.lanvitor.rtc.internal.network;

import java.util.HashMap;

/** One http request of the rtc engine: its url, method and the listener told of its outcome. */
public class LVHttpMsg {

    public enum Method {
        GET
    }

    /** The outcome of a request: a response (bodyType 0: the body is text), a timeout or another failure. */
    public abstract static class AbstractHttpMsgListener {
        public abstract void onError(LVHttpException e);

        public abstract void onResponse(int code, HashMap<String, String> headers, int bodyType, String body);

        public abstract void onSocketTimeOut(Exception e);
    }

    public final String url;
    public Method method = Method.GET;
    public AbstractHttpMsgListener listener;

    public LVHttpMsg(String url) {
        this.url = url;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setListener(AbstractHttpMsgListener listener) {
        this.listener = listener;
    }
}

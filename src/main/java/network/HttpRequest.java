package network;

import android.os.Handler;
import android.os.Looper;

import com.hl.common.http.HttpMsg;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * A POST of form parameters whose JSON answer its parser turns into data of type T. What it brings back goes,
 * once and on the main thread, to the DataCallback or RequestCallback standing in its callback field:
 * status 1 and the data, or status 2 when the request failed, answered with an error code or could not be read.
 * A cancelled request tells nobody.
 */
public class HttpRequest<T> extends HttpMsg {
    public static final int STATUS_OK = 1;
    public static final int STATUS_FAILED = 2;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ResponseParser<T> parser;
    public final List<Pair<String, String>> params;
    public boolean delivered;

    @SafeVarargs
    public HttpRequest(String url, ResponseParser<T> parser, Pair<String, String>... params) {
        super(url);
        this.parser = parser;
        this.params = Arrays.asList(params);
        this.method = Method.POST;
        setCallback(new ResultListener<>(this));
    }

    @Override
    public boolean execute() {
        StringBuilder body = new StringBuilder();
        for (Pair<String, String> param : params) {
            if (param == null || param.getFirst() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(encode(param.getFirst())).append('=').append(encode(param.getSecond()));
        }
        textBody = body.toString();
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        return true;
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** Hands the result to the callback on the main thread, once. */
    public void deliver(final int status, final T data) {
        synchronized (this) {
            if (delivered) {
                return;
            }
            delivered = true;
        }
        mainHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                Listener target = callback;
                if (target instanceof DataCallback) {
                    ((DataCallback) target).onDataLoaded(status, data);
                } else if (target instanceof network.RequestCallback) {
                    network.RequestCallback<T> requestCallback = (network.RequestCallback<T>) target;
                    if (status == STATUS_OK) {
                        requestCallback.onSuccess(data);
                    } else {
                        requestCallback.onFailure(status);
                    }
                }
            }
        });
    }

    /** The message's listener: reads the text answer with the request's parser. */
    public static class ResultListener<T> implements HttpMsg.RequestCallback {
        public final HttpRequest<T> request;

        public ResultListener(HttpRequest<T> request) {
            this.request = request;
        }

        @Override
        public void onStringResponse(int code, HashMap<String, String> headers, int length, String content, int requestId) {
            if (request.canceled) {
                return;
            }
            if (code < 200 || code >= 300 || content == null) {
                request.deliver(STATUS_FAILED, null);
                return;
            }
            T data;
            try {
                data = request.parser.parse(content);
            } catch (Exception e) {
                request.deliver(STATUS_FAILED, null);
                return;
            }
            request.deliver(data != null ? STATUS_OK : STATUS_FAILED, data);
        }

        @Override
        public void onPrepareError(Exception exception) {
            request.deliver(STATUS_FAILED, null);
        }

        @Override
        public void onError(Exception exception) {
            request.deliver(STATUS_FAILED, null);
        }

        @Override
        public void onSocketTimeOut(Exception exception) {
            request.deliver(STATUS_FAILED, null);
        }
    }
}

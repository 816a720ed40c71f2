/*
 * Fetches one user's profile through a UserInfoRequest and hands the outcome to a ResultListener
 * on the thread of the stored Handler. sendRequest attaches a callback to the request and passes
 * the request to HttpManager. When the callback fires, it reposts the result through handler. The
 * listener gets (true, UserInfo2) when the code is 1 and the data is a UserInfo2, and (false,
 * null) otherwise.
 */
package app.net;

import android.os.Handler;

import util.strings.StringDecoder;
import app.listener2.Callback;

import com.hl.common.http.HttpManager;

import java.util.Objects;

public class ApiClient {
    public Handler handler;
    public static final int NO_ERROR;

    static {
        NO_ERROR = 0;
    }

    public interface ResultListener {
        void onResult(boolean isOk, Object obj);
    }

    public ApiClient(Handler handler) {
        this.handler = handler;
    }

    public void sendRequest(String userId, final ResultListener listener) {
        StringDecoder.decode("", "");
        // withExtra is false here, so the query carries only the user id.
        UserInfoRequest request = new UserInfoRequest(userId, false, new Callback() {
            @Override
            public void onResult(final int code, final Object data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        Objects.toString(data);
                        // 1 is the value UserInfoRequest.parseResponse returns once it has stored
                        // a profile in body.
                        if (code == 1 && data != null && data instanceof UserInfoRequest.UserInfo2) {
                            UserInfoRequest.UserInfo2 info = (UserInfoRequest.UserInfo2) data;
                            if (listener != null)
                                listener.onResult(true, info);
                        } else {
                            if (listener != null)
                                listener.onResult(false, null);
                        }
                    }
                });
            }
        });
        HttpManager.b().c(request);
    }
}

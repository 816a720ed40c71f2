/*
 * Adapts a request Callback to a ShareListener by posting a GroupEventHandler through
 * MainHandler.post2, which carries the response text or an empty string.
 */
package app.net6;

import app.listener2.Callback;
import app.task5.MainHandler;

public class ResultDispatcher implements Callback {
    public final ShareHelper.ShareListener listener;

    public ResultDispatcher(ShareHelper.ShareListener listener, String name) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, Object data) {
        // Any code other than 1, or a payload that is not ApiRequest.ResponseData, is reported
        // with an empty string.
        if (code != 1 || !(data instanceof ApiRequest.ResponseData)) {
            if (this.listener != null) {
                MainHandler.post2(new GroupEventHandler(this.listener, ""));
            }
        } else if (this.listener != null) {
            MainHandler.post2(new GroupEventHandler(this.listener, ((ApiRequest.ResponseData) data).data));
        }
    }
}

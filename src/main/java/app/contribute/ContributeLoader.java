/*
 * Sends a top-contribution list request and hands its outcome to an Android Handler. load builds a
 * callback that posts one Message per result. It then fills the request's query parameters and
 * queues the request on the shared HTTP manager, so the result reaches the handler's thread rather
 * than the thread that ran the request.
 */
package app.contribute;

import android.os.Handler;
import android.os.Message;

import app.chat6.UrlHelper;

import app.listener2.Callback;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.request.param.RequestTopContributeList;

public class ContributeLoader {
    public static void load(String param, Handler handler, int msgWhat) {
        Callback listener = new Callback() {
            @Override
            public void onResult(int code, Object data) {
                // The message is delivered on the handler's thread, with arg1 holding the result
                // code and obj the payload, so receivers tell requests apart only by what.
                Message msg = handler.obtainMessage();
                msg.what = msgWhat;
                msg.arg1 = code;
                msg.obj = data;
                handler.sendMessage(msg);   // send message to handler
            }
        };
        int mode = UrlHelper.requestMode;
        RequestTopContributeList req = new RequestTopContributeList(
                VcallUtils.buildPath(new StringBuilder(), "", ""),
                listener);
        String key = StringDecoder.decode("", "");
        req.params.put(key, param);
        String pageKey = StringDecoder.decode("", "");
        // The page number and page size are fixed at 1 and 10, so this method always asks for the
        // first ten entries.
        req.params.put(pageKey, "1");
        String sizeKey = StringDecoder.decode("", "");
        req.params.put(sizeKey, "10");
        req.withCommonParams();
        HttpManager.getInstance().enqueue(req);
    }
}

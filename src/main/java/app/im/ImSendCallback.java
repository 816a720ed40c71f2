/*
 * Adapts an IM send result to an HttpMsg listener: success goes to onResponse with the reply's
 * HTTP code and body, and failure goes to onError with a message built from the IM message ids.
 * Failures also bump a counter on the shared ImChatManager inside a one-minute window.
 */
package app.im;

import android.text.TextUtils;

import com.hl.common.http.HttpMsg;
import com.im.imcore.IMBridger;
import com.im.imlogic.IMMsg;
import com.live.imutil.ImChatManager;

import util.strings.StringDecoder;
import app.format2.UiHelper;

import java.util.HashMap;

/**
 * Adapts IMBridger's send message callback to an HttpMsg callback.
 */
public class ImSendCallback implements IMBridger.IMSendMessageListener {
    public final ImChatManager imUtil;
    public final HttpMsg httpMsg;
    public final String requestTag;
    public final HashMap params;

    public ImSendCallback(ImChatManager imUtil, HttpMsg httpMsg, String requestTag, HashMap params) {
        this.imUtil = imUtil;
        this.httpMsg = httpMsg;
        this.requestTag = requestTag;
        this.params = params;
    }

    @Override
    public void onIMSendMessageCallback(int statusCode, int errorCode, String errDetail, IMMsg imMsg, Object object) {
        // Without a listener nothing is reported and the failure counter is left untouched.
        HttpMsg.Listener callback = httpMsg.callback;
        if (callback != null) {
            if (statusCode == 0) {
//parse the im response content
                try {
                    // Gateway replies pass their own HTTP code and body, with the body's length;
                    // other replies report 200 with an empty body.
                    if (imMsg.isGatewayMessage()) {
                        String contentText = imMsg.responseContent;
                        if (TextUtils.isEmpty(contentText)) {
                            callback.onResponse(imMsg.httpResponseCode, params, 0, "", 2);
                        } else {
                            callback.onResponse(imMsg.httpResponseCode, params, contentText.length(), contentText, 2);
                        }
                    } else {
                        callback.onResponse(200, params, 0, "", 2);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onError(ex);
                }
            } else {
//sending failed: report the error
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode("", ""));
                sb.append(statusCode);
                sb.append(StringDecoder.decode("", ""));
                sb.append(imMsg.cmsgid);
                sb.append(StringDecoder.decode("", ""));
                sb.append(imMsg.smsgid);
                sb.append(StringDecoder.decode("", ""));
                sb.append(imMsg.sequence);
                sb.append(StringDecoder.decode("", ""));
                sb.append(imMsg.stime);
                sb.append(StringDecoder.decode("", ""));
                UiHelper.appendTwo(sb, imMsg.requestID, "", "");
                sb.append(requestTag).append(StringDecoder.decode("", ""));

                // Holds statusCode, cmsgid, smsgid, sequence, stime, requestID and requestTag,
                // each after decoded label text.
                String exInfo = sb.toString();
                callback.onError(new Exception(exInfo));

//increase or reset the pendingMsg counter.
                if (imUtil.lastAckMillis == 0L) {
                    imUtil.lastAckMillis = System.currentTimeMillis();
                }
                if ((System.currentTimeMillis() - imUtil.lastAckMillis <= 60 * 1000L)) {
                    imUtil.pendingState = imUtil.pendingState + 1;
                } else {
                    imUtil.lastAckMillis = 0L;
                    imUtil.pendingState = 0;
                }
            }
        }
    }
}

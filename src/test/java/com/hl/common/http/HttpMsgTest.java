package com.hl.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpMsgTest {

    /** Builds itself as ApiManager's requests do: the address with its query in content, the signed parameters in httpUrl. */
    private static HttpMsg built(HttpMsg.Method how, String address, String params, boolean ok) {
        return new HttpMsg("https://api.example.com/user/info") {
            @Override
            public boolean execute() {
                method = how;
                content = address;
                httpUrl = params;
                return ok;
            }
        };
    }

    @Test
    public void prepareTakesTheBuiltAddressAndBody() {
        // POST: sent to the built address, the parameters are the body
        HttpMsg post = built(HttpMsg.Method.POST, "https://api.example.com/user/info?a=1", "uid=7&sign=x", true);
        assertTrue(post.prepare());
        assertEquals("https://api.example.com/user/info?a=1", post.url);
        assertEquals("uid=7&sign=x", post.textBody);

        // GET: the query is in the address; there is no body
        HttpMsg get = built(HttpMsg.Method.GET, "https://api.example.com/user/info?uid=7", "uid=7", true);
        assertTrue(get.prepare());
        assertEquals("https://api.example.com/user/info?uid=7", get.url);
        assertNull(get.textBody);

        // nothing built: the address it was made with stays; the build's answer is handed back
        HttpMsg none = built(HttpMsg.Method.GET, "", null, false);
        assertFalse(none.prepare());
        assertEquals("https://api.example.com/user/info", none.url);
    }

    @Test
    public void dispatcherStepsReachTheCallbacksNames() {
        // ValidationRequest's callback hears the text response as onSuccess, a retry as onRetry(), a cancel as onCancel()
        StringBuilder heard = new StringBuilder();
        HttpMsg msg = new HttpMsg("https://api.example.com/verify");
        msg.setCallback(new HttpMsg.ResponseCallback() {
            @Override
            public void onSuccess(int code, HashMap<String, String> headers, int length, String content, int requestId) {
                heard.append("success ").append(code).append(' ').append(content).append(';');
            }

            @Override
            public void onRetry() {
                heard.append("retry;");
            }

            @Override
            public void onCancel() {
                heard.append("cancel;");
            }
        });

        msg.activeCallback.onRetry(1, 1);
        msg.activeCallback.onStringResponse(200, new HashMap<>(), 2, "ok", 1);
        msg.notifyCanceled(null);
        assertEquals("retry;success 200 ok;cancel;", heard.toString());
    }
}

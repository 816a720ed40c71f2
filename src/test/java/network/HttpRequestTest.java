package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    static final class Results implements DataCallback {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onDataLoaded(int status, Object data) {
            got.add(status);
            got.add(data);
        }
    }

    private static HttpRequest<Integer> request(Results results) {
        HttpRequest<Integer> request = new HttpRequest<>("http://host/api",
                new ResponseParser<Integer>(json -> json.optInt("count")),
                new Pair<>("q", "a b&c"), new Pair<>(null, "x"), new Pair<>("page", "2"));
        request.callback = results;
        return request;
    }

    @SuppressWarnings("unchecked")
    private static HttpRequest.ResultListener<Integer> listener(HttpRequest<Integer> request) {
        return (HttpRequest.ResultListener<Integer>) request.activeCallback;
    }

    @Test
    public void executeBuildsAnEncodedFormBody() {
        HttpRequest<Integer> request = request(new Results());
        request.execute();
        assertEquals("q=a+b%26c&page=2", request.textBody);
        assertEquals(com.hl.common.http.HttpMsg.Method.POST, request.method);
    }

    @Test
    public void answerReachesTheCallbackOnceOnTheMainThread() {
        Results ok = new Results();
        HttpRequest<Integer> request = request(ok);
        listener(request).onStringResponse(200, null, 0, "{\"count\":5}", 1);
        assertEquals(0, ok.got.size()); // waits for the main looper
        listener(request).onError(new Exception()); // a late second report is dropped
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ok.got.size());
        assertEquals(HttpRequest.STATUS_OK, ok.got.get(0));
        assertEquals(5, ok.got.get(1));

        Results badCode = new Results();
        listener(request(badCode)).onStringResponse(500, null, 0, "{\"count\":5}", 1);
        Results unreadable = new Results();
        listener(request(unreadable)).onStringResponse(200, null, 0, "<html>", 1);
        Results canceled = new Results();
        HttpRequest<Integer> dropped = request(canceled);
        dropped.canceled = true;
        listener(dropped).onStringResponse(200, null, 0, "{\"count\":5}", 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HttpRequest.STATUS_FAILED, badCode.got.get(0));
        assertNull(badCode.got.get(1));
        assertEquals(HttpRequest.STATUS_FAILED, unreadable.got.get(0));
        assertEquals(0, canceled.got.size());
    }
}

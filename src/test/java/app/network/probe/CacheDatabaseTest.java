package app.network.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CacheDatabaseTest {

    /** Records which of the callback's methods ran. */
    static class Outcome implements Callback {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String result;

        @Override
        public void onResponse(Call call, Response response) {
            result = "response";
            done.countDown();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            result = "failure";
            done.countDown();
        }
    }

    @Test
    public void resolveKeepsTheAddressesAndAlwaysTellsTheCallback() throws Exception {
        // ConfigManager.getHosts prefers the resolved addresses; LatencyRetryCallback measures on either outcome
        CacheDatabase cache = new CacheDatabase();
        Outcome ok = new Outcome();
        cache.resolve("127.0.0.1", ok);
        assertTrue(ok.done.await(5, TimeUnit.SECONDS));
        assertEquals("response", ok.result);
        assertEquals(Collections.singletonList("127.0.0.1"), cache.resolvedHosts.get("127.0.0.1"));

        // a name that cannot resolve: failure, and nothing kept for it
        Outcome bad = new Outcome();
        cache.resolve("[::1", bad);
        assertTrue(bad.done.await(5, TimeUnit.SECONDS));
        assertEquals("failure", bad.result);
        assertFalse(cache.resolvedHosts.containsKey("[::1"));
    }
}

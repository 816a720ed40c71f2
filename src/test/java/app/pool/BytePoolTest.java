package app.pool;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BytePoolTest {

    @Test
    public void handedBackBufferIsReusedButNeverSharedWhileTaken() {
        // PushNotificationManager.encode copies a stream through a taken buffer and hands it back
        BytePool pool = new BytePool();
        byte[] first = pool.getBytes();
        assertTrue(first.length > 0);
        byte[] second = pool.getBytes();
        assertNotSame(first, second);

        pool.releaseBytes(first);
        assertSame(first, pool.getBytes());
        // nothing left in the pool: a fresh buffer
        byte[] third = pool.getBytes();
        assertNotSame(first, third);
        assertNotSame(second, third);
    }
}

package app.pool;

import java.util.ArrayDeque;

/**
 * Reusable byte buffers for stream copies (PushNotificationManager.encode takes one, copies a stream through it and hands it
 * back). A buffer that is handed back is kept for the next caller, up to a few of them.
 */
public final class BytePool {
    public static final BytePool instance = new BytePool();

    private static final int BUFFER_SIZE = 64 * 1024;
    private static final int MAX_POOLED = 4;

    private final ArrayDeque<byte[]> buffers = new ArrayDeque<>();

    public synchronized byte[] getBytes() {
        byte[] buffer = buffers.poll();
        return buffer != null ? buffer : new byte[BUFFER_SIZE];
    }

    public synchronized void releaseBytes(byte[] buffer) {
        if (buffer != null && buffer.length == BUFFER_SIZE && buffers.size() < MAX_POOLED) {
            buffers.push(buffer);
        }
    }
}

package app.codec;

import java.io.OutputStream;

/**
 * Writes an object's bytes to a stream (PushNotificationManager copies a downloaded input stream with it).
 * Answers whether the whole object was written.
 */
public interface OutputEncoder {
    boolean encode(Object object, OutputStream stream);
}

package app.codec;

import java.io.OutputStream;

/**
 * Writes an object's bytes to a stream (PushNotificationManager copies a downloaded input stream with it).
 * Answers whether the whole object was written; getId names the encoder.
 */
public interface OutputEncoder {
    boolean encode(Object object, OutputStream stream);

    String getId();
}

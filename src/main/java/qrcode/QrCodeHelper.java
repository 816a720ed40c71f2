/*
 * Queues QR encoding of content into a size-by-size bitmap through ThreadHandlers.postSecondary,
 * with the result going to callback.
 */
package qrcode;

import app.listener2.Callback;
import app.util8.ThreadHandlers;

public class QrCodeHelper {

    public static void generate(String content, int size, Callback callback) {
        ThreadHandlers.postSecondary(new QrEncodeTask(content, size, callback));
    }
}

/*
 * Background thread that owns the barcode decoder. The constructor builds the ZXing hints. run
 * gives the thread a looper, creates the DecodeHandler on it and then loops over decode messages.
 * Callers obtain the handler through getHandler, which waits until run has created it.
 */
package app.scan2;

import android.os.Handler;
import android.os.Looper;

import app.lang.KeyCombiner;
import app.scan.CaptureFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

    public final Hashtable<DecodeHintType, Object> hints;
    public final CountDownLatch handlerReady;
    public final CaptureFragment host;
    public Handler handler;

    static {
        KeyCombiner.combine("", "");
    }

    public DecodeThread(CaptureFragment hostView, Vector<BarcodeFormat> formats, String characterSet, ResultPointCallback callback) {
        setName(KeyCombiner.combine("", ""));

        host = hostView;
        handlerReady = new CountDownLatch(1);

        hints = new Hashtable<>(3);

        // With no formats given, every product, QR and Data Matrix format is tried.
        if (formats == null || formats.isEmpty()) {
            formats = new Vector<>();
            formats.addAll(BarcodeFormats.PRODUCT_FORMATS);
            formats.addAll(BarcodeFormats.QR_FORMATS);
            formats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);

        }

        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }

        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);

    }

    public Handler getHandler() {
        try {
            // Blocks until run counts the latch down; if the wait is interrupted it ends early,
            // and the returned handler may still be null.
            handlerReady.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler must be created after Looper.prepare so that it binds to this thread's
        // looper.
        handler = new DecodeHandler(host, hints);
        handlerReady.countDown();
        Looper.loop();
    }
}

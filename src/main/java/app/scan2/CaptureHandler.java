/*
 * Runs the scan loop on the main thread. The constructor starts a DecodeThread and the camera
 * preview, then restartPreviewAndDecode sends one preview frame to the decode thread's handler and
 * starts auto focus. Replies arrive here as messages. aawwgg asks for the next frame, while aawwhh
 * hands the Result's text and any bitmap to the fragment's callback and pauses the loop until
 * restartPreviewAndDecode is called again. state gates every step, and quit stops the preview and
 * waits for the decode thread.
 */
package app.scan2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import app.scan.CaptureFragment;
import app.scan.crop.CropState;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.highlive.live.R;
import com.hl.user.lib_zxing.view.ViewfinderView;

import java.util.Vector;

import qrcode.ViewfinderPointCallback;

/**
 * The scan screen's main-thread handler: starts the decode thread and the preview, asks for frames and auto focus
 * while previewing, and hands a decoded barcode to the fragment's result callback.
 */
public final class CaptureHandler extends Handler {

    /**
     * PREVIEW means a frame and focus are being requested; SUCCESS means a result was handled and
     * the loop is paused; DONE means quit was called.
     */
    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    public final CaptureFragment fragment;
    public final DecodeThread decodeThread;
    public State state;

    public CaptureHandler(CaptureFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet,
                          ViewfinderView viewfinderView) {
        this.fragment = fragment;
        decodeThread = new DecodeThread(fragment, decodeFormats, characterSet,
                new ViewfinderPointCallback(viewfinderView));
        decodeThread.start();
        // state starts as SUCCESS so that the restartPreviewAndDecode call below passes its check
        // and issues the first frame request.
        state = State.SUCCESS;
        // CropState.instance must already hold an open camera. The preview must start first,
        // because requestPreviewFrame and requestAutoFocus do nothing unless previewing.
        CropState.instance.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == R.id.kkhh) {
            // auto focus done: focus again while previewing
            if (state == State.PREVIEW) {
                CropState.instance.requestAutoFocus(this, R.id.kkhh);
            }
        } else if (what == R.id.aawwhh) {
            // Setting SUCCESS stops the focus loop in the kkhh branch and lets a later
            // restartPreviewAndDecode resume scanning.
            state = State.SUCCESS;
            Bitmap barcode = null;
            Bundle bundle = message.getData();
            if (bundle != null) {
                // Any Bitmap among the bundle's values becomes the barcode picture. If there are
                // several, the last one iterated wins; if there are none, it stays null.
                for (String key : bundle.keySet()) {
                    Parcelable value = bundle.getParcelable(key);
                    if (value instanceof Bitmap) {
                        barcode = (Bitmap) value;
                    }
                }
            }
            if (fragment.inactivityTimer != null) {
                fragment.inactivityTimer.reschedule();
            }
            if (fragment.resultCallback != null) {
                // message.obj must be a ZXing Result; its text is the decoded content.
                fragment.resultCallback.onSuccess(barcode, ((Result) message.obj).getText());
            }
        } else if (what == R.id.aawwgg) {
            // nothing found in this frame: ask for the next one
            state = State.PREVIEW;
            // The frame goes to the decode thread's handler as aawwff, so decoding runs off the
            // main thread.
            CropState.instance.requestPreviewFrame(decodeThread.getHandler(), R.id.aawwff);
        }
    }

    /** Stops the preview and the decode thread. */
    public void quit() {
        // DONE is set first, so a focus message that still arrives no longer re-requests focus.
        state = State.DONE;
        CropState.instance.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.ggmmww).sendToTarget();
        try {
            // join blocks until the decode thread ends after the ggmmww message.
            decodeThread.join();
        } catch (InterruptedException e) {
        }
        // Success and no-result messages posted before the thread ended are dropped, so none
        // reaches the fragment after quit. Pending kkhh messages stay, but DONE makes them do
        // nothing.
        removeMessages(R.id.aawwhh);
        removeMessages(R.id.aawwgg);
    }

    public void restartPreviewAndDecode() {
        // Only acts after a handled result (or right after construction), so repeated calls don't
        // stack frame requests.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CropState.instance.requestPreviewFrame(decodeThread.getHandler(), R.id.aawwff);
            CropState.instance.requestAutoFocus(this, R.id.kkhh);
            if (fragment.viewfinderView != null) {
                fragment.viewfinderView.invalidate();
            }
        }
    }
}

package app.dialog5;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Handed to the foreground record service in its start intent (RecordController, message 256):
 * when the service answers, the controller starts recording, as it does at once without the service.
 */
public class RecordServiceCallback extends ResultReceiver {
    public final RecordController controller;

    public RecordServiceCallback(RecordController controller, Handler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        controller.startRecording();
    }
}

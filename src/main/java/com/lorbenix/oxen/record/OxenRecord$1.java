package com.lorbenix.oxen.record;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.utils.AppHelper;

/**
 * Carries the projection result code and intent until the capture service reports back, then hands
 * them to the recorder.
 */
class OxenRecord$1 extends ResultReceiver {
    public final Intent val$data;
    public final int val$resultCode;
    public final CaptureRecorder recorder;

    public OxenRecord$1(CaptureRecorder recorder, Handler handler, int retCode, Intent intent) {
        super((Handler) null);
        this.recorder = recorder;
        this.val$resultCode = retCode;
        this.val$data = intent;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle bundle) {
        // No handler reaches super, so this runs on whichever thread calls send().
        super.onReceiveResult(resultCode, bundle);
        AppHelper.logFormatted("onReceiveResult : code %d, data %s", Integer.valueOf(resultCode), bundle);
        // Only result code 0 starts capture setup. Any other code is just logged.
        if (resultCode == 0) {
            recorder.setupCapture(this.val$resultCode, this.val$data);
        }
    }
}

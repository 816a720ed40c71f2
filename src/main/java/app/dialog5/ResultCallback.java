/*
 * A ResultReceiver that calls startRecording on its RecordController when a result with code 1
 * arrives; any other code is ignored.
 */
package app.dialog5;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class ResultCallback extends ResultReceiver{
    public final RecordController target;
    public ResultCallback(RecordController target, Handler handler) {
        super(null);
        this.target = target;
    }
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            target.startRecording();
        }
    }
}

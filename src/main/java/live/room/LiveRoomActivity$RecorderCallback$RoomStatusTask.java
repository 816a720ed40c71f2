package live.room;

import android.widget.Toast;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.format.TextHelper;
import app.listener2.MediaUtils;
import app.report4.EventReporter;
import app.util8.ToastCompat;

import com.highlive.live.R;

/**
 * Reports a recorder status code and stops the live when needed.
 */
public class LiveRoomActivity$RecorderCallback$RoomStatusTask implements Runnable {
    public final int status;
    public final LiveRoomActivity.RecorderCallback recorder;

    public LiveRoomActivity$RecorderCallback$RoomStatusTask(LiveRoomActivity.RecorderCallback recorder, int i) {
        this.recorder = recorder;
        this.status = i;
    }

    @Override
    public void run() {
        LiveRoomActivity.setUploadProgress(recorder.activity, 2);
        EventReporter.saveMessage(recorder.activity.getLiveId(), recorder.activity.liveMode, 500, 16, TextHelper.appendIntAndString(new StringBuilder(), status, ""), recorder.activity.activeStreams);
        if (status == 4) {
            ToastCompat.showToast(AppRuntime.application,
                    ResourceHelper.getInstance().getFormattedString(R.string.iippxx, recorder.activity.getConfigName(), "" + MediaUtils.getVersionCode(recorder.activity)),
                    Toast.LENGTH_LONG);
            EventReporter.saveStatus(100, 1, recorder.activity.getConfigName(), 0);
            recorder.activity.stopLive(4, false,
                    0, false);
        }
        if (recorder.activity.liveSession != null && recorder.activity.liveSession.isActive()) {
            if (status == -1) {
                recorder.activity.stopLive(5, false,
                        0, false);
            } else
                recorder.activity.stopLive(6,
                        false, 0, false);
        }
    }
}

/*
 * Export callback for the video editor. When a path arrives, it logs that path and, if the current
 * editor fragment is a BGM selection fragment, posts a ScreenShotTask to that fragment's content
 * view. Progress updates and the final result have no effect on the editor.
 */
package app.live.ui;

import com.hl.live.utils.CommonsSDK;

import app.live.ui3.BgmSelectFragment;
import app.live.ui3.RecordFragment2;
import app.net6.ErrorReporter;
import app.recording.ClipExporter;
import app.live.callback.ScreenShotTask;
import util.strings.StringDecoder;
import live.room.VideoEditActivity;

public class UploadCallback implements ClipExporter.ExportCallback {

    public final VideoEditActivity host;

    public UploadCallback(VideoEditActivity videoEditActivity) {
        this.host = videoEditActivity;
    }

    @Override
    public void onPath(String path) {
        // The logged message is a decoded prefix followed by the exported path.
        String message = StringDecoder.decode("", "") + path;
        String reporterTag = ErrorReporter.TAG;
        CommonsSDK.logEvent(message, null);
        RecordFragment2 currentFragment = this.host.currentFragment;
        // instanceof already rejects null; any other fragment type gets no screenshot task.
        if (currentFragment != null && (currentFragment instanceof BgmSelectFragment)) {
            BgmSelectFragment bgmSelectFragment = (BgmSelectFragment) currentFragment;
            // Posting runs the task on the view's thread after the current work has finished.
            bgmSelectFragment.contentView.post(new ScreenShotTask(bgmSelectFragment));
        }
    }

    @Override
    public void onProgress(long j, long j2) {
    }

    @Override
    public void onResult(boolean z) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}

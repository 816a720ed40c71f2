/*
 * Handles the banner response for TaskRequestManager. Every path ends by clearing the manager's
 * busy flag, and a missing, empty or unparsed response stops right there. A valid response is
 * cached to TaskSystemManager's file and parsed into its bannerData unless PrefsStore shows the
 * banner dismissed for this user. After that the parsed data goes to the manager's main-thread
 * handler as message 1.
 */
package app.task3;

import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.util8.FileUtils;
import app.listener2.Callback;
import app.net3.UserManager;
import app.tasksystem.TaskSystemManager;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;

public class ZensaVanCallback implements Callback {

    public final TaskRequestManager manager;

    public ZensaVanCallback(TaskRequestManager manager) {
        this.manager = manager;
    }

    @Override // app.listener2.Callback
    public void onResult(int i, Object obj) {
        if (i != 1) {
            // compareAndSet(true, false) clears the flag only if it is set and does nothing
            // otherwise.
            this.manager.busy.compareAndSet(true, false);
            return;
        }
        String response = (String) obj;
        if (TextUtils.isEmpty(response)) {
            this.manager.busy.compareAndSet(true, false);
            return;
        }
        TaskSystemBannerData bannerData = TaskSystemBannerData.parse(response);
        if (bannerData == null || bannerData.data == null) {
            this.manager.busy.compareAndSet(true, false);
            return;
        }
        // While the banner is dismissed for the current user the cache is not written, but the
        // data still goes to the handler below.
        if (!PrefsStore.getInstance(AppRuntime.getContext()).isDismissed(UserManager.instance.getUserId())) {
            TaskSystemManager taskSystemManager = TaskSystemManager.getInstance();
            FileUtils.writeString(response, taskSystemManager.getCachePath());
            if (!TextUtils.isEmpty(response)) {
                taskSystemManager.bannerData = TaskSystemBannerData.parse(response);
            }
        }
        // Message 1 is the code messageHandler acts on; sending it moves the rest of the work onto
        // the main thread.
        this.manager.messageHandler.obtainMessage(1, bannerData).sendToTarget();
        this.manager.busy.compareAndSet(true, false);
    }
}

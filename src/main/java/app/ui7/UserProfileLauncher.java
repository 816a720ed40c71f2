package app.ui7;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hl.common.http.HttpManager;

import app.AppRuntime;
import app.chat6.PanelCallback;
import panel.PanelStats;
import net.FollowApi;
import app.dialog10.ResultCallback;
import net.RetryCallback;
import app.feed.handlers.ToggleFollowRequest;
import app.util8.ToastCompat;
import base.BaseActivity;

import com.highlive.live.R;

public class UserProfileLauncher extends BaseActivity {

    public class PostResultRunnable implements Runnable {

        public final RequestResultCallback callback;

        public PostResultRunnable(RequestResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            PanelStats.reportStats(callback.action.statType, callback.action.launcher.checked ? 1 : 0, 2);
            ToastCompat.showResToast(AppRuntime.application, R.string.aaffmm, Toast.LENGTH_SHORT);
            callback.action.launcher.dismissDialog();
        }
    }

    public class ActionListener implements PanelCallback {

        public final UserProfileLauncher launcher;
        public final int statType;

        public ActionListener(UserProfileLauncher launcher, int statType) {
            this.launcher = launcher;
            this.statType = statType;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onConfirm() {
            String targetUid = launcher.userInfo.userId;
            RequestResultCallback callback = new RequestResultCallback(this);
            final FollowApi.RequestTask task = new FollowApi.RequestTask(targetUid, callback);
            RetryCallback retry = new RetryCallback(task);
            ToggleFollowRequest request = new ToggleFollowRequest(task, retry);
            HttpManager.getInstance().send(request);
        }

        @Override
        public void onCancel() {
            PanelStats.reportStats(statType, launcher.checked ? 1 : 0, 3);
            launcher.dismissDialog();
        }

        @Override
        public String getText() {
            return "";
        }

        @Override
        public void onClose() {

        }
    }

    public class RequestResultCallback implements ResultCallback {
        public final ActionListener action;

        public RequestResultCallback(ActionListener action) {
            this.action = action;
        }

        @Override
        public void onSuccess(Object obj, boolean replace) {
            action.launcher.mainHandler.post(new PostResultRunnable(this));
        }

        @Override
        public void onFailure(@Nullable Object obj, boolean replace) {
            action.launcher.finish();
        }
    }

    
}

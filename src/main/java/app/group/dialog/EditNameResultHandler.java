/*
 * Applies the server reply to a name-change request sent from EditNameDialog. onResult narrows the
 * payload to a UserInfoResult, then on the main thread hides the dialog's progress view and
 * branches on the request code and the result's fansCount. Failures give the input watcher back;
 * success sets groupInfo.score, refreshes the header of the owning feed list, stores the follow
 * count in UserManager and dismisses the dialog.
 */
package app.group.dialog;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.AppRuntime;
import gift.player.AppLog;
import app.torribex.UserInfoRequest;
import app.listener2.Callback;
import app.net3.UserManager;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import util.strings.StringDecoder;
import app.util2.DialogLauncher;
import app.util8.ToastCompat;
import app.dialog13.GoldCardActivity;
import app.task5.MainHandler;

import com.highlive.live.R;

import java.util.Objects;

public class EditNameResultHandler implements Callback {

    /**
     * Dialog whose views and groupInfo this handler updates; its views exist only after its
     * onCreate has run.
     */
    public final EditNameDialog dialog;

    public EditNameResultHandler(EditNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int code, Object object) {
        final UserInfoRequest.UserInfoResult userInfo;
        // Any other payload type, including null, is handled as a missing result.
        if (object instanceof UserInfoRequest.UserInfoResult) {
            userInfo = (UserInfoRequest.UserInfoResult) object;
        } else {
            userInfo = null;
        }
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.progressView.setVisibility(View.GONE);
                // A code other than 1 or a missing result counts as failure, and the input is
                // handed back to textWatcher so the user can try again.
                if (code != 1 || userInfo == null)
                {
                    AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                    dialog.inputView.setTextChangeListener(dialog.textWatcher);
                    return;
                }
                // fansCount carries the outcome; a value other than 0, 1, 2 or 3 matches no case
                // and does nothing, leaving the dialog in display mode.
                switch (userInfo.fansCount) {
                    case 0:
                        AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        dialog.inputView.setTextChangeListener(dialog.textWatcher);
                        break;
                    case 3:
                        ToastCompat.showResToast(AppRuntime.getContext(), R.string.bbttmm, Toast.LENGTH_SHORT);
                        dialog.inputView.setTextChangeListener(dialog.textWatcher);
                        break;
                    case 2:
                        dialog.inputView.setTextChangeListener(dialog.textWatcher);
                        if (dialog.listener != null && ((FeedListFragment.EditCallback) dialog.listener).owner.isActivityAlive()) {
                            DialogFactoryProvider dialogFactoryProvider = SessionHolder.getInstance().session;
                            FragmentActivity activity = ((FeedListFragment.EditCallback) dialog.listener).owner.getActivity();
                            // requireNonNull throws NullPointerException when the session is null,
                            // so in that case GoldCardActivity is not started.
                            Objects.requireNonNull((DialogLauncher) dialogFactoryProvider);
                            GoldCardActivity.start(activity, -1, 12, 207, null);
                            break;
                        }
                        break;
                    case 1:
                        // score is set to 1 on the shared groupInfo object, which the owner then
                        // takes as its headerItem and re-adds to its adapter while the owner's
                        // activity is alive.
                        if (dialog.groupInfo != null) {
                            dialog.groupInfo.score = 1;
                        }
                        if (dialog.listener != null && ((FeedListFragment.EditCallback) dialog.listener).owner.isActivityAlive()) {
                            if (dialog.groupInfo != null) {
                                ((FeedListFragment.EditCallback) dialog.listener).owner.headerItem = dialog.groupInfo;
                            }
                            if (((FeedListFragment.EditCallback) dialog.listener).owner.adapter != null) {
                                ((FeedListFragment.EditCallback) dialog.listener).owner.adapter.addHeader(((FeedListFragment.EditCallback) dialog.listener).owner.headerItem);
                            }
                        }
                        // followCount from the reply is stored even when no listener is set; the
                        // dialog then closes without re-attaching the watcher.
                        UserManager.instance.setCount(userInfo.followCount);
                        dialog.dismiss();
                        break;
                }

            }
        });
    }
}

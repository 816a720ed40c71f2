/*
 * Shows the check-in state through a callback chain. onCreate reads the source, then asks
 * CheckInManager for the state and moves the answer onto the main thread. showCheckIn then builds
 * the dialog. The dialog field is shared by the dialog's own callbacks and by onDestroy: any later
 * refresh looks at it, and onDestroy sets it to null so a result that arrives after the page has
 * gone no longer reaches the dialog. Every result from the dialog closes the page, so the page
 * ends when the dialog ends.
 */
package checkinpage;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.hl.user.task.DailyCheckInLMDialog;

import app.listener2.Callback;
import checkin.CheckInManager;
import checkin.reward.data.CheckinInfo;
import checkin2.DialogResultCallback;
import checkin2.FinishListener;

/**
 * The daily check-in page that the home page's check-in icon opens. It loads the user's check-in state
 * (CheckInManager.fetchCheckInState) and shows it in the check-in dialog (DailyCheckInLMDialog); after a check-in the
 * dialog shows the new state. The page closes with the dialog, or when the state cannot be loaded.
 * EXTRA_SOURCE says where the page was opened from.
 */
public class CheckInActivity extends FragmentActivity {
    public static final String EXTRA_SOURCE = "source";

    public int source;
    public DailyCheckInLMDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The source is 0 when the starting intent has no EXTRA_SOURCE extra.
        source = getIntent().getIntExtra(EXTRA_SOURCE, 0);
        CheckInManager.InstanceHolder.INSTANCE.fetchCheckInState(new Callback() {
            @Override
            public void onResult(final int code, final Object data) {
                // runOnUiThread runs the body on the main thread, so the dialog is only touched
                // there, whatever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fetch is asynchronous, and the page may have started closing before
                        // it answers; in that case no dialog is shown on the dying activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // Only code 1 with a CheckinInfo counts as success. Any other answer, such
                        // as another code or null data, closes the page rather than showing an
                        // empty dialog.
                        if (code == 1 && data instanceof CheckinInfo) {
                            showCheckIn((CheckinInfo) data);
                        } else {
                            finish();
                        }
                    }
                });
            }
        });
    }

    public void showCheckIn(CheckinInfo info) {
        dialog = new DailyCheckInLMDialog(this, new FinishListener() {
            @Override
            public void onComplete() {
                // After a check-in the state is fetched again, so the dialog shows the new state
                // instead of the one it was opened with.
                CheckInManager.InstanceHolder.INSTANCE.fetchCheckInState(new Callback() {
                    @Override
                    public void onResult(final int code, final Object data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog null check covers a result that arrives after
                                // onDestroy has cleared the field. markCheckedInToday runs only
                                // when that refresh succeeds.
                                if (code == 1 && data instanceof CheckinInfo && dialog != null && !isFinishing()) {
                                    dialog.onItemSelected((CheckinInfo) data);
                                    CheckInManager.InstanceHolder.INSTANCE.markCheckedInToday();
                                }
                            }
                        });
                    }
                });
            }
        }, info);
        // The dialog's flags are ignored, so every way the dialog ends also finishes the page.
        dialog.setListener2(new DialogResultCallback() {
            @Override
            public void onDialogResult(DialogInterface dialogInterface, boolean firstFlag, boolean secondFlag) {
                finish();
            }
        });
        // The first state is loaded with the same onItemSelected call that later refreshes it, and
        // this happens before show().
        dialog.onItemSelected(info);
        dialog.show();
        CheckInManager.InstanceHolder.INSTANCE.markShown();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog while it is showing keeps it from outliving its activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }
}

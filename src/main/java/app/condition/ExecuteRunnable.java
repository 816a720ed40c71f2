/*
 * Packs a target and five arguments into a Runnable so a call can be run later, for example on an
 * executor, with kind picking the call. Kind 0 forwards the arguments to RequestExecutor.execute.
 * Kind 1 shows a first-recharge invite dialog from a gift controller unless one is already
 * showing, and tells the tips listener when it opened one. Any other kind asks a LiveRoomActivity
 * to show a hint built from five views. Each case casts the untyped fields, so callers must pass
 * objects of the matching types in the matching order, or run throws ClassCastException.
 */
package app.condition;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.first.FirstRechargeBaseController;
import com.valnelor.video.chat.first.FirstRechargeGiftController;
import com.valnelor.video.chat.first.FirstRechargeInvateDialog;

import app.commodity.Commodity;
import util.strings.StringDecoder;
import app.dispatch.DispatchAdapter;
import host.RechargeHost;
import app.ad.model.ReportRecord;
import request.RequestExecutor;
import request.RequestTask;
import live.room.LiveRoomActivity;
import app.callback2.Rule;
import rule.Security;

final public class ExecuteRunnable implements Runnable {

    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public ExecuteRunnable(Object target, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    final public void run() {
        // kind selects which deferred call this runnable performs
        switch (kind) {
            case 0: {
                ((RequestExecutor) target).execute((Rule) first,
                        (ItemKey) second,
                        (ConditionState) third,
                        (RequestTask.Callback) fourth,
                        (Security[]) fifth);
                break;
            }
            case 1: {
                FirstRechargeGiftController controller = (FirstRechargeGiftController) this.target;
                String source = (String) this.first;
                Commodity commodity = (Commodity) this.second;
                ReportRecord.ReportDetail detail = (ReportRecord.ReportDetail) this.third;
                FragmentManager manager = (FragmentManager) this.fourth;
                FirstRechargeBaseController.OnTipsListener listener =
                        (FirstRechargeBaseController.OnTipsListener) this.fifth;
                // controller.inviteDialog holds the last dialog created here; checking isShowing
                // keeps a second invite from opening while one is visible.
                LMDialogFragmentProxy current = controller.inviteDialog;
                boolean shown;
                if (current != null && current.isShowing()) {
                    shown = false;
                } else {
                    FirstRechargeInvateDialog dialog =
                            new FirstRechargeInvateDialog(source, controller.userInfo, commodity, detail);
                    controller.inviteDialog = dialog;
                    // Dialog events go back to the controller through a DispatchAdapter created
                    // with code 21.
                    dialog.listener = new DispatchAdapter(controller, 21);
                    dialog.showDialog(manager, StringDecoder.decode("", ""));
                    shown = true;
                }
                // A non-null listener must be a RechargeHost.TipsListener because of the cast; its
                // host is notified only when this call opened a new dialog.
                if (listener != null) {
                    RechargeHost.TipsListener tipsListener = (RechargeHost.TipsListener) listener;
                    if (shown) {
                        tipsListener.this$0.onRechargeDialogShown();
                    }
                }
                break;
            }
            // Serves every kind other than 0 and 1, with target a LiveRoomActivity and all five
            // slots holding views.
            default: {
                LiveRoomActivity activity = (LiveRoomActivity) this.target;
                View firstView = (View) this.first;
                View secondView = (View) this.second;
                View thirdView = (View) this.third;
                View fourthView = (View) this.fourth;
                View fifthView = (View) this.fifth;
                String tag = LiveRoomActivity.TAG;
                activity.showHintView(firstView, secondView, thirdView, fourthView, fifthView);
                break;
            }
        }
    }
}

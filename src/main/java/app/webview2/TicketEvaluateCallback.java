/*
 * Handles the server's answer to a ticket rating: success shows a toast, hides the rating button,
 * copies score and remark into the first reply with flag 3 that carries an evaluation, and asks
 * the activity to refresh; failure shows the error message.
 */
package app.webview2;

import com.sobot.chat.api.model.SobotUserTicketEvaluate;
import com.sobot.chat.api.model.StUserDealTicketInfo;

import app.tips.TipHelper;
import chatutil.DialogUtils;

import imageviewer.TicketActivity;

import app.download5.ResultCallback;

import app.boot.KeyResolver;

// Ticket satisfaction-rating submission result handler.
public class TicketEvaluateCallback implements ResultCallback {
    public final TicketActivity activity;
    public final int score;
    public final String remark;

    public TicketEvaluateCallback(TicketActivity activity, int score, String remark) {
        this.activity = activity;
        this.score = score;
        this.remark = remark;
    }

    @Override
    public void onSuccess(Object result) {
        String str = (String) result;
        DialogUtils.makeToast(this.activity, DialogUtils.getString(this.activity, KeyResolver.resolveKey("", "")), 1000, DialogUtils.getIcon(this.activity, KeyResolver.resolveKey("", ""))).show();
        // 8 is View.GONE, so the button also stops taking layout space.
        this.activity.evaluateButton.setVisibility(8);
        for (int i = 0; i < this.activity.items.size(); i++) {
            if (this.activity.items.get(i) instanceof StUserDealTicketInfo) {
                StUserDealTicketInfo reply = (StUserDealTicketInfo) this.activity.items.get(i);
                // Only the first matching reply is updated before the loop stops; if none matches,
                // the list is untouched but refreshAfterEvaluate still runs.
                if (reply.getFlag() == 3 && reply.getEvaluate() != null) {
                    SobotUserTicketEvaluate mSobotUserTicketEvaluate = reply.getEvaluate();
                    mSobotUserTicketEvaluate.setScore(this.score);
                    mSobotUserTicketEvaluate.setRemark(this.remark);
                    mSobotUserTicketEvaluate.setEvalution(true);
                    // The adapter is notified because the evaluate object is changed in place
                    // inside the list.
                    this.activity.adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        this.activity.refreshAfterEvaluate();
    }

    @Override
    public void onFailure(Exception e, String strMsg) {
        TipHelper.show(this.activity.getApplicationContext(), strMsg);
    }
}

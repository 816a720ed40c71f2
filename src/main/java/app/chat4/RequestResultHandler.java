/*
 * Reacts to the outcome of a send started from ChatActivity. Success and failure both drop the
 * adapter's pending message and report stats (42, 2), with 1 for success and 2 for failure. Errors
 * then show a toast or dialog chosen by the error code and, for gift requests, by the parsed
 * status.
 */
package app.chat4;

import app.AppRuntime;
import app.chat.send.ErrorHandler;
import app.dispatch.ChatHelper;
import app.dispatch.DismissListener;
import app.gift3.GiftMessageRequest;
import app.util2.ActivityLifecycleTracker2;

import com.highlive.live.R;

public class RequestResultHandler implements ChatPresenter.SendListener {
    public final ChatActivity chatActivity;

    public RequestResultHandler(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSendSuccess(Object obj) {
        if (chatActivity.messageAdapter != null) {
            chatActivity.messageAdapter.removePendingMessage();
            chatActivity.messageAdapter.reportClickStats(42, 2, 1);
        }
    }

    @Override
    public void onSendError(Object obj, int code) {
        // Errors that arrive after the activity is destroyed are dropped, so nothing is shown on a
        // finished screen.
        if (chatActivity.isDestroyed()) {
            return;
        }

        if (chatActivity.messageAdapter != null) {
            chatActivity.messageAdapter.removePendingMessage();
            chatActivity.messageAdapter.reportClickStats(42, 2, 2);
        }
        // Code 4101 takes precedence over any parsed status.
        if (code == 4101) {
            ChatHelper.toast(R.string.iiwwuu, chatActivity, 1000);
        } else if (obj != null && obj instanceof GiftMessageRequest.ParsedInfo) {
            final GiftMessageRequest.ParsedInfo info = (GiftMessageRequest.ParsedInfo) obj;
            // Status 0 shows a toast and opens a dialog through the app tracker, keeping its
            // result on the activity; 50006 and 50007 share one message, and other statuses get a
            // generic one.
            if (info.status == 0) {
                ChatHelper.toast(R.string.ccggll, chatActivity, 1000);
                chatActivity.pluginResult = ((ActivityLifecycleTracker2) AppRuntime.tracker)
                        .showDialog(chatActivity, chatActivity.getSupportFragmentManager(), new DismissListener(chatActivity));
            } else if (info.status == 50005) {
                ChatHelper.toast(R.string.ddkkxx, chatActivity, 1000);
            } else if (info.status == 50006) {
                ChatHelper.toast(R.string.ddkkww, chatActivity, 1000);
            } else if (info.status == 50007) {
                ChatHelper.toast(R.string.ddkkww, chatActivity, 1000);
            } else {
                ChatHelper.toast(R.string.aaooyy, chatActivity, 1000);
            }
        } else {
            // Errors without a parsed gift status go to the shared ErrorHandler.
            ErrorHandler.showError(obj);
        }
    }
}

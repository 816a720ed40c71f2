/*
 * Handles the ChatMessageModel reply for SobotPostMsgFragment. The reply's code string decides the
 * outcome: for 0, y7 receives model.message; for 1, the keyboard is hidden and an intent with
 * action sobot_action_show_completed_view goes to ActivityLauncher.launch.
 */
package app.sobot.ui;

import android.content.Intent;

import com.sobot.chat.fragment.SobotPostMsgFragment;

import app.download5.ResultCallback;
import app.stats3.KeyboardUtils;

import model.ChatMessageModel;

import chatutil.ActivityLauncher;
import chatutil.DialogUtils;

public class TicketSubmitCallback implements ResultCallback {
    public final SobotPostMsgFragment fragment;

    public TicketSubmitCallback(SobotPostMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, String s) {
        try {
            // Any exception while looking up or passing the retry text is swallowed.
            fragment.y7(DialogUtils.getString(fragment.p7(), "sobot_try_again"));
        } catch (Exception ignored) {
            // empty
        }

    }

    @Override
    public void onSuccess(Object response) {
        ChatMessageModel model = (ChatMessageModel) response;
        try {
            // Code "0" passes model.message to y7, "1" continues below, and any other number does
            // nothing. A non-numeric or null code throws NumberFormatException, which is caught
            // below, so "abc" only prints a stack trace.
            if (Integer.parseInt(model.code) == 0) {
                fragment.y7(model.message);
            } else if (Integer.parseInt(model.code) == 1) {
                // A null p7() ends the call before the keyboard or the launch is touched.
                if (fragment.p7() == null) {
                    return;
                }

                // The keyboard is hidden from whichever view currently has focus, before the
                // intent is launched.
                KeyboardUtils.hideKeyboard(fragment.p7().getCurrentFocus());
                Intent intent = new Intent();
                intent.setAction("sobot_action_show_completed_view");
                ActivityLauncher.launch(fragment.p7(), intent);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}

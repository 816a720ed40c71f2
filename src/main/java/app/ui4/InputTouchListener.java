/*
 * Guards the text field on touch. If the presenter is muted, or its canLoadMore() is true, it
 * shows a toast, hides the keyboard, makes the edit text unfocusable, records an event and
 * consumes the touch. Otherwise the panel is reset through resetToDefault with false, and the
 * touch is passed on.
 */
package app.ui4;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import com.highlive.live.R;

import app.AppRuntime;
import app.chat.input.ChatInputView;
import app.format.TextHelper;
import app.net3.UserManager;
import app.report4.AppUtils;

public class InputTouchListener implements View.OnTouchListener {
    public final ChatInputView input;

    public InputTouchListener(ChatInputView view) {
        input = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Application application;
        // Mute is checked before the limit, so a muted presenter only ever gets the forbidden
        // message.
        if (input.presenter != null && input.presenter.isMuted()) {
            application = AppRuntime.application;
            TextHelper.showToastApp(R.string.msg_send_forbidden, application, 1000);
            input.toggleKeyboard(false);
            // setFocusable(false) keeps this touch from focusing the field after the keyboard is
            // hidden.
            input.editText.setFocusable(false);
            if (input.presenter != null) {
                int i = 3;
                int i2 = 23;
                // Records the fixed values 3 and 23, then 1 if isSelf() is true or else 2, the
                // conversation uid, the current user id and the session game key, using empty
                // strings when these are absent.
                int i3 = !input.presenter.isSelf() ? 2 : 1;
                String str = "";
                String str2 = input.presenter.getConversation() != null ? input.presenter.getConversation().getUid() : str;
                String userId = UserManager.instance.getUserId();
                if (input.presenter.getSessionInfo() != null) {
                    str = input.presenter.getSessionInfo().gameKey;
                }
                AppUtils.putRecordFields(i, i2, i3, str2, userId, str);
            }
            return true;
        } else if (input.presenter == null || !input.presenter.canLoadMore()) {
            ChatInputView.resetToDefault(input, false);
            return false;
        } else {
            application = AppRuntime.application;
            TextHelper.showToastApp(R.string.msg_send_limited, application, 1000);
            input.toggleKeyboard(false);
            input.editText.setFocusable(false);
            if (input.presenter != null) {
                int i = 3;
                int i2 = 23;
                int i3 = !input.presenter.isSelf() ? 2 : 1;
                String str = "";
                String str2 = input.presenter.getConversation() != null ? input.presenter.getConversation().getUid() : str;
                String userId = UserManager.instance.getUserId();
                if (input.presenter.getSessionInfo() != null) {
                    str = input.presenter.getSessionInfo().gameKey;
                }
                AppUtils.putRecordFields(i, i2, i3, str2, userId, str);
            }
            return true;
        }
    }
}

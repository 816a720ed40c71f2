/*
 * Toggles the chat input panel on click, deciding by the container's first child. When that child
 * is the empty image, it swaps in the default image, hides the keyboard, opens the gift panel and
 * records an event; when it is the default image, the panel resets through
 * ChatInputView.resetToDefault.
 */
package app.ui4;

import android.view.View;

import app.chat.input.ChatInputView;
import app.net3.UserManager;
import app.report4.AppUtils;

public class InputPanelClickListener implements View.OnClickListener {
    public final ChatInputView input;

    public InputPanelClickListener(ChatInputView view) {
        input = view;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when the container has no children or its first child is neither image.
        if (input.container.getChildCount() > 0) {
            View child = input.container.getChildAt(0);
            if (child == input.emptyImage) {
                input.state = 1;
                input.container.removeAllViews();
                input.container.addView(input.defaultImage, 0);
                input.toggleKeyboard(false);
                input.toggleGiftPanel(true);
                if (input.presenter != null) {
                    int i = 3;
                    int i2 = 41;
                    // The third field is 1 when presenter.isSelf() is true, else 2; a missing
                    // conversation or session leaves the uid or game key as an empty string.
                    int i3 = !input.presenter.isSelf() ? 2 : 1;
                    String str = "";
                    String str2 = input.presenter.getConversation() != null ? input.presenter.getConversation().getUid() : str;
                    String userId = UserManager.instance.getUserId();
                    if (input.presenter.getSessionInfo() != null) {
                        str = input.presenter.getSessionInfo().gameKey;
                    }
                    AppUtils.putRecordFields(i, i2, i3, str2, userId, str);
                }
            } else if (child == input.defaultImage) {
                ChatInputView.resetToDefault(input, true);
            }
        }
    }
}

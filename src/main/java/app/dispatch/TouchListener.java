/*
 * Decides what a touch on the letter chat input does. With followOff set, a press asks the chat
 * activity for microphone permission, and the input is cleared and the keyboard hidden. Otherwise,
 * if a call cannot start, the input is cleared with a toast, and an authorized user's press shows
 * a tip. Every other event shows the keyboard and hides the panels.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.chat4.ChatActivity;
import app.chat4.LetterChatView;
import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.format.TextHelper;
import app.net3.UserManager;

import com.highlive.live.R;

public class TouchListener implements View.OnTouchListener {

  public final LetterChatView owner;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int type = event.getAction();
    // Returning true consumes the event. Only the keyboard branch returns false, which lets the
    // view continue its own touch handling.
    boolean handled = true;

    if (owner.followOff) {
      // While followOff is set the input is cleared on every event, but permission is requested
      // only on ACTION_DOWN.
      if (type == MotionEvent.ACTION_DOWN) {
        ((ChatActivity) owner.context).requestMicPermission();
      }
      owner.emjIconEditText.setText("");
      owner.hideKeyboard();
    } else {
      // owner.context must be a ChatActivity, because both this call and the permission request
      // cast it.
      if (!((ChatActivity) owner.context).canStartCall(false)) {
        TextHelper.showToast(R.string.ddllkk, owner.context, 1000);
        owner.emjIconEditText.setText("");
        owner.hideKeyboard();
      } else if (type == MotionEvent.ACTION_DOWN && UserManager.instance
          .isAuthorized()) {
        if (owner.context instanceof Activity) {
          ((NotifyBridge) AppRuntime.notifyApi)
              .showTip((Activity) owner.context, false);
        }
      } else {
        owner.emojiPanel.setVisibility(View.GONE);
        owner.quickPanel.setVisibility(View.GONE);
        owner.showKeyboard();
        owner.hidePanels();
        handled = false;
      }
    }
    return handled;
  }

  public TouchListener(LetterChatView parent) {
    owner = parent;
  }
}

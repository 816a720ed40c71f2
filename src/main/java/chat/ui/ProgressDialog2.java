/*
 * A non-cancelable progress dialog showing one message. The constructor stores the text. onCreate
 * inflates the layout, centres the window and sets the text, and onKeyDown blocks the back key.
 */
package chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.highlive.live.R;

import app.boot.MarkUtils;
import app.boot.KeyResolver;
import chatutil.DialogUtils;

public class ProgressDialog2 extends Dialog {
    public String message;
    public TextView messageView;

    public ProgressDialog2(@NonNull Context context, String message) {
        super(context, R.style.sobot_dialog_Progress);
        // The message is read only in onCreate, so changing it later does not update the shown
        // text.
        this.message = message;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyResolver.resolveKey("", "");
        setContentView(R.layout.sobot_progress_dialog);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();
        int width = d.getWidth();
        // 17 is Gravity.CENTER. When marks 4 and 1 are both set, the flags assignment below
        // replaces all window flags with FLAG_NOT_FOCUSABLE.
        p.gravity = 17;
        if (MarkUtils.isMarkSet(4) && MarkUtils.isMarkSet(1)) {
            p.flags = 8;
        }

        this.getWindow().setAttributes(p);
        // Together with onKeyDown, this stops back presses and outside touches from closing the
        // dialog, so only a dismiss call in code closes it.
        this.setCancelable(false);
        this.messageView = (TextView) this.findViewById(DialogUtils.getResourceId(this.getContext(), "id", KeyResolver.resolveKey("", "")));
        this.messageView.setText(this.message);
    }

    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Returning false without calling super leaves the back key
        // unhandled by the dialog.
        return keyCode == 4 ? false : super.onKeyDown(keyCode, event);
    }

    static {
        KeyResolver.resolveKey("", "");
    }
}

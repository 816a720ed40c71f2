/*
 * Builds a centered, cancelable dialog from a layout and, once its views exist, wires three of
 * them to click dispatchers, each given this dialog and its own integer code (15, 14 and 17). The
 * base class calls createDialog to build the window and onCreate2 to bind the views.
 */
package app.legion.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import chat.ui2.ClickDispatcher;

import keys.KeyJoiner;

/**
 * 对话框
 */
public class ActionSheetDialog extends LMDialogProxy {
    public View.OnClickListener listener;

    public ActionSheetDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = KeyJoiner.join("", "");
        // -1 and -2 are the platform values for match_parent width and wrap_content height, so the
        // sheet spans the full width and is as tall as its content.
        builder.setLayout(R.layout.rrll, -1, -2);
        builder.gravity = Gravity.CENTER;
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        findViewById2(R.id.dialog_close).setOnClickListener(new app.banner4.ClickDispatcher(this, 15));
        findViewById2(R.id.aaaaaa).setOnClickListener(new ClickDispatcher(this, 17));
        findViewById2(R.id.ffwwpp).setOnClickListener(new in.DispatchClickListener(this, 14));
    }
}

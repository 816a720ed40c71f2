package app.dialog.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialog that asks whether to follow the PK opponent when the opponent ends the live: a message line (the countdown,
 * ticked in by app.util2.StatsReporter) and a check box whose state goes with the answer (PkInviteManager.sendResponse).
 * PkInviteManager.pkDialog holds the one on screen.
 */
public class PkInviteDialog extends Dialog {
    private final TextView messageView;
    private final CheckBox checkBox;

    public PkInviteDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        checkBox = new CheckBox(context);
        root.addView(checkBox);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}

package app.live.ui4;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import in.DispatchClickListener;

/**
 * The PK popup that app.dispatch.ActionRunnable (kind 2, answer 2) shows on the top activity while
 * PrefsStore.KEY_SHOW_PK_POPUP is still set. Its button (in.DispatchClickListener kind 18) marks the
 * popup as shown and closes it.
 */
public class PopupBuilder {
    public Context context;
    public Dialog dialog;

    public PopupBuilder(Context context) {
        this.context = context;
        if (context == null) {
            return;
        }
        TextView button = new TextView(context);
        button.setText(android.R.string.ok);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new DispatchClickListener(this, 18));
        this.dialog = new Dialog(context);
        this.dialog.setContentView(button);
    }
}

/*
 * Handles title bar clicks on the system message screen. Component type 2 finishes the activity
 * with result -1 (Activity.RESULT_OK), type 3 opens an action dialog, and any other type is
 * ignored.
 */
package app.handlers;

import android.view.View;

import app.invite.SysMsgActivity;
import app.listener2.Callback;
import app.login2.TitleBarView;
import app.dialog10.DialogFactory;

public class ToolbarActionListener2 implements TitleBarView.ComponentClickListener {
    public final SysMsgActivity activity;

    public ToolbarActionListener2(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View view, byte type) {
        // Types other than 2 and 3 return here without any effect.
        if (type != 2) {
            if (type != 3) return;
            SysMsgActivity activity = this.activity;
            activity.dialog = DialogFactory.showActionDialog(activity, new Callback() {
                @Override
                public void onResult(int result, Object obj) {
                    // the dialog result needs no handling here
                }
            });
            SysMsgActivity activity2 = this.activity;
            // show() is skipped when no dialog was created or the activity is finishing, since
            // showing a window for a finishing activity can fail.
            if (activity2.dialog == null || activity2.isFinishing()) return;
            this.activity.dialog.show();
            return;
        }
        SysMsgActivity activity3 = this.activity;
        activity3.setResult(-1);
        activity3.finish();
    }
}

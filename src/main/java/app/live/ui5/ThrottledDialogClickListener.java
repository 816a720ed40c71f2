/*
 * Handles a click on VerifyActivity. When CommonsSDK.w accepts owner.timestamp the click returns;
 * otherwise the time is stored and, only while imageUri is empty, the dialog returned by
 * DialogFactory.showShareDialog is shown.
 */
package app.live.ui5;

import android.text.TextUtils;
import android.view.View;

import app.dialog10.DialogFactory;
import app.form.VerifyActivity;
import app.listener2.Callback;

import com.hl.live.utils.CommonsSDK;

public class ThrottledDialogClickListener implements View.OnClickListener {
    public final VerifyActivity owner;

    public ThrottledDialogClickListener(VerifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (CommonsSDK.w(owner.timestamp)) {
            return;
        }

        // Stamped before the imageUri check, so a click that stops there still refreshes the
        // timestamp.
        owner.timestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(owner.imageUri)) {
            return;
        }

        // The callback ignores every result, so nothing on owner changes when the dialog reports
        // back.
        Callback callback = new Callback() {
            @Override
            public void onResult(int code, Object data) {
                // empty
            }
        };
        DialogFactory.showShareDialog(owner, owner.helper, callback, null).show();
    }
}

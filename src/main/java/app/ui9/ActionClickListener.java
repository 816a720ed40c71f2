/*
 * Handles both buttons of ActionDialog and treats the dialog's listener as a
 * ProfileEditActivity.PendingCrop, reaching into its activity. Each button first dismisses and
 * drops the activity's cropper dialog if it is showing. The xxdd button then focuses the nickname
 * field. The yyii button either calls AppNavigator.exitApp when the listener is enabled, or fills
 * the nickname field from the dialog's user copy.
 */
package app.ui9;

import android.text.TextUtils;
import android.view.View;

import app.login.ProfileEditActivity;

import app.nav.AppNavigator;

import app.net3.RoomInfo;

import com.highlive.live.R;

/**
 * Button handler for ActionDialog; closes the owner's pending dialog and updates the nickname field.
 */
public class ActionClickListener implements View.OnClickListener {

    public final ActionDialog owner;
    public ActionClickListener(ActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.xxdd) {
            if (owner.listener != null) {
                // The cast throws ClassCastException if any other ActionListener was handed to the
                // dialog.
                ProfileEditActivity.PendingCrop listener = (ProfileEditActivity.PendingCrop) owner.listener;
                if (listener.activity.cropper != null && listener.activity.cropper.isShowing()) {
                    listener.activity.cropper.dismiss();
                    // The field is cleared after dismissal so a later click finds nothing to
                    // dismiss.
                    listener.activity.cropper = null;
                }
                listener.activity.nicknameEdit.requestFocus();
            }
        } else if (id == R.id.yyii) {
            if (owner.listener != null) {
                RoomInfo info = owner.dataModel;
                ProfileEditActivity.PendingCrop listener = (ProfileEditActivity.PendingCrop) owner.listener;
                if (listener.activity.cropper != null && listener.activity.cropper.isShowing()) {
                    listener.activity.cropper.dismiss();
                    listener.activity.cropper = null;
                }

                if (listener.enabled) {
                    AppNavigator.exitApp(listener.activity);
                } else {
                    // A non-empty deviceId from the cloned user wins; otherwise the listener's
                    // label goes into the nickname field.
                    if (!TextUtils.isEmpty(info.deviceId)) {
                        listener.activity.nicknameEdit.setText(info.deviceId);
                    } else {
                        listener.activity.nicknameEdit.setText(listener.label);
                    }
                }
            }
        }
    }
}

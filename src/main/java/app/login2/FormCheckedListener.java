/*
 * Reacts to the password show/hide switch of a PhoneLoginView. It first applies the new input
 * type, then reports an event pair, but only when a toggle listener is set.
 */
package app.login2;

import android.widget.CompoundButton;

import app.login.handlers.EmptyCallbackHolder2;

import app.report4.AppUtils;

public class FormCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PhoneLoginView form;

    public FormCheckedListener(PhoneLoginView form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        form.setPasswordInputType(isChecked);
        PhoneLoginView.PasswordToggleListener togglePwdListener = form.togglePwdListener;
        if(togglePwdListener != null) {
            // The listener must be an EmptyCallbackHolder2, or the cast throws ClassCastException.
            // A target in mode 4 reports 3, any other mode reports 1, and checked or unchecked
            // sends 11 or 10.
            AppUtils.reportIntPair(((EmptyCallbackHolder2)togglePwdListener).target.mode == 4 ? 3 : 1, isChecked ? 11:10);
        }
    }
}

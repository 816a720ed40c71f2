/*
 * Applies the password show/hide switch state to a LoginInputView. Then, only if a toggle listener
 * is set, it reports the pair 2 and 11 when checked, or 2 and 10 when unchecked.
 */
package app.login2;

import android.widget.CompoundButton;

import app.report4.AppUtils;

public class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginInputView owner;

    public OptionCheckedListener(LoginInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.applyPasswordVisibility(isChecked);
        if(owner.passwordToggleListener != null) {
            AppUtils.reportIntPair(2, isChecked ? 11 : 10);
        }
    }
}

package app.ui9;

import android.view.View;

import app.login2.PhoneLoginView;

/**
 * Click handler for the clear phone button.
 * Clears all input fields and resets state.
 */
public class ResetClickListener implements View.OnClickListener {
    public final PhoneLoginView owner;

    public ResetClickListener(PhoneLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only handle clicks when clear button is visible
        if (owner.clearPhoneButton.getVisibility() != View.VISIBLE) {
            return;
        }

        // Clear all input fields
        owner.phoneEdit.setText("");
        owner.passwordEdit.setText("");
        owner.phoneEdit.requestFocus();

        // Reset visibility flags
        owner.phoneVisible = owner.phoneLayout.getVisibility() == 0;
        owner.passwordVisible = owner.passwordLayout.getVisibility() == 0;
        owner.mErrorFlags = 0;

        owner.refreshState();
    }
}

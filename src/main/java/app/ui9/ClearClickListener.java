package app.ui9;

import android.view.View;

import app.login2.LoginInputView;

/**
 * Click handler for the clear button.
 * Clears all input fields and resets state.
 */
public class ClearClickListener implements View.OnClickListener {
    public final LoginInputView owner;

    public ClearClickListener(LoginInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only handle clicks when clear button is visible
        if (owner.clearButton.getVisibility() != View.VISIBLE) {
            return;
        }

        // Clear all input fields
        owner.accountInput.setAppText("");
        owner.passwordInput.setText("");
        owner.accountInput.requestFocus();

        // Reset visibility flags
        owner.accountVisible = owner.accountLayout.getVisibility() == 0;
        owner.passwordVisible = owner.passwordLayout.getVisibility() == 0;
        owner.errorFlags = 0;

        owner.refreshState();
    }
}

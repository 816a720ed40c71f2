package app.ui9;

import android.text.TextUtils;
import android.view.View;

import app.login2.LoginInputView;

import app.util2.BackgroundUtils;

/**
 * Text watcher for account input.
 * Updates the clear button visibility based on account presence.
 */
public class ValidationWatcher extends BackgroundUtils.SimpleTextWatcher {
    public final LoginInputView owner;

    public ValidationWatcher(LoginInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.accountVisible = TextUtils.isEmpty(owner.accountInput.getText().toString().trim());
        owner.updateAccountStatus();

        // Show the clear button only when the account input has text
        if (owner.accountInput.isEnabled()) {
            owner.clearButton.setVisibility(owner.accountVisible ? View.GONE : View.VISIBLE);
        }

        // Clear error state on text change
        if (owner.errorFlags != 0) {
            owner.errorFlags = 0;
            owner.showErrorMessage();
        }
    }
}

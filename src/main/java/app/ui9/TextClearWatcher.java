package app.ui9;

import android.text.TextUtils;

import app.login2.LoginInputView;

import app.util2.BackgroundUtils;

/**
 * Text watcher for the password input.
 * Updates the empty flag, the related view's visibility and clears the error state.
 */
public class TextClearWatcher extends BackgroundUtils.SimpleTextWatcher {
    public final LoginInputView owner;

    public TextClearWatcher(LoginInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.passwordVisible = TextUtils.isEmpty(owner.passwordInput.getText().toString().trim());
        owner.updateAccountStatus();
        owner.showPasswordCheck.setVisibility(owner.passwordVisible ? 4 : 0);

        // Clear error state on text change
        if (owner.errorFlags != 0) {
            owner.errorFlags = 0;
            owner.showErrorMessage();
        }
    }
}

package app.ui9;

import android.text.TextUtils;
import android.view.View;

import app.login2.PhoneLoginView;

import app.util2.ViewVisibility;

/**
 * Text watcher for the phone input field.
 * Updates validation state, the clear button and the error state on text changes.
 */
public class FieldStateWatcher extends ViewVisibility.VisibilityWatcher {
    public final PhoneLoginView owner;

    public FieldStateWatcher(PhoneLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.phoneVisible = TextUtils.isEmpty(owner.phoneEdit.getText().toString().trim());
        owner.refreshValidity();

        if (owner.phoneEdit.isEnabled()) {
            owner.clearPhoneButton.setVisibility(owner.phoneVisible ? View.GONE : View.VISIBLE);
        }

        // Clear error state on text change
        if (owner.mErrorFlags != 0) {
            owner.mErrorFlags = 0;
            owner.showError();
        }
    }
}

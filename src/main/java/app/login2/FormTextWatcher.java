/*
 * Runs on every change to the PhoneLoginView password field and keeps the rest of the form in
 * step. It recomputes emptiness, revalidates, and enables the submit button only when
 * FollowConstants.isValidText accepts the trimmed text. It also hides the show/hide toggle while
 * the field is empty and clears any shown error.
 */
package app.login2;

import android.text.TextUtils;
import android.view.View;

import app.util2.ViewVisibility;

import app.login.handlers.EmptyCallbackHolder;

import app.bridge2.FollowConstants;

public class FormTextWatcher extends ViewVisibility.TextWatcherAdapter {
    public final PhoneLoginView form;

    public FormTextWatcher(PhoneLoginView form) {
        this.form = form;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed first, so whitespace-only input counts as empty and hides the
        // toggle.
        form.passwordVisible = TextUtils.isEmpty(form.passwordEdit.getText().toString().trim());
        form.refreshValidity();
        if (form.nextButtonListener != null) {
            if (FollowConstants.isValidText(form.passwordEdit.getText().toString().trim())) {
                // nextButtonListener must be an EmptyCallbackHolder; if its submitButton is null,
                // the button step is skipped.
                ActionButton button = ((EmptyCallbackHolder) form.nextButtonListener).target.submitButton;
                if (button != null) {
                    button.setEnabled(true);
                }
            } else {
                ActionButton button = ((EmptyCallbackHolder) form.nextButtonListener).target.submitButton;
                if (button != null) {
                    button.setEnabled(false);
                }
            }
        }
        form.passwordToggle.setVisibility(form.passwordVisible ? View.INVISIBLE : View.VISIBLE);
        // Any edit wipes the error flags. showError runs only when flags were set, so the error
        // display refreshes once rather than on every keystroke.
        if (form.mErrorFlags != 0) {
            form.mErrorFlags = 0;
            form.showError();
        }
    }
}

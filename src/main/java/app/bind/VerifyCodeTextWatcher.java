/*
 * Checks the code field's length on every change: below 6 characters the fragment's code input is
 * reset, at exactly 6 the ready state is posted to the UI handler, and longer text does nothing.
 */
package app.bind;

import app.util2.BackgroundUtils;

import com.hl.user.account.social.view.ui.EmailBindVerifiCodeFrg;

/**
 * Simple verification Code Text watcher
 */
public class VerifyCodeTextWatcher extends BackgroundUtils.SimpleTextWatcher {
    public final EmailBindVerifiCodeFrg frag;

    public VerifyCodeTextWatcher(EmailBindVerifiCodeFrg frag) {
        this.frag = frag;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();

        // For example, deleting one digit from a 6-digit code gives length 5, so the input is
        // reset again.
        if (length < 6) {
            EmailBindVerifiCodeFrg.resetCodeInput(frag);
        } else if (length == 6) {
            frag.uiHandler.post(new VerifyCodeCompleteRunnable(frag));
        }
    }


}

/*
 * Makes the keyboard's Next action on the code field trigger the submit button's click, then hides
 * the soft keyboard tied to the code input's window.
 */
package app.bind;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.AppRuntime;
import app.lang.KeyCombiner;

import com.hl.user.account.social.view.ui.EmailBindVerifiCodeFrg;

public class VerifyCodeEditorListener implements TextView.OnEditorActionListener {
    public final EmailBindVerifiCodeFrg frag;

    public VerifyCodeEditorListener(EmailBindVerifiCodeFrg frag) {
        this.frag = frag;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            try {
                frag.submitButton.performClick();
                // The service is looked up by the combined key and cast to InputMethodManager; any
                // exception is printed and swallowed.
                InputMethodManager imm = (InputMethodManager) AppRuntime.application.getSystemService(KeyCombiner.combine("", ""));
                imm.hideSoftInputFromWindow(frag.codeInput.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // False leaves every action unconsumed, so default editor handling still runs.
        return false;
    }
}

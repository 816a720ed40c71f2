/*
 * Makes the keyboard's Next action on the email field act like tapping the confirm button, then
 * hides the soft keyboard tied to the email input's window.
 */
package app.bind;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.AppRuntime;
import app.lang.KeyCombiner;

import com.hl.user.account.social.view.ui.EmailBindInputemailFrg;

public class EmailBindEditorListener implements TextView.OnEditorActionListener {
    public final EmailBindInputemailFrg frag;

    public EmailBindEditorListener(EmailBindInputemailFrg frag) {
        this.frag = frag;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            try {
                frag.confirmButton.performClick();
                // The service is looked up by the combined key and cast to InputMethodManager; any
                // exception from the click, lookup or cast is printed and swallowed.
                InputMethodManager imm = (InputMethodManager) AppRuntime.application.getSystemService(KeyCombiner.combine("", ""));
                imm.hideSoftInputFromWindow(frag.emailInput.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // False leaves every action unconsumed, Next included, so the editor's default handling
        // still runs.
        return false;
    }
}

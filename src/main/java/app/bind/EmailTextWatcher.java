/*
 * Tracks the length of the email field so the input styling changes as the user types. errorState
 * receives the new length and inputState keeps the previous one; inputState is written last so the
 * next call compares against it.
 */
package app.bind;

import account.social.activity.BindActivity;

import com.hl.user.account.social.view.ui.EmailBindInputemailFrg;

import app.util2.BackgroundUtils;

public class EmailTextWatcher extends BackgroundUtils.SimpleTextWatcher {

    public final EmailBindInputemailFrg frg;

    public EmailTextWatcher(EmailBindInputemailFrg frg) {
        this.frg = frg;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        frg.errorState = s.length();
        // Going from 0 to 1 character shows the active hint and clearing the field shows the
        // normal one; a shrinking length with a pending format error sends E_INPUT_CHANGE once and
        // clears the flag, e.g. 5 to 4 characters.
        if(frg.errorState == 1 && frg.inputState == 0)
            frg.uiHandler.post(new ShowHintRunnable(frg, true));
        else if(frg.errorState == 0) frg.uiHandler.post(new ShowHintRunnable(frg, false));
        else if(frg.errorState < frg.inputState){
            if(frg.formatError) {
                if (frg.bindListener != null){
                    frg.bindListener.onStatus(BindActivity.BindStatus.E_INPUT_CHANGE);
                    EmailBindInputemailFrg.postClearState(frg, true);
                    frg.formatError = false;
                }
            }
        }else{
            frg.uiHandler.post(new ShowHintRunnable(frg, true));
        }
        frg.inputState = s.length();
    }
}

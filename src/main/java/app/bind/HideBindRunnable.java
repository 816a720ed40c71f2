/*
 * Puts the verification-code screen into its error state: the hint icon shows the error image, and
 * the submit button gets the disabled background and text colour and stops accepting clicks.
 */
package app.bind;

import android.graphics.Color;

import com.highlive.live.R;
import com.hl.user.account.social.view.ui.EmailBindVerifiCodeFrg;

import app.lang.KeyCombiner;
import app.assets.ResourceHelper;

public class HideBindRunnable implements Runnable {

    public final EmailBindVerifiCodeFrg frg;

    public HideBindRunnable(EmailBindVerifiCodeFrg frg) {
        this.frg = frg;
    }

    @Override
    public void run() {

        frg.hintButton.setImageResource(R.drawable.ic_code_error);
        frg.submitButton.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.bg_button_disabled));
        frg.submitButton.setTextColor(Color.parseColor(KeyCombiner.combine("", "")));
        frg.submitButton.setClickable(false);


    }
}

/*
 * Shows the invalid-email state of the email-input screen: the clear button appears, the send icon
 * switches to its error image, the hint and input text are recoloured, and the confirm button is
 * styled disabled and made unclickable. It sets the opposite of what ShowHintRunnable sets on the
 * same views.
 */
package app.bind;

import android.graphics.Color;
import android.view.View;

import com.highlive.live.R;
import com.hl.user.account.social.view.ui.EmailBindInputemailFrg;

import app.lang.KeyCombiner;
import app.assets.ResourceHelper;

public class ShowBindTipRunnable implements Runnable {
    public final EmailBindInputemailFrg frg;

    public ShowBindTipRunnable(EmailBindInputemailFrg frg) {
        this.frg = frg;
    }

    @Override
    public void run() {
        frg.clearButton.setVisibility(View.VISIBLE);
        frg.sendCodeButton.setImageResource(R.drawable.ic_email_error);
        frg.hintText.setBackgroundColor(Color.parseColor(KeyCombiner.combine("", "")));
        frg.emailInput.setTextColor(Color.parseColor(KeyCombiner.combine("", "")));
        frg.confirmButton.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.bg_button_disabled));
        frg.confirmButton.setTextColor(Color.parseColor(KeyCombiner.combine("", "")));
        frg.confirmButton.setClickable(false);
    }
}

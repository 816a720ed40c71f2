/*
 * Restores the normal input state of the email screen: the clear button is hidden, the hint and
 * input colours are reset, and the confirm button is styled enabled and made clickable.
 */
package app.bind;

import android.graphics.Color;
import android.view.View;

import com.highlive.live.R;
import com.hl.user.account.social.view.ui.EmailBindInputemailFrg;

import app.lang.KeyCombiner;

public class ShowHintRunnable implements Runnable {
    public final EmailBindInputemailFrg frg;
    public final boolean visible;

    public ShowHintRunnable(EmailBindInputemailFrg frg, boolean visible) {
        this.frg = frg;
        this.visible = visible;
    }

    @Override
    public void run() {
        frg.clearButton.setVisibility(View.GONE);
        frg.hintText.setBackgroundColor(Color.parseColor(KeyCombiner.combine("", "")));
        frg.emailInput.setTextColor(Color.parseColor(KeyCombiner.combine("", "")));
        frg.confirmButton.setBackgroundResource(R.drawable.bg_button_enabled);
        frg.confirmButton.setTextColor(Color.parseColor(KeyCombiner.combine("", "")));
        frg.confirmButton.setClickable(true);
        // visible picks the send icon: EmailTextWatcher passes true while the field has text and
        // false once it is cleared.
        if(visible) frg.sendCodeButton.setImageResource(R.drawable.ic_email_active);
        else frg.sendCodeButton.setImageResource(R.drawable.ic_email_normal);
    }
}

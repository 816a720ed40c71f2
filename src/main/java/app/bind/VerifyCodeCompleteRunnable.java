/*
 * Switches the verification-code screen to its ready state: it changes the hint icon, gives the
 * submit button its active background and a text color parsed from the combined key, and makes the
 * button clickable.
 */
package app.bind;

import android.graphics.Color;

import app.lang.KeyCombiner;

import com.highlive.live.R;
import com.hl.user.account.social.view.ui.EmailBindVerifiCodeFrg;

import app.assets.ResourceHelper;

public class VerifyCodeCompleteRunnable implements Runnable {
    public final EmailBindVerifiCodeFrg frag;

    public VerifyCodeCompleteRunnable(EmailBindVerifiCodeFrg frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        frag.hintButton.setImageResource(R.drawable.bbbbww);
        frag.submitButton.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.ppjj));
        frag.submitButton.setTextColor(Color.parseColor(KeyCombiner.combine("", "")));
        frag.submitButton.setClickable(true);

    }
}

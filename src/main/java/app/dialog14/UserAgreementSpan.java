/*
 * Underlined link span in PrivacyDialog's policy text. A tap starts WebPageActivity from the
 * application context with the argument 1. The constructor ignores its dialog argument.
 */
package app.dialog14;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import live.room2.WebPageActivity;
import app.AppRuntime;
import app.text.TextDecoder;

public class UserAgreementSpan extends ClickableSpan {
    public UserAgreementSpan(PrivacyDialog dialog) {

    }

    @Override
    public void onClick(View widget) {
        WebPageActivity.start(AppRuntime.application, 1);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a valid
        // color.
        ds.setColor(Color.parseColor(TextDecoder.decode("", "")));
        ds.setUnderlineText(true);
    }
}

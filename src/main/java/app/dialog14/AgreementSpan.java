/*
 * Link span for PrivacyDialog's agreement text: a tap does nothing, and drawing keeps the default
 * link style but sets a decoded color and an underline.
 */
package app.dialog14;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.text.TextDecoder;

public class AgreementSpan extends ClickableSpan {
    public AgreementSpan(PrivacyDialog dialog){

    }

    @Override
    public void onClick(View widget) {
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

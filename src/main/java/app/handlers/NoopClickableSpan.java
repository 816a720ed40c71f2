/*
 * Styles a span in SignatureEditActivity's text: clicks do nothing, and drawing keeps the default
 * state but sets a fixed color resource and removes the underline.
 */
package app.handlers;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.assets.ResourceHelper;
import app.invite.SignatureEditActivity;
import com.highlive.live.R;

public class NoopClickableSpan extends ClickableSpan {
    public final SignatureEditActivity host;

    public NoopClickableSpan(SignatureEditActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(@NonNull View widget) {

    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super runs first so that the color and underline set below override the defaults it
        // applies.
        super.updateDrawState(paint);
        paint.setColor(ResourceHelper.getInstance().getColor(R.color.iiyy));
        paint.setUnderlineText(false);
    }
}

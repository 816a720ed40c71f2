/*
 * Clickable text span on the system message screen that draws its text white and underlined.
 */
package app.handlers;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.invite.SysMsgActivity;

public class UnderlinedLinkSpan extends ClickableSpan {

    public final SysMsgActivity activity;

    public UnderlinedLinkSpan(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the default link colour and underline first, so the values set after it
        // take effect.
        super.updateDrawState(ds);

        ds.setColor(Color.WHITE);
        ds.setUnderlineText(true);
    }
}

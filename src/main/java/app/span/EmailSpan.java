/*
 * A clickable text span that opens the system chooser for an email to its address. It draws the
 * linked text in a resolved color with no underline.
 */
package app.span;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.app.ShareCompat;

import app.assets.ResourceHelper;

/**
 * 邮件点击
 */
public class EmailSpan extends ClickableSpan {
    public String email;
    public Context context;
    public int color;

    public EmailSpan(Context context, String email, int color) {
        this.email = email;
        this.context = context;
        // The int argument goes through ResourceHelper's getColor, and the field keeps the result
        // for updateDrawState.
        this.color = ResourceHelper.getInstance().getColor(color);
    }

    @Override
    public void onClick(View widget) {
        try {
            // The widget's context must be an Activity; otherwise the cast throws, the catch only
            // prints it, and the click does nothing.
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from((Activity) widget.getContext());
            // The message/rfc822 type marks the intent as an email message; subject and chooser
            // title are left empty.
            builder.setType("message/rfc822");
            builder.addEmailTo(email);
            builder.setSubject("");
            builder.setChooserTitle("");
            builder.startChooser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}

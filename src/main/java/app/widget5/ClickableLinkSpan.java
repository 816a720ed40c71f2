/*
 * Clickable text span that passes taps to an optional callback and paints the link, without
 * underline, in a set color or a default one.
 */
package app.widget5;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.assets.ResourceHelper;

import com.highlive.live.R;

public class ClickableLinkSpan extends ClickableSpan {
    public Context context;
    /**
     * Zero means unset, and updateDrawState then uses the bbqq resource color.
     */
    public int linkColor;
    public OnLinkClickListener listener;

    public interface OnLinkClickListener {
        void onClick(View view);
    }

    public ClickableLinkSpan(Context context2, OnLinkClickListener listener2) {
        this.context = context2;
        this.listener = listener2;
    }

    @Override
    public void onClick(View widget) {
        // With no listener, a tap on the span does nothing.
        if (this.listener != null) {
            this.listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (this.linkColor != 0) {
            ds.setColor(this.linkColor);
        } else {
            ds.setColor(ResourceHelper.getInstance().getColor(R.color.bbqq));
        }
        ds.setUnderlineText(false);
    }
}

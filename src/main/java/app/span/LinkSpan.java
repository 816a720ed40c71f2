/*
 * A clickable text span that draws in a fixed color without underline and, when tapped, passes its
 * target to LinkRouter with the stored context.
 */
package app.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.assets.ResourceHelper;
import app.net.json.LinkRouter;

public class LinkSpan extends ClickableSpan {
    public String target;
    public int color;
    public Context context;

    public LinkSpan(Context context, String target, int color) {
        this.target = target;
        // The argument is a color resource id, resolved once here, so updateDrawState only applies
        // the stored value.
        this.color = ResourceHelper.getInstance().getColor(color);
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        LinkRouter.openUrl(context, target);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}

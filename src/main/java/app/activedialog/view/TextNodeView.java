/*
 * Renders a text-type UI node inside its scaled Rect as centered text, taking the string from the
 * node's imageUrl field and choosing bold font ee or normal font ff by alignment.
 */
package app.activedialog.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.res.ResourcesCompat;

import com.app.activedialog.bean.UINodeBean;
import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class TextNodeView extends LMTextView implements ActiveNode {

    public final UINodeBean node;
    public Rect             bounds;

    public TextNodeView(Context context, UINodeBean node, Rect bounds) {
        super(context);
        this.node = node;
        this.bounds = bounds;
        // When the node has no Rect, all styling is skipped; the height-based line count below
        // needs a non-null Rect.
        if (node.bounds == null) return;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, node.textSize);
        setTextColor(node.textColor);
        if (node.alignment == 1) {
            setTypeface(ResourcesCompat.getFont(getContext(), R.font.ee), Typeface.BOLD);
        } else {
            setTypeface(ResourcesCompat.getFont(getContext(), R.font.ff), Typeface.NORMAL);
        }
        setIncludeFontPadding(false);
        setEllipsize(TextUtils.TruncateAt.END);
        // The line count is the whole number of lines that fit: a 90 px Rect with a 40 px line
        // height allows 2 lines. Anything under one line height is raised to 1, and overflow ends
        // in an ellipsis.
        int h = this.bounds.height() / getLineHeight();
        h = h == 0 ? 1 : h;
        setMaxLines(h);
        setText(TextUtils.isEmpty(node.imageUrl) ? "" : node.imageUrl);
    }

    public Type getType() {
        return Type.TEXT;
    }

    @Override
    public Rect getRect() {
        return bounds;
    }
}

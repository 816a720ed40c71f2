package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One share channel of the share dialog: its icon above its name.
 */
public class ShareChannelView extends LinearLayout {
    public final ImageView iconView;
    public final TextView labelView;

    public ShareChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setLabel(int resId, boolean selected) {
        labelView.setText(resId);
        labelView.setSelected(selected);
    }
}

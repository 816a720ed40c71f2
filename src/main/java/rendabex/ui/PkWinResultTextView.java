package rendabex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A frame holding one centred text: the team-PK view's invite banner (TeamPKView.showInvite sets its text). */
public class PkWinResultTextView extends FrameLayout {
    public TextView textView;

    public PkWinResultTextView(Context context) {
        this(context, null);
    }

    public PkWinResultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTVString(int resId) {
        textView.setText(resId);
    }
}

/*
 * A LinearLayout that inflates a fixed child layout into itself from either constructor and
 * exposes the inflated text view through a getter and a setter.
 */
package app.dialog3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.highlive.live.R;

import app.widget5.LabelImageView;

public class TitleTextLayout extends android.widget.LinearLayout {

    public TextView textView;

    public TitleTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {

        // View.inflate attaches the children to this layout and returns the root, so the lookups
        // search the new children.
        View mView = inflate(context, R.layout.kkss, this);
        LabelImageView icon_view = mView.findViewById(R.id.aattmm);
        textView = mView.findViewById(R.id.aauudd);


    }


    public TextView getTextView() {
        return textView;
    }

    /**
     * Only replaces the stored reference; the inflated text view stays in the hierarchy.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TitleTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}

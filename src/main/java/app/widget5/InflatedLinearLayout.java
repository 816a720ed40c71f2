/*
 * Inflates a fixed layout resource into this LinearLayout from both constructors, so its children
 * exist as soon as the view is built.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highlive.live.R;

public class InflatedLinearLayout extends LinearLayout {

    public InflatedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public InflatedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        // With this layout passed as root, View.inflate attaches the inflated children here and
        // returns this layout itself, so rootView is this view.
        View rootView = View.inflate(context, R.layout.kktt, this);
        LabelImageView imgLevel = (LabelImageView) rootView.findViewById(R.id.aattmm);
        TextView txtLevelRank = (TextView)rootView.findViewById(R.id.aauudd);
    }

}

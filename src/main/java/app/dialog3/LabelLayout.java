/*
 * A LinearLayout that inflates a fixed child layout into itself from either constructor and keeps
 * references to the inflated text view and badge image view, so callers can set them directly.
 */
package app.dialog3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.BitmapSafeImageView;

public class LabelLayout extends android.widget.LinearLayout {
    public Context context;
    public LMTextView textView;
    public BitmapSafeImageView badgeView;

    public LabelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Runs after context is stored, because the inflater is taken from it; the children are
     * attached to this layout, so both lookups search the views that were just added.
     */
    public final void initView() {

        LayoutInflater.from(context).inflate(R.layout.bbddjj, this);
        textView = (LMTextView) findViewById(R.id.jjccuu);
        badgeView = (BitmapSafeImageView) findViewById(R.id.ccwwjj);

    }

    public LabelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }
}

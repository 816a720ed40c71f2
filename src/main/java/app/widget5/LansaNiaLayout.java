/*
 * Wraps an inflated content view in a FrameLayout. Each constructor saves the context before
 * calling initView, which needs that field to inflate the content, forces one image child visible
 * and adds the content as a child.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

public class LansaNiaLayout extends FrameLayout {
    public View contentView = null;
    public Context context = null;

    public LansaNiaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public LansaNiaLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and addView below
        // gives it FrameLayout's default match-parent params.
        contentView = LayoutInflater.from(context).inflate(R.layout.aawwrr, null);
        SafeImageView outLine = (SafeImageView)contentView.findViewById(R.id.eejjbb);
        LabelImageView categoryHead = (LabelImageView)contentView.findViewById(R.id.eejjcc);

        categoryHead.setVisibility(View.VISIBLE);

        addView(contentView);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.lansania);
            typedArray.getDimensionPixelSize(1, 0);
            // The TypedArray must not be read after recycle.
            typedArray.recycle();
        }

    }
}

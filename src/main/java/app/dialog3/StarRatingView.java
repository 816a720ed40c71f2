package app.dialog3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.dispatch.ClickDispatcher3;

/**
 * A row of stars; a tap on a star sets the rating to that star and tells the listener
 * (ClickDispatcher3 kind 9 handles the taps).
 */
public class StarRatingView extends LinearLayout {
    private static final int STAR_COUNT = 5;

    public boolean editable = true;
    public Object starListener;

    public StarRatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(android.R.drawable.btn_star_big_off);
            star.setOnClickListener(new ClickDispatcher3(this, 9));
            addView(star);
        }
    }

    public void setStar(float star) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < star ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setOnRatingChangeListener(Object listener) {
        this.starListener = listener;
    }
}

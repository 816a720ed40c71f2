/*
 * Draws three bars that pulse in height as one looping AnimatorSet. The constructor reads the
 * autoPlay attribute, inflates the bars, builds the set and starts it at once, whatever autoPlay
 * says. Later, attaching to a window restarts the set only when autoPlay is true and it is not
 * already running. Detaching always ends it.
 */
package app.live.ui2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

public class LiveVolumeView extends ConstraintLayout {

    public View barOne;
    public View barTwo;
    public View barThree;

    public AnimatorSet animatorSet = new AnimatorSet();

    public boolean autoPlay = true;

    public LiveVolumeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVolumeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.OnLiveVolumeView);
        try {
            // Index 0 of the OnLiveVolumeView styleable. It defaults to true when the attribute is
            // missing. The finally block recycles the TypedArray even if reading it throws.
            autoPlay = typedArray.getBoolean(0, true);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }

        LayoutInflater.from(getContext()).inflate(R.layout.bbqqkk, this);

        barOne = findViewById(R.id.jjuupp);
        barTwo = findViewById(R.id.jjvvss);
        barThree = findViewById(R.id.jjwwtt);

        // Bar one shrinks to half height and back. Bars two and three grow to 1.6 times their
        // height and back, so bar one moves against the other two.
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(barOne, View.SCALE_Y, 1.0f, 0.5f, 1.0f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(barTwo, View.SCALE_Y, 1.0f, 1.6f, 1.0f);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(barThree, View.SCALE_Y, 1.0f, 1.6f, 1.0f);

        // Each animator repeats forever, so the set never finishes on its own. It stops only
        // through end() in onDetachedFromWindow.
        scaleY1.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY2.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY3.setRepeatCount(ObjectAnimator.INFINITE);

        // An interpolator and duration set on an AnimatorSet apply to its children. Each bar
        // therefore runs a linear 1000 ms cycle.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000L);
        animatorSet.playTogether(scaleY1, scaleY2, scaleY3);
        animatorSet.start();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(autoPlay) {
            if (animatorSet != null && !animatorSet.isRunning()) {
                animatorSet.start();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    /**
     * Applies the same drawable resource to all three bars.
     */
    public void setItemBackground(@DrawableRes int resId) {
        barOne.setBackgroundResource(resId);
        barTwo.setBackgroundResource(resId);
        barThree.setBackgroundResource(resId);
    }

    /**
     * All three bars share this one Drawable instance.
     */
    public void setItemBackground(Drawable drawable) {
        barOne.setBackground(drawable);
        barTwo.setBackground(drawable);
        barThree.setBackground(drawable);
    }

}

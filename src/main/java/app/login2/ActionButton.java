/*
 * A rounded button that inflates its layout around one centered text view and swaps that view's
 * background to match the enabled state. The constructor and the setEnabled override both go
 * through updateBackground, which builds each background on first use and caches it in a field, so
 * later calls only swap drawables.
 */
package app.login2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;
import app.widget5.RoundRectDrawable;

public final class ActionButton extends FrameLayout {

    public LMTextView textView;
    /**
     * Both backgrounds stay null until first needed; each is then built once and reused, so its
     * color is picked only at that first build.
     */
    public Drawable disabledBackground;
    public Drawable enabledBackground;

    public ActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.bbttmm, this);
        textView = findViewById(R.id.wwqq);
        textView.setGravity(Gravity.CENTER);
        // Runs only after textView is found, because updateBackground dereferences it.
        updateBackground(isEnabled());
    }

    public final void updateBackground(boolean enabled) {
        Drawable draw;
        if (enabled) {
            if (enabledBackground == null) {
                Context context = getContext();
                int bgColor;
                // The enabled color is chosen by checking CommonsSDK.p() before q(), with the
                // resource color as the fallback when neither returns true.
                int defaultBgColor = ResourceHelper.getInstance().getColor(R.color.kkgg);
                if (CommonsSDK.p()) {
                    bgColor = Color.parseColor(StringDecoder.decode("", ""));
                } else if (CommonsSDK.q()) {
                    bgColor = Color.parseColor(StringDecoder.decode("", ""));
                } else {
                    bgColor = defaultBgColor;
                }
                // The same color goes in the second and third arguments, with a 30dp value
                // converted to pixels for this context.
                RoundRectDrawable drawable = new RoundRectDrawable(Color.TRANSPARENT, bgColor, bgColor, DisplayUtils.dpToPxWithContext(context, 30.0F));
                enabledBackground = new ShapeDrawable(drawable);
            }
            draw = enabledBackground;
        } else {
            if (disabledBackground == null) {
                Context context = getContext();
                int bgColor = Color.parseColor(StringDecoder.decode("", ""));
                RoundRectDrawable drawable = new RoundRectDrawable(Color.TRANSPARENT, bgColor, bgColor, DisplayUtils.dpToPxWithContext(context, 30.0F));
                disabledBackground = new ShapeDrawable(drawable);
            }
            draw = disabledBackground;
        }
        textView.setBackgroundDrawable(draw);

        // Text color is set only while p() returns true: opaque 0xff111111 when enabled and white
        // when disabled. Otherwise the layout's text color stays.
        if (CommonsSDK.p()) {
            if (enabled) {
                textView.setTextColor(0xff111111);
            } else {
                textView.setTextColor(Color.WHITE);
            }
        }
    }

    public void setBtnText(int resid) {
        textView.setAppText(resid);
    }

    public void setBtnText(CharSequence text) {
        textView.setAppText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Calls super first, then reads isEnabled() back, so the background follows the state the
        // view actually holds.
        super.setEnabled(enabled);
        updateBackground(isEnabled());
    }

}

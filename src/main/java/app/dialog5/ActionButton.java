/*
 * A rounded pill button that inflates a layout holding one centred text view and gives that text
 * view one of two rounded backgrounds depending on the enabled state. The constructor and
 * setEnabled both go through updateBackground, so the background follows isEnabled(). Under the
 * alternate theme the text colour also flips: dark when enabled, white when disabled.
 */
package app.dialog5;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.widget5.RoundRectDrawable;

public final class ActionButton extends FrameLayout {
    public LMTextView textView;

    /**
     * Each drawable stays null until its state is first shown, is built once, and is reused on
     * every later toggle.
     */
    public Drawable enabledBackground;
    public Drawable disabledBackground;

    public ActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.bbttmm, this);
        textView = (LMTextView) findViewById(R.id.wwqq);
        textView.setGravity(Gravity.CENTER);

        // Runs after inflation because updateBackground dereferences textView, which is only
        // assigned on the line above.
        updateBackground(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Reads the state back from the view after the superclass has stored it, rather than
        // trusting the argument.
        updateBackground(isEnabled());
    }

    public void setBtnText(int resId) {
        textView.setAppText(resId);
    }

    public void setBtnText(CharSequence text) {
        textView.setAppText(text);
    }

    public final void updateBackground(boolean enabled) {
        // The background goes on the inner text view, not on this frame.
        LMTextView statusView = textView;
        Drawable background;
        if (enabled) {
            if (enabledBackground == null) {
                Context context = getContext();
                int color = ResourceHelper.getInstance().getColor(R.color.kkgg);
                if(CommonsSDK.isAltTheme()){
                    color = Color.parseColor(StringDecoder.decode("",""));
                }
                // The chosen colour is passed twice, with transparent and a 30dp size converted to
                // pixels for the screen density.
                enabledBackground = new ShapeDrawable(
                        new RoundRectDrawable(Color.TRANSPARENT,color, color, DisplayUtils.dpToPxWithContext(context, 30f)));
            }
            background = enabledBackground;
        } else {
            if (disabledBackground == null) {
                Context context = getContext();
                int color = Color.parseColor(StringDecoder.decode("",""));

                disabledBackground = new ShapeDrawable(
                        new RoundRectDrawable(Color.TRANSPARENT,color, color, DisplayUtils.dpToPxWithContext(context, 30f)));
            }
            background = disabledBackground;
        }
        statusView.setBackgroundDrawable(background);
        if (CommonsSDK.isAltTheme()) {
            // Outside the alternate theme the text colour is left as the layout defines it.
            textView.setTextColor(enabled ? 0xff111111 : 0xffffffff);
        }
    }
}

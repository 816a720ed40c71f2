/*
 * A title bar inflated from a layout with a right-side icon button and a right-side text, both
 * forwarding clicks to a TitleClickListener. The icon starts GONE, so callers must show it
 * themselves; the text is set through setRightBtnText.
 */
package app.login2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import widget.IconView;

public class TitleBar extends FrameLayout {
    public TitleClickListener titleClickListener;

    public IconView rightButton;
    public LMTextView rightText;

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Both constructors call this, so rightButton and rightText are set after construction,
     * provided the layout has their ids.
     */
    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.bbbbrr, this);
        rightButton = (IconView) findViewById(R.id.ccuuzz);
        // GONE means the button takes no space until it is shown.
        rightButton.setVisibility(GONE);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set or replaced after
                // construction; with none set, clicks do nothing.
                if(titleClickListener != null) {
                    // The right icon button reports onBackClick, not a separate right-button
                    // callback.
                    titleClickListener.onBackClick();
                }
            }
        });

        rightText = (LMTextView) findViewById(R.id.jjiiyy);
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right text reports onRightTextClick under the same null check as the button.
                if(titleClickListener != null) {
                    titleClickListener.onRightTextClick();
                }
            }
        });
    }

    public void setRightBtnText(String buttonText) {
        rightText.setAppText(buttonText);
    }

    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public interface TitleClickListener {
        void onRightTextClick();
        void onBackClick();
    }
}

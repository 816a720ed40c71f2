/*
 * Shows a bounty entry banner made of a marquee text line and an icon, drawn over one of three
 * backgrounds. Callers push data through setBountyData, bindAward or bindResult. Each of them
 * routes its text through setEntryText, which waits for the next pre-draw, when the new text has
 * been measured, before deciding whether to scroll. Only setBountyData changes visibility and the
 * icon; bindResult can only switch the background to the obsolete style.
 */
package app.banner3;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget5.LabelImageView;
import app.widget5.MarqueeTextView;

import bounty.BountyData2;

import com.highlive.live.R;
import com.hl.game.pk.melderix.msg.H2HBountyAwardMsg;
import com.hl.game.pk.melderix.msg.H2HBountyResultMsg;

public class BountyBanner extends FrameLayout {

    public MarqueeTextView textView;
    public LabelImageView imageView;


    public BountyBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BountyBanner(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {

        View.inflate(context, R.layout.bbyymm, this);
        textView = findViewById(R.id.iiffss);
        imageView = findViewById(R.id.ddiioo);

    }

    private void setEntryText(String text) {
        textView.setAppText(text);
        ViewTreeObserver observer = textView.getViewTreeObserver();
        // Overflow can only be judged once layout has measured the new text, so the check runs in
        // the next pre-draw. The listener removes itself first so it fires once and not on every
        // frame.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                if (textView.isOverflowing()) {
                    textView.start(Integer.MAX_VALUE, textView.getMeasuredWidth(), null);
                }
                // Returning false cancels the current drawing pass.
                return false;
            }
        });
    }

    public void bindAward(H2HBountyAwardMsg data) {
        // A null or empty bar text keeps whatever text the banner already showed.
        if (!TextUtils.isEmpty(data.getBarTxt())) {
            setEntryText(data.getBarTxt());
        }
    }


    public void bindResult(H2HBountyResultMsg data) {
        if (!TextUtils.isEmpty(data.getBarTxt())) {
            setEntryText(data.getBarTxt());
        }
        // Only an obsolete value of 1 changes the background; any other value keeps the current
        // one.
        if (data.getObsolete() == 1) {
            setBackgroundResource(R.drawable.ssnn);
        }

    }

    public void setBountyData(BountyData2 data) {
        // A null record or a type of 0 or below hides the banner and leaves its text, background
        // and icon as they were.
        if (data == null
                || data.type <= 0) {
            setVisibility(GONE);
            return;
        }

        setEntryText(data.entryText);
        setVisibility(VISIBLE);

        int type = data.type;

        // Obsolete takes precedence over type. For example, type 2 with obsolete 1 gets ssnn, type
        // 2 otherwise gets ssrr, and every other positive type gets ssll.
        if (data.obsolete == 1) {
            setBackgroundResource(R.drawable.ssnn);
        } else if (type == 2) {
            setBackgroundResource(R.drawable.ssrr);
        } else {
            setBackgroundResource(R.drawable.ssll);
        }

        imageView.loadWithCallback(data.iconUrl, 0, null);
    }


}

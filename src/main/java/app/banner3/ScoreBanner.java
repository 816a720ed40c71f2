/*
 * Displays a bounty title with an icon and hides itself when there is no record or the record's
 * type is not positive. Unlike the other banners, the type-dependent background goes on the title
 * text view, not on the banner itself: type 2 gets ssqq and every other positive type gets sskk.
 */
package app.banner3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget5.LabelImageView;

import bounty.BountyData;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class ScoreBanner extends FrameLayout {

    public LMTextView titleText;
    public LabelImageView imageView;


    public ScoreBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScoreBanner(@NonNull Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {

        View.inflate(context, R.layout.bbyykk, this);
        titleText = findViewById(R.id.iiffss);
        imageView = findViewById(R.id.ddiioo);


    }


    /**
     * Visibility is decided only here: null or a type of 0 or below hides the banner, and any
     * positive type shows it.
     */
    public void setData(BountyData data) {
        if (data == null
                || data.type <= 0) {
            setVisibility(GONE);
            return;
        }

        titleText.setAppText(data.title);
        if (data.type > 0) setVisibility(VISIBLE);
        if (data.type == 2) {
            titleText.setBackgroundResource(R.drawable.ssqq);
        } else {
            titleText.setBackgroundResource(R.drawable.sskk);
        }
        // The icon is reloaded from iconUrl on every call that passes the type check.
        imageView.loadWithCallback(data.iconUrl, 0, null);
    }


}

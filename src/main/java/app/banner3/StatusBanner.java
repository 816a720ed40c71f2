/*
 * Shows one of two texts from a BountyData2 record, picked by the caller's flag, over a fixed
 * background colour with the record's icon. bind returns whether the banner ended up visible, so
 * callers can react when it is hidden.
 */
package app.banner3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget5.LabelImageView;

import app.assets.ResourceHelper;

import bounty.BountyData2;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class StatusBanner extends FrameLayout {

    public LMTextView titleText;
    public LabelImageView imageView;


    public StatusBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StatusBanner(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {

        View.inflate(context, R.layout.bbyyll, this);
        titleText = findViewById(R.id.iiffss);
        imageView = findViewById(R.id.ddiioo);
    }


    /**
     * There is no null check here, so data must be non-null. A type of 0 or below hides the view
     * and returns false without touching the text or the icon.
     */
    public boolean bind(BountyData2 data, boolean ball1) {
        if (data.type <= 0) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);
        if (data.type > 0) setVisibility(VISIBLE);
        // True selects firstText and false selects secondText.
        if (ball1) {
            titleText.setAppText(data.firstText);
        } else {
            titleText.setAppText(data.secondText);
        }
        // The colour is read through the ResourceHelper singleton on every bind.
        titleText.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.ggoo));
        imageView.loadWithCallback(data.iconUrl, 0, null);
        return true;
    }

}

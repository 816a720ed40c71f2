/*
 * An overlay that, when built, stacks two inflated guide layers on a colored background and
 * exposes them through getters. The second layer is added after the first, so it is drawn above
 * it.
 */
package com.valnelor.video.chat.guide;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import util.strings.StringDecoder;

public class NewUserSendGiftGuideView extends FrameLayout {

    public View guideView1;
    public View guideView2;

    public NewUserSendGiftGuideView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NewUserSendGiftGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NewUserSendGiftGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));

        guideView1 = LayoutInflater.from(context).inflate(R.layout.aazznn, this, false);
        addView(guideView1);
        // Only the first layer is animated here, through GuideState2.startAnimation with 400 as
        // its last argument; the second layer is added without animation.
        GuideState2.startAnimation(guideView1, true, null, 400);

        guideView2 = LayoutInflater.from(context).inflate(R.layout.aazzoo, this, false);
        addView(guideView2);
    }

    public View getGuideView1() {
        return guideView1;
    }

    public View getGuideView2() {
        return guideView2;
    }
}

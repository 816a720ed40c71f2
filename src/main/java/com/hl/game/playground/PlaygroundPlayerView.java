/*
 * Shows a playground entry's player count as text beside up to three avatar images. setData fills
 * the text and avatars, and when avatars exist it queues message 1 to run five seconds later. The
 * handler then cross-fades between the count text and the placeholder view, handing each
 * animation's end to listeners from the gameplay package. The attached flag follows window
 * attachment, and detaching clears any queued fade message.
 */
package com.hl.game.playground;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.assets.ResourceHelper;
import app.widget5.LabelImageView;
import gameplay.PlaygroundFadeInListener;
import gameplay.PlaygroundFadeOutListener;
import util.strings.StringDecoder;

import java.util.ArrayList;

public class PlaygroundPlayerView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public LabelImageView firstAvatar;
    public LabelImageView secondAvatar;
    public LabelImageView thirdAvatar;
    public LMTextView textView;
    public boolean attached = true;//view是否与窗口绑定
    public View placeholderView;
    // 执行文字与头像交替渐变动画的 Handler
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one handled; setData is what sends it.
            if (msg.what == 1) {
                View fadeIn,fadeOut;
                // The visible count text fades out while the placeholder fades in; otherwise the
                // roles swap.
                if (textView.getVisibility() == VISIBLE){
                     fadeOut = textView;
                    fadeIn = placeholderView;
                }else {
                     fadeOut = placeholderView;
                    fadeIn = textView;
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                PlaygroundPlayerView.this.toString();

                // Fades in over 1000 ms after a 500 ms delay, so the two fades overlap from 500 ms
                // until the fade-out ends at 1000 ms.
                ObjectAnimator animWithLlInfo = ObjectAnimator.ofFloat(fadeIn, View.ALPHA, 0f, 1f);
                animWithLlInfo.setDuration(1000);
                animWithLlInfo.setStartDelay(500);
                animWithLlInfo.addListener(new PlaygroundFadeInListener(PlaygroundPlayerView.this,fadeIn));

                ObjectAnimator animHideLlInfo = ObjectAnimator.ofFloat(fadeOut, View.ALPHA, 1f, 0f);
                animHideLlInfo.setDuration(1000);
                animHideLlInfo.addListener(new PlaygroundFadeOutListener(PlaygroundPlayerView.this,fadeOut));

                // Both start together; the start delay on the fade-in alone makes the stagger.
                animHideLlInfo.start();
                animWithLlInfo.start();
            }

        }
    };


    public PlaygroundPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlaygroundPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the layout with this view as its root and then looks up the child views. setData
     * relies on these fields, so this must run first.
     */
    public final void initView(Context context) {
        this.context = context;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        LayoutInflater.from(context).inflate(R.layout.bbrrss, this);
        textView = findViewById(R.id.iikkhh);
        placeholderView = findViewById(R.id.ggyycc);

        thirdAvatar = findViewById(R.id.ddttcc);
        secondAvatar = findViewById(R.id.ddttbb);
        firstAvatar = findViewById(R.id.ddttaa);

    }


    @Override
    public void onAttachedToWindow() {
        // Set before the base class runs its attach work.
        attached = true;
        super.onAttachedToWindow();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Drops any queued fade message so no animation starts on a view that has left the window.
        handler.removeCallbacksAndMessages(null);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }


    /**
     * A count of 0 or less shows a fixed string. Otherwise the count is formatted into a string
     * resource, for example 7 fills that string with 7.
     */
    public void setData(PlaygroundItem item) {
        ArrayList<PlaygroundItem.PlaygroundAvatar> data = item.avatars;
        if (item.count <= 0) {
            textView.setAppText(R.string.ggggjj);
        } else {
            String text = ResourceHelper.getInstance().getFormattedString(R.string.ggggkk,  item.count);
            textView.setAppText(text);
        }

        if (data == null || data.isEmpty()) {
            // The placeholder is made INVISIBLE rather than GONE, so it keeps its space while the
            // avatars collapse.
            placeholderView.setVisibility(INVISIBLE);
            firstAvatar.setVisibility(GONE);
            secondAvatar.setVisibility(GONE);
            thirdAvatar.setVisibility(GONE);
        } else {
            // Avatars fill the slots in list order. With 5 avatars, indices 0 to 2 are shown and
            // the rest are ignored.
            if (data.size() == 1) {
                firstAvatar.setVisibility(VISIBLE);
                secondAvatar.setVisibility(GONE);
                thirdAvatar.setVisibility(GONE);

                // aawwnn is shown as the placeholder image while the url loads.
                firstAvatar.loadImage(data.get(0).url, R.drawable.aawwnn, null);
                firstAvatar.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));

            } else if (data.size() == 2) {
                firstAvatar.setVisibility(VISIBLE);
                secondAvatar.setVisibility(VISIBLE);
                thirdAvatar.setVisibility(GONE);

                firstAvatar.loadImage(data.get(0).url, R.drawable.aawwnn, null);
                firstAvatar.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));

                secondAvatar.loadImage(data.get(1).url, R.drawable.aawwnn, null);
                secondAvatar.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));

            } else if (data.size() > 2) {
                firstAvatar.setVisibility(VISIBLE);
                secondAvatar.setVisibility(VISIBLE);
                thirdAvatar.setVisibility(VISIBLE);

                firstAvatar.loadImage(data.get(0).url, R.drawable.aawwnn, null);
                firstAvatar.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));

                secondAvatar.loadImage(data.get(1).url, R.drawable.aawwnn, null);
                secondAvatar.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));

                thirdAvatar.loadImage(data.get(2).url, R.drawable.aawwnn, null);
                thirdAvatar.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));
            }

        }

        if (data != null && !data.isEmpty()) {
            // Removing first means repeated calls leave a single queued message, so the fade
            // starts 5000 ms after the latest call. With no avatars nothing is queued, and a
            // message already queued is left in place.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    @Override
    public void onClick(View v) {

    }

}

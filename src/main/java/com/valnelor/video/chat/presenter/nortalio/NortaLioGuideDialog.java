/*
 * Shows a cancelable guide dialog with a 0.4 dim behind it. When it is restored, it binds its
 * views, sizes the banner to the screen width at a 375:250 ratio and loads the banner image from
 * the URL in the extras. It also starts a five-second countdown whose listener is handed this
 * dialog. onEnter cancels that countdown. Taps on the close icon and the confirm text go to
 * dispatcher objects built with this dialog and the codes 11 and 7.
 */
package com.valnelor.video.chat.presenter.nortalio;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.nortalio.NortaLioGuideCountdownListener;
import app.util2.CountdownTimer;
import app.widget5.ServerImageView;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import chat.ui2.ClickDispatcher;
import in.DispatchClickListener;

public class NortaLioGuideDialog extends LMDialogFragmentProxy {
    /**
     * Key under which onRestoreState reads the banner URL from the extras. It is assigned once, in
     * the static block.
     */
    public static final String imageUrlKey;
    public ServerImageView descView, bannerView;
    public GuideCallback guideCallback;
    public TextView confirmText;
    public ImageView closeIcon;
    public View spacerView;

    static {
        StringDecoder.decode("", "");
        imageUrlKey = StringDecoder.decode("", "");
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.bbjjqq, -1, -2);
        builder.gravity = 7;
        builder.dimAmount = 0.4f;
        builder.setCancelable(true);
        return builder.build();
    }

    /**
     * Kept in a field so that a later onRestoreState or onEnter can cancel the timer that is
     * already running.
     */
    public CountdownTimer countDownTimer;

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        getExtras();

        confirmText = (TextView) findViewById4(R.id.eewwnn);
        closeIcon = (ImageView) findViewById4(R.id.eewwll);
        bannerView = (ServerImageView) findViewById4(R.id.eewwkk);
        descView = (ServerImageView) findViewById4(R.id.eewwmm);
        spacerView = findViewById4(R.id.eewwjj);

        int screenWidth = DisplayUtils.metrics.widthPixels;
        // Integer math, multiplying before dividing. For example, a width of 1080 gives 1080 * 250
        // / 375 = 720 pixels of banner height.
        int top = screenWidth * 250 / 375;
        bannerView.getLayoutParams().width = screenWidth;
        bannerView.getLayoutParams().height = top;


        String imageUrl = getExtras().getString(imageUrlKey);
        // A missing or empty URL leaves the banner without an image, but it keeps the size set
        // above.
        if (!TextUtils.isEmpty(imageUrl)) {
            bannerView.loadImage(imageUrl, 0);
        }
        String text = ResourceHelper.getInstance().getString(R.string.ggppkk) + StringDecoder.decode("", "");
        descView.showImage(text);
        // Works out to the banner height plus 54dp. With a 720px banner the spacer is 720 + dp(94)
        // - dp(40).
        spacerView.getLayoutParams().height = DisplayUtils.dpToPx(94.0F) + top - DisplayUtils.dpToPx(40.0F);

        // Cancels any earlier timer first, so two countdowns never tick into the same listener
        // after a repeated restore.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 5000 ms in total at 1000 ms intervals, so the listener gets about five ticks before it
        // finishes.
        countDownTimer = new CountdownTimer(5000L, 1000L);
        countDownTimer.listener = new NortaLioGuideCountdownListener(this);
        countDownTimer.start();

        closeIcon.setOnClickListener(new ClickDispatcher(this, 11));
        confirmText.setOnClickListener(new DispatchClickListener(this, 7));
    }


    @Override
    public void onEnter() {
        // Null when onRestoreState has not run yet, so entering before the views are bound does
        // nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface GuideCallback {
    }
}

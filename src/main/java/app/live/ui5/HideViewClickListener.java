/*
 * Removes the attached video from the verify page. Unless CommonsSDK.w(page.timestamp) returns
 * true, it hides both preview views, detaches the first view's click listener and swaps the icon
 * to another drawable. It also sets page.videoUrl to an empty string, which SubmitClickListener
 * later sends as the video URL.
 */
package app.live.ui5;

import android.view.View;

import app.form.VerifyActivity;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

public class HideViewClickListener implements View.OnClickListener {
    public final VerifyActivity page;
    public final BitmapSafeImageView firstView;
    public final BitmapSafeImageView secondView;
    public final LabelImageView iconView;

    public HideViewClickListener(VerifyActivity page, BitmapSafeImageView first, BitmapSafeImageView second, LabelImageView icon) {
        this.page = page;
        this.firstView = first;
        this.secondView = second;
        this.iconView = icon;
    }

    @Override
    public void onClick(View v) {
        // 防重复点击
        if (CommonsSDK.w(page.timestamp)) {
            return;
        }
        // The timestamp is only refreshed once the check above has passed.
        page.timestamp = System.currentTimeMillis();

        firstView.setVisibility(View.GONE);
        // With no listener, the hidden view cannot fire again until a new one is set.
        firstView.setOnClickListener(null);
        secondView.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.bbuuhh);

        page.videoUrl = "";
    }
}

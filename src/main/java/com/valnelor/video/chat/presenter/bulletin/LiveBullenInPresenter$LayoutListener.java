/*
 * Builds and runs one bulletin's two animators once the container has been laid out with its new
 * text. display registers one listener per bulletin. On the first layout pass the listener
 * unregisters itself and either shows the avatar image or, with hideFloatingAvatar, hides the
 * avatar and gives the text a background. It then creates a 1 s decelerating slide-in from the
 * right and a 0.5 s accelerating slide-out that waits 2 s, storing both on the presenter. The
 * slide-in's end listener starts the slide-out, and the slide-out's listener hides the banner.
 */
package com.valnelor.video.chat.presenter.bulletin;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import com.highlive.live.R;

import app.format2.UiHelper;

import app.util8.DisplayUtils;

public class LiveBullenInPresenter$LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LiveBullenInPresenter presenter;
    public final String avatarUrl;
    public final boolean hideFloatingAvatar;
    /**
     * One dp in pixels, as computed by display; the offset below is 20 of these.
     */
    public final int margin;

    public LiveBullenInPresenter$LayoutListener(LiveBullenInPresenter presenter, String avatarUrl, boolean hideFloatingAvatar, int margin) {
        this.presenter = presenter;
        this.avatarUrl = avatarUrl;
        this.hideFloatingAvatar = hideFloatingAvatar;
        this.margin = margin;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes do not rebuild and restart the animations.
        this.presenter.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int width = this.presenter.container.getWidth();
        int left = this.presenter.container.getLeft();
        Uri avatarUri = Uri.parse(this.avatarUrl);
        if (this.hideFloatingAvatar) {
            this.presenter.primaryText.setBackgroundResource(R.drawable.aakkuu);
            this.presenter.avatarView.setVisibility(View.INVISIBLE);
        } else {
            this.presenter.avatarView.setVisibility(View.VISIBLE);
            this.presenter.primaryText.setBackgroundResource(0);
            this.presenter.avatarView.setImageURI(avatarUri);
        }

        // 公告右边缘与屏幕宽度减去边距，取较小值
        int contentWidth = Math.min(width + left, DisplayUtils.getScreenWidth() - margin * 20);
        presenter.slideInAnimator = new ValueAnimator();
        UiHelper.setDecelerateInterpolator(presenter.slideInAnimator);
        presenter.slideInAnimator.setDuration(1000);
        presenter.slideInAnimator.setFloatValues(contentWidth, 0f);
        presenter.slideInAnimator.addUpdateListener(new LiveBullenInPresenter$LayoutListener$SlideInUpdater(this));
        presenter.slideInAnimator.addListener(new LiveBullenInPresenter$LayoutListener$SlideInEndListener(this));

        presenter.slideOutAnimator = new ValueAnimator();
        // 缓慢消失
        int lenTemp = Math.min(width + left, DisplayUtils.getScreenWidth() - margin * 20);
        presenter.slideOutAnimator.setStartDelay(2000);
        presenter.slideOutAnimator.setDuration(500);
        presenter.slideOutAnimator.setFloatValues(0f, -lenTemp);
        presenter.slideOutAnimator.setInterpolator(new AccelerateInterpolator());
        presenter.slideOutAnimator.addUpdateListener(new LiveBullenInPresenter$LayoutListener$SlideOutUpdater(this));
        presenter.slideOutAnimator.addListener(new LiveBullenInPresenter$LayoutListener$SlideOutListener(this));
        presenter.slideInAnimator.start();

    }
}

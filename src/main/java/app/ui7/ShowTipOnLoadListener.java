/*
 * Once an ad bitmap loads, sizes the activity's floating view from the bitmap's aspect ratio and
 * the screen size. It then posts work to the activity handler that plays the ad's image animation
 * on that view. When the animation starts, it sets the activity's initialized flag, and for level
 * 4901 ads with a thumbnail it shows a tip popup that cannot be touched and slides in from the
 * side. When the animation ends, and only if initialized is set, it shrinks and fades the floating
 * view toward the center of the activity's banner view, then clears the flag. The floatingView,
 * popupHolder, animatorSet and initialized fields of the activity carry this state between the
 * callbacks.
 */
package app.ui7;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

import app.AppRuntime;
import app.chat6.StateHolder;
import app.data2.SourceInfo;
import app.dialog3.PopupAnimListener;
import app.dialog3.PopupDismissListener;
import app.dialog3.TipPopupHolder;
import app.dialog4.DelayMarqueeTextView;
import app.feed.handlers.HideAnimListener;
import app.util2.RtlUtils;
import app.util8.DisplayUtils;
import app.widget5.AnimatedImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafePopupWindow;
import app.assets.ResourceHelper;
import base.BaseActivity;

public class ShowTipOnLoadListener implements ImageUtils.ImageLoadListener {
    public final AnchorActivity activity;
    public final SourceInfo adInfo;

    public ShowTipOnLoadListener(final AnchorActivity activity, final SourceInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
        // A null bitmap or one with a zero side does nothing, which also rules out dividing by
        // zero below.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            // initDisplayMetrics is called before each read of DisplayUtils.metrics.
            AppRuntime.initDisplayMetrics();
            final int widthPixels = DisplayUtils.metrics.widthPixels;
            AppRuntime.initDisplayMetrics();
            final int heightPixels = DisplayUtils.metrics.heightPixels;
            int scaledWidth;
            // Both branches multiply the screen width by the ratio of the longer bitmap side to
            // the shorter, so the result is at least widthPixels. For example, a 1080 px screen
            // and a 500×1000 bitmap give 1080 * 1000 / 500 = 2160, and a 1000×500 bitmap gives the
            // same. The value is used as the view height below.
            if (height > width) {
                scaledWidth = widthPixels * height / width;
            } else {
                scaledWidth = widthPixels * width / height;
            }
            // The layout work runs later on the activity handler, so the destroyed and
            // canShowDialog checks are made at run time and not at load time.
            this.activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    BaseActivity baseActivity = ShowTipOnLoadListener.this.activity;
                    if (baseActivity.destroyed) {
                        return;
                    }
                    boolean networkTipEnabled = AnchorActivity.networkTipEnabled;
                    if (!baseActivity.canShowDialog()) {
                        return;
                    }
                    ImageView bannerImageView = ShowTipOnLoadListener.this.activity.floatingView;
                    if (bannerImageView == null) {
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = bannerImageView.getLayoutParams();
                    // The height is capped at the screen height: 2160 on a 1920 px tall screen
                    // becomes 1920.
                    int i = scaledWidth;
                    int max = heightPixels;
                    if (i > max) {
                        i = max;
                    }
                    layoutParams.height = i;
                    // The floating view must sit in a CoordinatorLayout for this cast to hold.
                    CoordinatorLayout.LayoutParams layoutParams2 = (CoordinatorLayout.LayoutParams) ShowTipOnLoadListener.this.activity.floatingView.getLayoutParams();
                    // 80 is Gravity.BOTTOM and 48 is Gravity.TOP, so level 4901 ads are anchored
                    // at the bottom and every other level at the top.
                    layoutParams2.gravity = ShowTipOnLoadListener.this.adInfo.level == 4901 ? 80 : 48;
                    ShowTipOnLoadListener.this.activity.floatingView.setLayoutParams(layoutParams2);
                    ShowTipOnLoadListener.this.activity.floatingView.loadImage(ShowTipOnLoadListener.this.adInfo.name, 1, new AnimatedImageView.AnimationCallback() {
                        @Override
                        public void onAnimationStart() {
                            ShowTipOnLoadListener showTipOnLoadListener = ShowTipOnLoadListener.this;
                            AnchorActivity anchorActivity = showTipOnLoadListener.activity;
                            // Setting this flag is what lets onAnimationEnd act. Without it, the
                            // end callback does nothing.
                            anchorActivity.initialized = true;
                            SourceInfo sourceInfo = showTipOnLoadListener.adInfo;
                            // The tip popup appears only for level 4901 ads with a non-empty
                            // thumbnail while the activity can still show dialogs.
                            if (sourceInfo.level == 4901 && !TextUtils.isEmpty(sourceInfo.thumbnail) && anchorActivity.canShowDialog()) {
                                TipPopupHolder tipPopupHolder = new TipPopupHolder(anchorActivity.coordinatorLayout);
                                // The holder is stored on the activity before the anchor check, so
                                // it stays assigned even when no popup is shown.
                                anchorActivity.popupHolder = tipPopupHolder;
                                if (tipPopupHolder.anchorView == null) {
                                    return;
                                }
                                View viewGroup = (ViewGroup) LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbaaaa, null);
                                tipPopupHolder.container = (ViewGroup) viewGroup.findViewById(R.id.bbww);
                                View findViewById = viewGroup.findViewById(R.id.ccoodd);
                                LoadingImageView loadingImageView = (LabelImageView) viewGroup.findViewById(R.id.ccooaa);
                                View findViewById2 = viewGroup.findViewById(R.id.aappvv);
                                DelayMarqueeTextView delayMarqueeTextView = (DelayMarqueeTextView) viewGroup.findViewById(R.id.ffooqq);
                                // The marquee row shows only when imageUrl is set. A thumbnail
                                // equal to the holder's lastThumbnail selects the format with
                                // imageUrl alone, and any other thumbnail selects the format with
                                // imageUrl and link. Stopping before starting restarts the scroll
                                // after a 500 ms delay. Visibility 0 is VISIBLE and 8 is GONE.
                                if (!TextUtils.isEmpty(sourceInfo.imageUrl)) {
                                    String formattedString;
                                    if (tipPopupHolder.lastThumbnail.equals(sourceInfo.thumbnail)) {
                                        formattedString = ResourceHelper.getInstance().getFormattedString(R.string.ffuucc, sourceInfo.imageUrl);
                                    } else {
                                        formattedString = ResourceHelper.getInstance().getFormattedString(R.string.ffuudd, sourceInfo.imageUrl, sourceInfo.link);
                                    }
                                    delayMarqueeTextView.setDelayStart(500);
                                    delayMarqueeTextView.setAppText(formattedString);
                                    delayMarqueeTextView.stopMarquee();
                                    delayMarqueeTextView.startMarquee();
                                    findViewById2.setVisibility(0);
                                } else {
                                    delayMarqueeTextView.stopMarquee();
                                    findViewById2.setVisibility(8);
                                }
                                // The label image loads and its view shows only when the thumbnail
                                // differs from lastThumbnail.
                                if (!tipPopupHolder.lastThumbnail.equals(sourceInfo.thumbnail)) {
                                    loadingImageView.loadWithCallback(sourceInfo.label, R.drawable.aawwnn, null);
                                    findViewById.setVisibility(0);
                                } else {
                                    findViewById.setVisibility(8);
                                }
                                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The
                                // popup takes no touch and no focus, so it does not block the
                                // screen beneath it.
                                tipPopupHolder.popupWindow = new SafePopupWindow(viewGroup, -1, -2, false);
                                tipPopupHolder.popupWindow.setTouchable(false);
                                tipPopupHolder.popupWindow.setOutsideTouchable(false);
                                tipPopupHolder.popupWindow.setFocusable(false);
                                tipPopupHolder.popupWindow.update();
                                tipPopupHolder.popupWindow.setOnDismissListener(new PopupDismissListener(tipPopupHolder));
                                // Placed top-center, 73 dp down from the anchor's window top.
                                tipPopupHolder.popupWindow.showAtLocation(tipPopupHolder.anchorView, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dpToPx(73.0f));
                                final ViewGroup viewGroup2 = tipPopupHolder.container;
                                // Slide positions: with a 1080 px screen and a slideOffset of 600,
                                // sideMargin is (1080 - 600) / 2 = 240 and startX is 840. The
                                // value runs 840 to -5 dp to 0 over 500 ms, so the container moves
                                // slightly past its rest point before settling. Each update goes
                                // to PopupAnimListener with the holder and container.
                                final int sideMargin = (DisplayUtils.getScreenWidth() - TipPopupHolder.slideOffset) / 2;
                                final int overshoot = DisplayUtils.dpToPx(1.0f) * -5;
                                final int startX = DisplayUtils.getScreenWidth() - sideMargin;
                                final ValueAnimator slideValueAnimator = new ValueAnimator();
                                slideValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                slideValueAnimator.setDuration(500L);
                                slideValueAnimator.setFloatValues(new float[]{startX, overshoot, (float)0});
                                slideValueAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new PopupAnimListener(tipPopupHolder, viewGroup2));
                                slideValueAnimator.start();
                            }
                        }

                        @Override
                        public void onAnimationEnd() {
                            // The flag is cleared below whether or not the shrink starts, so a
                            // second end callback without a new start does nothing.
                            if (ShowTipOnLoadListener.this.activity.initialized) {
                                if (ShowTipOnLoadListener.this.adInfo.level == 4901) {
                                    ShowTipOnLoadListener.this.activity.animateBottomPopup(true);
                                }
                                ShowTipOnLoadListener showTipOnLoadListener = ShowTipOnLoadListener.this;
                                AnchorActivity anchorActivity = showTipOnLoadListener.activity;
                                SourceInfo sourceInfo = showTipOnLoadListener.adInfo;
                                // A new shrink starts only while no stored animatorSet is running,
                                // so a shrink already in progress is never replaced.
                                if (anchorActivity.floatingView != null && (anchorActivity.animatorSet == null || !anchorActivity.animatorSet.isRunning())) {
                                    Rect rect = null;
                                    // The target is the banner view's rectangle on screen. Without
                                    // a banner view, no shrink runs.
                                    View view2 = anchorActivity.bannerView;
                                    if (view2 != null) {
                                        rect = new Rect();
                                        int[] location = new int[2];
                                        view2.getLocationOnScreen(location);
                                        rect.left = location[0];
                                        rect.top = location[1];
                                        rect.right = rect.left + view2.getWidth();
                                        rect.bottom = rect.top + view2.getHeight();
                                    }
                                    if (rect != null) {
                                        float popTranslationX;
                                        DisplayMetrics metrics = DisplayUtils.metrics;
                                        float widthPixels = metrics.widthPixels;
                                        float heightPixels = metrics.heightPixels;
                                        // Each translation measures from the screen center to the
                                        // banner center. In left-to-right layout, a 1080 px screen
                                        // and a banner at left 900 with width 100 give -(540 - 900
                                        // - 50) = 410. The right-to-left branch measures from the
                                        // right edge instead. rect.width() / 2 and rect.height() /
                                        // 2 are integer divisions.
                                        if (!RtlUtils.isRtl()) {
                                            popTranslationX = -(widthPixels / 2.0f - rect.left - rect.width() / 2);
                                        } else {
                                            popTranslationX = widthPixels / 2.0f - (widthPixels - rect.right) - rect.width() / 2;
                                        }
                                        // For example, on a 1920 px tall screen a banner at top
                                        // 1700 with height 100 gives -(960 - 1700 - 50) = 790.
                                        float popTranslationY = -(heightPixels / 2.0f - rect.top - rect.height() / 2);
                                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(anchorActivity.floatingView, View.TRANSLATION_X, new float[]{0.0f, popTranslationX});
                                        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(anchorActivity.floatingView, View.TRANSLATION_Y, new float[]{0.0f, popTranslationY});
                                        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(anchorActivity.floatingView, View.SCALE_X, new float[]{1.0f, 0.0f});
                                        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(anchorActivity.floatingView, View.SCALE_Y, new float[]{1.0f, 0.0f});
                                        ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(anchorActivity.floatingView, View.ALPHA, new float[]{1.0f, 0.0f});
                                        // Over 600 ms at linear speed, the view moves toward the
                                        // banner while scale and alpha fall from 1 to 0. The set
                                        // is stored on the activity so the running check above can
                                        // see it. HideAnimListener receives the activity and the
                                        // ad.
                                        anchorActivity.animatorSet = new AnimatorSet();
                                        anchorActivity.animatorSet.setDuration(600L);
                                        anchorActivity.animatorSet.setInterpolator(new LinearInterpolator());
                                        anchorActivity.animatorSet.playTogether(objectAnimator, objectAnimator2, objectAnimator3, objectAnimator4, objectAnimator5);
                                        anchorActivity.animatorSet.addListener(new HideAnimListener(anchorActivity, sourceInfo));
                                        anchorActivity.animatorSet.start();
                                    }
                                }
                                ShowTipOnLoadListener.this.activity.initialized = false;
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * A failed load does nothing, so no view is resized and no tip is shown.
     */
    @Override
    public void onLoadingFailed(final String s, final View view, final StateHolder loadingUriHolder) {
    }
}

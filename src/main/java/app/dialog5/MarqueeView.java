package app.dialog5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The live room's marquee banner (LiveMarqueeNewPresenter). It shows a message in one of two styles: the text style
 * (an icon, the scrolling text and a jump arrow) or the head style (a badge, the head pictures, a nick name, the scrolling
 * text and a jump arrow, with a light view over it). Its background is a gradient of bgStartColor/bgEndColor framed by
 * bgBorderColor, or the picture at bgImgUrl, or an animated picture set by setWebpUrl. The presenter slides it in and out;
 * a text wider than its view (needsScroll) scrolls once in between (ScrollTextView.start).
 * No layout is known for it, so its views are built in code.
 */
public class MarqueeView extends FrameLayout {
    public String bgImgUrl;
    public String bgStartColor;
    public String bgEndColor;
    public String bgBorderColor;
    /** The icon the text style shows when the message names none. */
    public String defaultIconUrl;

    /** Told once after the next layout (through LayoutListener). */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public final SimpleDraweeView bgImageView;
    public final LinearLayout textLayout;
    public final LinearLayout headLayout;
    public final SimpleDraweeView textIconView;
    public final SimpleDraweeView textJumpView;
    public final SimpleDraweeView badgeView;
    public final SimpleDraweeView headView;
    public final SimpleDraweeView secondHeadView;
    public final TextView nickNameView;
    public final SimpleDraweeView headJumpView;
    public final View lightView;
    /** The text style's scrolling text (also firstTextView). */
    public final ScrollTextView textAnimView;
    /** The head style's scrolling text (also secondTextView). */
    public final ScrollTextView headAnimView;
    public final ScrollTextView firstTextView;
    public final ScrollTextView secondTextView;

    public boolean textStyle = true;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(8);
        int icon = dp(24);

        bgImageView = new SimpleDraweeView(context);
        addView(bgImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        textLayout = row(context, pad);
        textIconView = new SimpleDraweeView(context);
        textLayout.addView(textIconView, new LinearLayout.LayoutParams(icon, icon));
        textAnimView = new ScrollTextView(context);
        textLayout.addView(textAnimView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        textJumpView = new SimpleDraweeView(context);
        textLayout.addView(textJumpView, new LinearLayout.LayoutParams(icon, icon));
        addView(textLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        headLayout = row(context, pad);
        badgeView = new SimpleDraweeView(context);
        headLayout.addView(badgeView, new LinearLayout.LayoutParams(icon, icon));
        headView = new SimpleDraweeView(context);
        headLayout.addView(headView, new LinearLayout.LayoutParams(icon, icon));
        secondHeadView = new SimpleDraweeView(context);
        headLayout.addView(secondHeadView, new LinearLayout.LayoutParams(icon, icon));
        nickNameView = new TextView(context);
        nickNameView.setSingleLine(true);
        nickNameView.setTextColor(Color.WHITE);
        nickNameView.setPadding(pad / 2, 0, pad / 2, 0);
        headLayout.addView(nickNameView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        headAnimView = new ScrollTextView(context);
        headLayout.addView(headAnimView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        headJumpView = new SimpleDraweeView(context);
        headLayout.addView(headJumpView, new LinearLayout.LayoutParams(icon, icon));
        addView(headLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        lightView = new View(context);
        lightView.setBackgroundColor(0x33FFFFFF);
        lightView.setVisibility(View.GONE);
        addView(lightView, new LayoutParams(dp(20), LayoutParams.MATCH_PARENT));

        firstTextView = textAnimView;
        secondTextView = headAnimView;
        textLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.GONE);
    }

    private LinearLayout row(Context context, int pad) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        return layout;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Keeps the listener and has it told once, after the next layout; null forgets it. */
    public void setOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.globalLayoutListener = listener;
        if (listener != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        }
    }

    /**
     * Shows the animated background picture at the url, or, when there is none, the background of bgImgUrl or of the
     * colours (the presenter sets those just before).
     */
    public void setWebpUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            bgImageView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(true)
                    .build());
        } else {
            applyBackground();
        }
    }

    /** The background of colours (or bgImgUrl's picture) that the presenter set before the message is shown. */
    public void applyBackground() {
        if (!TextUtils.isEmpty(bgImgUrl)) {
            bgImageView.setImageURI(bgImgUrl);
            setBackground(null);
            return;
        }
        bgImageView.setImageURI((String) null);
        int start = parseColor(bgStartColor, 0x99000000);
        int end = parseColor(bgEndColor, start);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
        drawable.setCornerRadius(dp(16));
        if (!TextUtils.isEmpty(bgBorderColor)) {
            drawable.setStroke(dp(1), parseColor(bgBorderColor, Color.TRANSPARENT));
        }
        setBackground(drawable);
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** The text style: the icon, the text and, when there is a click listener, the jump arrow. */
    public void showTextStyle(String iconUrl, String text, String jumpUrl, View.OnClickListener listener) {
        textStyle = true;
        showUrl(textIconView, iconUrl);
        textAnimView.stopScroll();
        textAnimView.setText(text);
        showUrl(textJumpView, listener != null ? jumpUrl : null);
        setOnClickListener(listener);
        setClickable(listener != null);
        showLayout(headLayout, false);
        lightView.clearAnimation();
        lightView.setVisibility(View.GONE);
        showLayout(textLayout, true);
        setVisibility(View.VISIBLE);
    }

    /**
     * The head style: the badge, the nick name, one or two head pictures (the second is hidden when it repeats the first
     * or is missing), the text and, when there is a click listener, the jump arrow.
     */
    public void showHeadStyle(String badgeUrl, String nickName, String headUrl, String secondHeadUrl, String text,
                              String jumpUrl, View.OnClickListener listener) {
        textStyle = false;
        showUrl(badgeView, badgeUrl);
        showUrl(headView, headUrl);
        showUrl(secondHeadView, TextUtils.equals(headUrl, secondHeadUrl) ? null : secondHeadUrl);
        nickNameView.setText(nickName);
        nickNameView.setVisibility(TextUtils.isEmpty(nickName) ? View.GONE : View.VISIBLE);
        headAnimView.stopScroll();
        headAnimView.setText(text);
        showUrl(headJumpView, listener != null ? jumpUrl : null);
        setOnClickListener(listener);
        setClickable(listener != null);
        showLayout(textLayout, false);
        showLayout(headLayout, true);
        lightView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    private static void showUrl(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setImageURI(url);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showLayout(View layout, boolean show) {
        if (layout != null) {
            layout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isTextStyle() {
        return textStyle;
    }

    /** The text style scrolls firstTextView, the head style secondTextView. */
    public boolean usesFirstTextView() {
        return textStyle;
    }

    /** Whether the shown text is wider than its view, so that it must scroll to be read. */
    public boolean needsScroll() {
        ScrollTextView view = textStyle ? firstTextView : secondTextView;
        return view != null && view.overflow() > 0;
    }

    /** A one-line text that scrolls its overflow into view on start() and then tells the handler. */
    public static class ScrollTextView extends AppCompatTextView {
        public ValueAnimator scrollAnimator;

        public ScrollTextView(Context context) {
            super(context);
            setSingleLine(true);
            setHorizontallyScrolling(true);
            setEllipsize(null);
            setTextColor(Color.WHITE);
        }

        /** How many pixels of the text lie beyond the view's width. */
        public int overflow() {
            return overflow(getWidth());
        }

        public int overflow(int width) {
            int inner = width - getPaddingLeft() - getPaddingRight();
            CharSequence text = getText();
            int textWidth = text == null ? 0 : (int) Math.ceil(getPaint().measureText(text, 0, text.length()));
            return textWidth - inner;
        }

        /**
         * Scrolls the text over what lies beyond {@code width} (the view's width), {@code times} times (at least once),
         * 10 ms a pixel, then sends an empty message to {@code handler}; with nothing to scroll it tells the handler at once.
         */
        public void start(int times, int width, final Handler handler) {
            stopScroll();
            int distance = overflow(width);
            if (distance <= 0) {
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
                return;
            }
            ValueAnimator animator = ValueAnimator.ofInt(0, distance);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(Math.max(1000L, distance * 10L));
            animator.setRepeatCount(Math.max(0, times - 1));
            animator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
            animator.addListener(new AnimatorListenerAdapter() {
                public boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
            scrollAnimator = animator;
            animator.start();
        }

        public void stopScroll() {
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
                scrollAnimator = null;
            }
            scrollTo(0, 0);
        }
    }
}

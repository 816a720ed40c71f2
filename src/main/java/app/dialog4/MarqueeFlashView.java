/*
 * Shows a one-line announcement banner that slides in from the left, scrolls its text as a marquee
 * when it is too long, waits, then slides back out and hides. setFlashText starts the cycle after
 * the next layout pass so the content width is known; FlashRestartListener handles the pause and
 * scrolling, startScroll slides the banner out, and FlashAnimatorEndListener resets the state and
 * notifies dismissListener. The flashing flag blocks new text while a cycle runs. Clicks report an
 * analytics event chosen by clickType and open linkUrl or rankUrl through the click listener.
 */
package app.dialog4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.util2.Analytics;

import app.live.room.LiveRoomFragment3;

import app.widget5.LevelView;

import app.ui8.PanelTranslateListener;
import app.ui8.PanelSlideListener;

import app.format2.UiHelper;

import util.strings.StringDecoder;
import com.valnelor.video.chat.presenter.rank.LearerBoardRankPresenter;

public class MarqueeFlashView extends FrameLayout implements View.OnClickListener {

    public AutoScrollTextView marqueeView;
    public ValueAnimator flashInAnimator;
    public ValueAnimator flashOutAnimator;
    /**
     * True from setFlashText until the slide-out ends or is cancelled; new text passed in
     * meanwhile is ignored.
     */
    public boolean flashing;
    public View contentView;
    /**
     * FlashAnimatorEndListener reads this after each slide-out; setFlashText clears it when a
     * cycle starts.
     */
    public String pendingText = "";
    /**
     * Main-thread handler for the delayed slide-outs; everything queued on it is cleared on
     * detach.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public DismissListener dismissListener;
    public LevelView bannerIndicator;
    /**
     * Chooses the analytics event and URL in onClick; any value other than 1, 2, 3 or 5 makes a
     * click do nothing.
     */
    public int clickType;
    public String linkUrl;
    public String rankUrl;

    static {
        StringDecoder.decode("", "");
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * A listener set here must be a LearerBoardRankPresenter.FlashClickListener whose
     * presenter.pageInfo is a LiveRoomFragment3, because onClick casts to both.
     */
    public interface LearerboardClickListener {
    }

    public LearerboardClickListener learerboardClickListener;


    public MarqueeFlashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarqueeFlashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // slides the banner out to the left, then hides it
    public static void startScroll(MarqueeFlashView flashView, int width) {
        // Cancelling an earlier slide-out fires its FlashAnimatorEndListener, which hides the view
        // and calls dismissListener before the new animation starts.
        if (flashView.flashOutAnimator != null) {
            flashView.flashOutAnimator.cancel();
            flashView.flashOutAnimator = null;
        }
        flashView.flashOutAnimator = new ValueAnimator();
        flashView.flashOutAnimator.setDuration(300);
        // Runs from 0 to -width over 300 ms with acceleration, and each frame's value goes to
        // PanelTranslateListener.
        flashView.flashOutAnimator.setFloatValues(0, -width);
        flashView.flashOutAnimator.setInterpolator(new AccelerateInterpolator());
        flashView.flashOutAnimator.addUpdateListener(new PanelTranslateListener(flashView));
        flashView.flashOutAnimator.addListener(new FlashAnimatorEndListener(flashView));
        flashView.flashOutAnimator.start();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbyyrr,this);
        contentView = findViewById(R.id.bbuudd);
        marqueeView = findViewById(R.id.iihhqq);
        bannerIndicator = findViewById(R.id.jjttzz);
        // Starts hidden, and the whole view is its own click target.
        setShown(false);
        setOnClickListener(this);
    }

    public void setShown(boolean shown) {
        // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
        setVisibility(shown ? VISIBLE : GONE);
    }



    @Override
    public void onClick(View v) {
        // each click type reports its own event and opens its url
        switch (clickType) {
            // Case 5 opens rankUrl, while 1, 2 and 3 open linkUrl; each case reports its own event
            // code first.
            case 5:
                Analytics.report(50803);
                if (learerboardClickListener != null) {
                    String url = rankUrl;
                    ((LiveRoomFragment3) ((LearerBoardRankPresenter.FlashClickListener)learerboardClickListener).presenter.pageInfo).showGameDialog(url,null,null);
                }
                break;
            case 1:
                Analytics.report(50802);
                if (learerboardClickListener != null) {
                    String url = linkUrl;
                    ((LiveRoomFragment3) ((LearerBoardRankPresenter.FlashClickListener)learerboardClickListener).presenter.pageInfo).showGameDialog(url,null,null);
                }
                break;

            case 2:
                Analytics.report(50801);
                if (learerboardClickListener != null) {
                    String url = linkUrl;
                    ((LiveRoomFragment3) ((LearerBoardRankPresenter.FlashClickListener)learerboardClickListener).presenter.pageInfo).showGameDialog(url,null,null);
                }
                break;
            case 3:
                Analytics.report(50800);
                if (learerboardClickListener != null) {
                    String url = linkUrl;
                    ((LiveRoomFragment3) ((LearerBoardRankPresenter.FlashClickListener)learerboardClickListener).presenter.pageInfo).showGameDialog(url,null,null);
                }
                break;
            default:
                return;
        }
    }

    /**
     * Handler messages are cleared after the cancels because cancelling a running slide-in still
     * reaches FlashRestartListener.onAnimationEnd, which can post a delayed slide-out.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (flashInAnimator != null) {
            flashInAnimator.cancel();
            flashInAnimator = null;
        }
        if (flashOutAnimator != null) {
            flashOutAnimator.cancel();
            flashOutAnimator = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void setFlashText(final String text) {
        // Empty text or a detached view is ignored; while a cycle runs the call returns without
        // storing the text.
        if (!TextUtils.isEmpty(text) && isAttachedToWindow()) {
            if (flashing) {
                return;
            }
            if (marqueeView != null) {
                setShown(true);
                flashing = true;
                pendingText = "";
                marqueeView.setAppText(text);
                // The slide-in waits for the next global layout so contentView's width reflects
                // the new text; the listener removes itself so it runs only once.
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int contentWidth = contentView.getWidth();
                        if (flashInAnimator != null) {
                            flashInAnimator.cancel();
                            flashInAnimator = null;
                        }
                        flashInAnimator = new ValueAnimator();
                        UiHelper.setDecelerateInterpolator(flashInAnimator);
                        flashInAnimator.setDuration(300);
                        // Starts one full content width off to the left and ends at 0 over 300 ms;
                        // the same width goes to FlashRestartListener as the later slide-out
                        // distance.
                        flashInAnimator.setFloatValues(-contentWidth, 0);
                        flashInAnimator.addUpdateListener(new PanelSlideListener(MarqueeFlashView.this));
                        flashInAnimator.addListener(new FlashRestartListener(MarqueeFlashView.this,contentWidth));
                        flashInAnimator.start();
                    }
                });
            }
        }
    }

    public void setOnFlashDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnLearerboardFlashClickListener(LearerboardClickListener learerboardClickListener) {
        this.learerboardClickListener = learerboardClickListener;
    }
}

package app.dialog5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.goldcard.GoldCardPresenter;

import app.beam.util.BeamTextureHelper;
import app.dispatch.DispatchAdapter;
import app.logging.FileLogger;
import app.util2.Analytics;
import app.util2.CountdownTimer;
import app.widget5.LabelImageView;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

public class GoldCardView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = StringDecoder.decode("", "");
    public LabelImageView coverView;
    public LabelImageView actionButton;
    public TextView countDownText;
    public CountdownTimer countDownTimer;
    public ClickListener listener;
    public ViewGroup hiddenGroup;
    public boolean showPending;
    public String roomId;
    public String liveId;
    public boolean isHost;
    // GoldCardPresenter hands these in: the room title (its live id), whether the viewer hosts, a show still to play.
    public String title;
    public boolean isAnchor;
    public boolean refreshPending;

    public GoldCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GoldCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final boolean isOverHour(long seconds) {
        return seconds / 3600 > 0;
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.cancelCountDown();
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbyytt, this);
        this.coverView = (LabelImageView) findViewById(R.id.ffccuu);
        this.actionButton = (LabelImageView) findViewById(R.id.lloo);
        this.countDownText = (TextView) findViewById(R.id.ffcctt);
        this.hiddenGroup = (ViewGroup) findViewById(R.id.ggyyzz);
        this.actionButton.setOnClickListener(this);
    }


    private long getCountDownTime() {
        if (countDownTimer == null) {
            return 0;
        } else {
            return countDownTimer.getRemaining();
        }
    }

    public void updateCountDown(boolean show, int seconds) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + show + StringDecoder.decode("", "") + seconds);
        if (show && seconds > 0) {
            long countSeconds = seconds;
            if (this.isOverHour(countSeconds)) {
                this.countDownText.setText(formatHoursMinutes(countSeconds));
            } else {
                this.countDownText.setText(formatMinutesSeconds(countSeconds));
            }
            this.cancelCountDown();
            if (this.isOverHour(countSeconds)) {
                this.countDownTimer = new CountdownTimer(countSeconds * 1000, 60 * 1000);
                this.countDownTimer.listener = new TimerTickListener(this);
                this.countDownTimer.start();

            } else {
                this.countDownTimer = new CountdownTimer(countSeconds * 1000, 1000);
                this.countDownTimer.listener = new TimerFinishListener(this);
                this.countDownTimer.start();
            }
            this.setVisibility(VISIBLE);
        } else {
            this.cancelCountDown();
            this.setVisibility(GONE);
        }
    }

    public static String formatHoursMinutes(long totalSeconds) {
        long hours = totalSeconds / (60 * 60);
        long minutes = totalSeconds % (60 * 60) / 60;
        return ResourceHelper.getInstance().getFormattedString(R.string.eekktt,
                String.valueOf(hours), String.valueOf(minutes));
    }

    public static String formatMinutesSeconds(long totalSeconds) {
        long minutes = totalSeconds / (60 * 60) * 60 + totalSeconds % (60 * 60) / 60;
        long seconds = totalSeconds % (60 * 60) % 60;
        return ResourceHelper.getInstance().getFormattedString(R.string.eekkuu,
                String.valueOf(minutes), String.valueOf(seconds));
    }

    public final void playScaleIn() {
        this.actionButton.setVisibility(GONE);
        this.countDownText.setVisibility(GONE);
        this.hiddenGroup.setVisibility(VISIBLE);
        this.coverView.setVisibility(GONE);
        final ScaleAnimation sa = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(300);
        this.hiddenGroup.clearAnimation();
        this.hiddenGroup.setAnimation(sa);
        sa.startNow();
        sa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideIn(GoldCardView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static void slideIn(GoldCardView c) {
        if (c.getVisibility() == VISIBLE) {
            c.actionButton.setVisibility(VISIBLE);
            if (c.getCountDownTime() > 0) {
                c.countDownText.setVisibility(VISIBLE);
            }
            TranslateAnimation ta = new TranslateAnimation(0, 0, 400, 0);
            ta.setDuration(200);
            c.actionButton.setAnimation(ta);
            if (c.getCountDownTime() > 0) {
                c.countDownText.setAnimation(ta);
            }
            ta.startNow();
        }
    }

    @Override
    public void onClick(View v) {
        if (this.actionButton != null && v == this.actionButton) {
            if (this.listener != null) {
                GoldCardPresenter presenter = (GoldCardPresenter) ((DispatchAdapter) this.listener).target;
                Analytics.trackEvent(1738);
                long currentTimeMillis = System.currentTimeMillis();
                boolean clickAccepted;
                // 500ms 内的重复点击忽略
                if (currentTimeMillis - presenter.lastClickTime < 500) {
                    clickAccepted = false;
                } else {
                    presenter.lastClickTime = currentTimeMillis;
                    clickAccepted = true;
                }
                if (clickAccepted) {
                    presenter.host.onCodeMessage(2012, null);
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (refreshPending) {
                refreshPending = false;
                playScaleIn();
            } else {
                if (GoldCardView.this.getVisibility() == VISIBLE) {
                    final TranslateAnimation ta = new TranslateAnimation(-200, 0, 0, 0);
                    ta.setDuration(150);
                    ta.setAnimationListener(new ScaleFadeLoopListener(this));
                    coverView.clearAnimation();
                    coverView.setAnimation(ta);
                    ta.startNow();
                    this.hiddenGroup.setVisibility(GONE);
                    coverView.setVisibility(VISIBLE);
                }
            }
            BeamTextureHelper.reportEventFull(roomId, title, 21, 0, "", isAnchor ? 2 : 1, 1, 0);
        } else {
            this.coverView.clearAnimation();
            this.hiddenGroup.clearAnimation();
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
    }
}

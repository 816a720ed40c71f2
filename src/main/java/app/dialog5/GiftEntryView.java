package app.dialog5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.ad.model.AdInfo;
import app.beam.util.BeamTextureHelper;
import app.live.room.LiveRoomFragment3;
import app.util2.Analytics;
import app.util2.CountdownTimer;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

/**
 * 表示悬浮礼物入口view.
 */

public class GiftEntryView extends FrameLayout {
    public static final String TAG = StringDecoder.decode("", "");

    public LoadingImageView coverView;
    public LabelImageView actionButton;
    public TextView countdownText;
    public CountdownTimer countDownTimer;
    public EntryClickListener clickListener;
    public AdInfo gift;
    public ViewGroup hiddenGroup;
    public boolean isHost;
    public String roomId;
    public String liveId;
    public boolean skipAnimation;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public GiftEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GiftEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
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

    private long getCountDownTime() {
        if (countDownTimer == null) {
            return 0;
        } else {
            return countDownTimer.getRemaining();
        }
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
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbyygg, this);
        this.coverView = (LoadingImageView) findViewById(R.id.ffccuu);
        this.actionButton = (LabelImageView) findViewById(R.id.lloo);
        this.countdownText = (TextView) findViewById(R.id.aarraa);
        this.hiddenGroup = (ViewGroup) findViewById(R.id.ggyyzz);
        this.actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    ((LiveRoomFragment3.EntryListener) clickListener).roomFragment.onGiftEntryClick(gift);
                }
                BeamTextureHelper.reportEventFull(
                        roomId, liveId, 20, 0, "", isHost ? 2 : 1, 2, 0);            }
        });
    }

    public interface EntryClickListener {
    }

    public void bindGift(int pos, final AdInfo data, boolean skipAnimation, boolean immediate) {
        this.skipAnimation = skipAnimation;
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + data);
        if (data == null) {
            return;
        }
        if (!isHost && !UserManager.instance.getConfig().isEnabled()) {
            this.updateVisibility(false);
            return;
        }
        this.gift = data;
        if (!immediate) {
            Analytics.trackEvent(1768);
        }
        if (pos == 0) {
            this.actionButton.loadWithCallback(this.gift.trackingUrl
                    , R.drawable.bbjjtt, null);
        } else {
            this.actionButton.setResourceId(R.drawable.bbjjtt);
        }
        this.coverView.loadWithCallback(this.gift.trackingUrl
                , R.drawable.bbjjgg, null);
        this.updateVisibility(!immediate);

        // 主播不显示倒计时.
        if (this.isHost) {
            this.countdownText.setVisibility(GONE);
            return;
        }
        this.countdownText.setVisibility(VISIBLE);
        long countSeconds = data.expireTime;
        if (isOverHour(countSeconds)) {
            this.countdownText.setText(formatHoursMinutes(countSeconds));
        } else {
            this.countdownText.setText(formatMinutesSeconds(countSeconds));
        }
        this.cancelCountDown();
        if (!isOverHour(countSeconds)) {
            this.countDownTimer = new CountdownTimer(countSeconds * 1000, 1000);
            this.countDownTimer.listener = new CountdownDisplayListener(this);
            this.countDownTimer.start();
        } else {
            this.countDownTimer = new CountdownTimer(countSeconds * 1000,
                    60 * 1000);
            this.countDownTimer.listener = new CountdownTickListener(this);
            this.countDownTimer.start();
        }
    }

    public void updateVisibility(boolean skipAnimation) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + skipAnimation);
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + skipAnimation + StringDecoder.decode("", "") + "false");
        if (this.clickListener != null && !isHost) {
            boolean visible = skipAnimation && !isHost && UserManager.instance.getConfig().isEnabled();
            LiveRoomFragment3.EntryListener l = (LiveRoomFragment3.EntryListener) this.clickListener;
            LiveRoomFragment3 fragment = l.roomFragment;
            if (fragment.hasPendingUpdate != visible) {
                fragment.hasPendingUpdate = visible;
                if (fragment.countdownController != null) {
                    fragment.countdownController.refreshVisibility(120);
                    l.roomFragment.countdownController.refreshVisibility(121);
                    l.roomFragment.countdownController.refreshVisibility(114);
                }
            }
        }
        if (skipAnimation && isHost && gift != null && gift.expireTime > 0) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    public void setIsHost(boolean isHost) {
        this.isHost = isHost;
        if (isHost) {
            this.countdownText.setVisibility(GONE);
            this.cancelCountDown();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (this.skipAnimation) {
                if (this.hiddenGroup != null) {
                    this.hiddenGroup.setVisibility(VISIBLE);
                }
            } else {
                if (GiftEntryView.this.getVisibility() == VISIBLE) {
                    final TranslateAnimation ta = new TranslateAnimation(-400, 0, 0, 0);
                    ta.setDuration(300);
                    ta.setAnimationListener(new ScaleFadeEndListener(this));
                    coverView.clearAnimation();
                    coverView.setAnimation(ta);
                    ta.startNow();
                    this.hiddenGroup.setVisibility(GONE);
                    this.coverView.setVisibility(VISIBLE);
                }
            }
            BeamTextureHelper.reportEventFull(
                    roomId, liveId, 20, 0, "", isHost ? 2 : 1, 1, 0);
        } else {
            this.coverView.clearAnimation();
            this.hiddenGroup.clearAnimation();
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnEntryClickListener(EntryClickListener listener) {
        this.clickListener = listener;
    }
}

/*
 * Shows an entry banner whose join button and avatar both notify a listener and report a click
 * event, plus a countdown hint driven by timers on a main-looper Handler. Once
 * updateCountdown(true) runs while the view is visible, the hint appears after 180 s and stays 3
 * s, and the hide task then re-arms it, so the cycle repeats every 183 s. Hiding or detaching the
 * view cancels the timers, and making it visible reports an exposure event.
 */
package app.dialog5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.ad.model.AdInfo;
import app.beam.util.BeamTextureHelper;
import util.strings.StringDecoder;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.StoragePaths;

public class EntryBannerView extends FrameLayout {
    public static final String hintText;
    /**
     * Bound to the main looper, so both runnables touch views on the UI thread; it is the one
     * queue that hide and detach clear.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LabelImageView avatarView;
    public SafeImageView joinButton;
    public View countdownView;
    public SafeImageView countdownText;
    public ViewGroup countdownContainer;
    public EntryClickListener entryListener;
    /**
     * Shows the hint image and chains hideCountdownTask 3000 ms later, which closes the loop with
     * updateCountdown.
     */
    public final Runnable showCountdownTask = new Runnable() {
        @Override
        public void run() {
            EntryBannerView.this.countdownView.setVisibility(0);
            EntryBannerView.this.countdownText.setVisibility(0);
            EntryBannerView.this.countdownText.loadImage(EntryBannerView.hintText, 0);
            EntryBannerView.this.handler.postDelayed(EntryBannerView.this.hideCountdownTask, 3000L);
        }
    };
    public final Runnable hideCountdownTask = new Runnable() {
        @Override
        public void run() {
            // Passing true re-arms the next show, so the cycle continues until visibility changes
            // or the view detaches.
            EntryBannerView.this.updateCountdown(true);
        }
    };
    public boolean host;

    static {
        StringDecoder.decode("", "");
        // Resolved once at class load from a cache path and reused by every show.
        hintText = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    }

    public interface EntryClickListener {
        void onEntryClick(AdInfo adInfo);
    }

    private long getCountDownTime() {
        return 0L;
    }

    /**
     * Always hides both countdown views and drops any pending show; it reschedules only when the
     * view is VISIBLE (0) and schedule is true.
     */
    public final void updateCountdown(boolean schedule) {
        this.countdownView.setVisibility(View.GONE);
        this.countdownText.setVisibility(View.GONE);
        // Only the show task is removed here; a hide task that is already pending still fires and
        // runs this method again.
        this.handler.removeCallbacks(this.showCountdownTask);
        if (this.getVisibility() == 0 && schedule) {
            this.handler.postDelayed(this.showCountdownTask, 180000L);
        }
    }

    public EntryBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public EntryBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbyyff, this);
        this.joinButton = this.findViewById(R.id.llpp);
        this.avatarView = this.findViewById(R.id.lloo);
        TextView wheatText = this.findViewById(R.id.aarraa);
        this.countdownContainer = this.findViewById(R.id.ggyyzz);
        this.countdownView = this.findViewById(R.id.iillkk);
        this.countdownText = this.findViewById(R.id.eewwss);

        this.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entryListener != null) {
                    // The listener always receives null here, never an AdInfo, and is skipped when
                    // unset.
                    entryListener.onEntryClick(null);
                }
                // Reports 2 for a host and 1 otherwise; the next argument is 2 for clicks, while
                // setVisibility reports 1 there.
                BeamTextureHelper.reportEventFull(null, null, 20, 0, "", host ? 2 : 1, 2, 0);
            }
        });
        // Same behaviour as the join button, so either view triggers the entry callback.
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entryListener != null) {
                    entryListener.onEntryClick(null);
                }
                BeamTextureHelper.reportEventFull(null, null, 20, 0, "", host ? 2 : 1, 2, 0);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null removes every pending runnable, so no timer touches the views after detach.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void setOnEntryClickListener(EntryClickListener listener) {
        this.entryListener = listener;
    }

    public void setIsHost(boolean isHost) {
        this.host = isHost;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == 0) {
            // Sends an exposure report on each call with VISIBLE, including repeated calls with
            // the same value.
            BeamTextureHelper.reportEventFull(null, null, 20, 0, "", this.host ? 2 : 1, 1, 0);
        } else {
            this.countdownContainer.clearAnimation();
            // Clears both timers; updateCountdown(false) then hides the hint without re-arming it.
            this.handler.removeCallbacksAndMessages(null);
            this.updateCountdown(false);
        }
    }
}

/*
 * A clickable frame view that counts down treasure boxes one at a time. setData cancels any
 * running timer, clears the queue and keeps only boxes with a positive amount and duration.
 * showNextBox takes the head of the queue, shows how many boxes still wait, and starts a timer
 * with one-second ticks for that box's duration. The view hides when no box is left, and detaching
 * cancels the timer and empties the queue. Clicking the view calls the listener's
 * onCountdownFinished.
 */
package app.dialog4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util2.CountdownTimer;

import util.strings.StringDecoder;

import com.highlive.live.R;

import java.util.concurrent.LinkedBlockingQueue;

public class TreasureBoxCountdownView extends FrameLayout {
    static {
        StringDecoder.decode("", "");
    }

    public LeaderBoardInfo leaderBoardInfo;

    public Context context;
    public CountdownTimer countdownTimer;
    /**
     * Filled only by setData, in the data's order; each showNextBox call removes one box.
     */
    public LinkedBlockingQueue<TreasureBoxInfo> pendingBoxes = new LinkedBlockingQueue<>();
    public TextView countdownText;
    public TextView queueCountText;
    public OnCountdownFinishListener finishListener;

    public TreasureBoxCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TreasureBoxCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Static helper that forwards to the private setter of the given view.
     */
    public static void showCountDown(TreasureBoxCountdownView view, long l) {
        view.setCountDownText(l);
    }
    private void setCountDownText(long l) {
        // Negative values leave the text unchanged; the value is cast to int before formatting.
        if (countdownText != null && l >= 0) {
            countdownText.setText(CountdownTimer.formatSeconds((int) l));
        }
    }

    public final void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.countdownListener = null;
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbaaoo, this);
        countdownText = findViewById(R.id.aarraa);
        queueCountText = findViewById(R.id.vvdd);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishListener != null) {
                    finishListener.onCountdownFinished();
                }
            }
        });
    }

    public final void showNextBox() {
        if (!isAttachedToWindow()) {
            return;
        }
        if (pendingBoxes.isEmpty()) {
            updateVisibility(false, true);
            return;
        }
        updateVisibility(true, false);

        int queueSize = pendingBoxes.size();

        if (queueCountText != null) {
            // Counts the boxes behind the one about to be shown: with three queued the badge reads
            // 2, and with one it is hidden.
            if (queueSize - 1 > 0) {
                queueCountText.setVisibility(View.VISIBLE);
                queueCountText.setText(String.valueOf(queueSize - 1));
            } else {
                queueCountText.setVisibility(GONE);
            }
        }

        // The shown box leaves the queue here, so the next showNextBox call moves on to the
        // following box.
        TreasureBoxInfo info = pendingBoxes.poll();
        setCountDownText(info.duration);

        if (info.duration >= 0) {
            cancelTimer();
            // The duration is multiplied by 1000 for a timer that ticks every 1000 ms; a duration
            // of 60 gives 60000 ms.
            countdownTimer = new CountdownTimer(info.duration * 1000, 1000L);
            countdownTimer.countdownListener = new CountDownTickListener(this, info);
            countdownTimer.start();
        }
    }

    public void updateVisibility(boolean shown, boolean reset) {
        int visibility = shown ? VISIBLE : GONE;
        setVisibility(visibility);
        // The timer is cancelled only when hiding with reset; hiding without reset leaves it
        // running.
        if (!shown && reset) {
            cancelTimer();
        }
    }

    public LeaderBoardInfo getLeaderBoardInfo() {
        return leaderBoardInfo;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
        if (pendingBoxes != null) {
            pendingBoxes.clear();
        }
    }

    public void setData(LeaderBoardInfo leaderBoardInfo) {
        // Ignored while detached. Each accepted call replaces the whole queue and restarts from
        // the first box.
        if (leaderBoardInfo == null || !isAttachedToWindow()) {
            return;
        }

        this.leaderBoardInfo = leaderBoardInfo;

        cancelTimer();
        if (pendingBoxes != null) {
            pendingBoxes.clear();
        }

        if (this.leaderBoardInfo.items == null || this.leaderBoardInfo.items.size() <= 0) {
            updateVisibility(false, true);
            return;
        }

        for (int i = 0; i < this.leaderBoardInfo.items.size(); i++) {
            TreasureBoxInfo item = this.leaderBoardInfo.items.get(i);
            // Boxes with a zero or negative amount or duration are dropped. Of (amount 5, 30),
            // (amount 0, 30) and (amount 3, 0), only the first is queued.
            if (item != null && item.amount > 0 && item.duration > 0) {
                pendingBoxes.offer(item);
            }
        }

        if (pendingBoxes.isEmpty()) {
            updateVisibility(false, true);
        } else {
            showNextBox();
        }
    }

    public void setOnBoxCountDownFinishListener(OnCountdownFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnCountdownFinishListener {
        void onCountdownFinished();

        void onBoxOpened(TreasureBoxInfo item, int treasureType);
    }
}

/*
 * Shows two scores as numbers and as a split bar whose progress is the left side's share out of
 * 100.
 */
package rendabex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.ChatHelper;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class PkScoreBar extends FrameLayout {

    public ProgressBar progressBar;
    public LMTextView leftText, rightText;
    public Context context;

    public PkScoreBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_pk_score_bar, this);
        progressBar = findViewById(R.id.pk_score_progress);
        leftText = findViewById(R.id.pk_score_left_tv);
        rightText = findViewById(R.id.pk_score_right_tv);
        // With the maximum at 100, progress is read directly as the left side's percentage.
        progressBar.setMax(100);

    }

    public void updateScores(int left, int right) {
        String str = "";
        ChatHelper.setAppendText(left, str, leftText);
        ChatHelper.setAppendText(right, str, rightText);
        // Equal scores, including 0 to 0, show an even split without dividing.
        if (left == right) {
            progressBar.setProgress(50);
        } else {
            float f;
            int total = left + right;
            float v = (float) left;
            f = (v / total) * 100;
            // The share is clamped to 4..90, so both sides stay visible: 1 against 99 shows 4, and
            // 95 against 5 shows 90.
            if (f < 4) {
                f = 4f;
            } else if (f > 90) {
                f = 90f;
            }
            // The cast truncates, so 2 against 1 (66.67) sets progress to 66.
            progressBar.setProgress((int) f);
        }
    }
}

/*
 * Displays a timed progress panel from a TimingInfo: a count line, a progress bar scaled to
 * expireAt, an updated/expire label, a percentage and an optional avatar. Child views are looked
 * up in onFinishInflate, so the view expects its children from an XML layout and setData needs
 * them found first. Taps on the avatar and on one other child both call the progress listener.
 */
package app.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import java.math.BigDecimal;
import java.text.NumberFormat;

import app.chat.model.TimingInfo;

import app.widget5.SafeImageView;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

public class GiftProgressView extends ConstraintLayout {

    public TextView countText;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView percentText;
    public SafeImageView avatarView;

    @Nullable
    public GiftPanelView.OnGiftProgressListener progressListener;

    public GiftProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public Context context;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.ggllff);
        countText = findViewById(R.id.cceess);
        progressText = findViewById(R.id.iiuugg);
        percentText = findViewById(R.id.iiuuff);
        // The iiww child is used only for its click, so it is not kept in a field.
        findViewById(R.id.iiww).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressListener != null) {
                    progressListener.onProgressClick();
                }
            }
        });
        avatarView = findViewById(R.id.ddoouu);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressListener != null) {
                    progressListener.onProgressClick();
                }
            }
        });
    }

    /**
     * Null input leaves the panel unchanged. Every step runs in a try whose catch ignores the
     * exception. For example, an expireAt of zero makes the BigDecimal division throw, so the
     * percentage and bar keep old values while the count and label texts are already updated.
     */
    public void setData(TimingInfo timingInfo) {
        if (timingInfo == null) {
            return;
        }
        try {
            countText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ccggcc, String.valueOf(timingInfo.createdAt)));
            // The bar maximum is expireAt truncated to int, so progress values below are in the
            // same units as updatedAt.
            progressBar.setMax((int) timingInfo.expireAt);
            progressText.setText(timingInfo.updatedAt + StringDecoder.decode("", "") + timingInfo.expireAt);
            // Ratio of updatedAt to expireAt, rounded to two decimals with ties going down. For
            // example, 30 of 200 gives 0.15, shown as 15%, and 1 of 1000 gives 0.00.
            double currentProgress = new BigDecimal(Double.toString(timingInfo.updatedAt)).divide(new BigDecimal(Double.toString(timingInfo.expireAt)), 2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            // Zero or negative progress shows updatedAt with a fixed suffix and an empty bar.
            if (timingInfo.updatedAt <= 0) {
                //开始
                percentText.setText(timingInfo.updatedAt + StringDecoder.decode("", ""));
                progressBar.setProgress(0);
            } else if (currentProgress < 0.01) {
                //不足1%时按3%显示进度
                percentText.setText(StringDecoder.decode("", ""));
                // A nonzero ratio that rounds below 1%, such as 1 of 1000, draws the bar at 3% of
                // expireAt (30 here) so it stays visible.
                progressBar.setProgress((int) (timingInfo.expireAt * 3 / 100));
            } else {
                //正常计算
                NumberFormat percentFormat = NumberFormat.getPercentInstance();
                percentFormat.setMinimumFractionDigits(0);
                percentText.setText(percentFormat.format(currentProgress));
                // The normal case also keeps the bar at 3% or more: 2 of 100 reads 2%, but the bar
                // is set to 3.
                if (timingInfo.updatedAt < timingInfo.expireAt * 3 / 100) {
                    progressBar.setProgress((int) (timingInfo.expireAt * 3 / 100));
                } else {
                    progressBar.setProgress((int) timingInfo.updatedAt);
                }
            }
            // The avatar loads only when extra has a non-empty value; otherwise the previous image
            // stays.
            if (timingInfo.extra != null && !TextUtils.isEmpty(timingInfo.extra.value)) {
                avatarView.loadImage(timingInfo.extra.value, 0);
            }
        } catch (Exception e) {
        }
    }

    public void setOnGiftProgressListener(GiftPanelView.OnGiftProgressListener listener) {
        this.progressListener = listener;
    }
}

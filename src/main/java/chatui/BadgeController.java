/*
 * Binds badge data to a set of optional views: updateBadge writes the title, a count label, and a
 * progress bar with its text. Every view field is checked for null before use, so a controller
 * whose views were never assigned skips those parts. The two constructors differ only in whether
 * the root layout and the side views are stored; the shorter one leaves them null.
 */
package chatui;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bonuschest.CountdownView;

import app.fight.ViewCallback;

import app.parser.ResponseParser;

import app.widget5.SafeImageView;

import com.hl.livesdk.ChatFraSdk;

import java.util.HashMap;

import org.json.JSONObject;

public final class BadgeController {
    /**
     * Handler bound to the main looper, so work posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HashMap<Integer, JSONObject> cache;

    public CountdownView typeIcon;
    public TextView titleText;
    public TextView countText;
    public ProgressBar progressBar;
    public FrameLayout progressFrame;
    public TextView percentText;
    public SafeImageView badgeIcon;
    public SafeImageView frameIcon;

    public boolean shown = true;
    public ValueAnimator animator;
    public View anchor;
    public View leftView;
    public View rightView;
    public ConstraintLayout root;
    public OverlayManager overlay;
    public ResponseParser.ParsedItem badgeData;
    public ChatFraSdk sdk;
    public ViewCallback settings;

    public interface BadgeListener {
    }

    public BadgeController(ConstraintLayout root,
                           View anchor,
                           View leftView,
                           View rightView,
                           ChatFraSdk sdk,
                           OverlayManager overlay,
                           ViewCallback configProvider,
                           HashMap<Integer, JSONObject> jsonMap) {
        this.anchor = anchor;
        this.sdk = sdk;
        this.overlay = overlay;
        this.leftView = leftView;
        this.rightView = rightView;
        this.root = root;
        this.settings = configProvider;
        this.cache = jsonMap;
    }

    public BadgeController(View anchor,
                           ChatFraSdk sdk,
                           OverlayManager overlay,
                           ViewCallback configProvider,
                           HashMap<Integer, JSONObject> jsonMap) {
        this.anchor = anchor;
        this.sdk = sdk;
        this.overlay = overlay;
        this.settings = configProvider;
        this.cache = jsonMap;
    }

    /**
     * Title visibility depends on the title alone. The count and progress section runs only when
     * count, progress and maxProgress are all non-null; otherwise those views keep their previous
     * state.
     */
    public final void updateBadge(Integer count, Integer progress, Integer maxProgress, String title, Integer maxLimit) {
        if (!TextUtils.isEmpty(title) && titleText != null) {
            titleText.setText(title);
        }

        // An empty title hides the label but leaves the earlier text in place, because the setText
        // above is skipped.
        if (titleText != null) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }
        }

        if (count != null && progress != null && maxProgress != null) {
            // A negative count hides the count label, and any other value shows it.
            if (count < 0) {
                if (countText != null) countText.setVisibility(View.GONE);
            } else {
                if (countText != null) countText.setVisibility(View.VISIBLE);

                if (maxProgress > 0 && count <= 999) {
                    if (count < maxProgress) {
                        if (countText != null) countText.setText(maxProgress + "+");
                    } else {
                        if (countText != null) countText.setText(count.toString());
                    }
                } else {
                    // Reached when maxProgress is zero or negative, or when count is above 999;
                    // the label then shows a fixed decoded string instead of a number.
                    if (countText != null) countText.setText(util.strings.StringDecoder.decode("", ""));
                }
            }

            // A negative progress hides both the bar frame and the percent text; maxLimit, not
            // maxProgress, sets the bar's range.
            if (progress < 0) {
                if (progressFrame != null) progressFrame.setVisibility(View.GONE);
                if (percentText != null) percentText.setVisibility(View.GONE);
            } else {
                if (progressFrame != null) progressFrame.setVisibility(View.VISIBLE);
                if (percentText != null) percentText.setVisibility(View.VISIBLE);

                String percentStr;
                // With maxLimit 100 and progress 30, the bar gets max 100 and progress 30, and the
                // text reads 30/100.
                if (maxLimit != null && maxLimit > 0) {
                    if (progressBar != null) progressBar.setMax(maxLimit);
                    if (progressBar != null) progressBar.setProgress(progress);
                    percentStr = progress + "/" + maxLimit;
                } else {
                    // Without a positive maxLimit the bar is emptied and its max is left as it
                    // was; the text shows the bare progress, for example 30.
                    if (progressBar != null) progressBar.setProgress(0);
                    percentStr = progress.toString();
                }

                if (percentText != null) {
                    percentText.setText(percentStr);
                }
            }
        }
    }
}

/*
 * Drives the flash gifts dialog's countdown. Each tick splits the remaining milliseconds into
 * hours, minutes and seconds joined by decoded separators, stores the remaining seconds on the
 * dialog's info, and renders the time through a formatted string resource as HTML into timeText.
 * On finish it zeroes the expiry, renders the final text and switches the send button to
 * ClickActionListener.TOAST_ACTION.
 */
package app.dialog.callbacks;

import android.text.Html;
import android.text.Spanned;

import com.highlive.live.R;
import com.valnelor.video.chat.first.FlashGiftsDialog;

import app.assets.ResourceHelper;
import app.chat.card.ClickActionListener;
import app.dispatch3.CommonUtils;
import app.text.TextDecoder;
import app.util2.CountdownTimer;

public class FlashGiftCountdownListener implements CountdownTimer.TickListener {
    public final FlashGiftsDialog dialog;

    public FlashGiftCountdownListener(FlashGiftsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates at each step: 3,725,900 ms gives 3725 s, then 1 hour with 125
        // s left, which gives 2 minutes and 5 seconds.
        long seconds = millisUntilFinished / 1000;
        long hours = seconds / 3600;
        long remaining = seconds % 3600;
        long minutes = remaining / 60;
        long shownSec = remaining % 60;

        StringBuilder timeBuilder = new StringBuilder();
        // Parts above 9 are appended as plain numbers; parts from 0 to 9 go through
        // CommonUtils.appendKeyedLong instead. Hours are not capped, so 100 hours shows as 100.
        timeBuilder.append(hours > 9 ? (Object) Long.valueOf(hours) : (Object) CommonUtils.appendKeyedLong("", "", new StringBuilder(), hours));
        timeBuilder.append(TextDecoder.decode("", ""));
        timeBuilder.append(minutes > 9 ? (Object) Long.valueOf(minutes) : (Object) CommonUtils.appendKeyedLong("", "", new StringBuilder(), minutes));
        timeBuilder.append(TextDecoder.decode("", ""));
        timeBuilder.append(shownSec > 9 ? (Object) Long.valueOf(shownSec) : (Object) CommonUtils.appendKeyedLong("", "", new StringBuilder(), shownSec));
        String timeStr = timeBuilder.toString();
        long totalSec = seconds;
        // The expiry is updated on every tick, even when timeText is null and nothing is rendered.
        this.dialog.dialogInfo.setExpireTime(totalSec);

        if (this.dialog.timeText != null) {
            StringBuilder textBuilder = new StringBuilder();
            textBuilder.append(ResourceHelper.getInstance().getFormattedString(R.string.bbxxnn, timeStr));
            textBuilder.append(TextDecoder.decode("", ""));
            Spanned spanned = Html.fromHtml(textBuilder.toString());
            this.dialog.setTextWithIcon(this.dialog.timeText, spanned);
        }
    }

    @Override
    public void onFinish() {
        FlashGiftsDialog dialog = this.dialog;
        // Unlike onTick, the expiry reset here also depends on timeText being non-null, so with no
        // timeText the finish changes nothing.
        if (dialog.timeText != null) {
            dialog.dialogInfo.setExpireTime(0L);
            StringBuilder textBuilder = new StringBuilder();
            textBuilder.append(ResourceHelper.getInstance().getFormattedString(R.string.bbxxnn, TextDecoder.decode("", "")));
            textBuilder.append(TextDecoder.decode("", ""));
            Spanned spanned = Html.fromHtml(textBuilder.toString());
            this.dialog.setTextWithIcon(this.dialog.timeText, spanned);
            if (this.dialog.sendButton != null) {
                // Replaces the send button's click handling once time runs out; this is skipped
                // when sendButton is null.
                this.dialog.sendButton.setOnClickListener(ClickActionListener.TOAST_ACTION);
            }
        }
    }
}

/*
 * Counts a dialog's elapsed time one second per run and writes it into the dialog's title. Each
 * run adds one to dialog.sessionId and splits the total into days, hours, minutes and seconds. It
 * then posts a new ticker on dialog.handler one second later, so the count continues for as long
 * as those posts keep running.
 */
package app.drarelia;

import util.strings.StringDecoder;
import app.text.StringConcat;
import app.format.TextHelper;

import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.drarelia.UpDrareLiaDialog;

public class LiveDurationTicker implements Runnable {

    public final UpDrareLiaDialog dialog;

    public LiveDurationTicker(UpDrareLiaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // sessionId is read as a total of seconds and is increased before formatting, so the first
        // run shows one more than its starting value.
        dialog.sessionId = dialog.sessionId + 1;
        LMTextView titleText = dialog.titleText;

        // For example, 90061 gives day 1 (90061/86400) and remainder 3661, which splits into hour
        // 1, minute 1 and second 1.
        long day = dialog.sessionId / 86400;
        long hour = (dialog.sessionId % 86400) / 3600;
        long minute = ((dialog.sessionId % 86400) % 3600) / 60;
        long second = ((dialog.sessionId % 86400) % 3600) % 60;

        // Each part picks its builder by whether it is a single digit (below 10) or larger.
        String dayStr = day < 10 ? StringConcat.concat("", "", new StringBuilder(), day)
                : androidx.appcompat.widget.c_2.j("", day);
        String hourStr = hour < 10 ? StringConcat.concat("", "", new StringBuilder(), hour)
                : androidx.appcompat.widget.c_2.j("", hour);
        String minuteStr = minute < 10 ? StringConcat.concat("", "", new StringBuilder(), minute)
                : androidx.appcompat.widget.c_2.j("", minute);
        String secondStr = second < 10 ? StringConcat.concat("", "", new StringBuilder(), second)
                : androidx.appcompat.widget.c_2.j("", second);

        // Days appear only once the total reaches 86400 seconds; below that the hours lead, even
        // when they are zero.
        if (day > 0) {
            titleText.setAppText(TextHelper.newBuilder(dayStr)
                            .append(StringDecoder.decode("", ""))
                            .append(hourStr)
                            .append(StringDecoder.decode("", ""))
                            .append(minuteStr)
                            .append(StringDecoder.decode("", ""))
                            .append(secondStr)
                            .toString());
        } else {
            titleText.setAppText(TextHelper.newBuilder(hourStr)
                            .append(StringDecoder.decode("", ""))
                            .append(minuteStr)
                            .append(StringDecoder.decode("", ""))
                            .append(secondStr)
                            .toString());
        }

        // A fresh ticker is posted each time, so the chain goes on until the handler's pending
        // posts are removed.
        dialog.handler.postDelayed(new LiveDurationTicker(dialog), 1000L);
    }
}

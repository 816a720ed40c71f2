/*
 * When the dialog is dismissed, closes the guide with code 2 unless it already reports closed, so
 * a dismissal after an earlier close does not close it again.
 */
package app.gift.guide;

import android.content.DialogInterface;

import com.valnelor.video.chat.guide.GuideState2;

public class GuideDismissListener implements DialogInterface.OnDismissListener {

    public final GuideState2 guide;

    public GuideDismissListener(GuideState2 guide) {
        this.guide = guide;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!guide.closed) {
            guide.close(2);
        }
    }
}

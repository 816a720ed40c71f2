/*
 * Guide dialog callback that only holds the OptionListener it was given.
 */
package app.live.room;

import com.valnelor.video.chat.vcall.guide.data.LMDataGuideDialog;

public class GuideDialogAdapter extends LMDataGuideDialog.GuideCallback {
    public final OptionListener listener;

    public GuideDialogAdapter(OptionListener l) {
        listener = l;
    }
}

/*
 * Runnable that dismisses the given guide dialog when run, only if the dialog has a guide
 * processor that reports it is not showing.
 */
package guide;

import com.valnelor.video.chat.vcall.guide.MaskViewGuideProcessor;
import com.valnelor.video.chat.vcall.guide.data.LMDataGuideDialog;

public class DismissGuideTask implements Runnable {
    public final LMDataGuideDialog dialog;

    public DismissGuideTask(LMDataGuideDialog dialog1) {
        this.dialog = dialog1;
    }

    @Override
    public void run() {
        LMDataGuideDialog dialog2 = this.dialog;
        MaskViewGuideProcessor processor = dialog2.getGuideProcessor();
        // A null processor keeps the dialog open rather than failing.
        if (processor != null && !processor.getMIsShow()) {
            dialog2.dismiss();
        }
    }
}

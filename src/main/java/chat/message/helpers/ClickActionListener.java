/*
 * Shared click handlers picked by an action code; any code other than 0, as used by
 * defaultClickListener, reads CcwwActivity.post and asks the UploadScheduler instance for a sync.
 */
package chat.message.helpers;

import android.view.View;

import app.config9.UploadScheduler;
import app.ui7.CcwwActivity;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;

public final class ClickActionListener implements View.OnClickListener {
    public static final ClickActionListener guideClickListener = new ClickActionListener(0);
    public static final ClickActionListener defaultClickListener = new ClickActionListener(1);

    /**
     * Fixed at construction; 0 selects the guide branch and every other value falls to the default
     * branch.
     */
    public final int action;

    public ClickActionListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // only reads the field; the click does nothing else
                int i = ChatMessageListController.GuideMessageViewHolder.v1;
                break;

            default:
                int state = CcwwActivity.post;
                UploadScheduler.instance.requestSync();
                break;
        }
    }
}

/*
 * Fills in the share dialog of a ShareFriendFragment when that dialog reports it was created,
 * setting the title, subtitle and content text and wiring two click handlers. The values are
 * captured at construction, so the dialog shows what was passed then.
 */
package app.listeners;

import android.widget.TextView;

import com.highlive.live.R;
import com.hl.security.util.AlertDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.launch.DialogDismissListener;
import app.launch.ShareFriendFragment;

public final class DialogCreateListener implements AlertDialog.OnCreateCallback {

    public final ShareFriendFragment page;
    public final String title;
    public final String subtitle;

    public final boolean enabled;
    public final String content;

    @Override
    public final void onCreate() {
        ShareFriendFragment page = this.page;
        String title = this.title;
        String subtitle = this.subtitle;
        String content = this.content;
        boolean enabled = this.enabled;
        LMDialogProxy dialogProxy = page.shareDialog;
        // When the fragment holds no share dialog, nothing is set and no listeners are attached.
        // Each lookup is cast to TextView, so those ids must name text views in the dialog layout.
        if (dialogProxy != null) {
            ((TextView) dialogProxy.findViewById2(R.id.jjjjss)).setText(title);
            ((TextView) page.shareDialog.findViewById2(R.id.jjhhnn)).setText(subtitle);
            page.shareDialog.findViewById2(R.id.aallcc).setOnClickListener(new ConditionalClickListener(page, 2));
            TextView view = (TextView) page.shareDialog.findViewById2(R.id.jjddii);
            view.setText(content);
            // The content text also acts as a button, and its handler receives the enabled flag
            // given at construction.
            view.setOnClickListener(new DialogDismissListener(page, enabled));
        }
    }

    public DialogCreateListener(ShareFriendFragment page, String title, String subtitle, String content, boolean enabled) {
        this.page = page;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.enabled = enabled;
    }

}

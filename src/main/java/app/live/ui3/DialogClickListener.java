/*
 * Dialog click handler that passes its stored message info to the share dialog's controller to
 * start sharing. The which argument is ignored, so every button starts the same share.
 */
package app.live.ui3;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {

    public final ShareDialog host;
    public final MessageTextHelper.MessageInfo info;

    public DialogClickListener(ShareDialog shareDialog, MessageTextHelper.MessageInfo messageInfo) {
        this.host = shareDialog;
        this.info = messageInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.host.controller.share(this.info);
    }
}

/*
 * Click handler for the confirm button of a popup shown over a NewUpDrareLiaDialog. When
 * showConfirm is true and the dialog has a callback, it builds a web dialog from the room's
 * activity and dismisses the underlying dialog. In every case it then dismisses the popup itself.
 */
package app.drarelia;

import android.text.TextUtils;
import android.view.View;

import util.strings.StringDecoder;
import app.launch.WebViewDialog;
import app.live.room.RoomCallback;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.drarelia.NewUpDrareLiaDialog;

public final class DialogConfirmListener implements View.OnClickListener {
    public final NewUpDrareLiaDialog dialog;
    public final boolean showConfirm;
    public final BaseDialog popup;

    public DialogConfirmListener(NewUpDrareLiaDialog dialog, boolean showConfirm, BaseDialog popup) {
        super();
        this.dialog = dialog;
        this.showConfirm = showConfirm;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        NewUpDrareLiaDialog dialog = this.dialog;
        boolean verified = this.showConfirm;
        BaseDialog popupDialog = this.popup;
        String acctManagerUrlTag = NewUpDrareLiaDialog.TAG_STATE_NONE;
        if(verified) {
            NewUpDrareLiaDialog.Callback callback = dialog.callback;
            if(callback != null) {
                // The cast assumes the dialog's callback is a RoomCallback, so any other Callback
                // implementation throws ClassCastException here.
                WebViewDialog webDialog = WebViewDialog.create(((RoomCallback) callback).outer.activity, StringDecoder.decode("", ""));
                String title = StringDecoder.decode("", "");
                // When the decoded text is empty, the web dialog keeps its default title.
                if (!TextUtils.isEmpty(title)) {
                    webDialog.title = title;
                }
                webDialog.setLoadOnShow(false);
                dialog.dismiss();
            }
        }

        // This runs whatever showConfirm is, so a click always closes the popup.
        popupDialog.dismiss();
    }
}

/*
 * Serves two unrelated roles through untyped fields. As a BaseDialog view binder it fills a popup
 * built for a NewUpDrareLiaDialog, and as an RTC result callback it hands an auth result to an
 * LVRTCEngine. The role decides the real types. bindView needs a NewUpDrareLiaDialog and a String
 * user id, while onResult needs an LVRTCEngine and an LVResultCallback1. A mismatched pairing
 * fails with ClassCastException.
 */
package app.drarelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.assets.ResourceHelper;
import app.dialog10.DialogActionClickListener;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.drarelia.NewUpDrareLiaDialog;
import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.callback.LVResultCallback1;

public final class VerifyBindingCallback implements BaseDialog.ViewBinder, LVResultCallback1 {
    public final Object dialog;
    public final boolean verified;
    public final Object callback;

    public VerifyBindingCallback(Object dialog, boolean verified, Object callback) {
        this.dialog = dialog;
        this.verified = verified;
        this.callback = callback;
    }

    @Override
    public void bindView(BaseDialog dialog, View root) {
        NewUpDrareLiaDialog vcallDialog = (NewUpDrareLiaDialog) this.dialog;
        boolean verified = this.verified;
        String userId = (String) this.callback;
        String acctManagerUrlTag = NewUpDrareLiaDialog.TAG_STATE_NONE;
        TextView confirmView = (TextView) root.findViewById(R.id.ffwwuu);
        // The confirm label follows verified: iippdd when true, iippcc otherwise.
        int textRes = R.string.iippdd;
        if(!verified) {
            textRes = R.string.iippcc;
        }

        confirmView.setText(textRes);
        ImageView closeView = (BitmapSafeImageView) root.findViewById(R.id.ccvvjj);
        TextView messageView = (TextView) root.findViewById(R.id.jjmmaa);
        // The user id is formatted into the iinnww message.
        messageView.setText(ResourceHelper.getInstance().getFormattedString(R.string.iinnww, new Object[]{userId}));
        // The confirm click goes to DialogConfirmListener with the same verified flag and this
        // popup, which that listener always dismisses.
        confirmView.setOnClickListener(new DialogConfirmListener(vcallDialog, verified, dialog));
        closeView.setOnClickListener(new DialogActionClickListener(dialog, 2));
    }

    @Override
    public void onResult(Object responseCode) {
        ((LVRTCEngine) this.dialog).onAuthResult(this.verified, (LVResultCallback1) this.callback, (Integer) responseCode);
    }
}

/*
 * Shows a confirm-and-cancel dialog tied to a quit request. onRestoreState binds the views and
 * wires both buttons. When game info with user info is present, it sends a PkQuitRequest for the
 * anchor with the given reason, whose answer goes to a BountyQuitCallback built with this dialog.
 * It then reports an analytics event. Each button notifies the QuitCallback given to the
 * constructor and then dismisses.
 */
package com.hl.game.pk.melderix.dialog;

import app.dialog.presenter.QuitDialogCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.pk.rendabex.data.RendaBexInfoData;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.Analytics;

import app.melderix.ui.BountyQuitCallback;

import api.PkQuitRequest;

public class H2HBountyQuitDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    public static final int defaultType;

    public LMTextView titleView;
    public LMTextView contentView;
    public LMTextView confirmView;
    public LMTextView cancelView;
    public LMTextView extraView;

    public RendaBexInfoData gameInfo;
    public String reason;

    public QuitCallback callback;

    static {
        defaultType = 0;
        StringDecoder.decode("", "");
    }

    public H2HBountyQuitDialog(RendaBexInfoData gameInfo, String reason, QuitCallback callback) {
        this.gameInfo = gameInfo;
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.qqll);
        builder.dimAmount = 0.6f;
        builder.gravity = Gravity.CENTER;
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        titleView = (LMTextView) findViewById(R.id.jjjjss);
        contentView = (LMTextView) findViewById(R.id.jjddrr);
        confirmView = (LMTextView) findViewById(R.id.jjhhnn);
        cancelView = (LMTextView) findViewById(R.id.jjddii);
        extraView = (LMTextView) findViewById(R.id.jjjjqq);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // When gameInfo or its userInfo is null, the request is skipped, but the dialog still
        // shows and the event is still reported.
        if (gameInfo != null && gameInfo.userInfo != null) {
            PkQuitRequest request = new PkQuitRequest(gameInfo.anchorId, reason, new BountyQuitCallback(this));
            HttpManager.getInstance().execute(request);
        }
        Analytics.report(3008);
    }

    @Override
    public void onClick(View v) {
        // Both buttons run the callback before dismiss, so callback must be non-null by the time
        // either button is clicked.
        if (v == confirmView) {
            ((QuitDialogCallback) callback).onConfirmed();
            dismiss();
        } else if (v == cancelView) {
            callback.onCancel();
            dismiss();
        }
    }

    public interface QuitCallback {
        void onConfirmed();
        void onCancel();
    }
}

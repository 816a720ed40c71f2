/*
 * Shows the disuse side of a bounty result message in a centered, dimmed dialog, with title and
 * content chosen by whether the viewer is the host. onRestoreState binds the views, loads the
 * icon, fills the text and reports an analytics event. For non-hosts only, it also starts a
 * five-second countdown whose listener is BountyDisuseCallback. onHiding stops that countdown, and
 * clicking confirm dismisses the dialog.
 */
package com.hl.game.pk.melderix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.pk.melderix.msg.H2HBountyResultMsg;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.CountdownTimer;
import app.util2.Analytics;

import app.widget5.LabelImageView;

import app.melderix.ui.BountyDisuseCallback;

import app.assets.ResourceHelper;

public class H2HBountyDisuseDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    public LMTextView titleView;
    public LMTextView contentView;
    public LMTextView confirmView;
    public LabelImageView iconView;

    public CountdownTimer countDownTimer;

    public boolean host;
    public H2HBountyResultMsg resultMsg;

    static {
        StringDecoder.decode("", "");
    }

    public H2HBountyDisuseDialog(H2HBountyResultMsg resultMsg, boolean host) {
        this.host = host;
        this.resultMsg = resultMsg;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.qqjj);
        builder.dimAmount = 0.6f;
        builder.gravity = Gravity.CENTER;
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        titleView = (LMTextView) findViewById(R.id.iiyyyy);
        contentView = (LMTextView) findViewById(R.id.iiggww);
        iconView = (LabelImageView) findViewById(R.id.ddnnll);
        confirmView = (LMTextView) findViewById(R.id.iiggtt);
        confirmView.setOnClickListener(this);

        // resultMsg is dereferenced without a check, so it must be non-null by this point.
        iconView.loadWithCallback(resultMsg.getObsoleteIcon(), 0, null);
        // Unlike the award and life dialogs, the host branch here does not set the confirm label,
        // so it keeps whatever the layout gives it.
        if (host) {
            titleView.setAppText(resultMsg.getObsoleteTitle());
            contentView.setAppText(resultMsg.getObsoleteContent());
        } else {
            titleView.setAppText(resultMsg.getObsoleteUserTitle());
            contentView.setAppText(resultMsg.getObsoleteUserContent());

            // A 5000 ms countdown ticking every 1000 ms gives about five ticks. Only non-hosts get
            // one, so countDownTimer stays null for hosts and onHiding skips it.
            countDownTimer = new CountdownTimer(5000L, 1000L);
            countDownTimer.listener = new BountyDisuseCallback(this);
            confirmView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhrr, StringDecoder.decode("", "")));
            countDownTimer.start();
        }

        // Hosts and non-hosts report different event ids, once per onRestoreState call.
        if (host) {
            Analytics.report(3009);
        } else {
            Analytics.report(3014);
        }

    }

    @Override
    public void onHiding() {
        // Cancelling and clearing the timer means no tick reaches the listener after the dialog
        // hides, and a second onHiding call does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            this.dismiss();
        }
    }
}

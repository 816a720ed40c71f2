/*
 * Shows a bounty award message in a centered, dimmed dialog whose text depends on whether the
 * viewer is the host. The message and host flag come from the constructor and are read in
 * onRestoreState, which binds the views, fills them and reports an analytics event. Only for
 * non-hosts it also starts a five-second countdown whose listener is BountyAwardCallback. onHiding
 * cancels that countdown, and the confirm button dismisses the dialog.
 */
package com.hl.game.pk.melderix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.pk.melderix.msg.H2HBountyAwardMsg;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.CountdownTimer;
import app.util2.Analytics;

import app.widget5.LabelImageView;

import app.melderix.ui.BountyAwardCallback;

import app.assets.ResourceHelper;

public class H2HBountyAwardDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    public LMTextView titleView;
    public LMTextView contentView;
    public LMTextView confirmView;
    public LabelImageView iconView;

    public CountdownTimer countDownTimer;

    public H2HBountyAwardMsg awardMsg;

    public boolean host;

    static {
        StringDecoder.decode("", "");
    }

    public H2HBountyAwardDialog(H2HBountyAwardMsg awardMsg, boolean host) {
        this.awardMsg = awardMsg;
        this.host = host;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.qqkk);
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

        // awardMsg is dereferenced without a check, so it must be non-null by this point.
        iconView.loadWithCallback(awardMsg.getIcon(), 0, null);
        if (host) {
            titleView.setAppText(awardMsg.getTitle());
            contentView.setAppText(awardMsg.getContentHost());
            confirmView.setAppText(R.string.ffoocc);
        } else {
            titleView.setAppText(awardMsg.getTitleUser());
            contentView.setAppText(awardMsg.getContentUser());

            // A 5000 ms countdown ticking every 1000 ms gives about five ticks. Only non-hosts get
            // one, so countDownTimer stays null for hosts.
            countDownTimer = new CountdownTimer(5000L, 1000L);
            countDownTimer.listener = new BountyAwardCallback(this);
            confirmView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhrr, StringDecoder.decode("", "")));
            countDownTimer.start();
        }
        // Hosts and non-hosts report different event ids, once per onRestoreState call.
        if (host) {
            Analytics.report(3011);
        } else {
            Analytics.report(3016);
        }

    }

    @Override
    public void onHiding() {
        // Cancelling and clearing the timer stops any further ticks after the dialog hides, and
        // makes a repeated onHiding call do nothing.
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

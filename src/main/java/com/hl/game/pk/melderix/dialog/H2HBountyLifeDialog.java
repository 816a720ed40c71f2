/*
 * Shows a bounty continue message in a centered, dimmed dialog, with host or non-host title and
 * content. onRestoreState binds and fills the views and reports an analytics event. For non-hosts
 * only, it starts a five-second countdown whose listener is BountyLifeCallback, and onHiding stops
 * it. On confirm, a host also notifies the ContinueCallback before the dialog dismisses, while a
 * non-host only dismisses.
 */
package com.hl.game.pk.melderix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.pk.melderix.msg.H2HBountyContinueMsg;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.CountdownTimer;
import app.util2.Analytics;

import app.widget5.LabelImageView;

import app.melderix.ui.BountyLifeCallback;

import app.assets.ResourceHelper;

public class H2HBountyLifeDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    public LMTextView titleView;
    public LMTextView contentView;
    public LMTextView confirmView;
    public LabelImageView iconView;

    public CountdownTimer countDownTimer;

    /**
     * Not set by the constructor, so the caller assigns it afterward. Only a host's confirm click
     * invokes it, and a null value is skipped.
     */
    public ContinueCallback callback;

    public H2HBountyContinueMsg continueMsg;
    public boolean host;

    static {
        StringDecoder.decode("", "");
    }

    public H2HBountyLifeDialog(H2HBountyContinueMsg continueMsg, boolean host) {
        this.continueMsg = continueMsg;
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

        // continueMsg is dereferenced without a check, so it must be non-null by this point.
        iconView.loadWithCallback(continueMsg.getIcon(), 0, null);
        if (host) {
            titleView.setAppText(continueMsg.getTitle());
            contentView.setAppText(continueMsg.getContentHost());
        } else {
            titleView.setAppText(continueMsg.getTitleUser());
            contentView.setAppText(continueMsg.getContentUser());

            // A 5000 ms countdown ticking every 1000 ms gives about five ticks. Only non-hosts get
            // one, so countDownTimer stays null for hosts.
            countDownTimer = new CountdownTimer(5000L, 1000L);
            countDownTimer.listener = new BountyLifeCallback(this);
            confirmView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhrr, StringDecoder.decode("", "")));
            countDownTimer.start();
        }
        if (host) {
            Analytics.report(3010);
        } else {
            Analytics.report(3015);
        }

    }

    @Override
    public void onHiding() {
        // Cancelling and clearing the timer stops any ticks after the dialog hides and makes a
        // repeated onHiding call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            // The callback runs before dismiss, so it sees the dialog still shown. Non-hosts skip
            // it and go straight to dismiss.
            if (host && callback != null) {
                callback.onConfirm();
            }
            this.dismiss();
        }
    }

    public interface ContinueCallback {
        // host continue
        void onConfirm();
    }
}

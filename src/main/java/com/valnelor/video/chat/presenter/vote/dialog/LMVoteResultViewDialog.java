/*
 * Shows the outcome of a two-option vote in a centered dialog. createDialog builds the window from
 * a layout, and onCreate2 looks up its views, wires the two closing controls and fills in the
 * result. onClick reports an analytics event and then dismisses. Only the first two entries of the
 * vote's items are read, and their counts decide the icon and which side shows its count.
 */
package com.valnelor.video.chat.presenter.vote.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.BaseDialog;

import app.util2.Analytics;

import app.widget5.LabelImageView;

import app.pk.model.PkRankData;

import chatpage.ChatPageView;

import app.assets.ResourceHelper;

import app.format.TextHelper;

import util.strings.StringDecoder;

public class LMVoteResultViewDialog extends LMDialogProxy implements View.OnClickListener {
    /**
     * Set once by the constructor and read only in onCreate2; when it is null the icon and texts
     * keep whatever the layout gives them.
     */
    public PkRankData voteInfo;
    public LabelImageView submitButton;
    public TextView leftResultText;
    public TextView rightResultText;
    public LabelImageView resultIcon;

    public LMVoteResultViewDialog(Context context, PkRankData voteInfo, ChatPageView callback) {
        super(context);
        this.voteInfo = voteInfo;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.bbkkyy, -1, -2);
        // 17 is the value of Android's Gravity.CENTER, so the dialog sits in the middle of the
        // screen.
        builder.gravity = 17;
        return builder.build();
    }

    @Override
    public void onCreate2() {
        TextView titleText = (TextView) findViewById2(R.id.ffaaaa);
        submitButton = (LabelImageView) findViewById2(R.id.eezzxx);
        resultIcon = (LabelImageView) findViewById2(R.id.eezzyy);
        leftResultText = (TextView) findViewById2(R.id.ffaadd);
        rightResultText = (TextView) findViewById2(R.id.eezzzz);
        TextView descriptionText = (TextView) findViewById2(R.id.eezzvv);

        descriptionText.setOnClickListener(this);

        submitButton.setOnClickListener(this);

        // With fewer than two items nothing below runs; with more than two, only items 0 and 1 are
        // compared and the rest are ignored.
        if (voteInfo != null && voteInfo.items != null && voteInfo.items.size() >= 2) {
            int left = voteInfo.items.get(0).count;
            String textLeft = voteInfo.items.get(0).name;

            int right = voteInfo.items.get(1).count;
            String textRight = voteInfo.items.get(1).name;
            // Worked case: counts 5 and 3 take the middle branch, so the left text becomes the
            // eeffll string filled with 5 and the left name while the right text shows only its
            // name; equal counts format both sides.
            if (left == right) {
                // 平局
                resultIcon.setImageResource(R.drawable.ddmmss);
                leftResultText.setText(ResourceHelper.getInstance().getFormattedString(R.string.eeffll, TextHelper.concatIntString(left, ""), textLeft));
                rightResultText.setText(ResourceHelper.getInstance().getFormattedString(R.string.eeffll, TextHelper.concatIntString(right, ""), textRight));
            } else if (left > right) {
                // 左边多
                resultIcon.setImageResource(R.drawable.ddnnbb);
                leftResultText.setText(ResourceHelper.getInstance().getFormattedString(R.string.eeffll, TextHelper.concatIntString(left, ""), textLeft));
                rightResultText.setText(textRight);
            } else {
                // 右边多
                resultIcon.setImageResource(R.drawable.ddmmxx);
                rightResultText.setText(ResourceHelper.getInstance().getFormattedString(R.string.eeffll, TextHelper.concatIntString(right, ""), textRight));
                leftResultText.setText(textLeft);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The submit button and the description text both report event 12022 and close the dialog;
        // any other view id does nothing.
        if (id == R.id.eezzxx) {
            Analytics.report(12022);
            dismiss();
        } else if (id == R.id.eezzvv) {
            Analytics.report(12022);
            dismiss();
        }
    }
}

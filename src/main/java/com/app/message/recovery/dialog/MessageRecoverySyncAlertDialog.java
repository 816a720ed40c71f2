/*
 * Shows a dialog whose confirm button opens MessageSyncActivity. onRestoreState binds the title,
 * confirm, cancel and close views, builds the title from two string resources with one phrase in
 * color, and registers this class as the click listener of all three buttons. onClick then logs an
 * event and dismisses, and confirm also launches the activity. Clicks are only handled once
 * onRestoreState has run, since that is where the listeners are set.
 */
package com.app.message.recovery.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.Analytics;

import app.assets.ResourceHelper;

import messagesync.MessageSyncActivity;

public class MessageRecoverySyncAlertDialog extends LMDialogFragmentProxy implements View.OnClickListener {
    public LMTextView titleView;
    public LMTextView confirmView;
    public LMTextView cancelView;
    public ImageView closeView;

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.setLayout(R.layout.yyaa);
        builder.title = StringDecoder.decode("", "");
        return builder.build();
    }

    @Override
    public void onClick(View v) {
        // The ids are the ones bound in onRestoreState; close dismisses without logging, and any
        // other id does nothing.
        if (v.getId() == R.id.hhqqtt) {
            Analytics.trackEvent(152822);
            MessageSyncActivity.launch(context);
            dismiss();
        } else if (v.getId() == R.id.aaaagg) {
            Analytics.trackEvent(152823);
            dismiss();
        } else if (v.getId() == R.id.aalldd) {
            dismiss();
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        Analytics.trackEvent(152820);
        titleView = (LMTextView) findViewById(R.id.aappzz);
        confirmView = (LMTextView) findViewById(R.id.hhqqtt);
        cancelView = (LMTextView) findViewById(R.id.aaaagg);
        closeView = (ImageView) findViewById(R.id.aalldd);
        // Close is hidden right after binding, so it cannot be tapped even though its listener is
        // set below.
        closeView.setVisibility(View.GONE);


        StringBuffer sb = new StringBuffer();
        // Joining with two newlines leaves a blank line between the two strings.
        sb.append(ResourceHelper.getInstance().getString(R.string.eeuumm)).append("\n").append("\n").append(ResourceHelper.getInstance().getString(R.string.eeuuoo));
        String txtColor = ResourceHelper.getInstance().getString(R.string.eeuunn);


        String totalTxt = sb.toString();

        // Only the first match is colored: with the phrase at index 10 and length 4, the span
        // covers 10 to 14, end exclusive. With no match the plain text is shown.
        if (totalTxt.contains(txtColor)) {
            SpannableString spannableString = new SpannableString(totalTxt);
            int index = totalTxt.indexOf(txtColor);
            int endIndex = index + txtColor.length();
            ForegroundColorSpan colorSpan  = new ForegroundColorSpan(0xff9d1dff);
            spannableString.setSpan(colorSpan, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else {
            titleView.setText(totalTxt);
        }
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        closeView.setOnClickListener(this);

    }
}

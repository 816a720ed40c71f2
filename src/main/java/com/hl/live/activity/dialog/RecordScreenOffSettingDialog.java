/*
 * Shows an undimmed dialog with two options: one for turning the screen off during recording and
 * one for keeping it on. createDialog builds the window, and onCreate2 finds the two option views.
 * Each option's click goes to its own handler class, built with this dialog and the same value 22.
 */
package com.hl.live.activity.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.dialog6.DialogClickHandler;
import app.dispatch.ClickDispatcher3;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class RecordScreenOffSettingDialog extends LMDialogFragmentProxy {

    static {
        StringDecoder.decode("","");
    }

    public TextView optionOffView;
    public LMTextView optionKeepView;

    public static final int defaultMode = 0;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("","");
        builder.bindView(R.layout.yyee);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // dimAmount 0 leaves the screen behind the dialog undimmed.
        params.dimAmount = 0.0F;
        BaseDialog baseDialog = params.create();
        return baseDialog;
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        optionOffView = (TextView) findViewById4(R.id.ggrrxx);
        optionKeepView = (LMTextView) findViewById4(R.id.ggrrvv);

        // Both handlers receive the same dialog and the same value 22, so the option that was
        // tapped is told apart only by the handler class.
        optionOffView.setOnClickListener(new DialogClickHandler(this, 22));
        optionKeepView.setOnClickListener(new ClickDispatcher3(this, 22));
    }
}

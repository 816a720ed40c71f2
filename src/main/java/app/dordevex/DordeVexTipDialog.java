/*
 * Dismissable tip dialog. createDialog builds it from the tip layout. onRestoreState makes it full
 * width, reads the tip text from the extras, binds the message and both buttons, and sends clicks
 * on cancel or confirm to dismiss.
 */
package app.dordevex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget5.LabelImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

public class DordeVexTipDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    // the fragment tag the home screen shows it under
    public static final String TAG = StringDecoder.decode("", "");
    /**
     * Extras key for the message body, read in onRestoreState.
     */
    public static final String KEY_TIP_TEXT = StringDecoder.decode("", "");

    public static final String EMPTY = "";
    public String tipText;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.dialog_lucky_turntable_tip);
        return builder.build();
    }

    public AppCompatTextView cancelView;
    public AppCompatTextView messageView;
    public LabelImageView confirmButton;

    @Override
    public void onClick(View view) {
        // Both buttons only close the dialog; confirm has no action of its own.
        if (view == cancelView || view == confirmButton) {
            this.dismiss();
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        ((DialogHolder) getDialogHelper()).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Bundle bundle = getExtras();
        if (bundle != null) {
            tipText = bundle.getString(KEY_TIP_TEXT);
        }

        // The listeners and text below need these views to be non-null, so the layout must contain
        // all three ids.
        messageView = (AppCompatTextView) findViewById4(R.id.tip_message);
        cancelView = (AppCompatTextView) findViewById4(R.id.tip_cancel);
        confirmButton = (LabelImageView) findViewById4(R.id.tip_confirm);


        confirmButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // The message is a fixed prefix from StringDecoder followed by the tip text.
        messageView.setText(StringDecoder.decode("", "") + tipText);

    }
}

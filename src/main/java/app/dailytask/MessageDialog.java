/*
 * Shows a message dialog with an optional title, image and body. The caller sets titleText,
 * imageUrl and bodyText before showing it. createDialog builds the dialog from its layout,
 * onCreate2 finds the views and wires both buttons, and onShow copies the fields into the views.
 * The close and confirm buttons both dismiss it.
 */
package app.dailytask;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.widget5.LoadingImageView;

import util.strings.StringDecoder;

public class MessageDialog extends LMDialogProxy implements
        View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    public TextView            titleView;
    public LoadingImageView    imageView;
    public TextView            bodyView;

    public String              imageUrl;
    public String              titleText;
    public String              bodyText;


    public MessageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder    builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.dialog_message);
        // Back presses and outside taps do not close the dialog, so closing goes through the two
        // buttons wired in onCreate2.
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onCreate2() {

        titleView   = (TextView)        findViewById2(R.id.message_title);
        imageView   = (LoadingImageView)findViewById2(R.id.message_image);
        bodyView    = (TextView)        findViewById2(R.id.message_body);
        TextView confirmButton = (TextView)        findViewById2(R.id.message_confirm);
        confirmButton.setOnClickListener(this);
        findViewById2(R.id.message_close).setOnClickListener(this);
    }


    @Override
    public void onShow(DialogInterface dialog) {
        // Each field is applied only when it is non-empty, so a null or empty value keeps whatever
        // the layout shows by default.
        if (!TextUtils.isEmpty(titleText) && titleView != null) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(imageUrl) && imageView != null) {
            imageView.loadWithCallback(imageUrl, 0, null);
        }
        if (!TextUtils.isEmpty(bodyText) && bodyView != null) {
            bodyView.setText(bodyText);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id decides what happens, and clicks from
        // any other id are ignored.
        if (v.getId() == R.id.message_close || v.getId() == R.id.message_confirm) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

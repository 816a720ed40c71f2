/*
 * A confirm dialog with a title, two buttons and a close icon, configured through the nested
 * Builder and shown through a dialog proxy base class. The constructor copies the builder's texts,
 * listeners and cancelable flag. createDialog builds a centred dialog, and onCreate2 binds the
 * copied values to the inflated views. The negative button and the close icon report
 * BUTTON_NEGATIVE, the positive button reports BUTTON_POSITIVE, and each of the three then
 * dismisses the dialog.
 */
package app.dialog5;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import util.strings.StringDecoder;
import app.widget5.LabelImageView;

public class ConfirmDialog2 extends LMDialogProxy implements View
        .OnClickListener {

    public TextView titleView;
    public TextView positiveButton;
    public TextView negativeButton;

    /**
     * Handed to the dialog builder in createDialog; copied from Builder.cancelable, which starts
     * as true.
     */
    public boolean cancelable2=true;

    public CharSequence titleText;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public LabelImageView closeButton;
    public boolean closeVisible;

    public ConfirmDialog2(Builder builder,Context context) {
        super(context);

        titleText = builder.titleText;
        // The builder's messageText becomes the positive button's label; the builder has no
        // separate positive-text field.
        positiveText = builder.messageText;
        positiveListener = builder.positiveListener;
        negativeText = builder.negativeText;
        negativeListener = builder.negativeListener;
        // The close icon is shown for every dialog; the builder offers no setting for it.
        closeVisible = true;
        cancelable2 = builder.cancelable;
    }

    @Override
    public BaseDialog createDialog(Context context) {

        BaseDialog.DialogBuilder  builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("","");
        builder.gravity= Gravity.CENTER;
        builder.setCancelable(cancelable2);
        // -1 and -2 equal the platform's MATCH_PARENT and WRAP_CONTENT values.
        builder.setLayout(R.layout.bbjjll,-1,-2);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        closeButton = (LabelImageView) findViewById2(R.id.ddjjdd);
        titleView = (TextView) findViewById2(R.id.eeuumm);
        positiveButton = (TextView) findViewById2(R.id.eeuunn);
        negativeButton = (TextView) findViewById2(R.id.eeuull);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // A null title or label is passed to setText as is. A null listener only skips the
        // callback in onClick, and the dialog still dismisses.
        titleView.setText(titleText);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        closeButton.setVisibility(closeVisible ? View.VISIBLE : View
            .GONE);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
       if(id == R.id.eeuull) {
            if(negativeListener != null) {
                // The listener runs before dismiss, so it sees the dialog while it is still
                // showing.
                negativeListener.onClick(ConfirmDialog2.this , BUTTON_NEGATIVE);
            }
            dismiss();
        } else if (id == R.id.eeuunn) {
            if (positiveListener != null) {
                positiveListener.onClick(ConfirmDialog2.this , BUTTON_POSITIVE);
            }
            dismiss();
        }else if(id == R.id.ddjjdd){
            if(negativeListener != null) {
                negativeListener.onClick(ConfirmDialog2.this , BUTTON_NEGATIVE);
            }
            dismiss();
        }
    }

    /**
     * Holds settings until build(). It has no setters, so callers assign the public fields
     * directly. cancelable starts true and the other fields start null.
     */
    public static class Builder {

        public final Context context;

        public CharSequence titleText;
        public CharSequence messageText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public boolean cancelable=true;


        public Builder(Context context){
            this.context=context;
        }
        public ConfirmDialog2 build() {
            // Each call creates a new dialog from the builder's current field values.
            ConfirmDialog2 dialog = new ConfirmDialog2(this,context);
            return dialog;
        }

    }
}

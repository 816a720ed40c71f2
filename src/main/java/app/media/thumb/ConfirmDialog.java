/*
 * Shows a non-cancelable confirmation dialog and passes the user's choice to a ConfirmListener.
 * createDialog builds the dialog from a layout resource. onRestoreState then looks up the title
 * and message views, fills them from string resources and registers this object as the click
 * handler of three buttons. onClick dismisses the dialog and, for two of those buttons, calls
 * onNegative or onPositive.
 */
package app.media.thumb;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

public class ConfirmDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    /**
     * Optional; when null, the buttons still dismiss the dialog but report nothing.
     */
    public ConfirmListener listener;

    public TextView titleView;

    public TextView messageView;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.mmii);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // Cancelable is turned off, so closing is left to the buttons handled in onClick.
        params.setCancelable(false);
        return params.build();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ccrrrr) {
            // dismiss runs before the callback, so the listener already sees the dialog closed.
            dismiss();
            if (listener != null) {
                listener.onNegative();
            }
        } else if (v.getId() == R.id.ccrrtt) {
            dismiss();
            if (listener != null) {
                listener.onPositive();
            }
        } else if (v.getId() == R.id.ccrrss) {
            // The third button only closes the dialog; no listener method is called.
            dismiss();
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        titleView = (TextView) findViewById4(R.id.ccrrqq);
        messageView = (TextView) findViewById4(R.id.ccrruu);

        androidx.browser.trusted.p_2.d(R.string.hhbbtt, titleView);
        androidx.browser.trusted.p_2.d(R.string.aaeezz, messageView);
        messageView.setTextColor(0xFF333333);
        // Buttons get their click handler only here, so onClick depends on onRestoreState having
        // run.
        findViewById4(R.id.ccrrrr).setOnClickListener(this);
        findViewById4(R.id.ccrrtt).setOnClickListener(this);
        findViewById4(R.id.ccrrss).setOnClickListener(this);
    }

    public interface ConfirmListener {
        void onPositive();

        void onNegative();
    }

}

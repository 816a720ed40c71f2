/*
 * Fills a message dialog's views once its layout is ready: the message and both button labels come
 * from string resources, and click handlers are attached. Button clicks reach the caller's
 * DialogInterface listeners through PositiveButtonListener and NegativeButtonListener, with which
 * set to -1 or -2, while the close icon only dismisses. The buttons do not dismiss the dialog
 * themselves, so a listener has to do that if the dialog should close.
 */
package app.ui.dialog2;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ImageView;

import com.highlive.live.R;
import com.hl.security.util.AlertDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.assets.ResourceHelper;

import messagesync.MessageSyncActivity;

import app.widget5.BitmapSafeImageView;

public final class IntMessageDialogBinder implements AlertDialog.OnDialogReadyListener {
    public final int titleRes;
    public final int positiveTextRes;
    public final int negativeTextRes;
    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener negativeListener;

    public IntMessageDialogBinder(int titleRes, int positiveTextRes, int negativeTextRes, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        this.titleRes = titleRes;
        this.positiveTextRes = positiveTextRes;
        this.negativeTextRes = negativeTextRes;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public final void onDialogReady(LMDialogProxy dialog) {
        int title = this.titleRes;
        int positiveText = this.positiveTextRes;
        int negativeText = this.negativeTextRes;
        DialogInterface.OnClickListener onPositive = this.positiveListener;
        DialogInterface.OnClickListener onNegative = this.negativeListener;
        String helpUrl = MessageSyncActivity.HELP_URL;
        // The layout must contain these four ids with these view types; a missing view or a
        // different type throws at the cast or at the first call on it.
        ImageView closeView = (BitmapSafeImageView) dialog.findViewById(R.id.aakkxx);
        LMTextView messageView = (LMTextView) dialog.findViewById(R.id.aaxxcc);
        Button negativeButton = (Button) dialog.findViewById(R.id.ffppss);
        Button positiveButton = (Button) dialog.findViewById(R.id.ggjjmm);
        messageView.setAppText(title);
        positiveButton.setText(ResourceHelper.getInstance().getString(positiveText));
        negativeButton.setText(ResourceHelper.getInstance().getString(negativeText));
        closeView.setOnClickListener(new DismissClickListener(dialog, 0));
        positiveButton.setOnClickListener(new PositiveButtonListener(onPositive, dialog, 0));
        // A null listener leaves its button doing nothing and the dialog open.
        negativeButton.setOnClickListener(new NegativeButtonListener(onNegative, dialog, 0));
    }
}

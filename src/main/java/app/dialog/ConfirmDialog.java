package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A question with a confirm and a close button; each hands the choice to the {@link Listener} it is given
 * (closing by the back key counts as close).
 */
public class ConfirmDialog extends AlertDialog {

    public interface Listener {
        void onClick();

        void onClose();
    }

    public final Listener listener;

    public ConfirmDialog(Activity activity, final Listener listener) {
        super(activity);
        this.listener = listener;
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }
}

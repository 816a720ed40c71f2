/*
 * Backs a confirmation dialog for a BadgeItem. clickListener either dismisses the dialog or
 * submits a BadgeSubmitRequest for the item. The request's result comes back through
 * ResultCallback and is posted on handler. DismissListener clears that handler and nulls dialog
 * when the dialog closes.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.badge.BadgeSubmitRequest;
import app.model11.BadgeItem;
import app.net3.UserManager;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class ConfirmDialog {
    /**
     * info must be set before the submit view is clicked, because its id is read at that moment.
     */
    public BadgeItem info;public Context context;
    public Dialog dialog;public interface DismissCallback{}
    public LMTextView titleView,messageView,subtitleView,contentView;
    public LabelImageView confirmButton, cancelButton, rightButton, leftButton;
    public DismissCallback dismissListener;
    /** The listener of the page that shows the dialog; the page clears it when it goes. */
    public DismissCallback callback;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be built on a thread that has one; ResultCallback posts its UI work here.
     */
    public Handler handler = new Handler();
    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.aallcc) {
                // dialog is nulled once DismissListener runs, so this check stops a repeated tap
                // from failing.
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (id == R.id.llvv) {
                // Submit the request for this item; the result arrives in ResultCallback
                ConfirmDialog confirmDialog = ConfirmDialog.this;
                String userId = UserManager.instance.getUserId();
                String itemId = confirmDialog.info.id;
                ResultCallback callback = new ResultCallback(confirmDialog);
                BadgeSubmitRequest req = new BadgeSubmitRequest(itemId, userId, callback);
                HttpManager.getInstance().execute(req);
            }
        }
    };
}

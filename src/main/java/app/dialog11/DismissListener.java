/*
 * Cleans up after the panel dialog closes. On dismissal it detaches the dialog's content view from
 * its parent, resets the trigger icon's image and clears the owning PanelManager's dialog
 * reference, so that the next show builds a new dialog.
 */
package app.dialog11;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;

import app.widget5.LabelImageView;

public class DismissListener implements BaseDialog.DismissListener {
    public final int mode;
    public final PanelManager owner;
    public final LabelImageView imageView;

    public DismissListener(PanelManager owner, LabelImageView imageView, int mode) {
        this.owner = owner;
        this.imageView = imageView;
        this.mode = mode;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        View view = ((DialogHolder) dialog.getHolder()).getView();
        // The view has to leave its old parent before it can be attached again, because Android
        // refuses to add a view that already has a parent.
        ViewParent view_par = view.getParent();
        if (view_par instanceof ViewGroup) {
            ((ViewGroup) view_par).removeView(view);
        }
        if (imageView != null) {
            if (mode == 101) {
                imageView.setImageResource(R.drawable.ddjjjj);
            } else {
                imageView.setImageResource(R.drawable.ddjjjj);
            }
        }
        // Clearing this makes PanelManager.isShowing return false and lets show treat the next
        // call as an open request.
        owner.dialog = null;
    }
}

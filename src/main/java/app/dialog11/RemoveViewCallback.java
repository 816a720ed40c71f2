/*
 * When a dialog is dismissed, this detaches the dialog's view from its parent and resets the label
 * image when one was given. It then sets panel.dialog to null, so the GuideDialogOpener check on
 * panel.dialog fails until a new dialog is assigned.
 */
package app.dialog11;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;

public class RemoveViewCallback implements BaseDialog.DismissListener {

    public final PanelManager panel;
    public final LabelImageView image;
    public final int cardType;

    public RemoveViewCallback(PanelManager panel, LabelImageView image, int cardType) {
        this.panel = panel;
        this.image = image;
        this.cardType = cardType;
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {

        final View guideView = ((DialogHolder) baseDialog.getHolder()).getView();

        // getParent gives null for a detached view, which the instanceof check skips; only a
        // ViewGroup parent can remove the view.
        final ViewParent parent = guideView.getParent();

        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(guideView);
        }

        final LabelImageView image = this.image;

        if (image != null) {
            if (cardType == 101) {
                image.setImageResource(R.drawable.ddjjjj);
            } else {
                image.setImageResource(R.drawable.ddjjjj);
            }

        }

        // 清除
        this.panel.dialog = null;
    }
}

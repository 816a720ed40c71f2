/*
 * Runs when the panel's dialog appears and, if a listener is waiting, shows a guide dialog
 * anchored to that dialog's view, using the child FragmentManager of the listener's owner
 * fragment. It then sets panel.listener to null, so each listener gets one guide.
 * RemoveViewCallback sets panel.dialog to null on dismiss, which also blocks this path until a new
 * dialog is set.
 */
package app.dialog11;

import android.view.View;

import app.live.room.GuideDialogAdapter;
import app.live.room.OptionListener;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.valnelor.video.chat.vcall.guide.data.LMDataGuideDialog;

/**
 * Once the panel dialog is shown, opens the pending guide dialog anchored to its view.
 */
public class GuideDialogOpener implements BaseDialog.ShowListener {

    public final PanelManager panel;

    public GuideDialogOpener(PanelManager panel) {
        this.panel = panel;
    }

    @Override
    public void onShow(BaseDialog baseDialog) {

        if (this.panel.listener != null && this.panel.dialog != null && this.panel.dialog.getHolder() != null) {

            // The listener must be an OptionListener: it is wrapped as the guide's callback and
            // also supplies the fragment manager.
            final OptionListener handler = (OptionListener) this.panel.listener;

            final View anchorView = ((DialogHolder) this.panel.dialog.getHolder()).getView();

            final GuideDialogAdapter guideListener = new GuideDialogAdapter(handler);

            final LMDataGuideDialog guideDialog = new LMDataGuideDialog();
            guideDialog.setAnchorView(anchorView);
            guideDialog.guideType = 0;
            guideDialog.setGuideListener(guideListener);
            guideDialog.show2(handler.target.owner.getChildFragmentManager(), "");

            // 清除
            panel.listener = null;
        }

    }
}

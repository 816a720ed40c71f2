/*
 * Tap handler that builds a dialog from the anchor's name tail light data through
 * NameTailLightBean.createDialog and shows it.
 */
package anchor.panel;

import android.view.View;

import app.anchor.dialog.AnchorInfoDialog;
import app.ui.dialog.SafeDialog;
import com.tallavik.immsgmodel.NameTailLightBean;

public class TailLightClickListener implements View.OnClickListener {
    public final AnchorInfoDialog controller;

    public TailLightClickListener(AnchorInfoDialog controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        SafeDialog dialog = NameTailLightBean.createDialog(this.controller.context, this.controller.anchorInfo.nameTailLight);
        // createDialog can return null, and in that case the tap does nothing.
        if (dialog != null) {
            dialog.show();
        }
    }
}

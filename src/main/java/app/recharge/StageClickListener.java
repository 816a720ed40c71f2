/*
 * Handles a click on a popup row: it makes the row's product the default of the selected stage,
 * refreshes the anchor text, closes the popup and redraws the price panel for the new product.
 */
package app.recharge;

import android.view.View;
import android.widget.PopupWindow;

public class StageClickListener implements View.OnClickListener {
    public final ChargeDialog dialog;
    public final ChargeOptions.ChargeProduct stage;
    public StageClickListener(ChargeDialog dialog, ChargeOptions.ChargeProduct levelItem) {
        this.dialog = dialog;
        this.stage = levelItem;
    }

    @Override
    public void onClick(View paramView) {
        // Without a selected stage the product is not stored, yet the anchor text and the panel
        // are still refreshed.
        if(this.dialog.chargeInfo.selectStage() != null) {
            dialog.chargeInfo.selectStage().defaultProduct = stage;
        }

        this.dialog.updateAnchorText();
        PopupWindow p = this.dialog.popup;
        if (p != null) {
            p.dismiss();
        }
        this.dialog.refreshPanel();
    }
}

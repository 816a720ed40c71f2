/*
 * Click handler that flips the selected state of one LabelImageView supplied with an
 * EggChoiceDialog, so repeated clicks alternate it between selected and unselected. The dialog
 * argument is not kept.
 */
package app.ui2;

import android.view.View;

import app.gift.EggChoiceDialog;
import app.widget5.LabelImageView;

// 点击时切换视图的选中态。
public class ToggleSelectListener implements View.OnClickListener {
    public final LabelImageView item;

    public ToggleSelectListener(EggChoiceDialog dialog, LabelImageView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.setSelected(!item.isSelected());
    }
}

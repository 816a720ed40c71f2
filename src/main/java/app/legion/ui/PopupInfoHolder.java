/*
 * Keeps the details screen and the legion info captured when the menu popup was built, so the
 * popup's menu callback can act on both.
 */
package app.legion.ui;

import app.topic.ui.LegionDetailsActivity;
import app.widget5.LegionMenuPopup;

import com.hl.legionmodel.LegionBasicInfo;

public class PopupInfoHolder implements LegionMenuPopup.MenuCallback {
    public final LegionDetailsActivity activity;
    public final LegionBasicInfo info;

    public PopupInfoHolder(LegionDetailsActivity legionDetailsActivity, LegionBasicInfo legionBasicInfo) {
        this.activity = legionDetailsActivity;
        this.info = legionBasicInfo;
    }
}

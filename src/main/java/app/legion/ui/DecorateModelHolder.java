/*
 * Pairs a warehouse activity with one decorate model. A LegionDialog listener callback can then
 * act on that model for that screen. Both references are fixed at construction.
 */
package app.legion.ui;

import com.hl.legionmodel.LegionDecorateModel;

import app.legion.LegionDialog;
import app.topic.ui.LegionWarehouseActivity;

public class DecorateModelHolder implements LegionDialog.DialogListener {
    public final LegionDecorateModel model;
    public final LegionWarehouseActivity owner;

    public DecorateModelHolder(LegionWarehouseActivity legionWarehouseActivity, LegionDecorateModel legionDecorateModel) {
        this.owner = legionWarehouseActivity;
        this.model = legionDecorateModel;
    }
}

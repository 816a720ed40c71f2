/*
 * Captures the members screen, the clicked member item and its list position, so a text-input
 * dialog callback can later act on that exact entry.
 */
package app.legion.ui;

import app.legion.TextInputDialogFactory;
import app.topic.ui.LegionMembersActivity;

import itemmodel.ItemInfo;

public class ItemClickHolder implements TextInputDialogFactory.DialogCallback {
    public final ItemInfo item;
    public final int position;
    public final LegionMembersActivity room;

    public ItemClickHolder(LegionMembersActivity legionMembersActivity, ItemInfo itemInfo, int i) {
        this.room = legionMembersActivity;
        this.item = itemInfo;
        this.position = i;
    }
}

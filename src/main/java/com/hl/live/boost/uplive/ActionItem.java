/*
 * Callback for SimpleDialog1 that holds the manager, a title, a link, a selected flag and a
 * consumer. Confirming passes true to the consumer; SimpleDialog1's cancel path casts its callback
 * to this type, passes false and reports event 53 through the manager.
 */
package com.hl.live.boost.uplive;

import androidx.core.util.Consumer;

public class ActionItem extends SimpleDialog1.DialogCallback {

    public final BoostManager manager;
    public final String title;
    public final String link;
    public final boolean selected;
    public final Consumer callback;

    public ActionItem(
            BoostManager manager,
            String title,
            String link,
            boolean selected,
            Consumer callback) {
        super();
        this.manager = manager;
        this.title = title;
        this.link = link;
        this.selected = selected;
        this.callback = callback;
    }

    /** Confirmed: the consumer gets true (the cancel paths hand it false). */
    @Override
    public void onConfirm() {
        if (callback != null) {
            callback.accept(true);
        }
    }
}

/*
 * Join-dialog click listener that holds the manager and the content item it was made for; it
 * declares no methods of its own.
 */
package com.hl.live.boost.uplive;

import app.boost.UpliveJoinDialog;

import app.model16.ContentItem;

public class BoostPairHolder implements UpliveJoinDialog.ClickListener {

    public final BoostManager manager;
    public final ContentItem item;

    public BoostPairHolder(BoostManager manager, ContentItem item) {
        this.manager = manager;
        this.item = item;
    }

}

/*
 * Ties a PendantTimer tick listener to one TreasurePendantPresenter, passed in at construction and
 * never replaced.
 */
package com.valnelor.video.chat.presenter.treasurependant;

import app.treasure.pendant.PendantTimer;

public class TreasurePendantCallback implements PendantTimer.PendantTickListener {
    public final TreasurePendantPresenter presenter;

    public TreasurePendantCallback(TreasurePendantPresenter attach) {
        this.presenter = attach;
    }

}

/*
 * Shows a gold dialog for one item when run; it takes its context from the presenter's live
 * fragment, so it should run while that fragment is still attached.
 */
package com.valnelor.video.chat.presenter.act;

import android.content.Context;

import app.coindialog.GoldDialog;

import app.data2.ItemSummary;

public class ShowGoldDialogTask implements Runnable {

    public final ActPresenterCallback presenter;
    public final ItemSummary info;

    public ShowGoldDialogTask(ActPresenterCallback presenter, ItemSummary info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void run() {
        // The context is read when the task runs, not when it is built, so it reflects the
        // fragment's state at that moment.
        Context ctc = presenter.presenter.liveFragment.getContext();
        new GoldDialog(ctc, info).showDialog();
    }
}

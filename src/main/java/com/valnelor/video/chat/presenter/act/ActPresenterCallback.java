/*
 * Dialog exit listener that holds the presenter whose input dialog it was attached to.
 */
package com.valnelor.video.chat.presenter.act;

import app.launch.DialogPanel;

public class ActPresenterCallback implements DialogPanel.ExitListener {

    public final ActPresenter presenter;

    public ActPresenterCallback(ActPresenter presenter) {
        this.presenter = presenter;
    }
}

/*
 * Registers as the star info view's listener for recharge events, and holds only the ActPresenter
 * reference.
 */
package app.fight;

import app.dialog4.StarInfoView;

import com.valnelor.video.chat.presenter.act.ActPresenter;

/**
 * function: 充值回调
 */

public class ActPayCallback implements StarInfoView.StarListener {

    public final ActPresenter parent;

    public ActPayCallback(ActPresenter parent) {
        this.parent = parent;
    }
}

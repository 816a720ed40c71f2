package app.fight;

import app.dialog4.BUY;

import com.valnelor.video.chat.presenter.act.ActPresenter;

/**
 * function: 充值回调
 */

public class ActPayCallback implements BUY.StarListener {

    public final ActPresenter parent;

    public ActPayCallback(ActPresenter parent) {
        this.parent = parent;
    }
}

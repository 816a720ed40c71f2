/*
 * Opens NftDetailActivity for the current user, passing the user id, the current user's nickname
 * and the fixed value 102; getUser() must return a user, since nickname is read from it directly.
 */
package app.listeners2;

import android.view.View;

import app.net3.UserManager;
import nft.ui.NftDetailActivity;

public class OpenSelectorClickListener implements View.OnClickListener {
    public final SideMenuPresenter presenter;

    public OpenSelectorClickListener(SideMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        UserManager im = UserManager.instance;
        NftDetailActivity.start(presenter.context, im.getUserId(), im.getUser().nickname, 102);
    }

}

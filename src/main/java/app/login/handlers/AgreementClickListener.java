/*
 * Click handler that sets the profile page's nickname-changed flag on any click, so later form
 * reports send 1 instead of 2 for it.
 */
package app.login.handlers;

import android.view.View;

import app.login.ProfileEditActivity;

/**
 * 协议点击监听
 */
public class AgreementClickListener implements View.OnClickListener {
    public final ProfileEditActivity page;

    public AgreementClickListener(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.nicknameChanged = true;
    }
}

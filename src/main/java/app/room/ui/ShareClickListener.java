/*
 * Opens a WebActivity at a URL built from the configured share URL, two fixed fragments and the
 * current user's uid, passing false as the final flag.
 */
package app.room.ui;

import android.view.View;

import app.launch.WebActivity;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.recharge.ChargeDialog;

import util.strings.StringDecoder;

public class ShareClickListener implements View.OnClickListener {

    public final ChargeDialog host;

    public ShareClickListener(ChargeDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // getUser is dereferenced without a null check, so the click needs a current user object.
        WebActivity.startWithHeader(this.host.context,
                AppConfig.getShareUrl() + StringDecoder.a("", "") + UserManager.instance.getUser().getUid()
                + StringDecoder.a("", ""), false);
    }
}

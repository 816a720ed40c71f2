/*
 * On click, starts WebActivity from the account-bind host and passes the host's inviteUrl as an
 * intent extra. The host itself serves as the context given to setClass.
 */
package app.live.ui;

import android.content.Intent;
import android.view.View;

import app.lang.KeyCombiner;
import live.room.AccountBindActivity;
import app.launch.WebActivity;

public class OpenActivityClickListener2 implements View.OnClickListener {
	public final AccountBindActivity host;

	public OpenActivityClickListener2(AccountBindActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(host, WebActivity.class);
		intent.putExtra(KeyCombiner.combine("", ""), host.inviteUrl);
		host.startActivity(intent);
	}
}

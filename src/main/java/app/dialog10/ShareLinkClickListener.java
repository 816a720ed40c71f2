/*
 * Opens a web page for a decoded address in the host panel's context. It uses the session's config
 * object, cast to AppNavigator.
 */
package app.dialog10;

import android.app.Activity;
import android.view.View;

import app.bridge.AppNavigator;
import app.net.json.SessionHolder;
import user.settings.PayServiceBase;

import util.strings.StringDecoder;

public class ShareLinkClickListener implements View.OnClickListener {

	public final SharePanel host;

	public ShareLinkClickListener(SharePanel host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		PayServiceBase nav = SessionHolder.getInstance().config;
		// Both casts run at click time. They require the host context to be an Activity and the
		// config to implement AppNavigator, or a ClassCastException is thrown.
		Activity ctx = (Activity) host.context;
		String arg = StringDecoder.decode("", "");
		AppNavigator navigator = (AppNavigator) nav;
		navigator.openWebPage(ctx, arg);
	}
}

/*
 * Dialog button handler that asks CommonsSDK to exit the app for this application and package
 * name, then finishes the given activity.
 */
package app.dialog10;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;

import com.hl.live.utils.CommonsSDK;

import app.AppRuntime;
import app.config.VersionInfo;
import app.listener2.MediaUtils;
import app.net6.ErrorReporter;
import app.text.TextDecoder;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
	public final Activity activity;

	public LogoutConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Application app = AppRuntime.application;
		String baseName = VersionInfo.BASE_NAME;
		String pkg = MediaUtils.getPackageName2();
		String osVersion = ErrorReporter.osVersion;
		CommonsSDK.exitApp(app, pkg);
		activity.finish();
		TextDecoder.decode("", "");
		ContentValues values = new ContentValues();
		values.put(TextDecoder.decode("", ""), Integer.valueOf(2));
	}
}

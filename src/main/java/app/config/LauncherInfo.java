/*
 * Reads one system setting and the label of the activity that resolves an intent, with the setting
 * key, intent action, category and package name all obtained from TextDecoder.
 */
package app.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import app.text.TextDecoder;

public class LauncherInfo {
	/**
	 * Any exception during the lookup yields an empty string instead.
	 */
	public static String readSystemSetting(Context context) {
		try {
			return Settings.System.getString(context.getContentResolver(),
					TextDecoder.decode("", ""));
		} catch (Exception e) {
			return "";
		}
	}

	public static String cachedLabel = null;

	public static String getLauncherLabel(Context context) {
		// Only a loaded label is cached; null and empty results are computed again on the next
		// call.
		if (cachedLabel != null)
			return cachedLabel;

		if (context == null)
			return null;

		PackageManager pm = context.getPackageManager();
		if (pm == null)
			return null;

		Intent intent0 = new Intent(TextDecoder.decode("", ""));
		intent0.addCategory(TextDecoder.decode("", ""));
		ResolveInfo info = pm.resolveActivity(intent0,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (info != null) {
			ActivityInfo activityInfo = info.activityInfo;
			if (activityInfo != null && activityInfo.packageName != null) {
				// An activity resolved from this one package yields an empty string instead of its
				// label, and nothing is cached.
				if (activityInfo.packageName.equals(TextDecoder.decode("", "")))
					return "";

				cachedLabel = info.activityInfo.loadLabel(pm).toString();
				return cachedLabel;
			}
		}

		return null;
	}
}

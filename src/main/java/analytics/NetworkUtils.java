/*
 * Static helpers for network and carrier details. The carrier code is cached in a static field,
 * the network type is reduced to a small integer code, availability comes from NetworkMonitor, and
 * buildRecord fills a ContentValues row from the user and call details.
 */
package analytics;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.AppRuntime;
import constants.Constants;
import app.device.DeviceIds;
import app.logging.NetworkMonitor;
import app.net3.UserManager;

public class NetworkUtils {
	public static boolean initialized = false;
	public static String operatorCode = null;
	public static byte retryFlag;
	public static int retryCount;

	static {
		Constants.decode("", "");
		Constants.decode("", "");
		Constants.decode("", "");
	}

	public static String getOperatorCode(Context context) {
		// A successful lookup is cached for the life of the process. A failed lookup is not
		// cached, so later calls try again.
		if (!TextUtils.isEmpty(operatorCode)) {
			return operatorCode;
		}
		if (context == null) {
			return null;
		}
		String str = ((TelephonyManager) context.getSystemService(Constants.decode("", ""))).getSimOperator();
		if (str != null && str.length() >= 3) {
			// Keeps only the first three characters of the SIM operator string, so "310260"
			// becomes "310".
			operatorCode = new StringBuilder().append(str, 0, 3).toString();
			return operatorCode;
		} else {
			return null;
		}
	}

	public static int getNetworkType() {
		Application application = AppRuntime.application;
		int networkType;
		String net = DeviceIds.getNetworkType();
		String act = Constants.decode("", "");
		String tp = Constants.decode("", "");
		// Four fixed strings map to codes 1 to 4 in order. Any other value falls through to the
		// monitor-based codes.
		if (TextUtils.equals(act, net)) {
			networkType = 1;
		} else if (TextUtils.equals(tp, net)) {
			networkType = 2;
		} else if (TextUtils.equals(Constants.decode("", ""), net)) {
			networkType = 3;
		} else if (TextUtils.equals(Constants.decode("", ""), net)) {
			networkType = 4;
		} else {
			// Fall back to the monitored connection state: 0 and 1 are the known states.
			int netType = NetworkMonitor.networkType;
			boolean isWifiConnected = netType == 0;
			boolean isMobileConnected = netType == 1;
			if (isWifiConnected || isMobileConnected) {
				// 12 means the monitor reports a known connection state and 11 means it does not.
				networkType = 12;
			} else {
				networkType = 11;
			}
		}
		return networkType;
	}

	/**
	 * The context is only checked for null. The answer comes from NetworkMonitor, and any
	 * exception it throws is reported as not available.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		try {
			NetworkInfo n = NetworkMonitor.getActiveNetworkInfo();
			return n != null && n.isConnected();
		} catch (Exception e) {
			return false;
		}
	}



	/**
	 * A null user or type becomes empty, and a non-empty one has one substring replaced before it
	 * is stored. count, duration and needAuth are stored as integers.
	 */
	public static void buildRecord(String type, int count, int duration, int needAuth) {
		Constants.decode("", "");
		ContentValues contentValues = new ContentValues();
		String userKey = Constants.decode("", "");
		String user = UserManager.instance.getValue();
		if (user == null) {
			user = "";
		}
		contentValues.put(
				userKey,
				!TextUtils.isEmpty(user)
						? user.replace(Constants.decode("", ""), Constants.decode("", "")) : user);
		String typeKey = Constants.decode("", "");
		if (type == null) {
			type = "";
		}
		contentValues.put(
				typeKey,
				!TextUtils.isEmpty(type)
						? type.replace(Constants.decode("", ""), Constants.decode("", "")) : type);
		contentValues.put(Constants.decode("", ""), count);
		contentValues.put(Constants.decode("", ""), duration);
		contentValues.put(Constants.decode("", ""), needAuth);
	}
}

/*
 * Holds static configuration fields, and maps a text value to a status byte by comparing it with
 * three constants from Constants.decode.
 */
package app.util2;

import android.text.TextUtils;

import org.json.JSONObject;

import constants.Constants;

/**
 * 远程配置2
 */
public class RemoteConfig2 {

	static {
		Constants.decode("","");
	}

	public static String modeA = Constants.decode("","");
	public static String modeB = Constants.decode("","");
	public static JSONObject remoteJson = null;
	public static String lastValue = "";
	
	/**
	 * 方法：将info映射为状态码
	 * @param info
	 * @return byte
	 */
	public final byte info(String info) {

		// Null, empty and unmatched input all give -2. The matches give -1, 0 or 1, checked in
		// that order, and the first match wins.
		if (info == null || info.isEmpty())
			return -2;

		if (TextUtils.equals(Constants.decode("","") ,info))
		{
			return -1;
		}
		
		if (TextUtils.equals(Constants.decode("",""), info))
		{
			return 0;
		}
		
		if (TextUtils.equals(Constants.decode("",""), info))
		{
			return 1;
		}
		
		return -2;
		
	}
}

/*
 * Keeps a JSON array of RangeConfig records as one string in PrefsStore under storeKey, and reads
 * it back when asked. parseList turns such text into RangeConfig objects. hasStoredData checks
 * whether any text is stored. findById re-reads and re-parses the stored text on every call, then
 * returns the first record whose firstValue matches and logs it through FileLogger. Nothing is
 * cached between lookups.
 */
package app.config4;

import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.logging.FileLogger;
import checkin.reward.data.RangeConfig;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    public static final String tag = ConfigStore.class.getName();
    /**
     * Preference key that both hasStoredData and findById read, so the two always look at the same
     * entry.
     */
    public static final String storeKey = StringDecoder.decode("", "");

    /**
     * Text that is not a JSON array ends in the catch and yields an empty list, never null.
     */
    public static List<RangeConfig> parseList(final String text) {
        final ArrayList<RangeConfig> list = new ArrayList<>();
        try {
            final JSONArray jsonArray = new JSONArray(text);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final RangeConfig rangeConfig = new RangeConfig();
                final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                // Missing int fields come back as 0 and missing string fields as empty strings,
                // because optInt and optString fall back to those defaults.
                rangeConfig.firstValue = optJSONObject.optInt(StringDecoder.decode("", ""));
                rangeConfig.labelThree = optJSONObject.optString(StringDecoder.decode("", ""));
                rangeConfig.labelTwo = optJSONObject.optString(StringDecoder.decode("", ""));
                rangeConfig.rangeText = optJSONObject.optString(StringDecoder.decode("", ""));
                rangeConfig.secondValue = optJSONObject.optInt(StringDecoder.decode("", ""));
                rangeConfig.labelOne = optJSONObject.optString(StringDecoder.decode("", ""));
                rangeConfig.labelFour = optJSONObject.optString(StringDecoder.decode("", ""));
                list.add(rangeConfig);
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return list;
    }
    
    public static boolean hasStoredData() {
        return !TextUtils.isEmpty(PrefsStore.getInstance(AppRuntime.application).getString(ConfigStore.storeKey, ""));
    }
    
    public static RangeConfig findById(final int firstValue) {
        if (!hasStoredData()) {
            return null;
        }
        // The cast holds because parseList always builds an ArrayList.
        final ArrayList<RangeConfig> list = (ArrayList<RangeConfig>) parseList(PrefsStore.getInstance(AppRuntime.application).getString(ConfigStore.storeKey, ""));
        // A non-positive id never matches anything. Records with firstValue 0, such as one missing
        // that field, are skipped by the check below.
        if (list.size() > 0 && firstValue > 0) {
            for (int i = 0; i < list.size(); ++i) {
                final RangeConfig rangeConfig = list.get(i);
                // For example, with records whose firstValue is 3, 5 and 5, findById(5) returns
                // the second record and the third is never reached.
                if (rangeConfig.firstValue > 0 && firstValue == rangeConfig.firstValue) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode("", ""));
                    sb.append(rangeConfig.toString());
                    FileLogger.logMessage(ConfigStore.tag, sb.toString());
                    return rangeConfig;
                }
            }
        }
        return null;
    }
}

/*
 * Parses a reply body into seven day rewards and passes them on as a SparseArray keyed by day 1 to
 * 7, or null when the reply does not have exactly that shape.
 */
package checkin;

import android.text.TextUtils;
import android.util.SparseArray;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.logging.FileLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInParseCallback implements Callback {

    public final CheckInManager manager;
    public final Callback callback;

    public CheckInParseCallback(CheckInManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object data) {
        SparseArray result = null;
        // Code 1 always forwards code 1, even when the body is empty or fails to parse, so the
        // receiver must treat a null array as failure.
        if (code == 1) {
            String text = (String) data;
            if (!TextUtils.isEmpty(text)) {
                try {
                    JSONObject json = new JSONObject(text);
                    JSONObject dataObj = json.optJSONObject(StringDecoder.decode("", ""));
                    if (dataObj != null) {
                        String rewards = dataObj.optString(StringDecoder.decode("", ""));
                        SparseArray days = new SparseArray<>(7);
                        String[] parts = rewards.split(StringDecoder.decode("", ""));
                        // Any count of parts other than seven leaves the result null.
                        if (parts != null && parts.length == 7) {
                            // each entry must start with its own day number, counting from 1
                            int index = 0;
                            while (true) {
                                if (index >= parts.length) {
                                    if (days.size() == 7) {
                                        result = days;
                                    }
                                    break;
                                }
                                // The day must equal the 1-based position, so parseInt below
                                // always gets a number from 1 to 7. Example: if the third part
                                // carries day 4, the check fails at index 3 and the loop stops
                                // with the result still null.
                                String[] pair = parts[index].split(StringDecoder.decode("", ""));
                                String day = pair[0];
                                index++;
                                if (!TextUtils.equals(day, "" + index)) {
                                    new Exception(StringDecoder.decode("", "")
                                            + json.toString());
                                    break;
                                }
                                // A part with no value after its day passes the check but is not
                                // stored, and a part with extra pieces is dropped too. In either
                                // case days ends with fewer than seven entries and the result
                                // stays null.
                                if (pair.length == 2) {
                                    days.put(Integer.parseInt(pair[0]), pair[1]);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            callback.onResult(1, result);
        } else if (code == 2) {
            // Failures forward code 2 with no data and are logged; other codes are ignored.
            callback.onResult(2, null);
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + data);
        }
    }
}

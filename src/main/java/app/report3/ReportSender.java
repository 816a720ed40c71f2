/*
 * Static holder of analytics keys and event names, each produced by StringDecoder when the class
 * loads. It also holds a helper that wraps a JSON string under a single field and reports it
 * through Analytics, and send simply forwards to that helper. The fields are public and non-final,
 * so any code can reassign them after load.
 */
package app.report3;

import app.util2.Analytics;

import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {
    public static String keyOne = StringDecoder.decode("", "");
    public static String keyTwo = StringDecoder.decode("", "");
    public static String keyThree = StringDecoder.decode("", "");
    public static String keyFour = StringDecoder.decode("", "");
    public static String keyFive = StringDecoder.decode("", "");
    public static String keySix = StringDecoder.decode("", "");
    public static String keySeven = StringDecoder.decode("", "");
    public static String keyEight = StringDecoder.decode("", "");
    public static String keyNine = StringDecoder.decode("", "");
    public static String keyTen = StringDecoder.decode("", "");
    public static String keyEleven = StringDecoder.decode("", "");
    public static String keyTwelve = StringDecoder.decode("", "");
    public static String keyThirteen = StringDecoder.decode("", "");
    public static String keyFourteen = StringDecoder.decode("", "");
    public static String keyFifteen = StringDecoder.decode("", "");
    public static String keySixteen = StringDecoder.decode("", "");
    public static String keySeventeen = StringDecoder.decode("", "");
    public static String keyEighteen = StringDecoder.decode("", "");

    // the party-mode music panel's and dialog's event names, under the names their callers use
    public static String KEY_PAGE = StringDecoder.decode("", "");
    public static String KEY_ACTION = StringDecoder.decode("", "");
    public static String PREV_ACTION = StringDecoder.decode("", "");
    public static String PREV_NAME = StringDecoder.decode("", "");
    public static String PLAY_ACTION = StringDecoder.decode("", "");
    public static String PLAY_NAME = StringDecoder.decode("", "");
    public static String PAUSE_ACTION = StringDecoder.decode("", "");
    public static String PAUSE_NAME = StringDecoder.decode("", "");
    public static String NEXT_ACTION = StringDecoder.decode("", "");
    public static String NEXT_NAME = StringDecoder.decode("", "");
    // the event that the music dialog's confirmation reports when it is accepted (chat.ui2.ClickDispatcher, case 16)
    public static String EVENT_MUSIC = StringDecoder.decode("", "");
    public static String ACTION_CLICK = StringDecoder.decode("", "");

    public static void reportJson(String category, String key, String json) {
        // The json argument is stored as a string value, not parsed. The reported text therefore
        // carries it escaped inside the outer object, so {"a":1} appears as a quoted string under
        // the one key.
        JSONObject jsonObject = new JSONObject();
        String valueJson;
        try {
            jsonObject.put(StringDecoder.decode("", ""), json);
            valueJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            valueJson = "";
        }
        // category and key reach Analytics unchanged; only the value is rebuilt.
        Analytics.reportEvent(category, key, valueJson);
    }

    public static void send(String category, String key, String json) {
        // send has the same arguments and outcome as reportJson, so callers may use either.
        reportJson(category, key, json);
    }
}

/*
 * Builds the parameters of an event report. The route and each key name are string constants.
 * reportEvent fills a RequestParams for ROUTE with the event fields and the current user's key.
 */
package app.net;

import util.strings.StringDecoder;
import app.net3.HashBucket;
import app.net3.UserManager;
import app.util2.ParamsBuilder;
import app.util2.RequestParams;

public class ApiParams {

    public static final String ROUTE = StringDecoder.decode("", "");
    public static final String KEY_TYPE = StringDecoder.decode("", "");
    public static final String KEY_SUB_TYPE = StringDecoder.decode("", "");
    public static final String KEY_TIME = StringDecoder.decode("", "");
    public static final String KEY_SOURCE = StringDecoder.decode("", "");
    public static final String KEY_TOKEN = StringDecoder.decode("", "");
    public static final String KEY_CONTENT = StringDecoder.decode("", "");
    public static final String KEY_FLAG = StringDecoder.decode("", "");
    public static final String KEY_NAME = StringDecoder.decode("", "");

    public static void reportEvent(byte type, byte subType, int time, byte source, String msg, byte reportTag, String requestId) {

        HashBucket hashBucket = UserManager.instance.getUser();
        String key = null;
        // When UserManager has no current user, the token becomes an empty string.
        if (hashBucket != null) {
            key = hashBucket.key;
        } else {
            key = "";
        }

        // Each put pairs one key constant with one argument. The byte fields and time are stored
        // as given, and the three string values (token, msg, requestId) go through
        // putNullableString.
        ParamsBuilder params = new RequestParams(ROUTE);
        params.putByte(KEY_TYPE, type);
        params.putByte(KEY_SUB_TYPE, subType);
        params.putInt(KEY_TIME, time);
        params.putByte(KEY_SOURCE, source);
        params.putNullableString(KEY_TOKEN, key);
        params.putNullableString(KEY_CONTENT, msg);
        params.putByte(KEY_FLAG, reportTag);
        params.putNullableString(KEY_NAME, requestId);
    }
}

/*
 * Builds and sends three kinds of API request: a profile lookup, a time record submission and a
 * report submission. Each static entry point wraps its arguments in a request object and hands it
 * to the shared HttpManager. Each request builds its URL through VcallUtils.appendPath and parses
 * the JSON reply into its body field, returning an int status. The two submissions add the common
 * SDK parameters and send their fields as a query string, while the profile lookup passes a map.
 */
package app.listeners;

import app.net3.NoopListener;

import app.util2.ChatUtils;

import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.listener2.Callback;
import app.net3.ApiManager;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

public class HttpRequests {
    /**
     * The listener may be null; the request then substitutes a NoopListener.
     */
    public static void fetchProfile(String userId, Callback listener) {
        ProfileRequest request = new ProfileRequest(userId, listener);
        HttpManager.getInstance().execute(request);
    }

    /**
     * Arguments reach TimeRecordRequest's six-argument constructor by position, so content becomes
     * its content string and startTime and endTime become startTime12 and endTime3.
     */
    public static void submitTimeRecord(String userId, int type, String content, int startTime, int endTime, Callback listener) {
        TimeRecordRequest request = new TimeRecordRequest(userId, type, content, startTime, endTime, listener);
        HttpManager.getInstance().execute(request);
    }

    public static void submitReport(String userId, int type, String content, Callback listener) {
        ReportRequest request = new ReportRequest(userId, type, content, listener);
        HttpManager.getInstance().execute(request);
    }

    /**
     * Report request whose fields are sent as a query string from getExtraParams, while getParams
     * returns null.
     */
    public static class ReportRequest
    extends ApiManager.BaseRequest {
        public String userId;
        public String type;
        public String content;
        /**
         * Set only by the five-argument constructor; otherwise it stays 0.
         */
        public int count;
        /**
         * type is kept as its decimal string, so 3 becomes "3", because getExtraParams compares it
         * with string values.
         */
        public ReportRequest(String userId, int type, String content,
                             Callback listener) {
            super(false);
            this.userId = userId;
            this.type = String.valueOf(type);
            this.content = content;
            if (listener != null) {
                this.listener = listener;
            } else {
                this.listener = new NoopListener(this);
            }
        }

        /**
         * Unlike the other constructor, stores the listener exactly as passed, with no
         * NoopListener substituted for null.
         */
        public ReportRequest(String userId, int type, String content, int count,
                             Callback listener) {
            super(false);
            this.userId = userId;
            this.type = String.valueOf(type);
            this.content = content;
            this.count = count;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getBaseUrl() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public String getExtraParams() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode("", ""), this.userId);
            params.put(StringDecoder.decode("", ""), this.type);
            // content and count are each added only when type matches their own value, so a
            // request may carry either, both or neither.
            if (this.type.equals(StringDecoder.decode("", ""))) {
                params.put(StringDecoder.decode("", ""), this.content);
            }
            if (StringDecoder.decode("", "").equals(this.type)) {
                params.put(StringDecoder.decode("", ""), String.valueOf(this.count));
            }
            // Common parameters are added last, so they overwrite any key above that has the same
            // name.
            params.putAll(CommonsSDK.getCommonParams());
            return ChatUtils.buildQueryString(params);
        }

        @Override
        public int parseResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                // getInt throws JSONException when the code is missing or not numeric; that is
                // caught, body stays unset, and 1 is still returned.
                if (json.getInt(StringDecoder.decode("", "")) == 200) {
                    this.body = json.getJSONObject(StringDecoder.decode("", ""))
                            .getString(StringDecoder.decode("", ""));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns 1 for every reply, including non-200 codes and parse failures; body is set
            // only for a 200 code.
            return 1;
        }
    }

    /**
     * Time record request; like ReportRequest, it sends its fields through getExtraParams and
     * returns null from getParams.
     */
    public static class TimeRecordRequest
    extends ApiManager.BaseRequest {
        public String userId;
        public String type;
        public String content;
        /**
         * Set only by the seven-argument constructor; otherwise it stays 0.
         */
        public int flag;
        public int startTime12;
        public int endTime3;
        /**
         * Parameters map by position, not by name: flag fills content, content fills startTime12
         * and startTimeMsg fills endTime3, so ("u", 1, "x", 9, 17, cb) gives content "x",
         * startTime12 9 and endTime3 17.
         */
        public TimeRecordRequest(String userId, int type, String flag, int content, int startTimeMsg, Callback listener) {
            super(false);
            this.userId = userId;
            this.content = flag;
            this.type = String.valueOf(type);
            this.startTime12 = content;
            this.endTime3 = startTimeMsg;
            if (listener != null) {
                this.listener = listener;
            } else {
                this.listener = new NoopListener(this);
            }
        }

        /**
         * Same mapping, except that startTimeMsg goes to flag and endTimeMsg to endTime3; the
         * listener is stored as passed, even when null.
         */
        public TimeRecordRequest(String userId, int type, String flag, int content, int startTimeMsg, int endTimeMsg, Callback listener) {
            super(false);
            this.userId = userId;
            this.content = flag;
            this.type = String.valueOf(type);
            this.startTime12 = content;
            this.flag = startTimeMsg;
            this.endTime3 = endTimeMsg;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getBaseUrl() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public String getExtraParams() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode("", ""), this.userId);
            params.put(StringDecoder.decode("", ""), this.type);
            // zone and daylight-saving offsets in whole hours
            int zoneOffset = Calendar.getInstance().get(15) / 3600000;
            // Fields 15 and 16 are Calendar.ZONE_OFFSET and Calendar.DST_OFFSET in milliseconds;
            // integer division truncates, so UTC+5:30 (19800000 ms) gives 5 and UTC-3 gives -3.
            int dstOffset = Calendar.getInstance().get(16) / 3600000;
            if (this.type.equals(StringDecoder.decode("", ""))) {
                // Both offsets are subtracted from the stored values: startTime12 9 with a zone
                // offset of 8 and no daylight saving sends 1, and the result is not wrapped, so 3
                // sends -5.
                params.put(StringDecoder.decode("", ""), String.valueOf(this.startTime12 - zoneOffset - dstOffset));
                params.put(StringDecoder.decode("", ""), String.valueOf(this.endTime3 - zoneOffset - dstOffset));
            }
            if (this.type.equals(StringDecoder.decode("", ""))) {
                params.put(StringDecoder.decode("", ""), this.content);
            }
            if (StringDecoder.decode("", "").equals(this.type)) {
                params.put(StringDecoder.decode("", ""), String.valueOf(this.flag));
            }
            params.putAll(CommonsSDK.getCommonParams());
            return ChatUtils.buildQueryString(params);
        }

        @Override
        public int parseResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.getInt(StringDecoder.decode("", "")) == 200) {
                    this.body = json.getJSONObject(StringDecoder.decode("", ""))
                            .getString(StringDecoder.decode("", ""));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // Like ReportRequest, returns 1 whatever the code; body is filled only when the code
            // is 200.
            return 1;
        }
    }

    /**
     * Profile request; unlike the other two, it passes the user id through getParams as a map and
     * returns null from getExtraParams.
     */
    public static class ProfileRequest
    extends ApiManager.BaseRequest {
        public String userId;
        public ProfileRequest(String userId, Callback listener) {
            super(false);
            this.userId = userId;
            if (listener != null) {
                this.listener = listener;
            } else {
                this.listener = new NoopListener(this);
            }
        }

        @Override
        public Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode("", ""), this.userId);
            return params;
        }

        @Override
        public String getBaseUrl() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public String getExtraParams() {
            return null;
        }

        /**
         * Returns 1 for a 200 code and 2 for any other code or a JSON parse error; a 200 reply
         * with no data object returns 1 and leaves body unset.
         */
        @Override
        public int parseResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                // optInt yields 0 for a missing or non-numeric code, so such replies take the path
                // that returns 2.
                if (json.optInt(StringDecoder.decode("", "")) == 200) {
                    JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                    if (data != null) {
                        // Each numeric field that is absent from data is read by optInt as 0.
                        StateInfo stateInfo = new StateInfo();
                        stateInfo.level = data.optInt(StringDecoder.decode("", ""));
                        stateInfo.kind = data.optInt(StringDecoder.decode("", ""));
                        data.optInt(StringDecoder.decode("", ""));
                        data.optInt(StringDecoder.decode("", ""));
                        stateInfo.state = data.optInt(StringDecoder.decode("", ""));
                        stateInfo.index = data.optInt(StringDecoder.decode("", ""));
                        stateInfo.mode = data.optInt(StringDecoder.decode("", ""));
                        stateInfo.label = data.optString(StringDecoder.decode("", ""));
                        this.body = stateInfo;
                    }
                    return 1;
                }
                return 2;
            }
            catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }
        }
    }
}

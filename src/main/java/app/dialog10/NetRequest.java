/*
 * Builds request tasks, sends them through the shared HttpManager queue and turns their JSON
 * replies into toasts and listener calls. A RequestTask holds the url, type, channel and extra
 * values plus retry state. execute records whether the task is silent, wraps it in a RetryCallback
 * and a RecordRequest, and enqueues it. handleResponse, which RetryCallback2 calls with the reply,
 * reads an integer code from a nested JSON object, shows the toast for codes 1 to 5 and passes the
 * raw response to the listener. The static send methods are shorthands that fill in type 0,
 * channel 11 or extra "" where not given.
 */
package app.dialog10;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppRuntime;
import app.logging.FileLogger;
import app.net3.RecordRequest;
import app.task5.MainHandler;
import util.strings.StringDecoder;
import app.user.list.FollowItem;
import app.util8.ToastCompat;

public class NetRequest {
    public static int requestCodeFirst = 36;
    public static int requestCodeSecond = 37;
    public static int requestCodeThird = 38;

    static {
        StringDecoder.decode("", "");
        new HashMap<>();
    }

    public static class RequestTask {
        public String extra = "";
        /**
         * Set by execute on every send and handed back with each listener call.
         */
        public boolean isSilent;
        public ResultCallback listener;
        /**
         * Number of re-sends made by RetryCallback2, which stops retrying once this reaches 3.
         */
        public int retryCount;
        public String url;
        /**
         * Time in ms of the last re-send; RetryCallback2 writes it after re-enqueueing and
         * compares it against a 3000 ms window.
         */
        public long lastAttemptTime;
        public int type = 0;
        /**
         * These defaults match what the short constructor passes, and every constructor overwrites
         * them.
         */
        public int channel = 11;

        /**
         * Uses type 0, channel 11 and extra "".
         */
        public RequestTask(String str, ResultCallback listener) {
            this(10000, str, 0, 11, "", listener);
        }

        public RequestTask(String str, int type, int channel, String extra, ResultCallback listener) {
            this(10000, str, type, channel, extra, listener);
        }

        public RequestTask(int timeout, String str, int type, int channel, String extra, ResultCallback listener) {
            this.url = str;
            this.listener = listener;
            this.type = type;
            this.channel = channel;
            this.extra = extra;
            // The url is test-parsed as a long; a non-numeric value only prints a stack trace, and
            // the task is still built.
            try {
                Long.parseLong(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        /**
         * isSilent is set before enqueueing because the callbacks read it when the reply arrives.
         * RetryCallback2 passes the same task object in again, so its retry counters carry over.
         */
        public static void execute(RequestTask requestTask, boolean z) {
            requestTask.isSilent = z;
            RetryCallback retryCallback = new RetryCallback(requestTask);
            RecordRequest recordRequest = new RecordRequest(requestTask, retryCallback);
            HttpManager.getInstance().enqueue(recordRequest);
        }

        /**
         * Like execute, but the reply goes to a RetryHandler built from the task, with item passed
         * twice.
         */
        public static void executeWithModel(RequestTask requestTask, boolean z, FollowItem item) {
            requestTask.isSilent = z;
            RetryHandler retryHandler = new RetryHandler(requestTask, item, item);
            RecordRequest recordRequest = new RecordRequest(requestTask, retryHandler);
            HttpManager.getInstance().enqueue(recordRequest);
        }

        /**
         * Logs the raw response and does nothing more for null. Otherwise the response text must
         * be JSON holding a nested object under the key from StringDecoder; if not, JSONException
         * goes to the caller. A missing code reads as 0 through optInt and matches no branch, so
         * neither a toast nor the listener fires. Codes 1 and 2 share one toast, while 3, 4 and 5
         * each have their own; all five then call onSuccess with the raw response.
         */
        public void handleResponse(Object response) throws JSONException {
            Integer result;
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + response);
            if (response != null) {
                JSONObject jSONObject = new JSONObject(response.toString());
                JSONObject jSONObject2 = jSONObject.getJSONObject(StringDecoder.decode("", ""));
                result = Integer.valueOf(jSONObject2.optInt(StringDecoder.decode("", "")));
                // Only a response that is itself a FollowItem gets the code stored in its position
                // field; a string response is only read.
                if (response instanceof FollowItem) {
                    ((FollowItem) response).position = result;
                }
                if (result.intValue() == 1 || result.intValue() == 2) {
                    // The toast runs in a Runnable posted via MainHandler.post2 and uses the
                    // application context, so it does not depend on any activity.
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.aallii, 0);
                        }
                    });
                    if (this.listener != null) {
                        this.listener.onSuccess(response, this.isSilent);
                        return;
                    }
                    return;
                } else if (result.intValue() == 3) {
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.hhiijj, 0);
                        }
                    });
                    if (this.listener != null) {
                        this.listener.onSuccess(response, this.isSilent);
                        return;
                    }
                    return;
                } else if (result.intValue() == 4) {
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.bbzzee, 0);
                        }
                    });
                    if (this.listener != null) {
                        this.listener.onSuccess(response, this.isSilent);
                        return;
                    }
                    return;
                } else if (result.intValue() == 5) {
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.bbzzss, 0);
                        }
                    });
                    if (this.listener != null) {
                        this.listener.onSuccess(response, this.isSilent);
                        return;
                    }
                    return;
                }
            }
        }
    }

    public static void sendRequest(String str, boolean z, int i, int i2, String str2, ResultCallback resultCallback) {
        RequestTask.execute(new RequestTask(str, i, i2, str2, resultCallback), z);
    }

    public static void sendSimpleRequest(String str, boolean z, ResultCallback resultCallback) {
        RequestTask.execute(new RequestTask(str, resultCallback), z);
    }

    public static void sendRequestWithType(String str, boolean z, int i, ResultCallback resultCallback) {
        RequestTask.execute(new RequestTask(str, 0, i, "", resultCallback), z);
    }

    public static void sendRequestWithModel(String str, boolean z, FollowItem item, ResultCallback resultCallback) {
        RequestTask.executeWithModel(new RequestTask(str, resultCallback), z, item);
    }
}

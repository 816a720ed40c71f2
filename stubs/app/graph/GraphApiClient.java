package app.graph;

import com.hl.sdk.loginsdkjar.BufferResultCallback;
import com.hl.sdk.loginsdkjar.CmLoginSdkRequestError;
import com.hl.sdk.loginsdkjar.GraphObjectCompletionHandler;
import com.hl.sdk.loginsdkjar.GraphObjectResponseHandler;
import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.Request;
import com.hl.sdk.loginsdkjar.Response;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import java.net.HttpURLConnection;

import util.strings.StringDecoder;

/**
 * Stand-in for the client of the sign-in (passport / graph) service: a sign-in service is not rebuilt.
 * It sends nothing to any server: each post* request is answered at once, on the caller's thread, through
 * the result callback that the login module's handlers fill (ObjectResultCallback, ObjectResultCompletion,
 * GraphObjectsHolder) with a failed response, so the handler throws a LiveLoginSdkException (code 20002,
 * the login module's code for a request that could not be sent) and the caller takes its failure path.
 */
public class GraphApiClient {

    /** The code a request that is never sent fails with (the login module's I/O failure code). */
    private static final int NOT_SENT = 20002;

    // sign-in platforms the callers name (hidden, as the login module's other keys)
    public static final String appSource = StringDecoder.decodeString("", "");
    public static final String platform = StringDecoder.decodeString("", "");
    public static final String FIELD_KEY_B = StringDecoder.decodeString("", "");
    public static final String FIELD_KEY_C = StringDecoder.decodeString("", "");
    public static final String FIELD_KEY_F = StringDecoder.decodeString("", "");

    private static volatile GraphApiClient instance;

    public static GraphApiClient getInstance() {
        if (instance == null) {
            synchronized (GraphApiClient.class) {
                if (instance == null) {
                    instance = new GraphApiClient();
                }
            }
        }
        return instance;
    }

    /** The result slot of an object request. */
    public static class ObjectResultCallback implements Request.ObjectCallback {
        public final GraphRawObject[] results = new GraphRawObject[1];
    }

    /** The result slot of a timed request: who made it and when it started, for its statistics. */
    public static class ObjectResultCompletion implements Request.CompletionCallback {
        public final GraphRawObject[] results = new GraphRawObject[1];
        public final GraphApiClient owner;
        public final long startTime;

        public ObjectResultCompletion(GraphApiClient owner) {
            this.owner = owner;
            this.startTime = System.currentTimeMillis();
        }
    }

    /** Tells the login module's statistics listener how a request ended. */
    public static void reportRequestStats(GraphApiClient owner, int responseCode, LiveLoginSdkException exception,
                                          Response response, long startTime) {
        Request.StatsListener listener = Request.statsListener;
        if (listener instanceof Request.ReportListener && response != null && response.request != null) {
            ((Request.ReportListener) listener).reportRequest(response.request.getFullUrl(), startTime,
                    System.currentTimeMillis(), exception == null && responseCode < 400, exception);
        }
    }

    public GraphRawObject postTimestamped(String nickname, String avatar, String passport, String credential,
                                          String platform, boolean flag, String deviceId, String sdkVersion,
                                          String extra) {
        ObjectResultCompletion completion = new ObjectResultCompletion(this);
        answer(new GraphObjectCompletionHandler(completion));
        return completion.results[0];
    }

    public GraphRawObject postParams(String phone, String sessionKey, String accountId, String first,
                                     String second, String sdkVersion) {
        return answerObject();
    }

    public GraphRawObject postRaw(String phone, String sessionKey, String accountId, String first,
                                  String second, String sdkVersion) {
        return answerObject();
    }

    public GraphRawObject postWithCount(String phone, String sessionKey, String accountId, String first,
                                        String second, int count) {
        return answerObject();
    }

    public GraphRawObject postSimple(String phone, String sessionKey, String value, String deviceId,
                                     String sdkVersion) {
        return answerObject();
    }

    public GraphRawObject postPagedRecord(String phone, String sessionKey, String accountId, int pageNo,
                                          int pageSize, String region, String query, String deviceId,
                                          String sdkVersion) {
        return answerObject();
    }

    public GraphRawObject postWithHolder(String phone, String sessionKey, String accountId, String target,
                                         String deviceInfo, String sdkVersion) {
        GraphObjectsHolder holder = new GraphObjectsHolder();
        answer(new BufferResultCallback(holder));
        return holder.result[0];
    }

    private GraphRawObject answerObject() {
        ObjectResultCallback callback = new ObjectResultCallback();
        answer(new GraphObjectResponseHandler(callback));
        return callback.results[0];
    }

    /** Hands the request's handler the failed response of a request that was not sent. */
    private static void answer(Request.ResponseListener handler) {
        LiveLoginSdkException exception = new LiveLoginSdkException("sign-in service stand-in: nothing is sent");
        exception.setExceptionRet(NOT_SENT);
        handler.onResponse(new Response(null, null, null, null,
                new CmLoginSdkRequestError((HttpURLConnection) null, exception)));
    }
}

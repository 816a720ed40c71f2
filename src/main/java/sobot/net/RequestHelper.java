/*
 * Wraps the network client for this service's form posts in three ways. It can post asynchronously
 * through NetworkClient.post, post and return the raw Response2, or upload one optional file and
 * pass the text result to a callback. The second and third ways build a PostFormRequest themselves
 * and write the fixed from and version fields into the caller's map, so callers' maps are
 * modified.
 */
package sobot.net;

import android.text.TextUtils;

import app.format.TextHelper;

import httpcore.AsyncTask2;
import httpcore.HttpClient;
import httpcore.Request2;
import httpcore.Response2;

import netbuilder.FileInput;

import netclient.NetworkClient;
import netclient.TextDownloadCallback;

import netcore.ListenerRegistry;

import netrequest.HttpRequest;
import netrequest.PostFormRequest;
import netrequest.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RequestHelper {
    public static void sendRequest(Object tag, String url, Map<String, String> params, NetworkClient.TextCallback callback) {
        NetworkClient.getInstance().post(tag, url, params, callback);
    }

    public static void sendRequestWithoutContext(String url, Map<String, String> params, NetworkClient.TextCallback callback) {
        // Same as sendRequest with a null tag.
        NetworkClient.getInstance().post( null, url, params, callback);
    }

    public static Response2 executeSync(Object tag, String url, Map<String, String> params) throws IOException {
        NetworkClient.getInstance();

        List<FileInput> fileList = new ArrayList<>();
        // A null map is replaced with a new LinkedHashMap. A non-null map gets from and version
        // written into it, overwriting any existing values for those keys; an unmodifiable map
        // throws UnsupportedOperationException.
        Map<String, String> requestParams = params == null ? new LinkedHashMap<>() : params;
        requestParams.put("from", "2");
        requestParams.put("version", "2.9.9");
        HttpRequest builder = new PostFormRequest(url, tag, requestParams, null, fileList);
        builder.callback = null;
        Request2 finalRequest = builder.buildRequest(builder.wrapRequestBody(builder.buildRequestBody(), null));
        AsyncTask2 call;
        long timeout = 8000L;
        long connectTimeout = 8000L;
        long readTimeout = 8000L;
        // All three timeouts are fixed at 8000 ms, so the else branch always runs. A new
        // HttpClient is derived from the shared client with 8 s connect, write and read timeouts,
        // and the 10000 ms fallbacks are never used.
        if (connectTimeout <= 0L && timeout <= 0L && readTimeout <= 0L) {
            call = ListenerRegistry.getInstance().client.newCall(finalRequest);
        } else {
            HttpClient client2 = ListenerRegistry.getInstance().client;
            HttpClient.Builder newBuilder = new HttpClient.Builder(client2);
            newBuilder.connectTimeout(connectTimeout > 0L ? connectTimeout : 10000L, TimeUnit.MILLISECONDS);
            newBuilder.writeTimeout(timeout > 0L ? timeout : 10000L, TimeUnit.MILLISECONDS);
            newBuilder.readTimeout(readTimeout > 0L ? readTimeout : 10000L, TimeUnit.MILLISECONDS);
            call = new HttpClient(newBuilder).newCall(finalRequest);
        }
        // The Response2 from execute is returned unchanged, and an IOException from it propagates
        // to the caller.
        return call.execute();
    }

    public static void uploadFile(Object tag, String url, Map<String, String> params, String filePath, NetworkClient.TextCallback callback) {
        StringBuilder sb = new StringBuilder();
        sb.append("sobot---请求参数： url = " + url + ", filePath=" + filePath + "  ");
        // params must not be null here; iterating keySet and the put calls below throw
        // NullPointerException otherwise, whereas executeSync substitutes a new map.
        for(String key : params.keySet()) {
            sb.append(TextHelper.newBuilderPair(key, "=").append(params.get(key)).append(", ").toString());
        }

        sb.toString().substring(0, sb.toString().length() - 2);
        NetworkClient client = NetworkClient.getInstance();

            List<FileInput> fileList = new ArrayList<>();
            // A missing, empty or non-file path is tolerated: the request is still sent, just
            // without a file part. A real file is sent under the form field name file with its own
            // name.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    String fName = file.getName();
                    fileList.add(new FileInput("file", fName, file));
                }
            }
            params.put("from", "2");
            params.put("version", "2.9.9");
            HttpRequest sendBuilder = new PostFormRequest(url, tag, params, null, fileList);
            sendBuilder.callback = null;
            RequestCall uploadCall = new RequestCall(sendBuilder);
            // The upload uses 60000 ms (60 s) for read, write and connect, well above the 8 s used
            // by executeSync.
            uploadCall.readTimeout = 60000L;
            uploadCall.writeTimeout = 60000L;
            uploadCall.connectTimeout = 60000L;
            // The caller's callback is not passed on directly; it is wrapped in a
            // TextDownloadCallback together with the client.
            uploadCall.execute(new TextDownloadCallback(client, callback));
    }
}

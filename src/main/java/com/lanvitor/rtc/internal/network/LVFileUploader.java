/*
 * Uploads a file in two steps. First it POSTs a JSON array holding the file's length and any extra
 * metadata, then reads back JSON that names an upload URL and its signing fields. It then sends
 * the file to that URL with LVHttpUtils.doPutSync. Each outcome is a Pair of status and URL: 0 on
 * success, a negative local code or the server's error code on failure.
 */
package com.lanvitor.rtc.internal.network;

import android.util.Pair;

import app.lang.KeyCombiner;

import com.lanvitor.rtc.internal.src.Logging;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LVFileUploader {
    /**
     * Log tag for every Logging call in this class.
     */
    private static final String TAG = KeyCombiner.combine("", "");
    /**
     * Charset name used to decode the first response's bytes into a String.
     */
    private static final String ENCODING = KeyCombiner.combine("", "");

    /**
     * Closes a resource if it is not null, ignoring any IOException from close.
     */
    private static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }

    /**
     * 一次阻塞完成文件上传
     */
    public static Pair<Integer, String> upload(String appId, String token, File file, Map<String, String> exData) throws JSONException {
        String access = KeyCombiner.combine("", "");

        // Declared outside the try so the finally block can release them on every return path.
        HttpURLConnection conn = null;
        InputStream is = null;
        int code;
        String result;
        try {
            conn = (HttpURLConnection) new URL(access).openConnection();
            conn.setRequestProperty(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
            conn.setRequestMethod(KeyCombiner.combine("", ""));
            // Connect and read each time out after 30 seconds; a timeout throws and ends as -5.
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            // Output must be enabled before the JSON body can be written to the connection.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            int fileLen = (int) file.length();
            JSONObject resObj = new JSONObject();
            // The file length goes in first; exData entries follow, so an entry with the same key
            // replaces the earlier value.
            resObj.put(KeyCombiner.combine("", ""), fileLen);
            if (exData != null && exData.size() > 0) {
                for (Map.Entry<String, String> entry : exData.entrySet()) {
                    resObj.put(entry.getKey(), entry.getValue());
                    Logging.d(TAG, KeyCombiner.combine("","") + entry.getKey() + KeyCombiner.combine("","") + entry.getValue());
                }
            }
            // The body is a one-element array wrapping the metadata object, e.g. [{...}].
            JSONArray postBody = new JSONArray();
            postBody.put(resObj);
            String postStr = postBody.toString();
            PrintWriter pw = new PrintWriter(conn.getOutputStream());
            pw.print(postStr);
            pw.flush();
            pw.close();

            // Reading the status completes the request; any code other than 200 ends with -4.
            code = conn.getResponseCode();
            if (code != 200) {
                Logging.d(TAG, KeyCombiner.combine("","") + code);
                return new Pair<Integer, String>(-4, null);
            }

            is = conn.getInputStream();

            // Copies the response in 1024-byte chunks until read returns -1.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] tmp = new byte[1024];
            while (true) {
                int cnt = is.read(tmp);
                if (cnt < 0) {
                    break;
                }
                baos.write(tmp, 0, cnt);
            }
            baos.flush();
            byte[] bytes = baos.toByteArray();
            result = new String(bytes, ENCODING);
        } catch (Exception e) {
            Logging.e(TAG, KeyCombiner.combine("","") + e.getMessage());
            // Any exception thrown while connecting, writing, or reading, including a
            // JSONException from put, gives -5.
            return new Pair<Integer, String>(-5, null);
        } finally {
            // Runs on the -4 and -5 returns too, so the connection is always disconnected and the
            // stream closed.
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A 200 reply with an empty body gives -6.
        if (result.isEmpty()) {
            Logging.d(TAG, KeyCombiner.combine("",""));
            return new Pair<Integer, String>(-6, null);
        }

        Logging.d(TAG, KeyCombiner.combine("","") + result + KeyCombiner.combine("","") + code);

        JSONObject response;
        try {
            response = new JSONObject(result);
        } catch (JSONException e) {
            Logging.e(TAG, KeyCombiner.combine("",""), e);
            // A body that is not a JSON object gives -7.
            return new Pair<Integer, String>(-7, null);
        }
        // getInt and the getJSONArray/getString calls below are not caught, so a missing key
        // throws JSONException to the caller.
        Integer err = response.getInt(KeyCombiner.combine("",""));
        // A server-side code other than 200 is returned unchanged as the status.
        if (err != 200) {
            Logging.d(TAG, KeyCombiner.combine("","") + err);
            return new Pair<Integer, String>(err, null);
        }

        // Collects the form fields sent along with the file in the PUT.
        Map<String, String> query = new HashMap<>();
        query.clear();

        JSONArray entitys = response.getJSONArray(KeyCombiner.combine("",""));
        String urlPut = "";
        int itemCnt = entitys.length();
        // Only the first element of the array is read; any further elements are ignored.
        if (itemCnt > 0) {
            if (itemCnt > 0) {
                JSONObject item = entitys.getJSONObject(0);
                urlPut = item.getString(KeyCombiner.combine("",""));
                // A first item with an empty URL gives -8.
                if (urlPut.length() == 0) {
                    Logging.e(TAG, KeyCombiner.combine("",""));
                    return new Pair<Integer, String>(-8, null);
                }
                JSONObject sign = item.getJSONObject(KeyCombiner.combine("",""));
                String contentmd5 = sign.getString(KeyCombiner.combine("",""));
                String acl = sign.getString(KeyCombiner.combine("",""));
                String signature = sign.getString(KeyCombiner.combine("",""));
                String policy = sign.getString(KeyCombiner.combine("",""));
                String mimeType = sign.getString(KeyCombiner.combine("",""));
                String ossAccessKey = sign.getString(KeyCombiner.combine("",""));
                String imgSize = sign.getString(KeyCombiner.combine("",""));
                String headerClientToken = sign.getString(KeyCombiner.combine("",""));
                // The first two fields are always added; each later field is added only when it is
                // non-empty.
                query.put(KeyCombiner.combine("",""), contentmd5);
                query.put(KeyCombiner.combine("",""), acl);
                if (signature.length() > 0) {
                    query.put(KeyCombiner.combine("",""), signature);
                }
                if (policy.length() > 0) {
                    query.put(KeyCombiner.combine("",""), policy);
                }
                if (mimeType.length() > 0) {
                    query.put(KeyCombiner.combine("",""), mimeType);
                }
                if (ossAccessKey.length() > 0) {
                    query.put(KeyCombiner.combine("",""), ossAccessKey);
                }
                if (imgSize.length() > 0) {
                    query.put(KeyCombiner.combine("",""), imgSize);
                }
                if (headerClientToken.length() > 0) {
                    query.put(KeyCombiner.combine("",""), headerClientToken);
                }
            }
        }

        // Sends the file to urlPut with the collected fields and a 30-second timeout; ret.first
        // holds the HTTP status.
        Pair<Integer, String> ret = LVHttpUtils.doPutSync(urlPut, file, "", query, 30 * 1000);
        if (ret.first != 200) {
            Logging.d(TAG, KeyCombiner.combine("","") + urlPut + KeyCombiner.combine("","") + ret.first);
            // On a failed PUT the URL is still returned alongside -9.
            return new Pair<Integer, String>(-9, urlPut);
        }
        Logging.d(TAG, KeyCombiner.combine("","") + urlPut);
        // Success is status 0, paired with the URL the file was sent to.
        return new Pair<Integer, String>(0, urlPut);
    }
}

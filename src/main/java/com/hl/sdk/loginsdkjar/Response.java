/*
 * Turns the HTTP answer to login requests into Response objects, one for each request it can pair.
 * readBody gathers the stream as UTF-8 text, parseResults parses it and matches the JSON to
 * requests by position, and create sets each Response's error from the HTTP status and whether a
 * JSON object was found. errorResults builds the list with every entry failed when no answer could
 * be read at all. A Response has an error whenever the status is 400 or more or it got no object;
 * in the first case its body may still be set.
 */
package com.hl.sdk.loginsdkjar;

import com.hl.sdk.loginsdkjar.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * A login request's answer: the connection it came over, its JSON body, or the error it failed with.
 * A batch answers with a JSON array, one element for each request; a single request with an object.
 */
public class Response {

    /** The body of an answer that carried none. */
    public static final String defaultBody = "{}";

    public final Request request;
    public final HttpURLConnection connection;
    /**
     * The text for this request alone: the whole answer for an object, or the String.valueOf of
     * its element for an array.
     */
    public final String rawBody;
    public final JSONObject body;
    /**
     * Null only on success.
     */
    public final CmLoginSdkRequestError error;

    public Response(Request request, HttpURLConnection connection, String rawBody, JSONObject body, CmLoginSdkRequestError error) {
        this.request = request;
        this.connection = connection;
        this.rawBody = rawBody;
        this.body = body;
        this.error = error;
    }

    /** The body seen as the given view, or null when the request failed or had no body. */
    public <T extends GraphObject> T parseBody(Class<T> type) {
        // A failed status that came with a JSON body still yields a view here, so check error
        // first.
        return body != null ? GraphObject.Factory.create(body, type) : null;
    }

    public <T extends GraphObject> T getObjectAs(Class<T> type) {
        return parseBody(type);
    }

    public static String readBody(InputStream stream) throws IOException {
        if (stream == null) {
            // A missing stream reads as "{}", which parses to an empty object and so counts as
            // success when the status is below 400.
            return defaultBody;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decoded only after every chunk is in, so a multi-byte UTF-8 character split across two 8
        // KiB reads stays whole.
        String text = out.toString("UTF-8");
        // Text that is only whitespace becomes "{}" as well.
        return text.trim().isEmpty() ? defaultBody : text;
    }

    public static List<Response> parseResults(InputStream stream, HttpURLConnection connection, RequestList requests,
                                              boolean fromCache) throws LiveLoginSdkException, JSONException, IOException {
        String text = readBody(stream);
        // Without a connection the status counts as 200.
        int status = connection != null ? connection.getResponseCode() : 200;
        Object parsed = new JSONTokener(text).nextValue();
        int count = requests.size();
        List<Response> responses = new ArrayList<>(count);
        if (parsed instanceof JSONArray) {
            JSONArray array = (JSONArray) parsed;
            // Pairs by index and stops at the shorter side: 3 requests and a 2-element array give
            // 2 responses, so the list can be shorter than the requests. An element that is not an
            // object gets a null body and so the 20001 error in create.
            for (int i = 0; i < count && i < array.length(); i++) {
                Object item = array.opt(i);
                responses.add(create(requests.get(i), connection, String.valueOf(item),
                        item instanceof JSONObject ? (JSONObject) item : null, status));
            }
        } else if (parsed instanceof JSONObject) {
            if (count == 1) {
                responses.add(create(requests.get(0), connection, text, (JSONObject) parsed, status));
            } else {
                // One answer for the whole batch: each request gets it.
                for (int i = 0; i < count; i++) {
                    responses.add(create(requests.get(i), connection, text, (JSONObject) parsed, status));
                }
            }
        } else {
            // A top-level string, number or literal is refused; an empty body never gets here,
            // because readBody turned it into "{}".
            throw new JSONException("not a JSON object or array: " + text);
        }
        return responses;
    }

    static Response create(Request request, HttpURLConnection connection, String text, JSONObject body, int status) {
        // The status is checked first, so a 404 with a JSON body keeps that body but still carries
        // an error whose code is 404 and whose detail is the raw text.
        if (status >= 400) {
            LiveLoginSdkException exception = new LiveLoginSdkException("HTTP " + status);
            exception.setExceptionRet(status);
            String source = connection != null && connection.getURL() != null ? connection.getURL().toString() : null;
            return new Response(request, connection, text, body,
                    new CmLoginSdkRequestError(source, text, status, "HTTP " + status, exception));
        }
        // Reached for an array element that is not an object; the connection constructor takes the
        // code from the exception's exceptionRet.
        if (body == null) {
            LiveLoginSdkException exception = new LiveLoginSdkException("no JSON object in the answer");
            exception.setExceptionRet(20001);
            return new Response(request, connection, text, null, new CmLoginSdkRequestError(connection, exception));
        }
        return new Response(request, connection, text, body, null);
    }

    /** One failed answer for each request. */
    public static List<Response> errorResults(List<Request> requests, HttpURLConnection connection, LiveLoginSdkException exception) {
        List<Response> responses = new ArrayList<>(requests.size());
        // Every response shares the same exception and connection and has no body.
        for (Request request : requests) {
            responses.add(new Response(request, connection, null, null, new CmLoginSdkRequestError(connection, exception)));
        }
        return responses;
    }
}

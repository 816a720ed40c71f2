/*
 * Probes a set of report endpoints in the background and uploads per-request network timing as a
 * stats event. After a fixed startup delay, run builds a de-duplicated URL set from the shared
 * config, the constructor's array or both, depending on mode. For each non-empty URL it waits
 * until the login query reports a logged-in state, then sends one empty POST through a fresh
 * OkHttp client. That client shares ReportConfig's connection pool and a NetworkEventListener that
 * fills a RequestMetrics. The collected timings and connection details are flattened into a string
 * map and handed to a StatsReporter, and a timestamp is stored once the set is non-empty.
 */
package app.bootstrap;

import android.os.SystemClock;
import android.text.TextUtils;

import analytics.StatsReporter;

import app.text.StringHelper;
import app.lang.KeyCombiner;
import app.prefs.MmkvStore;
import app.startup.tasks.ResourceSyncStub;
import app.codec.TextHelper;
import app.vcall.ninebeam.VcallUtils;

import app.metrics.LoginManager2;
import app.metrics.NetworkEventListener;
import app.metrics.ReportConfig;
import app.metrics.RequestMetrics;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ReportUploadTask implements Runnable {

    /**
     * Selects URL sources: 1 uses ReportConfig.endpoints, 2 uses urls, 3 uses both; any other
     * value yields an empty set, so nothing is sent or stored.
     */
    public final int mode;
    /**
     * Caller-supplied endpoints, read only when mode is 2 or 3; null or empty is tolerated.
     */
    public final String[] urls;
    /**
     * Only checked as a non-null ResourceSyncStub; a different type throws ClassCastException and
     * null throws NullPointerException at those checks.
     */
    public final UploadCallback callback;

    public ReportUploadTask(int i, String[] strArr, UploadCallback loadInfo) {
        this.mode = i;
        this.urls = strArr;
        this.callback = loadInfo;
    }

    @Override
    public void run() {
        try {
            // Fixed 5 s delay before any work; an interrupt is only logged, so the task continues
            // rather than stopping.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A HashSet drops URLs present in both sources, so each distinct URL is probed once.
        HashSet<String> hashSet = new HashSet<>();
        if (1 == this.mode || 3 == this.mode) {
            String[] strArr = ReportConfig.endpoints;
            if (strArr != null && strArr.length > 0) {
                hashSet.addAll(Arrays.asList(strArr));
            }
        }
        if (2 == this.mode || 3 == this.mode) {
            String[] strArr2 = this.urls;
            if (strArr2 != null && strArr2.length > 0) {
                hashSet.addAll(Arrays.asList(strArr2));
            }
        }
        for (String str : hashSet) {
            if (!TextUtils.isEmpty(str)) {
                // Polls once a second with no limit, so a user who never logs in blocks this
                // thread forever; interrupts are swallowed and do not end the wait.
                while (true) {
                    // Wait until the state is available before probing the endpoint
                    LoginManager2.LoginResult2 loginResult = LoginManager2.getInstance().query(false);
                    if (loginResult != null ? !loginResult.isLoggedIn() : true) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        RequestMetrics metrics = new RequestMetrics(str);
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        // One 10 s limit is applied to connect, read and write.
                        long timeout = 10000;
                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                        clientBuilder.connectTimeout(timeout, timeUnit);
                        clientBuilder.readTimeout(timeout, timeUnit);
                        clientBuilder.writeTimeout(timeout, timeUnit);
                        clientBuilder.proxy(null);
                        ConnectionPool executor = ReportConfig.executor;
                        // A missing shared pool throws here and ends the whole run, skipping the
                        // remaining URLs and the timestamp write.
                        Objects.requireNonNull(executor, "connectionPool == null");
                        clientBuilder.connectionPool(executor);
                        // The listener writes timing fields into metrics as the call progresses;
                        // the report below reads them.
                        clientBuilder.eventListener(new NetworkEventListener(metrics));
                        Request.Builder builder = new Request.Builder();
                        builder.url(str);
                        builder.method("POST", RequestBody.create(MediaType.get(TextHelper.combine("", "")), ""));
                        Request request = builder.build();
                        Call call = clientBuilder.build().newCall(request);
                        try {
                            // execute blocks this thread; only the status code is kept, and any
                            // exception's text lands in errorMessage.
                            metrics.statusCode = call.execute().code();
                        } catch (Exception e3) {
                            metrics.errorMessage = TextHelper.combine("", "") + e3.toString();
                        } finally {
                            // A request counts as successful when it produced no error and a 2xx status up to 206
                            boolean success = TextUtils.isEmpty(metrics.errorMessage)
                                    && metrics.statusCode >= 200 && metrics.statusCode <= 206;
                            // Login state is sampled again after the call and reported next to the
                            // connection's own info.
                            metrics.fallbackInfo = LoginManager2.getInstance().query(false);
                            long now = SystemClock.elapsedRealtime();
                            // Gives a successful call a response-end time when the listener never
                            // recorded one, so the response duration below can still be computed.
                            if (0 == metrics.responseBodyTime && success) {
                                metrics.responseBodyTime = now;
                            }
                            // If the listener set neither end marker, now goes into callStartTime
                            // on success or callEndTime on failure, so total time always has an
                            // end point.
                            if (0 == metrics.callStartTime && 0 == metrics.callEndTime) {
                                if (success) {
                                    metrics.callStartTime = now;
                                } else {
                                    metrics.callEndTime = now;
                                }
                            }
                        }

                        Objects.requireNonNull((ResourceSyncStub) this.callback);
                        HashMap<String, String> map;
                        // Without a host no map is built, and the map != null check below skips
                        // reporting.
                        if (TextUtils.isEmpty(metrics.host)) {
                            map = null;
                        } else {
                            map = new HashMap<>();
                            map.put(com.android.billingclient.api.c_2.o("", "", map, TextHelper.combine("", ""), "", ""), StringHelper.appendLongAndString(new StringBuilder(), metrics.startTime, ""));
                            com.android.billingclient.api.c_2.z(new StringBuilder(), metrics.host, "", map, TextHelper.combine("", ""));
                            com.android.billingclient.api.c_2.z(new StringBuilder(), metrics.path, "", map, TextHelper.combine("", ""));
                            map.put(TextHelper.combine("", ""), TextUtils.isEmpty(metrics.remoteAddress) ? "" : metrics.remoteAddress);
                            map.put(TextHelper.combine("", ""), TextUtils.isEmpty(metrics.proxyInfo) ? "" : metrics.proxyInfo);
                            if (metrics.connectionInfo != null) {
                                map.put(TextHelper.combine("", ""), "" + metrics.connectionInfo.info.getType());
                                VcallUtils.putIntEntry(new StringBuilder(), metrics.connectionInfo.subType, "", map, TextHelper.combine("", ""));
                                map.put(TextHelper.combine("", ""), metrics.connectionInfo.isLoggedIn() ? TextHelper.combine("", "") : TextHelper.combine("", ""));
                                map.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), metrics.connectionInfo.time, ""));
                            } else {
                                map.put(com.android.billingclient.api.c_2.o("", "", map, com.android.billingclient.api.c_2.o("", "", map, com.android.billingclient.api.c_2.o("", "", map, TextHelper.combine("", ""), "", ""), "", ""), "", ""), TextHelper.combine("", ""));
                            }
                            if (metrics.fallbackInfo != null) {
                                map.put(TextHelper.combine("", ""), "" + metrics.fallbackInfo.info.getType());
                                VcallUtils.putIntEntry(new StringBuilder(), metrics.fallbackInfo.subType, "", map, TextHelper.combine("", ""));
                                map.put(TextHelper.combine("", ""), metrics.fallbackInfo.isLoggedIn() ? TextHelper.combine("", "") : TextHelper.combine("", ""));
                                map.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), metrics.fallbackInfo.time, ""));
                            } else {
                                map.put(com.android.billingclient.api.c_2.o("", "", map, com.android.billingclient.api.c_2.o("", "", map, com.android.billingclient.api.c_2.o("", "", map, TextHelper.combine("", ""), "", ""), "", ""), "", ""), TextHelper.combine("", ""));
                            }
                            VcallUtils.putIntEntry(new StringBuilder(), metrics.statusCode, "", map, TextHelper.combine("", ""));
                            map.put(TextHelper.combine("", ""), TextUtils.isEmpty(metrics.protocolName) ? "" : metrics.protocolName);
                            map.put(TextHelper.combine("", ""), TextUtils.isEmpty(metrics.errorMessage) ? "" : metrics.errorMessage);
                            String totalKey = TextHelper.combine("", "");
                            // End time prefers callStartTime and falls back to callEndTime; start
                            // prefers dnsStartTime and falls back to elapsedStart. Example:
                            // callStartTime 0, callEndTime 1500, dnsStartTime 0, elapsedStart 1200
                            // gives 300. If both end markers are 0, total stays 0.
                            long endTime = metrics.callStartTime;
                            long totalTime = 0;
                            if (0 == endTime) {
                                endTime = metrics.callEndTime;
                            }
                            if (endTime > 0) {
                                long beginTime = metrics.dnsStartTime;
                                if (0 == beginTime) {
                                    beginTime = metrics.elapsedStart;
                                }
                                totalTime = endTime - beginTime;
                            }
                            map.put(totalKey, StringHelper.appendLongAndString(new StringBuilder(), totalTime, ""));
                            // DNS duration is 0 unless both marks exist; for example start 100 and
                            // end 130 give 30.
                            map.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), (0 == metrics.dnsStartTime || 0 == metrics.dnsEndTime) ? 0 : metrics.dnsEndTime - metrics.dnsStartTime, ""));
                            map.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), (0 == metrics.connectEndTime || (0 == metrics.connectStartTime && 0 == metrics.connectFailTime)) ? 0 : metrics.connectStartTime - metrics.connectEndTime, ""));
                            // Request and response durations follow the same rule: 0 if either
                            // mark is missing, otherwise end minus start.
                            map.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), (0 == metrics.requestStartTime || 0 == metrics.requestBodyTime) ? 0 : metrics.requestBodyTime - metrics.requestStartTime, ""));
                            map.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), (0 == metrics.responseStartTime || 0 == metrics.responseBodyTime) ? 0 : metrics.responseBodyTime - metrics.responseStartTime, ""));
                        }
                        if (map != null && !map.isEmpty()) {
                            StatsReporter reporter = StatsReporter.ofName(KeyCombiner.combine("", ""));
                            // Each map entry becomes one reporter field; values are already
                            // strings, with missing text turned into empty values.
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                reporter.addField(entry.getKey(), entry.getValue());
                            }
                            reporter.setLocationEnabled(false);
                            reporter.setSummaryEnabled(true);
                            reporter.cacheValid = true;
                            // prepare runs only after all fields and flags are set on the
                            // reporter.
                            reporter.prepare();
                        }
                        // Leaves the wait loop after one attempt, whether it succeeded or failed,
                        // so no URL is retried.
                        break;
                    }
                }
            }
        }
        // The timestamp is written whenever any URL was collected, even if every entry was empty
        // and nothing was sent.
        if (!hashSet.isEmpty()) {
            Objects.requireNonNull((ResourceSyncStub) this.callback);
            MmkvStore.createDefault().kv.putLong(KeyCombiner.combine("", ""), System.currentTimeMillis());
        }
    }
}

/*
 * Queues device and app statistics records and posts each one as JSON through its own OkHttp
 * client with 10-second timeouts. enqueue copies a record into the bounded pending list and calls
 * flushPending, which a daemon Timer also runs every 10 seconds from construction. flushPending
 * starts sendReport for each record not already in flight and drops records that have had 4
 * attempts. sendReport marks the record as sending and counts the attempt; its callback removes
 * the record on success or clears sending so a later flush retries it. Access to pending is
 * guarded by synchronizing on the list itself.
 */
package app.network.probe;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import analytics.NetworkUtils;
import app.dispatch.ChatHelper;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import app.util6.StringCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {
    public Context context;
    public OkHttpClient client;
    /**
     * Holds at most 101 records: enqueue removes the oldest only when the size is already above
     * 100, and then adds one.
     */
    public List<StatsRecord> pending = new ArrayList<StatsRecord>();
    public TimerTask flushTask = null;
    public Timer timer;
    public static StatsReporter instance;

    static {
        StringCodec.decode("", "");
    }

    public StatsReporter(Context context) {
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, timeUnit);
        builder.readTimeout(10L, timeUnit);
        builder.writeTimeout(10L, timeUnit);
        this.client = builder.build();
        this.flushTask = new TimerTask() {
            @Override
            public void run() {
                StatsReporter.this.flushPending();
            }
        };
        // timer is always null in a new instance, so each constructed reporter starts its own
        // daemon timer, which first runs at once and then every 10000 ms.
        if (this.timer == null) {
            this.timer = new Timer(true);
            this.timer.schedule(this.flushTask, 0, 10000);
        }
    }

    /**
     * The context from the first call is kept, and later calls ignore theirs.
     */
    public static StatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter(context);
                }
            }
        }
        return instance;
    }

    public void enqueue(StatsRecord statsRecord) {
        // A copy is queued with attempts and sending reset, so sending never changes the caller's
        // object.
        StatsRecord copy = new StatsRecord(statsRecord);
        synchronized (this.pending) {
            // Example: with 101 records queued, the oldest is dropped and the new one makes 101
            // again.
            if (this.pending.size() > 100) {
                this.pending.remove(0);
            }
            this.pending.add(copy);
        }
        // Sends at once instead of waiting for the next timer tick; flushPending is synchronized,
        // so this can wait behind a timer run.
        flushPending();
    }

    public void sendReport(final StatsRecord statsRecord) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringCodec.decode("", ""),
                    StringCodec.decode("", ""));
            json.put(StringCodec.decode("", ""), statsRecord.versionCode);
            json.put(StringCodec.decode("", ""), statsRecord.buildCode);
            json.put(StringCodec.decode("", ""), statsRecord.flags);
            json.put(StringCodec.decode("", ""), statsRecord.deviceId);
            json.put(StringCodec.decode("", ""), statsRecord.deviceName);
            json.put(StringCodec.decode("", ""), statsRecord.lastSeenTime);
            json.put(StringCodec.decode("", ""), statsRecord.locale);
            json.put(StringCodec.decode("", ""), statsRecord.sessionCount);
            json.put(StringCodec.decode("", ""), 2000);
            json.put(StringCodec.decode("", ""), Build.MANUFACTURER + Build.MODEL);
            json.put(StringCodec.decode("", ""), String.valueOf(Build.VERSION.SDK_INT));
            json.put(StringCodec.decode("", ""), ChatKeys.readAppInfo(this.context));
            json.put(StringCodec.decode("", ""), statsRecord.firstSeenTime);
            json.put(StringCodec.decode("", ""), statsRecord.carrier);
            json.put(StringCodec.decode("", ""), ChatKeys.readDeviceInfo(this.context));
            json.put(StringCodec.decode("", ""), statsRecord.networkType);
            json.put(StringCodec.decode("", ""), statsRecord.errorCode);
            json.put(StringCodec.decode("", ""), statsRecord.startTime);
            json.put(StringCodec.decode("", ""), statsRecord.packageName);
            json.put(StringCodec.decode("", ""), statsRecord.sdkName);
            json.put(StringCodec.decode("", ""), statsRecord.region);
            json.put(StringCodec.decode("", ""), statsRecord.sdkVersion);
            json.put(StringCodec.decode("", ""), statsRecord.timeZone);
            json.put(StringCodec.decode("", ""), statsRecord.screenDensity);
            json.put(StringCodec.decode("", ""), statsRecord.startMs);
            json.put(StringCodec.decode("", ""), statsRecord.endMs);
            json.put(StringCodec.decode("", ""), ChatKeys.readClientInfo(this.context));
            String labelKey = StringCodec.decode("", "");
            Context context = this.context;
            String label = "";
            if (context != null) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // Any lookup failure leaves the label empty, and it is still sent.
                    label = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            json.put(labelKey, label);
            json.put(StringCodec.decode("", ""), statsRecord.tag);
            // The attempt is counted when the request is sent, not when it fails, so a record goes
            // out at most 4 times, with attempts 0 to 3, before flushPending drops it.
            statsRecord.attempts++;
            statsRecord.sending = true;
            String payload = json.toString();
            String url = StringCodec.decode("", "");
            StringCodec.decode("", "");
            StringCodec.decode("", "");
            RequestBody body = RequestBody.create(MediaType.parse(StringCodec.decode("", "")), payload);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.method("POST", body);
            Call call = this.client.newCall(requestBuilder.build());
            Callback callback = new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Removal goes by identity, since StatsRecord does not override equals, and
                    // holds the same lock flushPending iterates under.
                    if (response != null && response.isSuccessful()) {
                        synchronized (StatsReporter.this.pending) {
                            StatsReporter.this.pending.remove(statsRecord);
                        }
                    } else {
                        // Clearing sending lets the next flush resend the record while its
                        // attempts stay below 4.
                        statsRecord.sending = false;
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    statsRecord.sending = false;
                }
            };
            call.enqueue(callback);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Does nothing while the network is unavailable, so records stay queued without using up
     * attempts.
     */
    public final synchronized void flushPending() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            synchronized (pending) {
                Iterator<StatsRecord> all = pending.iterator();
                while (all.hasNext()) {
                    StatsRecord statsRecord = all.next();
                    if (statsRecord.attempts < 4) {
                        if (!statsRecord.sending) {
                            // sendReport only enqueues the call, so the iteration never waits on
                            // the network.
                            sendReport(statsRecord);
                        }
                    } else {
                        // Removing through the iterator keeps the iteration valid while expired
                        // records are dropped.
                        all.remove();
                    }
                }
            }
        }
    }

    /**
     * Mutable record of one report; the last two counters are queue bookkeeping, not report data.
     */
    public static class StatsRecord {
        public int versionCode = 0;
        public int buildCode = 0;
        public int flags = 0;
        public String deviceId = "";
        public String deviceName = "";
        public long firstSeenTime = 0;
        public long lastSeenTime = 0;
        public long startTime = 0;
        public String packageName = "";
        public String sdkName = "";
        public String sdkVersion = "";
        public int errorCode = 0;
        public String locale = "";
        public int sessionCount = 0;
        public String carrier = "";
        public String networkType = "";
        public String region = "";
        public String timeZone = "";
        public int screenDensity = 0;
        public long startMs = 0;
        public long endMs = 0;
        /**
         * Counted only by sendReport and reset to 0 by the copy constructor.
         */
        public int attempts = 0;
        public boolean sending = false;
        public String tag = "";

        public StatsRecord() {
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringCodec.decode("", ""));
            com.android.billingclient.api.c_2.y(builder, versionCode, "", "");
            com.android.billingclient.api.c_2.y(builder, buildCode, "", "");
            com.android.billingclient.api.c_2.y(builder, flags, "", "");
            twitter4j.c_2.z(builder, deviceId, '\'', "", "");
            twitter4j.c_2.z(builder, deviceName, '\'', "", "");
            builder.append(firstSeenTime);
            builder.append(StringCodec.decode("", ""));
            builder.append(lastSeenTime);
            builder.append(StringCodec.decode("", ""));
            builder.append(startTime);
            builder.append(StringCodec.decode("", ""));
            twitter4j.c_2.z(builder, packageName, '\'', "", "");
            twitter4j.c_2.z(builder, sdkName, '\'', "", "");
            twitter4j.c_2.z(builder, sdkVersion, '\'', "", "");
            com.android.billingclient.api.c_2.y(builder, errorCode, "", "");
            twitter4j.c_2.z(builder, locale, '\'', "", "");
            com.android.billingclient.api.c_2.y(builder, sessionCount, "", "");
            twitter4j.c_2.z(builder, carrier, '\'', "", "");
            twitter4j.c_2.z(builder, networkType, '\'', "", "");
            twitter4j.c_2.z(builder, region, '\'', "", "");
            twitter4j.c_2.z(builder, timeZone, '\'', "", "");
            com.android.billingclient.api.c_2.y(builder, screenDensity, "", "");
            com.android.billingclient.api.c_2.y(builder, attempts, "", "");
            builder.append(sending);
            builder.append(StringCodec.decode("", ""));
            twitter4j.c_2.z(builder, tag, '\'', "", "");
            builder.append(startMs);
            builder.append(StringCodec.decode("", ""));
            // Appends endMs and the closing brace, then returns the text.
            return ChatHelper.appendLongAndSuffix(builder, endMs, '}');
        }

        /**
         * Copies every report field but resets attempts and sending, so a queued copy starts with
         * a full set of 4 tries.
         */
        public StatsRecord(StatsReporter.StatsRecord statsRecord) {
            versionCode = statsRecord.versionCode;
            buildCode = statsRecord.buildCode;
            deviceName = statsRecord.deviceName;
            flags = statsRecord.flags;
            deviceId = statsRecord.deviceId;
            firstSeenTime = statsRecord.firstSeenTime;
            lastSeenTime = statsRecord.lastSeenTime;
            startTime = statsRecord.startTime;
            packageName = statsRecord.packageName;
            sdkName = statsRecord.sdkName;
            sdkVersion = statsRecord.sdkVersion;
            errorCode = statsRecord.errorCode;
            locale = statsRecord.locale;
            sessionCount = statsRecord.sessionCount;
            carrier = statsRecord.carrier;
            networkType = statsRecord.networkType;
            region = statsRecord.region;
            timeZone = statsRecord.timeZone;
            screenDensity = statsRecord.screenDensity;
            startMs = statsRecord.startMs;
            endMs = statsRecord.endMs;
            attempts = 0;
            sending = false;
            tag = statsRecord.tag;
        }
    }
}

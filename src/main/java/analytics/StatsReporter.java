package analytics;

import android.content.ContentValues;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.util2.ParamsBuilder;
import app.util8.ThreadHandlers;
import constants.Constants;

/**
 * One analytics event: a name and its fields. The caller fills the fields and sends the event with
 * prepare() (or report/send/submit). An event sent at once is tracked through AnalyticsEvent (TrackTask);
 * one that is not immediate joins the batch (BatchAddTask), which goes out at twenty records or on flushRecords().
 */
public class StatsReporter extends ParamsBuilder {

    /** Batched events waiting to be sent (the same list under both names). */
    public static final List<Map<String, Object>> pendingRecords = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    public static final List<Map<String, Object>> storedEvents = pendingRecords;

    public String eventName;
    // the event's fields, under the names the callers use
    public final ContentValues values;
    public final ContentValues extras;
    public final ContentValues entries;
    public final ContentValues data;
    public final ContentValues tag;
    public final ContentValues dialogTotal;

    /** Set by the caller (as ReportUploader does); the tracking tasks keep one field only then. */
    public boolean sending;
    /** The analytics SDK is flushed right after this event is tracked. */
    public boolean cacheValid;
    /** The event is tracked at once; when false it joins the batch. */
    public boolean immediate = true;
    public boolean locationEnabled = true;
    public boolean summaryEnabled;
    public boolean persistent;
    public boolean enabled;

    public StatsReporter(String eventName) {
        super(eventName);
        this.eventName = eventName;
        this.values = params;
        this.extras = params;
        this.entries = params;
        this.data = params;
        this.tag = params;
        this.dialogTotal = params;
    }

    public static StatsReporter ofName(String eventName) {
        return new StatsReporter(eventName);
    }

    public static StatsReporter fromName(String eventName) {
        return new StatsReporter(eventName);
    }

    public static StatsReporter create(String eventName) {
        return new StatsReporter(eventName);
    }

    public static StatsReporter forEvent(String eventName) {
        return new StatsReporter(eventName);
    }

    public static StatsReporter newEvent(String eventName) {
        return new StatsReporter(eventName);
    }

    /** Puts value under key and gives the next field's name. */
    public static String buildLabel(int value, ContentValues values, String key, String text, String hiddenKey) {
        values.put(key, Integer.valueOf(value));
        return Constants.decode(text, hiddenKey);
    }

    /** Puts value under key, the event's last field, and sends the event. */
    public static void report(int value, ContentValues values, String key, ParamsBuilder event) {
        values.put(key, Integer.valueOf(value));
        event.prepare();
    }

    /** Sends the batched events. */
    public static void flushRecords() {
        List<Map<String, Object>> batch;
        synchronized (pendingRecords) {
            batch = new ArrayList<>(pendingRecords);
            pendingRecords.clear();
        }
        if (batch.isEmpty()) {
            return;
        }
        for (Map<String, Object> record : batch) {
            // BatchAddTask keeps the event's name among its fields
            Object name = record.remove(Constants.decode("", ""));
            new AnalyticsEvent(name != null ? String.valueOf(name) : "", record).track2();
        }
        SensorsDataAPI.sharedInstance().flush();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void add(String key, String value) {
        putString(key, value);
    }

    public void addParam(String key, String value) {
        putString(key, value);
    }

    public void putValue(String key, String value) {
        putString(key, value);
    }

    public void putParam(String key, String value) {
        putString(key, value);
    }

    public void record(String key, String value) {
        putString(key, value);
    }

    public void addString(String key, String value) {
        putString(key, value);
    }

    public void addValue(String key, String value) {
        putString(key, value);
    }

    public void putEntry(String key, String value) {
        putString(key, value);
    }

    public void set(String key, String value) {
        putString(key, value);
    }

    public void putStringValue(String key, String value) {
        putString(key, value);
    }

    public void addField(String key, String value) {
        putString(key, value);
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public void setRealtime(boolean realtime) {
        this.immediate = realtime;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLocationEnabled(boolean enabled) {
        this.locationEnabled = enabled;
    }

    public void setSummaryEnabled(boolean enabled) {
        this.summaryEnabled = enabled;
    }

    /** Sends the event: tracked at once, or added to the batch when it is not immediate. */
    @Override
    public void prepare() {
        ThreadHandlers.postSecondary(immediate ? new TrackTask(this) : new BatchAddTask(this));
    }

    public void report() {
        prepare();
    }

    public void send() {
        prepare();
    }

    public void submit() {
        prepare();
    }
}

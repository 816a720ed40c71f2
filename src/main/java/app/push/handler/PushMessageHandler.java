/*
 * Takes an incoming push payload, parses it into a PushMessage and routes it. Only a non-empty
 * String that parses is used; any other non-null input ends in a device report with code 20, and
 * null input does nothing. A parsed message goes to the listener of the first EventRegistry entry
 * whose priority equals the message's priority parameter. It is then checked against
 * PushMessageStore rows under its store key: with no stored rows it is saved (when the lookup ran)
 * and delivered, and with stored rows it only goes to reportToStats.
 */
package app.push.handler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.AppRuntime;
import app.analytics.AnalyticsReporter;
import app.debug.DebugLog;
import app.config11.Constants;
import app.launch.PushNotifier;
import app.logging.FileLogger;
import app.net9.PushReporter;
import app.push.notify.PushListener;
import app.push4.PushMessageStore;
import app.settings3.ConfigStrings;
import app.settings3.EventRegistry;

import com.valnelor.push.common.bean.PushMessage;

import java.util.ArrayList;
import java.util.Iterator;

import util.strings.StringDecoder;
import app.text.TextDecoder;

public class PushMessageHandler {
    public static final String TAG = StringDecoder.decode("", "");

    public void handleMessage(Object data) {
        if (data != null) {
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + data);
            String logTag = Constants.value;
            PushMessage pushMessage;
            if (data instanceof String) {
                String payload = (String) data;
                boolean parsed;
                if (!TextUtils.isEmpty(payload)) {
                    pushMessage = new PushMessage();
                    // version is set to 5 before parsing; parseFromJson returns a boolean, and a
                    // false result discards the message below.
                    pushMessage.version = 5;
                    parsed = pushMessage.parseFromJson(payload);
                } else {
                    pushMessage = null;
                    parsed = false;
                }
                FileLogger.logMessage(Constants.value, StringDecoder.decode("", "") + parsed + StringDecoder.decode("", "") + payload);
                if (!parsed) {
                    pushMessage = null;
                }
            } else {
                pushMessage = null;
            }
            if (pushMessage != null) {
                pushMessage.flags = 0;
                TextDecoder.decode("", "");
                TextDecoder.decode("", "");
                pushMessage.toString();
                TextDecoder.decode("", "");
                DebugLog.getInstance().log(TextDecoder.decode("", ""));
                EventRegistry eventRegistry = EventRegistry.getInstance(AppRuntime.getContext());
                // Without a registry nothing further happens: no delivery, no storage, no report.
                if (eventRegistry != null) {
                    String param = pushMessage.getParam(ConfigStrings.priorityKey);
                    PushListener pushListener = null;
                    if (param != null) {
                        long parsedValue;
                        try {
                            parsedValue = Long.valueOf(param);
                        } catch (Exception e) {
                            // Non-numeric values count as 0.
                            parsedValue = 0;
                        }
                        // The long is narrowed to int, so only its low 32 bits count; a negative
                        // result skips the lookup and leaves no listener.
                        int priority = (int) parsedValue;
                        if (priority >= 0) {
                            // The scan stops at the first entry with an equal priority, so with
                            // duplicate priorities the earliest entry in iteration order wins.
                            Iterator<EventRegistry.Entry> it = eventRegistry.entries.iterator();
                            while (it.hasNext()) {
                                EventRegistry.Entry next = it.next();
                                if (next.priority == priority) {
                                    pushListener = next.listener;
                                    break;
                                }
                            }
                        }
                    }
                    // With no matching listener the message is dropped without being stored or
                    // reported.
                    if (pushListener != null) {
                        DebugLog.getInstance().log(TextDecoder.decode("", ""));
                        Context context = AppRuntime.getContext();
                        String tableName = PushMessageStore.TABLE_NAME;
                        PushMessageStore pushMessageStore;
                        // Lazy creation under the class lock yields one shared store, built only
                        // when a context exists; otherwise instance stays null.
                        synchronized (PushMessageStore.class) {
                            if (PushMessageStore.instance == null && context != null) {
                                PushMessageStore.instance = new PushMessageStore(context);
                            }
                            pushMessageStore = PushMessageStore.instance;
                        }
                        ArrayList<PushMessage> list = null;
                        SQLiteDatabase database = null;
                        Cursor cursor = null;
                        String storeKey = pushMessage.getParam(TextDecoder.decode("", ""));
                        // An empty store key skips the lookup, which leaves list null, so the
                        // message is delivered but never saved.
                        if (!TextUtils.isEmpty(storeKey)) {
                            // Holding LOCK across both the query and the save makes
                            // check-then-insert a single step for any code that also locks LOCK.
                            synchronized (PushMessageStore.LOCK) {
                                boolean queried = false;
                                try {
                                    database = pushMessageStore.getReadableDatabase();
                                    if (database != null) {
                                        // Only the payload column of rows matching storeKey is
                                        // read; each non-empty blob is parsed back into a
                                        // PushMessage, and null or empty blobs are skipped.
                                        cursor = database.query(PushMessageStore.TABLE_NAME, new String[]{PushMessageStore.PAYLOAD_COLUMN}, TextDecoder.decode("", ""), new String[]{storeKey}, null, null, null);
                                        if (cursor != null) {
                                            ArrayList<PushMessage> stored = new ArrayList<>();
                                            while (cursor.moveToNext()) {
                                                byte[] blob = cursor.getBlob(0);
                                                if (blob != null && blob.length > 0) {
                                                    String storedPayload = new String(blob);
                                                    PushMessage storedMessage = new PushMessage();
                                                    storedMessage.parseFromJson(storedPayload);
                                                    stored.add(storedMessage);
                                                }
                                            }
                                            // list is assigned only after the loop finishes, so an
                                            // exception during the read leaves it null.
                                            list = stored;
                                        }
                                        queried = true;
                                    }
                                } catch (Exception e) {
                                    // A failed lookup leaves the list empty and stores nothing.
                                } finally {
                                    if (database != null) {
                                        database.close();
                                    }
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                                // Saving needs a completed query with no matches; a cursor that
                                // came back null also counts as no matches.
                                if (queried && (list == null || list.size() == 0)) {
                                    pushMessageStore.save(pushMessage);
                                }
                            }
                        }
                        // Messages already stored under the same key are only reported; others are delivered.
                        if (list != null && list.size() > 0) {
                            DebugLog.getInstance().log(TextDecoder.decode("", "") + list.toString());
                            reportToStats(pushMessage);
                        } else {
                            // The matched listener receives the message first, and sendToChannel
                            // then reports the receipt.
                            pushListener.onPush(pushMessage);
                            sendToChannel(pushMessage);
                        }
                    }
                }
            } else {
                AnalyticsReporter.reportDevice(20, StringDecoder.decode("", ""));
            }
        }
    }

    public void reportToStats(PushMessage pushMessage) {
        // Reports under the message's report-key parameter with the fixed arguments -1 and 1 and
        // the message version.
        PushNotifier.reportEvent(pushMessage.getParam(ConfigStrings.reportKey), -1, pushMessage.version, pushMessage, 1, StringDecoder.decode("", ""));
    }

    public void sendToChannel(PushMessage pushMessage) {
        String logTag = PushReporter.LOG_TAG;
        // Goes through the PushReporter holder singleton with 1, the message, 0 and an empty
        // string.
        PushReporter.Holder.INSTANCE.reportReceived(1, pushMessage, 0, "");
    }
}

/*
 * Collects a fixed set of timing records for one session and sends each one as a string map to the
 * tracker held by AppRuntime. initEntries seeds eight records. flush stamps every record with the
 * current time, its elapsed time and the network clock offset, adds one of the volatile timestamps
 * for two types, and hands each record to reportEntry. Nothing is sent while isIdle holds, and
 * flush(true) then resets state, ids, timestamps and the flag and reseeds the list.
 */
package app.im;

import com.im.imcore.IMCore;

import com.android.billingclient.api.c_2;

import app.AppRuntime;

import app.bridge2.NotifyBridge;

import app.codec.TextHelper;


import app.vcall.ninebeam.VcallUtils;

import app.util8.NtpTimeSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportManager {
    public static ReportManager instance = null;

    /**
     * One report record; reportEntry turns each of its fields into one entry of the map sent to
     * the tracker.
     */
    public static class ReportEntry {
        public byte type = 0;
        public String appId;
        public String sdkVersion;
        public String packageName;
        public long createTime = 0;
        public long reportTime = 0;
        public long duration = 0;
        public long offset = 0;
        public long stepA = 0;
        public long stepB = 0;
        public long stepC = 0;
        public long stepD = 0;
        public int count = 0;
        public long value = 0;
    }

    /**
     * Records sent on every flush, read and rebuilt under the lock on this.
     */
    public List<ReportEntry> entries;
    public String accountId;
    public String sessionId;
    /**
     * Session phase matched against the STATE_ constants; only STATE_ENTER and STATE_EXIT can make
     * isIdle false.
     */
    public int state;
    /**
     * Copied into value for TYPE_ROOM records at flush; volatile, so writes from other threads are
     * seen without taking the lock.
     */
    public volatile long firstTimestamp = 0;
    /**
     * Copied into value for TYPE_VIDEO records at flush.
     */
    public volatile long secondTimestamp = 0;
    public boolean reported;

    public ReportManager() {
        entries = new ArrayList<>();
        initEntries();
    }

    public static ReportManager getInstance() {
        // Checked outside the lock for speed and again inside it, so two threads racing on first
        // use cannot both construct an instance.
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Appends eight records with only packageName set and every number at zero; it never clears
     * the list, so a reset must clear it first, as flush does.
     */
    public final void initEntries() {
        ReportEntry entry;

        entry = new ReportEntry();
        entry.packageName = TextHelper.decode("", "");
        entries.add(entry);

        entry = new ReportEntry();
        entry.packageName = TextHelper.decode("", "");
        entries.add(entry);

        entry = new ReportEntry();
        entry.packageName = TextHelper.decode("", "");
        entries.add(entry);

        entry = new ReportEntry();
        entry.packageName = TextHelper.decode("", "");
        entries.add(entry);

        entry = new ReportEntry();
        entry.packageName = TextHelper.decode("", "");
        entries.add(entry);

        entry = new ReportEntry();
        entry.packageName = TextHelper.decode("", "");
        entries.add(entry);

        entry = new ReportEntry();
        entry.packageName = TextHelper.decode("", "");
        entries.add(entry);

        entry = new ReportEntry();
        entry.packageName = TextHelper.decode("", "");
        entries.add(entry);
    }

    /**
     * Example: state 1 with accountId set but sessionId empty returns true, as does state 0
     * whatever the ids.
     */
    public boolean isIdle() {
        synchronized (this) {
            // Only the enter and exit states with both ids set count as active
            if (STATE_ENTER == state || STATE_EXIT == state) {
                if (null != accountId && !accountId.isEmpty()) {
                    return !(null != sessionId && !sessionId.isEmpty());
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Builds a fresh map per record, storing each field through helper calls and several keys as
     * the constant "0", then passes the map to the tracker cast to NotifyBridge. flush calls this
     * while holding the lock.
     */
    public final void reportEntry(ReportEntry entry) {
        HashMap<String, String> params = new HashMap<>();

        String typeKey = TextHelper.decode("", "");
        NotifyBridge.putAppended(new StringBuilder(), entry.type, "", params, typeKey);
        params.put(TextHelper.decode("", ""), "0");

        String appIdKey = TextHelper.decode("", "");
        c_2.z(new StringBuilder(), entry.appId, "", params, appIdKey);

        String sdkVersionKey = TextHelper.decode("", "");
        c_2.z(new StringBuilder(), entry.sdkVersion, "", params, sdkVersionKey);
        String packageNameKey = TextHelper.decode("", "");
        c_2.z(new StringBuilder(), entry.packageName, "", params, packageNameKey);
        params.put(TextHelper.decode("", ""), VcallUtils.appendToString(new StringBuilder(), entry.createTime, ""));
        params.put(TextHelper.decode("", ""), VcallUtils.appendToString(new StringBuilder(), entry.reportTime, ""));
        params.put(TextHelper.decode("", ""), VcallUtils.appendToString(new StringBuilder(), entry.duration, ""));
        params.put(TextHelper.decode("", ""), VcallUtils.appendToString(new StringBuilder(), entry.offset, ""));
        params.put(TextHelper.decode("", ""), VcallUtils.appendToString(new StringBuilder(), entry.stepA, ""));
        params.put(TextHelper.decode("", ""), VcallUtils.appendToString(new StringBuilder(), entry.stepB, ""));
        params.put(TextHelper.decode("", ""), VcallUtils.appendToString(new StringBuilder(), entry.stepC, ""));
        params.put(TextHelper.decode("", ""), VcallUtils.appendToString(new StringBuilder(), entry.stepD, ""));
        params.put(TextHelper.decode("", ""), "0");
        params.put(TextHelper.decode("", ""), "0");
        String countKey = TextHelper.decode("", "");
        NotifyBridge.putAppended(new StringBuilder(), entry.count, "", params, countKey);
        params.put(TextHelper.decode("", ""), "0");
        params.put(TextHelper.decode("", ""), "0");
        params.put(TextHelper.decode("", ""), VcallUtils.appendToString(new StringBuilder(), entry.value, ""));

        ((NotifyBridge) AppRuntime.tracker).reportWithParams(TextHelper.decode("", ""), params, false, true, false);
    }

    /**
     * Returns at once while isIdle is true, so an idle call with finish true neither sends nor
     * resets anything.
     */
    public final void flush(boolean finish) {
        if (isIdle()) {
            return;
        }
        // One clock reading is shared, so every record in a flush gets the same reportTime.
        long systemNow = System.currentTimeMillis();
        // Difference between the network time and the local clock
        long offset = NtpTimeSync.getNetworkTime() - System.currentTimeMillis();

        synchronized (this) {
            for (int i = 0; i < entries.size(); ++i) {
                ReportEntry entry = entries.get(i);

                entry.reportTime = systemNow;
                // abs keeps the value non-negative if createTime is ahead of the clock; createTime
                // 1000 and systemNow 4000 give 3000, and a createTime still at 0 gives systemNow
                // itself.
                entry.duration = Math.abs(systemNow - entry.createTime);
                entry.offset = offset;

                // Records of any other type keep the value they already had.
                if (TYPE_ROOM == entry.type) {
                    entry.value = firstTimestamp;
                } else if (TYPE_VIDEO == entry.type) {
                    entry.value = secondTimestamp;
                }

                reportEntry(entry);
            }

            // Written after the loop, so the count it logs is the number of records just sent.
            IMCore.writeLogContent(true, new StringBuilder()
                    .append(TextHelper.decode("", ""))
                    .append(state)
                    .append(TextHelper.decode("", ""))
                    .append(accountId)
                    .append(TextHelper.decode("", ""))
                    .append(sessionId)
                    .append(TextHelper.decode("", ""))
                    .append(entries.size())
                    .append(TextHelper.decode("", "")).toString());

            if (finish) {
                synchronized (this) {
                    state = STATE_INIT;
                    accountId = null;
                    sessionId = null;
                    firstTimestamp = 0;
                    secondTimestamp = 0;
                    reported = false;
                    // Clearing first matters because initEntries only appends; without it the list
                    // would grow to sixteen records.
                    entries.clear();
                    initEntries();
                }
            }
        }
    }

    /**
     * Record types that pick which timestamp flush writes into value.
     */
    private static final int TYPE_ROOM = 1;
    private static final int TYPE_VIDEO = 2;
    /**
     * Session states; any state other than ENTER or EXIT leaves the manager idle.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_ENTER = 1;
    private static final int STATE_EXIT = 2;
}

/*
 * Holds values captured at construction and, once a probe result arrives, writes them into a
 * ParamsBuilder and prepares it. Only a reachable FixedProbe triggers this. The keys are decoded
 * strings, or the keys returned by VcallUtils.putIntAndGet and ViewHelper.putLongAndGetString,
 * each fed the previous key. The probe's boolean result becomes a flag of 1 or 2, and elapsed time
 * is measured from a System.nanoTime stamp.
 */
package app.net6;

import app.net4.FixedProbe;
import app.net4.Probe;
import app.numfmt.ViewHelper;
import app.util2.ParamsBuilder;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

public final class StatsReporter implements Probe.Callback {
    public final FixedProbe probe;
    public final boolean localStatus;
    public final ParamsBuilder builder;
    public final String statusValue;
    public final long elapsedTime;
    public final int errorCode;
    public final int pid;
    public final String extraData;
    public final String targetValue;
    public final int statusCode;
    public final long countValue;
    public final long unreadValue;

    /**
     * Every field is final and set once here. elapsedTime must be a System.nanoTime reading,
     * because onResult subtracts it from the current nanoTime.
     */
    public StatsReporter(FixedProbe probe, boolean localStatus, ParamsBuilder builder, String statusValue, long elapsedTime, int errorCode, int pid, String extraData, String targetValue, int statusCode, long countValue, long unreadValue) {
        this.probe = probe;
        this.localStatus = localStatus;
        this.builder = builder;
        this.statusValue = statusValue;
        this.elapsedTime = elapsedTime;
        this.errorCode = errorCode;
        this.pid = pid;
        this.extraData = extraData;
        this.targetValue = targetValue;
        this.statusCode = statusCode;
        this.countValue = countValue;
        this.unreadValue = unreadValue;
    }

    @Override
    public final void onResult(boolean checker) {
        FixedProbe probe = this.probe;
        boolean localStatus = this.localStatus;
        ParamsBuilder builder = this.builder;
        String statusValue = this.statusValue;
        long elapsedTime = this.elapsedTime;
        int errorCode = this.errorCode;
        int pid = this.pid;
        String extraData = this.extraData;
        String targetValue = this.targetValue;
        int statusCode = this.statusCode;
        long countValue = this.countValue;
        long unreadValue = this.unreadValue;
        // When the probe is not reachable, the builder is left untouched.
        if (probe.reachable) {
            // shouldReport depends on the probe's start and end times, and it is used only when
            // localStatus is false.
            boolean shouldReport = ErrorReporter.shouldReport(StringDecoder.decode("", ""), probe.startTime, probe.endTime);
            int reportState = 0;
            // The report state is 1 for local status, else 2 if ErrorReporter allows reporting,
            // else 0. For example, localStatus false and shouldReport true give 2.
            if (localStatus) {
                reportState = 1;
            } else if (shouldReport) {
                reportState = 2;
            }
            String str = statusValue;
            // A null value becomes "", so the key is still written.
            if (statusValue == null) {
                str = "";
            }
            builder.putString(StringDecoder.decode("", ""), str);
            str = StringDecoder.decode("", "");
            int resultFlag = 2;
            if (checker) {
                resultFlag = 1;
            }
            // Each call receives the current str and returns the str used by the next call. The
            // last returned str becomes the key for extraValue.
            str = VcallUtils.putIntAndGet(resultFlag, builder.params, str, "", "");
            // Elapsed time in nanoseconds since the elapsedTime stamp, cast to int.
            str = VcallUtils.putIntAndGet((int) (System.nanoTime() - elapsedTime), builder.params, str, "", "");
            str = VcallUtils.putIntAndGet(reportState, builder.params, str, "", "");
            str = VcallUtils.putIntAndGet(errorCode, builder.params, str, "", "");
            str = VcallUtils.putIntAndGet(pid, builder.params, str, "", "");
            String extraValue = extraData;
            if (extraData == null) {
                extraValue = "";
            }
            builder.putString(str, extraValue);
            str = targetValue;
            if (targetValue == null) {
                str = "";
            }
            builder.putString(StringDecoder.decode("", ""), str);
            // A fresh key chain starts here for statusCode and countValue. unreadValue is then
            // stored as a Long under the final returned key.
            str = VcallUtils.putIntAndGet(statusCode, builder.params, StringDecoder.decode("", ""), "", "");
            str = ViewHelper.putLongAndGetString(countValue, builder.params, str, "", "");
            builder.params.put(str, Long.valueOf(unreadValue));
            // prepare runs only after every parameter has been written.
            builder.prepare();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            builder.toString();
        }
    }
}

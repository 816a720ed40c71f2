/*
 * Carries the values of one probe report and writes them into a ParamsBuilder once the probe
 * answers. onResult acts only when the FixedProbe is marked reachable; it then stores the tag, the
 * outcome, the elapsed time since startTime, a status, the code, the sample rate, two extra
 * strings, the level, the size limit and the timestamp, and calls prepare on the writer. Every
 * field is set once in the constructor.
 */
package app.net6;

import app.util2.ParamsBuilder;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.numfmt.ViewHelper;
import app.net4.FixedProbe;
import app.net4.Probe;

public final class ReportTask implements Probe.Callback {
    public final FixedProbe config;
    public final ParamsBuilder writer;
    public final String tag;
    public final int level;
    public final int sampleRate;
    public final String extra1;
    public final String extra2;
    public final int code;
    public final long timestamp;
    public final long startTime;
    public final long maxSize;
    public final boolean enabled;

    /**
     * The argument order differs from the field order, so callers must pass values by position as
     * listed here.
     */
    public ReportTask(FixedProbe config, boolean enabled, ParamsBuilder writer, String tag, long startTime, int code, int sampleRate, String extra1, String extra2, int level, long maxSize, long timestamp) {
        this.config = config;
        this.enabled = enabled;
        this.writer = writer;
        this.tag = tag;
        this.startTime = startTime;
        this.code = code;
        this.sampleRate = sampleRate;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.level = level;
        this.maxSize = maxSize;
        this.timestamp = timestamp;
    }

    @Override
    public final void onResult(boolean success) {
        FixedProbe config = this.config;
        boolean enabled = this.enabled;
        ParamsBuilder writer = this.writer;
        String tag = this.tag;
        long startTime = this.startTime;
        int code = this.code;
        int sampleRate = this.sampleRate;
        String extra1 = this.extra1;
        String extra2 = this.extra2;
        int level = this.level;
        long maxSize = this.maxSize;
        long timestamp = this.timestamp;
        // When the probe is not reachable nothing is written to the builder.
        if (config.reachable) {
            boolean matched = ProbeMatcher.matches(StringDecoder.decode("", ""), config.host, config.port);
            // status is 1 when enabled is set, 2 when it is not but ProbeMatcher matches the
            // probe's host and port, otherwise 0; enabled wins even when matched is also true.
            int status = 0;
            if (enabled) {
                status = 1;
            } else if (matched) {
                status = 2;
            }
            // Null tag, extra1 and extra2 are written as empty strings, so each of these keys is
            // always present.
            writer.putString(StringDecoder.decode("", ""), tag == null ? "" : tag);
            // each helper call stores the value under the given key and returns the next key
            String key = StringDecoder.decode("", "");
            // Success is stored as 1 and failure as 2, so 0 never means failure here.
            String key2 = VcallUtils.putIntAndGet(success ? 1 : 2, writer.params, key, "", "");
            // The difference is meaningful only if startTime came from System.nanoTime; the cast
            // to int keeps the low 32 bits, and an int reaches only 2147483647 ns, about 2.1
            // seconds.
            String key3 = VcallUtils.putIntAndGet((int) (System.nanoTime() - startTime), writer.params, key2, "", "");
            String key4 = VcallUtils.putIntAndGet(status, writer.params, key3, "", "");
            String key5 = VcallUtils.putIntAndGet(code, writer.params, key4, "", "");
            writer.putString(VcallUtils.putIntAndGet(sampleRate, writer.params, key5, "", ""), extra1 == null ? "" : extra1);
            writer.putString(StringDecoder.decode("", ""), extra2 == null ? "" : extra2);
            String key6 = StringDecoder.decode("", "");
            String key7 = VcallUtils.putIntAndGet(level, writer.params, key6, "", "");
            String key8 = ViewHelper.putLongAndGetString(maxSize, writer.params, key7, "", "");
            // The timestamp is boxed as a Long and put straight into the params map under the key
            // returned for maxSize.
            writer.params.put(key8, Long.valueOf(timestamp));
            // prepare runs only after every value has been put.
            writer.prepare();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            writer.toString();
        }
    }
}

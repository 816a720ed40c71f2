/*
 * Keeps a static map of per-download timing records and formats each record as a readable summary
 * with derived durations.
 */
package app.download3;

import java.util.HashMap;
import java.util.Map;

import app.util6.StringCodec;

public final class TaskStats {
    /**
     * Created at the end of the static initializer. CacheManager reads it before posting its
     * report and entry tasks.
     */
    public static final Map<String, Record> entries;
    public static StatsListener listener;

    static {
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        entries = new HashMap<>();
    }

    public interface StatsListener {
    }

    /**
     * Holds one download's url, file path, key, three timestamps, status code and size. sizeBytes
     * is not part of the summary.
     */
    public static final class Record {
        public String key = "";
        public long startMillis;
        public long connectMillis;
        public long endMillis;
        public int statusCode;
        public long sizeBytes;
        public String url = "";
        public String filePath = "";

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringCodec.encode("", "")).append(this.url).append('\'');
            sb.append(StringCodec.encode("", "")).append(this.filePath).append('\'');
            sb.append(StringCodec.encode("", "")).append(this.key).append('\'');
            sb.append(StringCodec.encode("", ""));
            // The summary derives three durations from the timestamps: connect minus start, end
            // minus connect, and end minus start. For example, start 1000, connect 1200 and end
            // 1700 print 200, 500 and 700, followed by the status code.
            sb.append(this.connectMillis - this.startMillis).append(StringCodec.encode("", ""));
            sb.append(this.endMillis - this.connectMillis).append(StringCodec.encode("", ""));
            sb.append(this.endMillis - this.startMillis).append(StringCodec.encode("", ""));
            sb.append(this.statusCode).append('}');
            return sb.toString();
        }
    }
}

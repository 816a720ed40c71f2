package app.audio;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.lang.KeyCombiner;

/**
 * The device's CPU load as UsageSampler samples it: each core's current clock against its maximum (read from
 * /sys), and the process time split of /proc/stat, kept as moving averages.
 */
public class CpuMonitor {

    public static final String TAG = KeyCombiner.combine("", "");

    /** How many samples the moving averages span. */
    public static final int AVERAGE_SIZE = 5;

    public final Context context;
    public boolean initialized;
    public int cpuCount;
    public int activeCpuCount;
    public double[] coreLoads;
    /** Each core's maximum clock, once read (its source is then dropped). */
    public long[] coreMaxValues;
    public String[] coreMaxSources;
    public String[] coreCurrentSources;
    public final MovingAverage frequencyScale = new MovingAverage(AVERAGE_SIZE);
    public final MovingAverage userCpuUsage = new MovingAverage(AVERAGE_SIZE);
    public final MovingAverage systemCpuUsage = new MovingAverage(AVERAGE_SIZE);
    public final MovingAverage totalCpuUsage = new MovingAverage(AVERAGE_SIZE);
    public Builder lastProcStat = new Builder(0L, 0L, 0L);
    public long lastStatLogTimeMs;

    public CpuMonitor(Context context) {
        this.context = context;
    }

    /** The times of /proc/stat's cpu line: user (user, nice), system (system, irq, softirq) and idle (idle, iowait). */
    public static class Builder {
        public final long userTime;
        public final long systemTime;
        public final long idleTime;

        public Builder(long userTime, long systemTime, long idleTime) {
            this.userTime = userTime;
            this.systemTime = systemTime;
            this.idleTime = idleTime;
        }
    }

    /** The last value added and the mean of the last size values. */
    public static class MovingAverage {
        public final double[] values;
        public int index;
        public int count;
        public double sum;
        public double current;

        public MovingAverage(int size) {
            values = new double[size];
        }

        public void add(double value) {
            sum -= values[index];
            values[index] = value;
            sum += value;
            index = (index + 1) % values.length;
            if (count < values.length) {
                count++;
            }
            current = value;
        }

        public double getAverage() {
            return count == 0 ? 0.0 : sum / count;
        }
    }

    /** Counts the cores (/sys/devices/system/cpu/present, e.g. "0-7") and names each core's clock files. */
    public void init() {
        int count = Runtime.getRuntime().availableProcessors();
        String present = readLine("/sys/devices/system/cpu/present");
        if (present != null) {
            int dash = present.indexOf('-');
            try {
                count = Integer.parseInt(present.substring(dash + 1).trim()) + 1;
            } catch (NumberFormatException e) {
                // keep the processor count the runtime reports
            }
        }
        cpuCount = count;
        coreLoads = new double[count];
        coreMaxValues = new long[count];
        coreMaxSources = new String[count];
        coreCurrentSources = new String[count];
        for (int i = 0; i < count; i++) {
            String dir = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/";
            coreMaxSources[i] = dir + "cpuinfo_max_freq";
            coreCurrentSources[i] = dir + "scaling_cur_freq";
        }
        lastProcStat = readProcStat();
        if (lastProcStat == null) {
            lastProcStat = new Builder(0L, 0L, 0L);
        }
        initialized = true;
    }

    /** The number a file holds (a core's clock), 0 when the file is missing or holds none. */
    public long readLong(String path) {
        String line = readLine(path);
        if (line == null) {
            return 0L;
        }
        try {
            return Long.parseLong(line.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** /proc/stat's first (all cores) line, null when it can't be read. */
    public Builder readProcStat() {
        String line = readLine("/proc/stat");
        if (line == null) {
            return null;
        }
        String[] parts = line.trim().split("\\s+");
        if (parts.length < 8) {
            return null;
        }
        try {
            long user = Long.parseLong(parts[1]) + Long.parseLong(parts[2]);
            long system = Long.parseLong(parts[3]) + Long.parseLong(parts[6]) + Long.parseLong(parts[7]);
            long idle = Long.parseLong(parts[4]) + Long.parseLong(parts[5]);
            return new Builder(user, system, idle);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A load (0 to 1) as a whole percentage. */
    public String format(double load) {
        return String.valueOf(Math.round(load * 100.0));
    }

    public static String readLine(String path) {
        if (path == null) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}

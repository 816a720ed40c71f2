/*
 * Samples CPU load every five seconds on the primary handler while the running flag is set,
 * keeping one shared instance. Each pass of refreshTask holds the write lock. It reads the
 * aggregate counter line from one file and two counters from the first line of another, subtracts
 * the previous cumulative values, and stores the new ones. It then turns the deltas into busy and
 * system percentages in usage. readLines supplies the file lines and returns nothing on API 26 and
 * above, so there the percentages stay at zero.
 */
package app.util2;

import android.os.Build;
import android.text.TextUtils;

import util.strings.StringDecoder;
import app.util8.ThreadHandlers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CpuMonitor {

    /**
     * Both percentages stay 0 until a pass sees a non-zero total delta.
     */
    public static class CpuUsage {
        public float cpuPercent = 0.0f;
        public float sysPercent = 0.0f;
    }

    /**
     * Held for writing across a whole refresh pass, so anything taking the read lock sees deltas
     * and percentages from the same pass.
     */
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * These hold cumulative counters from the previous pass. They start at 0, so the first pass's
     * deltas equal the full totals since boot.
     */
    public long      lastTotal;
    public long      lastIdle;
    public long      lastSysTotal;
    /**
     * The deltas are zeroed at the start of each pass, so a failed read yields zero percentages,
     * not stale ones.
     */
    public long      totalDelta;
    public long      idleDelta;
    public long      sysDelta;
    public CpuUsage  usage;
    /**
     * Gates both whether a pass runs and whether it schedules the next one.
     */
    public AtomicBoolean running;
    public Runnable refreshTask;

    static {
        StringDecoder.decode("", "");
    }

    public static final Object instanceLock = new Object();

    public static CpuMonitor instance = null;

    public CpuMonitor(){
        this.lastTotal = 0L;
        this.lastIdle = 0L;
        this.lastSysTotal = 0L;
        this.totalDelta = 0L;
        this.idleDelta = 0L;
        this.sysDelta = 0L;
        this.usage = new CpuUsage();
        this.running = new AtomicBoolean(false);
        this.refreshTask = new Runnable() {
            @Override
            public void run() {
                // Dropping any pending copy first keeps at most one pass queued, because a new one
                // is posted at the end.
                ThreadHandlers.getPrimaryHandler().removeCallbacks(CpuMonitor.this.refreshTask);
                if(!CpuMonitor.this.running.get()) return;
                CpuMonitor.this.lock.writeLock().lock();

                // 1 read the CPU usage first.
                {
                    CpuMonitor.this.totalDelta = 0L;
                    CpuMonitor.this.idleDelta = 0L;
                    CpuMonitor.this.sysDelta = 0L;
                    File myFile = new File(StringDecoder.decode("", ""));
                    // Reads at most 10 non-empty lines. An empty list skips the block, which
                    // leaves every delta at 0.
                    ArrayList<String> result = (ArrayList<String>) CpuMonitor.readLines(myFile, 10);
                    if(result.size() >= 1){
                        for(String line : result){
                            line = line.toLowerCase();
                            // A line is used only if it has the decoded prefix, at least 8 fields
                            // and a first field equal to the decoded name. Only the first such
                            // line counts, because of the break, even when parsing it fails.
                            if(!line.startsWith(StringDecoder.decode("", ""))) continue;
                            String[] temps = line.split(StringDecoder.decode("", ""));
                            if(temps.length < 8) continue;
                            if(!temps[0].equals(StringDecoder.decode("", ""))) continue;
                            try{
                                long user = Long.valueOf(temps[1].trim());
                                long nice = Long.valueOf(temps[2].trim());
                                long system = Long.valueOf(temps[3].trim());
                                long idle = Long.valueOf(temps[4].trim());
                                long iowait = Long.valueOf(temps[5].trim());
                                long irq = Long.valueOf(temps[6].trim());
                                long softirq = Long.valueOf(temps[7].trim());
                                // iowait counts as idle. For example, user 100, nice 0, system 50,
                                // idle 800, iowait 50, irq 0 and softirq 0 give total 1000 and
                                // idle 850.
                                long total = user + nice + system + idle + iowait + irq + softirq;
                                long _idle = idle + iowait;
                                CpuMonitor.this.totalDelta = total - CpuMonitor.this.lastTotal;
                                CpuMonitor.this.idleDelta = _idle - CpuMonitor.this.lastIdle;
                                CpuMonitor.this.lastTotal = total;
                                CpuMonitor.this.lastIdle = _idle;
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }

                // 2 read the system usage.
                {
                    File myFile = new File(StringDecoder.decode("", ""));
                    // Only the first line is needed. Zero-based fields 13 and 14 are summed, which
                    // needs at least 15 fields.
                    ArrayList<String> result = (ArrayList<String>) CpuMonitor.readLines(myFile, 1);
                    if(result.size() >= 1){
                        String[] text  = result.get(0).split(StringDecoder.decode("", ""));
                        if(text.length >= 15){
                            try{
                                // The delta is taken before lastSysTotal is overwritten. Reversing
                                // the order would always give 0.
                                CpuMonitor.this.sysDelta =
                                        Long.valueOf(text[13])
                                        + Long.valueOf(text[14])
                                        - CpuMonitor.this.lastSysTotal;
                                CpuMonitor.this.lastSysTotal
                                        = Long.valueOf(text[13])
                                        + Long.valueOf(text[14]);
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // For example, going from total 1000 and idle 850 to total 1200 and idle 950 gives
                // deltas 200 and 100, so cpuPercent is 50. A sysDelta of 20 gives sysPercent 10,
                // since it also divides by the total delta from the first file.
                CpuMonitor.this.usage.cpuPercent = CpuMonitor.this.totalDelta != 0 ?
                        (CpuMonitor.this.totalDelta - CpuMonitor.this.idleDelta)*100.0f/CpuMonitor.this.totalDelta : 0.0f;
                CpuMonitor.this.usage.sysPercent = CpuMonitor.this.totalDelta != 0 ?
                        CpuMonitor.this.sysDelta*100.0f/CpuMonitor.this.totalDelta : 0.0f;

                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                long totalData = CpuMonitor.this.totalDelta;
                StringDecoder.decode("", "");
                long idleData = CpuMonitor.this.idleDelta;
                StringDecoder.decode("", "");
                long sysData = CpuMonitor.this.sysDelta;
                StringDecoder.decode("", "");
                float cpuUsage = CpuMonitor.this.usage.cpuPercent;
                StringDecoder.decode("", "");
                float sysUsage = CpuMonitor.this.usage.sysPercent;

                // The lock is released before rescheduling, so readers are not blocked during the
                // 5000 ms wait.
                CpuMonitor.this.lock.writeLock().unlock();
                if(CpuMonitor.this.running.get()) {
                    ThreadHandlers.getPrimaryHandler().postDelayed(CpuMonitor.this.refreshTask, 5000);
                }
            }
        };
    }

    /**
     * Creation happens under instanceLock, so concurrent first callers get the same object.
     */
    public static CpuMonitor getInstance(){
        synchronized (CpuMonitor.instanceLock){
            if(CpuMonitor.instance == null){
                CpuMonitor.instance = new CpuMonitor();
            }
            return CpuMonitor.instance;
        }
    }

    // Reads non-empty lines only below API 26; on newer versions the list stays empty.
    public static List<String> readLines(File infile, int maxReadContentLine){
        // A maxReadContentLine of zero or less means no line limit. Blank lines are skipped and
        // not counted. Any exception is printed, and the lines read so far are returned.
        ArrayList<String> result = new ArrayList<String>();
        try {
            if (Build.VERSION.SDK_INT < 26) {
                FileInputStream inStream = new FileInputStream(infile);                                      // get the FileInputStream object.
                BufferedReader bf = new BufferedReader(new InputStreamReader(inStream));
                String line = null;
                int linesNum = 0;
                while (maxReadContentLine <= 0 || linesNum < maxReadContentLine) {
                    line = bf.readLine();                            // read the file line by line.
                    if(line == null) break;
                    if(TextUtils.isEmpty(line)) continue;
                    linesNum++;
                    result.add(line);
                }
                bf.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}

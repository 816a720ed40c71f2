/*
 * Takes one CPU-load sample per run from a shared CpuMonitor and folds it into its running
 * statistics, logging a summary at most every six seconds. Under the monitor's lock it reads
 * per-core current and maximum values and forms an overall load ratio. It smooths that ratio with
 * the previous one, then diffs user, system and idle times against the last process stat. From
 * those it updates the user, system, scale and total series. Every field it touches lives on the
 * CpuMonitor, so it must run with that object as its lock, and calls are expected to repeat so the
 * diffs span one period.
 */
package app.audio;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import app.lang.KeyCombiner;

import com.lanvitor.rtc.internal.entity.LVAndroidDeviceInfo;
import com.lanvitor.rtc.internal.src.Logging;

public class UsageSampler implements Runnable {
    public final CpuMonitor stats;

    public UsageSampler(CpuMonitor stats) {
        this.stats = stats;
    }

    @Override
    public void run() {
        String statStr = null;
        boolean hasStat = false;
        // All reads and writes of shared monitor state happen inside this lock; init runs lazily
        // on the first sample.
        synchronized (stats) {
            if (!stats.initialized) stats.init();
            if (stats.cpuCount == 0) {
                // No CPUs
            } else {
                stats.activeCpuCount = 0;// 清零活跃核心数
                long systemTotalDiff = 0, systemActiveDiff = 0;
                long lastSysTotal = 0;
                for (int i = 0; i < stats.cpuCount; i++) {
                    stats.coreLoads[i] = 0;
                    // A core's maximum is read from its source only until a positive value
                    // arrives. The source is then set to null, so later samples reuse the cached
                    // value.
                    if (stats.coreMaxValues[i] == 0)
                    {
                        long currentTotal = stats.readLong(stats.coreMaxSources[i]);
                        if (currentTotal > 0) {
                            Logging.d(CpuMonitor.TAG,
                                    KeyCombiner.combine("", "") + i + KeyCombiner.combine("", "") + currentTotal
                            );
                            stats.coreMaxValues[i] = currentTotal;
                            lastSysTotal = stats.coreMaxValues[i];
                            stats.coreMaxSources[i] = null;
                        }
                    }else{
                        lastSysTotal = stats.coreMaxValues[i];

                    }
                    // A core counts as active when this reading is positive. Its load is the
                    // reading over the maximum, e.g. 1200000 / 2400000 = 0.5.
                    long activeDelta = stats.readLong(stats.coreCurrentSources[i]);

                    if (activeDelta == 0L && lastSysTotal == 0L) {
                        // No deltas, nothing to do

                    } else {
                        if (activeDelta > 0L) stats.activeCpuCount++;// 更新活跃核心数

                        systemActiveDiff += activeDelta; // 累加系统总活动增量

                        systemTotalDiff += lastSysTotal;
                        if (lastSysTotal > 0) {
                            stats.coreLoads[i] = ((double) activeDelta / lastSysTotal);
                        }
                    }
                }


                // A sample where every core reads zero is only logged and leaves all series and
                // lastProcStat unchanged.
                if (systemActiveDiff == 0 || systemTotalDiff == 0) {
                    Logging.e(CpuMonitor.TAG,
                            KeyCombiner.combine("", ""));
                } else {
                    // For example, summed readings 3000 over summed maximums 6000 give 0.5. With a
                    // previous scale of 0.3 this becomes (0.3 + 0.5) * 0.5 = 0.4.
                    double cpuLoad = (double) systemActiveDiff / (double) systemTotalDiff;

                    if (stats.frequencyScale.current > 0) {
                        cpuLoad = (stats.frequencyScale.current + cpuLoad) * 0.5;
                    }
                    /* 这段代码是使用累积的CPU负载和当前负载的平均值,
                    这有助于平滑CPU负载的波动 */
                    CpuMonitor.Builder curStat = stats.readProcStat();
                    if (curStat != null)
                    {
                        //获取当前周期内的进程总耗时
                        long procDiff = curStat.userTime - stats.lastProcStat.userTime;
                        long mainDiff = curStat.systemTime - stats.lastProcStat.systemTime;
                        long schedDiff = curStat.idleTime - stats.lastProcStat.idleTime;
                        long statDiff = (procDiff) + mainDiff + schedDiff;
                        // A zero load or zero time difference skips the update, which also avoids
                        // dividing by zero below.
                        if (cpuLoad == 0.0 || statDiff == 0L) {

                        } else {
                            stats.frequencyScale.add(cpuLoad);
                            // Example: user 30, system 10, idle 60 give a total of 100, so the
                            // user fraction is 0.3, the system fraction 0.1, and the busy fraction
                            // 0.4. With a load of 0.4 the total recorded is 0.4 * 0.4 = 0.16.
                            double procFrac = procDiff / (double) statDiff;
                            stats.userCpuUsage.add(procFrac);
                            double mainFrac = (mainDiff) / (double) statDiff;
                            stats.systemCpuUsage.add(mainFrac);
                            double statFrac = procFrac + mainFrac;
                            stats.totalCpuUsage.add(statFrac * cpuLoad);
                            stats.lastProcStat = curStat;
                            hasStat = true;
                        }
                    }
                }
            }
        }

        // Logging requires a fresh sample and six seconds since the last log. The timestamp is
        // written before the lock is taken.
        if (hasStat && (
                (SystemClock.elapsedRealtime() - stats.lastStatLogTimeMs >= 6000)
        )
        ) {
            stats.lastStatLogTimeMs = SystemClock.elapsedRealtime();
            synchronized (stats) {
                StringBuilder sb = new StringBuilder();
                sb.append(KeyCombiner.combine("", ""))
                        .append(stats.format(stats.userCpuUsage.current))
                        .append(KeyCombiner.combine("", ""))
                        .append(stats.format(stats.userCpuUsage.getAverage()))
                        .append(KeyCombiner.combine("", ""))
                        .append(stats.format(stats.systemCpuUsage.current))
                        .append(KeyCombiner.combine("", ""))
                        .append(stats.format(stats.systemCpuUsage.getAverage()))
                        .append(KeyCombiner.combine("", ""))
                        .append(stats.format(stats.frequencyScale.current))
                        .append(KeyCombiner.combine("", ""))
                        .append(stats.format(stats.frequencyScale.getAverage()))
                        .append(KeyCombiner.combine("", ""))
                        .append(stats.format(stats.totalCpuUsage.current))
                        .append(KeyCombiner.combine("", ""))
                        .append(stats.format(stats.totalCpuUsage.getAverage()))
                        .append(KeyCombiner.combine("", ""))
                        .append(stats.activeCpuCount)
                        .append(KeyCombiner.combine("", ""));
                for (int i = 0; i < stats.cpuCount; i++) {
                    sb.append(stats.format(stats.coreLoads[i])).append(" ");
                }


                sb.append(KeyCombiner.combine("", ""));
                // Registering a null receiver only returns the current sticky intent that matches
                // the filter, without subscribing to updates.
                Intent batteryIntent = stats.context.registerReceiver(null,
                        new IntentFilter(KeyCombiner.combine("", ""))
                );

                int scale = batteryIntent.getIntExtra(KeyCombiner.combine("", ""),
                        100
                );

                // A scale of zero or below yields 0 instead of dividing. Otherwise, e.g., 45 over
                // a scale of 50 gives (int)(45 * 100 / 50) = 90.
                int batteryLevel = (scale > 0)
                        ? (int) (batteryIntent.getIntExtra(KeyCombiner.combine("", ""), 0) * 100.0F / scale)
                        : 0;
                sb.append(batteryLevel);
                statStr = sb.toString();
            }

            Logging.d(CpuMonitor.TAG, statStr);
            // The published figure is the sum of the average user and system fractions, not the
            // load-weighted total.
            LVAndroidDeviceInfo.cpuUsage=(float) (stats.userCpuUsage.getAverage()+stats.systemCpuUsage.getAverage());

        }
    }
}

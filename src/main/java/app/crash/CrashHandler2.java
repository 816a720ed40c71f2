/*
 * Installs a process-wide uncaught-exception handler that, on a crash, logs the throwable chain,
 * writes a text report to a crash directory and a copy to a dump directory, may report it through
 * the configured StorageConfig, and passes unreported crashes on to the previously installed
 * default handler. Almost everything depends on the static platform field, which must be assigned
 * before getInstance or the constructor runs, or they throw. install must run first: it records
 * the start time, runs version and asset checks, fills the static identity fields once and
 * registers this handler. buildReport and buildParams gather the same device, memory and platform
 * data, one as a single string and one as a key-value map.
 */
package app.crash;

import app.config.SdkContext.SdkCrashCallback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.app.appmultilibrary.utils.APPUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.chat6.UrlHelper;

import app.preview.gl.AppHelper;

import app.config.SdkContext;
import app.format2.UiHelper;
import app.report4.AppUtils;
import app.stats4.TransferCounter;
import app.storage2.StorageDirs;
import app.assets.ResourceHelper;
import app.prefs.MmkvStore;
import app.log.AppLogger;
import app.listener2.MediaUtils;
import errors.ErrorReporter;
import apputil.ClassLoaderPaths;
import packages.PackageInfoReader;

/**
 * Most state is static so the static report builders can read it without an instance; an instance
 * adds only the listener and the enabled switch used by uncaughtException.
 */
public class CrashHandler2 implements Thread.UncaughtExceptionHandler {

    // 系统默认的UncaughtException处理类
    public static Thread.UncaughtExceptionHandler defaultHandler = null;
    public static final String defVal = ErrorReporter.decode("","");
    public static final String tempFileName = ErrorReporter.decode("","");
    /**
     * Set to an empty string at the start of install's one-time block, then to
     * MediaUtils.getAppVersionName(); reset to empty if that block throws.
     */
    public static String sessionId;
    public static String deviceId;
    /**
     * Set to true before the one-time setup in install runs, so a setup that throws partway is not
     * retried by a later install call.
     */
    public static boolean initialized = false;
    /**
     * Must be assigned before construction; the constructor and getPlatform throw a
     * RuntimeException while it is null.
     */
    public static StorageConfig platform;
    /**
     * When non-null, uncaughtException casts it to SdkContext.SdkCrashCallback outside any try
     * block, so it must be that concrete type.
     */
    public CrashCallback listener;
    /**
     * When false, uncaughtException still writes the crash and dump files but skips logging,
     * onCrashSaved, reporting, onCrashHandled and chaining to the default handler.
     */
    public boolean enabled = true;
    /**
     * Filled lazily by loadSettingValue: null means not yet read (or the setting was absent), an
     * empty string means the read failed.
     */
    public static String settingsValue = null;
    /**
     * ApplicationInfo.flags captured in install; bit 0x2 is ApplicationInfo.FLAG_DEBUGGABLE, which
     * the reports print as true or false and uncaughtException tests.
     */
    public static int appFlags = 0;
    /**
     * Reassigned on every crash to AppHelper.computeErrorHash of the throwable, or to fixed
     * strings on failure or low storage; it becomes part of both file names and decides the
     * callback and reporting paths.
     */
    public static String errorMessage = ErrorReporter.decode("","");
    /**
     * Once-only flags for getCrashDir and getDumpDir respectively; once set, the path is not
     * recomputed even if the platform root changes.
     */
    public static boolean pathCached = false;
    public static boolean dumpPathCached = false;
    public static String cachedPath = null;
    /**
     * Starts as defVal in install and is replaced by platform.loadExtraInfo on a background task,
     * so a crash before that task finishes reports defVal.
     */
    public static String extraInfo = null;
    public static String userInfo = "";
    public static String processName = null;
    /**
     * Set by install; reports include uptime as System.currentTimeMillis() minus this value.
     */
    public static long startTime;
    public static CrashHandler2 instance = null;
    /**
     * Minimum gap between two reportCrash calls: 10 minutes, 600000 ms, compared against
     * platform.getLastReportTime().
     */
    public static int reportIntervalMs = (int)TimeUnit.MINUTES.toMillis(10L);

    /**
     * Refuses to build an instance before platform is set, so every instance method may
     * dereference platform without its own null check.
     */
    public CrashHandler2() {
        if (CrashHandler2.platform == null) {
            throw new RuntimeException(ErrorReporter.decode("",""));
        }
    }

    /**
     * Returns the entry count of a fixed directory, 0 when the path does not exist, -2 when it is
     * a plain file, and -1 when anything throws, including a null result from listFiles.
     */
    public static int countLogFiles() {
        try {
            final File file;
            if ((file = new File(ErrorReporter.decode("",""))).exists()) {
                if (!file.isDirectory()) {
                    return -2;
                }
                return file.listFiles().length;
            }
            else {
                return 0;
            }
        }
        catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Accessor used by install; throws rather than returning null so a missing platform fails at
     * install time.
     */
    public static StorageConfig getPlatform() {
        if (CrashHandler2.platform == null) {
            throw new RuntimeException(ErrorReporter.decode("",""));
        }
        return CrashHandler2.platform;
    }

    /**
     * Builds a flat text report by appending fixed labels and values in a fixed order; buildParams
     * collects the same values, in the same order, as map entries.
     */
    public static String buildReport() {
        final StorageConfig getPlatform2 = platform;
        // n2 counts how many of the two platform flags are set, giving 0, 1 or 2; for example
        // primary true and secondary false yields 1.
        int n = 0;
        if (getPlatform2.isPrimaryFlag()) {
            n = 1;
        }
        int n2 = n;
        if (platform.isSecondaryFlag()) {
            n2 = n + 1;
        }
        final Context applicationContext = platform.getContext().getApplicationContext();
        final TransferCounter storageStats = AppUtils.getStorageStats();
        String s = "";
        // Without storage stats the transfer field stays an empty string rather than null; with
        // stats it is received, a separator, then sent.
        if (storageStats != null) {
            s = new StringBuilder().append(storageStats.received).append(ErrorReporter.decode("","")).append(storageStats.sent).toString();
        }
        // Both loaders fill static caches the first time they succeed, so later reports reuse the
        // first values read.
        loadSettingValue();
        loadProcessName();
        final StringBuilder sb = new StringBuilder(ErrorReporter.decode("",""));
        // Appends session, device, the raw flags, the debuggable bit as true or false,
        // settingsValue twice, then one system property through getPropertyOrDefault whose key
        // comes from nested UiHelper.buildSignature calls, each handed sb.
        sb.append(ErrorReporter.decode("","")).append(CrashHandler2.sessionId).append(ErrorReporter.decode("","")).append(CrashHandler2.deviceId).append(ErrorReporter.decode("","")).append(String.valueOf(CrashHandler2.appFlags)).append(ErrorReporter.decode("","")).append(String.valueOf((CrashHandler2.appFlags & 0x2) != 0x0)).append(ErrorReporter.decode("","")).append(CrashHandler2.settingsValue).append(ErrorReporter.decode("","")).append(CrashHandler2.settingsValue).append(ErrorReporter.decode("","")).append(getPropertyOrDefault(
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",
                UiHelper.buildSignature("","",ErrorReporter.decode("",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                sb,"","","",""),
                ErrorReporter.decode("","")));
        // Continues with locale language, cached info, platform snapshots, memory figures, log
        // file count, uptime since startTime, the flag count n2, transfer stats, current time,
        // state code, process name and request mode, and ends with two literal zeros between
        // labels.
        sb.append(ErrorReporter.decode("","")).append(Locale.getDefault().getLanguage()).append(ErrorReporter.decode("","")).append(CrashHandler2.extraInfo).append(ErrorReporter.decode("","")).append(CrashHandler2.userInfo).append(ErrorReporter.decode("","")).append(platform.getStatusInfo()).append(ErrorReporter.decode("","")).append(platform.getPlatformInfo()).append(ErrorReporter.decode("","")).append(platform.getAppInfo()).append(ErrorReporter.decode("","")).append(platform.getBuildInfo()).append(ErrorReporter.decode("","")).append(platform.getConfigInfo()).append(ErrorReporter.decode("","")).append(getMemoryInfo()).append(ErrorReporter.decode("","")).append(countLogFiles()).append(ErrorReporter.decode("","")).append(System.currentTimeMillis() - CrashHandler2.startTime).append(ErrorReporter.decode("","")).append(platform.getContextInfo(applicationContext)).append(ErrorReporter.decode("","")).append(Integer.toString(n2)).append(ErrorReporter.decode("","")).append(s).append(ErrorReporter.decode("","")).append(platform.getStateInfo()).append(ErrorReporter.decode("","")).append(System.currentTimeMillis()).append(ErrorReporter.decode("","")).append(Integer.toString(platform.getStateCode())).append(ErrorReporter.decode("","")).append(CrashHandler2.processName).append(ErrorReporter.decode("","")).append(UrlHelper.requestMode).append(ErrorReporter.decode("","")).append(ErrorReporter.decode("","") + "0" + ErrorReporter.decode("","") + "0");
        // The PackageInfoReader result is used only when it has exactly two elements, and then
        // only the second one is appended, on a new line.
        final String[] extras = new PackageInfoReader().read(applicationContext.getPackageName());
        if (extras != null && extras.length == 2) {
            sb.append("\n" + extras[1]);
        }
        return sb.toString();
    }

    /**
     * Synchronized so concurrent first calls create one instance; still throws through the
     * constructor while platform is unset.
     */
    synchronized
    public static CrashHandler2 getInstance() {
        if (CrashHandler2.instance == null) {
            CrashHandler2.instance = new CrashHandler2();
        }
        return CrashHandler2.instance;
    }

    /**
     * Joins Debug.MemoryInfo PSS figures in kilobytes, Runtime heap figures in bytes and native
     * heap figures from Debug in bytes into one delimited string, in that order.
     */
    public static String getMemoryInfo() {
        final Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        return new StringBuffer().append(memoryInfo.getTotalPss()).append(ErrorReporter.decode("","")).append(memoryInfo.getTotalSwappablePss()).append(ErrorReporter.decode("","")).append(memoryInfo.dalvikPss).append(ErrorReporter.decode("","")).append(memoryInfo.nativePss).append(ErrorReporter.decode("","")).append(memoryInfo.otherPss).append(ErrorReporter.decode("","")).append(Runtime.getRuntime().freeMemory()).append(ErrorReporter.decode("","")).append(Runtime.getRuntime().totalMemory()).append(ErrorReporter.decode("","")).append(Runtime.getRuntime().maxMemory()).append(ErrorReporter.decode("","")).append(Debug.getNativeHeapSize()).append(ErrorReporter.decode("","")).append(Debug.getNativeHeapFreeSize()).append(ErrorReporter.decode("","")).append(Debug.getNativeHeapAllocatedSize()).toString();
    }

    /**
     * Falls back only when the property lookup returns null; an empty string is returned as is.
     */
    public static String getPropertyOrDefault(final String key, final String defaultValue) {
        final String systemProperty = APPUtils.getSystemProperty(key);
        if (systemProperty == null) {
            return defaultValue;
        }
        return systemProperty;
    }

    /**
     * Reads one Settings.System entry once; a failing lookup keeps the empty default, and an outer
     * failure such as a null context also stores empty, but a null result leaves the field null so
     * the next call reads again.
     */
    public static void loadSettingValue() {
        try {
            if (CrashHandler2.settingsValue == null) {
                final Context context = CrashHandler2.platform.getContext();
                String value = "";
                try {
                    value = Settings.System.getString(context.getContentResolver(), ErrorReporter.decode("",""));
                }
                catch (Exception ex) {}
                CrashHandler2.settingsValue = value;
            }
        }
        catch (Exception ex) {
            CrashHandler2.settingsValue = "";
        }
    }

    /**
     * Caches platform.getProcessName(); any Throwable, errors included, is replaced by a fixed
     * fallback, while a null return leaves the field null so the next call retries.
     */
    public static void loadProcessName() {
        if (CrashHandler2.processName == null) {
            try {
                CrashHandler2.processName = platform.getProcessName();
            }
            catch (Throwable t) {
                CrashHandler2.processName = ErrorReporter.decode("","");
            }
        }
    }

    /**
     * Returns a fixed string unless checkCallingOrSelfPermission returns 0
     * (PackageManager.PERMISSION_GRANTED) for a fixed permission; otherwise runs two commands
     * through runCommandOutput and joins their output between labels.
     */
    public final String collectSystemLogs() {
        if (platform.getContext().getApplicationContext().checkCallingOrSelfPermission(ErrorReporter.decode("","")) != 0) {
            return ErrorReporter.decode("","");
        }
        final String firstLog = this.runCommandOutput(ErrorReporter.decode("",""));
        return ErrorReporter.decode("","") + firstLog + ErrorReporter.decode("","") + this.runCommandOutput(ErrorReporter.decode("",""));
    }

    /**
     * Map form of buildReport: same sources and the same lazy loaders, with every value turned
     * into a string so a null field becomes the text null.
     */
    public HashMap<String, String> buildParams() {
        final HashMap<String, String> map = new HashMap<String, String>();
        int n = 0;
        if (platform.isPrimaryFlag()) {
            n = 1;
        }
        int n2 = n;
        if (platform.isSecondaryFlag()) {
            n2 = n + 1;
        }
        final Context applicationContext = platform.getContext().getApplicationContext();
        final TransferCounter storageStats = AppUtils.getStorageStats();
        String s = "";
        if (storageStats != null) {
            s = new StringBuilder().append(storageStats.received).append(ErrorReporter.decode("","")).append(storageStats.sent).toString();
        }
        loadSettingValue();
        loadProcessName();
        final String key = ErrorReporter.decode("","");
        map.put(key, new StringBuilder().append(CrashHandler2.sessionId).append("").toString());
        final String key2 = ErrorReporter.decode("","");
        map.put(key2, new StringBuilder().append(CrashHandler2.deviceId).append("").toString());
        map.put(ErrorReporter.decode("",""), "" + String.valueOf(CrashHandler2.appFlags));
        map.put(ErrorReporter.decode("",""), String.valueOf((CrashHandler2.appFlags & 0x2) != 0x0));
        final String key3 = ErrorReporter.decode("","");
        map.put(key3, new StringBuilder().append(CrashHandler2.settingsValue).append("").toString());
        final String key4 = ErrorReporter.decode("","");
        map.put(key4, new StringBuilder().append(CrashHandler2.settingsValue).append("").toString());
        final String key5 = ErrorReporter.decode("","");
        final StringBuilder sb = new StringBuilder();
        // Each appendPutMap call receives the map, a key, a label and a fresh builder; what ends
        // up stored under the key is decided inside UiHelper.
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb,"",map,key5);
        map.put(ErrorReporter.decode("",""), getPropertyOrDefault(ErrorReporter.decode("",""), ErrorReporter.decode("","")));
        final String key6 = ErrorReporter.decode("","");
        final StringBuilder sb2 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb2,"",map,key6);
        final String key7 = ErrorReporter.decode("","");
        final StringBuilder sb3 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb3,"",map,key7);
        final String key8 = ErrorReporter.decode("","");
        final StringBuilder sb4 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb4,"",map,key8);
        final String key9 = ErrorReporter.decode("","");
        final StringBuilder sb5 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb5,"",map,key9);
        final String key10 = ErrorReporter.decode("","");
        final StringBuilder sb6 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb6,"",map,key10);
        final String key11 = ErrorReporter.decode("","");
        final StringBuilder sb7 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb7,"",map,key11);
        final String key12 = ErrorReporter.decode("","");
        final StringBuilder sb8 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb8,"",map,key12);
        final String key13 = ErrorReporter.decode("","");
        final StringBuilder sb9 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb9,"",map,key13);
        final String key14 = ErrorReporter.decode("","");
        final StringBuilder sb10 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb10,"",map,key14);
        final String key15 = ErrorReporter.decode("","");
        final StringBuilder sb11 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb11,"",map,key15);
        final String key16 = ErrorReporter.decode("","");
        final StringBuilder sb12 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb12,"",map,key16);
        final String key17 = ErrorReporter.decode("","");
        final StringBuilder sb13 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb13,"",map,key17);
        final String key18 = ErrorReporter.decode("","");
        final StringBuilder sb14 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb14,"",map,key18);
        final String key19 = ErrorReporter.decode("","");
        final StringBuilder sb15 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb15,"",map,key19);
        final String key20 = ErrorReporter.decode("","");
        final StringBuilder sb16 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb16,"",map,key20);
        final String key21 = ErrorReporter.decode("","");
        final StringBuilder sb17 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb17,"",map,key21);
        final String key22 = ErrorReporter.decode("","");
        final StringBuilder sb18 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb18,"",map,key22);
        final String key23 = ErrorReporter.decode("","");
        final StringBuilder sb19 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb19,"",map,key23);
        final String key24 = ErrorReporter.decode("","");
        final StringBuilder sb20 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb20,"",map,key24);
        final String key25 = ErrorReporter.decode("","");
        final StringBuilder sb21 = new StringBuilder();
        UiHelper.appendPutMap("","",ErrorReporter.decode("",""),sb21,"",map,key25);
        // Remaining entries mirror the tail of buildReport one for one, including the two literal
        // zeros and the optional second PackageInfoReader element.
        map.put(ErrorReporter.decode("",""), "" + Locale.getDefault().getLanguage());
        final String key26 = ErrorReporter.decode("","");
        map.put(key26, new StringBuilder().append(CrashHandler2.extraInfo).append("").toString());
        final String key27 = ErrorReporter.decode("","");
        map.put(key27, new StringBuilder().append(CrashHandler2.userInfo).append("").toString());
        map.put(ErrorReporter.decode("",""), "" + platform.getStatusInfo());
        map.put(ErrorReporter.decode("",""), "" + platform.getPlatformInfo());
        map.put(ErrorReporter.decode("",""), "" + platform.getAppInfo());
        map.put(ErrorReporter.decode("",""), "" + platform.getBuildInfo());
        map.put(ErrorReporter.decode("",""), "" + platform.getConfigInfo());
        map.put(ErrorReporter.decode("",""), "" + getMemoryInfo());
        map.put(ErrorReporter.decode("",""), "" + countLogFiles());
        map.put(ErrorReporter.decode("",""), "" + (System.currentTimeMillis() - CrashHandler2.startTime));
        map.put(ErrorReporter.decode("",""), "" + platform.getContextInfo(applicationContext));
        map.put(ErrorReporter.decode("",""), "" + Integer.toString(n2));
        final String key28 = ErrorReporter.decode("","");
        map.put(key28, new StringBuilder().append(s).append("").toString());
        map.put(ErrorReporter.decode("",""), "" + platform.getStateInfo());
        map.put(ErrorReporter.decode("",""), "" + System.currentTimeMillis());
        map.put(ErrorReporter.decode("",""), "" + Integer.toString(platform.getStateCode()));
        final String key29 = ErrorReporter.decode("","");
        map.put(key29, new StringBuilder().append(CrashHandler2.processName).append("").toString());
        final String key30 = ErrorReporter.decode("","");
        map.put(key30, new StringBuilder().append(UrlHelper.requestMode).append("").toString());
        map.put(ErrorReporter.decode("",""), "" + new StringBuilder().append(ErrorReporter.decode("","")).append(0).append(ErrorReporter.decode("","")).append(0).append("").toString());
        final String[] extras = new PackageInfoReader().read(applicationContext.getPackageName());
        if (extras != null && extras.length == 2) {
            map.put(ErrorReporter.decode("",""), "" + extras[1]);
        }
        return map;
    }

    /**
     * Returns null both for a missing directory and for no matching names, so callers must
     * null-check; otherwise File objects sorted by name descending.
     */
    public File[] listFilesWithPrefix(final String dir, final String prefix) {
        final File file = new File(dir);
        if (!file.exists()) {
            return null;
        }
        final String[] list = file.list(new FilenameFilter() {
            @Override
            public boolean accept(final File parent, final String name) {
                return name.startsWith(prefix);
            }
        });
        // File.list returns null when the path is not a readable directory, which is folded into
        // the same null result as no matches.
        if (list == null || list.length == 0) {
            return null;
        }
        // 按文件名倒序
        Arrays.sort(list, (Comparator)new Comparator() {
            @Override
            public int compare(final Object o, final Object o2) {
                return ((String)o2).compareTo((String)o);
            }
        });
        final File[] array = new File[list.length];
        for (int i = 0; i < list.length; ++i) {
            // Joins dir and name with exactly one separator: dir a/b gives a/b/name, while a/b/ is
            // used unchanged.
            array[i] = new File(((dir != null && dir.length() > 0) ? ((dir.charAt(-1 + dir.length()) != File.separatorChar) ? new StringBuilder().append(dir).append(File.separatorChar).toString() : dir) : File.separator) + list[i]);
        }
        return array;
    }

    /**
     * Computed on first call from the platform root path plus a fixed suffix and kept in
     * cachedPath behind pathCached.
     */
    public String getCrashDir() {
        if (!CrashHandler2.pathCached) {
            CrashHandler2.cachedPath = CrashHandler2.platform.getRootPath() + ErrorReporter.decode("","");
            CrashHandler2.pathCached = true;
        }
        return CrashHandler2.cachedPath;
    }

    /**
     * Computed on first call from the platform root path plus a fixed suffix, guarded by
     * dumpPathCached and stored in cachedPath.
     */
    public String getDumpDir() {
        if (!CrashHandler2.dumpPathCached) {
            CrashHandler2.cachedPath = CrashHandler2.platform.getRootPath() + ErrorReporter.decode("","");
            CrashHandler2.dumpPathCached = true;
        }
        return CrashHandler2.cachedPath;
    }

    // 执行命令并把输出写入临时文件，返回最后约300行
    public final String runCommandOutput(final String command) {
        final StringBuilder sb = new StringBuilder();
        final ArrayList<String> lines = new ArrayList<String>();
        try {
            // Removes any leftover temp file first so output from an earlier command is never read
            // back as this command's result.
            final File file = new File(StorageDirs.getInternalCacheDirectory("", true, false), CrashHandler2.tempFileName);
            if (file.exists()) {
                file.delete();
            }
            try {
                // The command is wrapped with a fixed prefix and a suffix ending in the temp file
                // path so its output lands in that file; waitFor blocks until the process exits.
                final Process process = Runtime.getRuntime().exec(ErrorReporter.decode("","") + command + ErrorReporter.decode("","") + file.getAbsolutePath());
                process.waitFor();
                process.destroy();
            }
            catch (IOException ex) {}
            final BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    bufferedReader.close();
                    file.delete();
                    final Iterator<String> iterator = lines.iterator();
                    while (iterator.hasNext()) {
                        // Lines are emitted only after the whole file is read, each prefixed with
                        // a tab and ended with a newline.
                        sb.append("\t" + iterator.next() + "\n");
                    }
                    break;
                }
                // Trimming happens before the add, so up to 301 lines survive: once the list holds
                // 301, each new line evicts the oldest and the size returns to 301.
                if (lines.size() > 300) {
                    lines.remove(0);
                }
                lines.add(line);
            }
        }
        catch (Throwable t) {}
        return sb.toString();
    }

    /**
     * Must run before crashes are expected; the version and asset checks below can end the process
     * or throw before the handler is registered.
     */
    public void install(final Context context, final long startTime) {
        CrashHandler2.startTime = startTime;
        final String checkedAsset = CrashChecks.assetName;
        final int w = getPlatform().getAppVersionCode(context);
        final int u = getPlatform().getSdkVersionCode();
        boolean found = true;
        // A mismatch between the app version code and the SDK version code ends the process with
        // exit code -1, and no later setup runs.
        if (u != w) {
            ErrorReporter.decode("","");
            ErrorReporter.decode("","");
            System.exit(-1);
        }
        else {
            // Only when the context has no Resources: if the installed source path is missing but
            // a path derived from it by string replacement exists, the process exits with -1.
            if (context.getResources() == null) {
                try {
                    final String sourceDir = context.getApplicationInfo().sourceDir;
                    if (!new File(sourceDir).exists()) {
                        String s;
                        if (sourceDir.contains(ErrorReporter.decode("",""))) {
                            s = sourceDir.replace(ErrorReporter.decode("",""), ErrorReporter.decode("",""));
                        }
                        else {
                            s = sourceDir.replace(ErrorReporter.decode("",""), ErrorReporter.decode("",""));
                        }
                        if (new File(s).exists()) {
                            System.exit(-1);
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            final String assetName = CrashChecks.assetName;
            // If an asset name is configured, opening it must succeed; on failure openFd is tried
            // only to compute found, and install then always throws a RuntimeException carrying
            // found and the original cause.
            if (!TextUtils.isEmpty((CharSequence)assetName)) {
                AssetManager assets = null;
                try {
                    assets = ResourceHelper.getInstance().getAssets();
                    final InputStream open = assets.open(assetName);
                    if (open != null) {
                        open.close();
                    }
                }
                catch (Exception ex) {
                    try {
                        final AssetFileDescriptor openFd = assets.openFd(CrashChecks.assetName);
                        if (openFd != null) {
                            openFd.close();
                        }
                        else {
                            found = false;
                        }
                    }
                    catch (Exception ex2) {
                        found = false;
                    }
                    throw new RuntimeException(ErrorReporter.decode("","") + found, ex);
                }
            }
        }
        // Identity fields are reset to empty before the risky calls so a failure midway still
        // leaves non-null values.
        if (!CrashHandler2.initialized) {
            CrashHandler2.initialized = true;
            CrashHandler2.deviceId = "";
            CrashHandler2.sessionId = "";
            CrashHandler2.appFlags = 0;
            try {
                CrashHandler2.extraInfo = CrashHandler2.defVal;
                // extraInfo is loaded on an AsyncTask; until it finishes, reports carry defVal,
                // and a failure there sets it to empty.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(final Void... array) {
                        try {
                            CrashHandler2.extraInfo = CrashHandler2.platform.loadExtraInfo();
                            loadSettingValue();
                        }
                        catch (Exception ex) {
                            CrashHandler2.extraInfo = "";
                        }
                        return null;
                    }
                }.execute(new Void[0]);
                // Captured before this handler is installed; swapping the two lines would make
                // uncaughtException chain to itself.
                CrashHandler2.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler)this);
                CrashHandler2.sessionId = MediaUtils.getAppVersionName();
                CrashHandler2.deviceId = MediaUtils.getAppVersionName();
                CrashHandler2.userInfo = CrashHandler2.platform.getUserInfo();
                final ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Without ApplicationInfo, appFlags stays 0, so the debuggable checks in
                // uncaughtException read as false.
                if (applicationInfo != null) {
                    CrashHandler2.appFlags = applicationInfo.flags;
                }
            }
            catch (Exception ex2) {
                CrashHandler2.deviceId = "";
                CrashHandler2.sessionId = "";
                CrashHandler2.extraInfo = "";
            }
        }
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable t) {
        ErrorReporter.decode("","");
        ErrorReporter.decode("","");
        // Called before any null or enabled check, so the platform hears of every crash this
        // handler receives.
        CrashHandler2.platform.onCrashStart();
        // Logging needs both arguments, platform logging enabled and this handler enabled; the
        // later stages do not depend on this check.
        if (thread != null && t != null && CrashHandler2.platform.isLoggingEnabled() && this.enabled) {
            try {
                String computeErrorHash;
                try {
                    computeErrorHash = AppHelper.computeErrorHash(t);
                }
                catch (Exception ex) {
                    computeErrorHash = ErrorReporter.decode("","");
                }
                AppLogger.log(ErrorReporter.decode("",""), ErrorReporter.decode("","") + thread.toString() + ErrorReporter.decode("","") + t.getMessage() + ErrorReporter.decode("","") + computeErrorHash + ErrorReporter.decode("",""));
                // Walks the cause chain and logs one printed trace per link; each printStackTrace
                // output already includes its causes, so deeper links appear more than once.
                for (Throwable cause = t; cause != null; cause = cause.getCause()) {
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    final PrintWriter printWriter = new PrintWriter(byteArrayOutputStream);
                    cause.printStackTrace(printWriter);
                    printWriter.flush();
                    AppLogger.log(ErrorReporter.decode("",""), new String(byteArrayOutputStream.toByteArray()));
                }
            }
            catch (Throwable t2) {}
            AppLogger.log(ErrorReporter.decode("",""), new StringBuilder().append(ErrorReporter.decode("","")).append(thread.toString()).append(ErrorReporter.decode("","")).toString());
        }
        // Recorded before any file is written, so the time is stored even if the file steps below
        // fail.
        CrashHandler2.platform.setLastCrashTime(System.currentTimeMillis());

        // 特定的超时异常附带所有线程堆栈，其余异常按需附带系统日志
        String threadDump;
        Map<Thread, StackTraceElement[]> allStackTraces = null;
        try {
            final String checkedAsset = CrashChecks.assetName;
            // Only a TimeoutException whose message contains a fixed marker triggers the
            // all-threads dump; threadDump then starts with the literal text null and a newline.
            if (t instanceof TimeoutException && !TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains(ErrorReporter.decode("",""))) {
                allStackTraces = Thread.getAllStackTraces();
                threadDump = "null\n";
            }
            else if (CrashChecks.needsSystemLogs(t)) {
                threadDump = this.collectSystemLogs();
            }
            else {
                threadDump = null;
            }
        }
        catch (Throwable t3) {
            threadDump = null;
        }
        if (allStackTraces != null) {
            try {
                // Appends each thread's description line followed by its frames, tab-indented, one
                // line per frame.
                for (final Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
                    threadDump = threadDump + entry.getKey().toString() + "\n";
                    final StackTraceElement[] array = entry.getValue();
                    for (int length = array.length, i = 0; i < length; ++i) {
                        threadDump = threadDump + "\t" + array[i].toString() + "\n";
                    }
                }
            }
            catch (Throwable t3) {}
        }

        String string = "";
        try {
            final File[] crashFiles = this.listFilesWithPrefix(getInstance().getCrashDir(), ErrorReporter.decode("",""));
            // 只保留最近的5个崩溃文件
            if (crashFiles != null && crashFiles.length >= 5) {
                // CrashFileComparator fixes the order, and the first length minus 5 entries are
                // deleted: with 7 files the first 2 go, with 5 none do.
                Arrays.sort(crashFiles, (Comparator)new CrashFileComparator(this));
                final int toDelete = crashFiles.length - 5;
                for (int j = 0; j < toDelete; ++j) {
                    crashFiles[j].delete();
                }
            }
            try {
                // Recomputed for this crash; the crash file name below uses this value.
                CrashHandler2.errorMessage = AppHelper.computeErrorHash(t);
            }
            catch (Exception ex2) {
                CrashHandler2.errorMessage = ErrorReporter.decode("","");
            }
            final String format = new SimpleDateFormat(ErrorReporter.decode("","")).format(new Date());
            final File file = new File(this.getCrashDir());
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name combines sessionId, the formatted time and errorMessage between fixed
            // pieces; FileWriter truncates an existing file, so a name that repeats replaces the
            // older file.
            final File file2 = new File(this.getCrashDir() + ErrorReporter.decode("","") + CrashHandler2.sessionId + ErrorReporter.decode("","") + format + ErrorReporter.decode("","") + CrashHandler2.errorMessage + ErrorReporter.decode("",""));
            final FileWriter fileWriter = new FileWriter(file2);
            // The report text is built only after the file is opened, so an open failure skips
            // buildReport and leaves string empty for the dump and report stages.
            string = buildReport();
            string = string + ErrorReporter.decode("","");
            final String localizedMessage = t.getLocalizedMessage();
            if (localizedMessage != null) {
                string = string + localizedMessage;
            }
            string = string + ErrorReporter.decode("","");
            final String assetName = CrashChecks.assetName;
            boolean classMissing;
            // Checks the throwable and its direct cause only; a class-loading error nested two
            // levels deep is not detected.
            if (t instanceof NoClassDefFoundError || t instanceof ClassNotFoundException) {
                classMissing = true;
            }
            else {
                final Throwable cause2 = t.getCause();
                classMissing = cause2 != null && (cause2 instanceof NoClassDefFoundError || cause2 instanceof ClassNotFoundException);
            }
            if (classMissing) {
                // For class-loading failures the report gains the application's dex paths and a
                // free-space check on the data partition.
                string = string + ClassLoaderPaths.getDexPaths(CrashHandler2.platform.getContext().getApplicationContext()) + "\n";
                final File dataDirectory = Environment.getDataDirectory();
                long available = 0L;
                if (dataDirectory != null && dataDirectory.exists()) {
                    try {
                        final StatFs statFs = new StatFs(dataDirectory.getPath());
                        // Multiplies as long so large partitions cannot overflow int: 10,000,000
                        // available blocks of 4096 bytes gives 40,960,000,000 bytes.
                        available = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
                    }
                    catch (Exception ex3) {}
                }
                // 可用空间不足30MB
                if (available < 31457280L) {
                    // Replaces errorMessage after the crash file is already named, so the marker
                    // affects only the text written below, the dump file name and the callback and
                    // reporting decisions.
                    CrashHandler2.errorMessage = ErrorReporter.decode("","");
                }
            }
            // The header goes out first; the PrintWriter wraps the same FileWriter, so the traces
            // that follow land after it in one file.
            fileWriter.write(string);
            final PrintWriter printWriter2 = new PrintWriter(fileWriter);
            // Each link is printed to the file and also appended to string, keeping the file and
            // string in step.
            for (Throwable t4 = t; t4 != null; t4 = t4.getCause()) {
                t4.printStackTrace(printWriter2);
                final ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                final PrintWriter printWriter3 = new PrintWriter(byteArrayOutputStream2);
                t4.printStackTrace(printWriter3);
                printWriter3.flush();
                string = string + new String(byteArrayOutputStream2.toByteArray()) + "\n";
            }
            fileWriter.write(ErrorReporter.decode("",""));
            string = string + ErrorReporter.decode("","");
            fileWriter.write(ErrorReporter.decode("","") + CrashHandler2.errorMessage + "\n\n");
            string = string + ErrorReporter.decode("","") + CrashHandler2.errorMessage + "\n\n";
            // The diagnostics section is added only when threadDump is non-empty, after the
            // errorMessage line.
            if (!TextUtils.isEmpty((CharSequence)threadDump)) {
                final String dump = ErrorReporter.decode("","") + threadDump;
                string = string + dump;
                fileWriter.write(dump);
            }
            // Closing the PrintWriter also closes the FileWriter it wraps, so the following close
            // has nothing left to flush.
            printWriter2.close();
            fileWriter.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.getStackTraceString(ex);
        }

        final CrashCallback listener = this.listener;
        if (listener != null) {
            final String errorMessage = CrashHandler2.errorMessage;
            final SdkCrashCallback callback = (SdkCrashCallback)listener;
            ErrorReporter.decode("","");
            ErrorReporter.decode("","");
            // Only when errorMessage contains one of two fixed markers: the full stack trace is
            // written to a fixed file under the owner's base directory and a boolean is put into
            // an MmkvStore editor.
            if (errorMessage != null && (errorMessage.contains(ErrorReporter.decode("","")) || errorMessage.contains(ErrorReporter.decode("","")))) {
                final File file3 = new File(SdkContext.getBaseDirectory(callback.owner));
                if (!file3.exists()) {
                    file3.mkdirs();
                }
                final File file4 = new File(SdkContext.getBaseDirectory(callback.owner), ErrorReporter.decode("",""));
                FileWriter fileWriter3 = null;
                try {
                    fileWriter3 = new FileWriter(file4);
                    fileWriter3.write(Log.getStackTraceString(t));
                    fileWriter3.flush();
                    MmkvStore.create(callback.owner.context, SdkContext.TAG_SUFFIX).edit().putBoolean(SdkContext.TAG_DEFAULT, true);
                    throw null;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                finally {
                    if (fileWriter3 != null) {
                        try {
                            fileWriter3.close();
                        }
                        catch (IOException ex6) {
                            ex6.printStackTrace();
                        }
                    }
                }
                try {
                    // Waits 600 ms after that write before the dump and report stages continue.
                    Thread.sleep(600L);
                }
                catch (Exception ex7) {}
            }
        }

        final String tag = ErrorReporter.decode("","");
        final String format2 = new SimpleDateFormat(ErrorReporter.decode("","")).format(new Date());
        final File file5 = new File(this.getDumpDir());
        if (!file5.exists()) {
            file5.mkdirs();
        }
        // Dump file name starts with the formatted time, then a fixed tag, sessionId and
        // errorMessage, all under getDumpDir().
        final File file6 = new File(this.getDumpDir() + format2 + ErrorReporter.decode("","") + tag + ErrorReporter.decode("","") + CrashHandler2.sessionId + ErrorReporter.decode("","") + CrashHandler2.errorMessage + ErrorReporter.decode("",""));
        final File parent = file6.getParentFile();
        // 超过10个文件时删除最旧的一个
        if (parent != null && parent.canWrite()) {
            final File[] listFiles = parent.listFiles();
            // A linear scan finds the smallest lastModified and deletes only that file, so a
            // directory holding 13 files drops to 12 before the new file is added.
            if (listFiles.length > 10) {
                File oldest = listFiles[0];
                long lastModified = listFiles[0].lastModified();
                for (int k = 1; k < listFiles.length; ++k) {
                    if (listFiles[k].lastModified() < lastModified) {
                        lastModified = listFiles[k].lastModified();
                        oldest = listFiles[k];
                    }
                }
                oldest.delete();
            }
        }
        FileWriter fileWriter5 = null;
        try {
            // Writes the accumulated string rather than re-reading the crash file, so the dump
            // holds whatever was built even if the crash file write failed partway.
            fileWriter5 = new FileWriter(file6);
            fileWriter5.write(string);
            fileWriter5.close();
        }
        catch (IOException ex4) {
            ex4.printStackTrace();
            if (fileWriter5 != null) {
                try {
                    fileWriter5.close();
                }
                catch (Exception ex7) {}
            }
        }
        if (this.enabled) {
            CrashHandler2.platform.onCrashSaved();
        }
        if ((CrashHandler2.appFlags & 0x2) != 0x0) {
            ErrorReporter.decode("","");
            ErrorReporter.decode("","");
        }
        // The setting is re-read only for non-debuggable apps with the handler enabled.
        if ((CrashHandler2.appFlags & 0x2) == 0x0 && this.enabled) {
            loadSettingValue();
        }
        boolean reported;
        if (this.enabled) {
            // An errorMessage equal to a fixed marker counts as reported without calling
            // reportCrash, which also keeps the crash from reaching the default handler.
            if (!TextUtils.isEmpty(CrashHandler2.errorMessage) && ErrorReporter.decode("","").equals(CrashHandler2.errorMessage)) {
                reported = true;
            }
            else {
                try {
                    final long currentTimeMillis = System.currentTimeMillis();
                    // 上报间隔限制
                    if (currentTimeMillis - CrashHandler2.platform.getLastReportTime() > CrashHandler2.reportIntervalMs) {
                        final StorageConfig config = CrashHandler2.platform;
                        reported = config.reportCrash(config.getContext().getApplicationContext(), string, CrashHandler2.errorMessage);
                        // The time is stored after reportCrash returns, whatever it returned; if
                        // reportCrash throws, the time is left unchanged and the crash counts as
                        // unreported.
                        CrashHandler2.platform.setLastReportTime(currentTimeMillis);
                    }
                    else {
                        reported = false;
                    }
                }
                catch (Exception ex) {
                    reported = false;
                }
            }
        }
        else {
            reported = false;
        }
        // Only unreported crashes are passed to the handler saved in install; a reported crash
        // ends here after onCrashReported.
        if (this.enabled) {
            CrashHandler2.platform.onCrashHandled();
            if (!reported) {
                final Thread.UncaughtExceptionHandler handler = CrashHandler2.defaultHandler;
                if (handler != null && thread != null) {
                    handler.uncaughtException(thread, t);
                }
            }
            else {
                CrashHandler2.platform.onCrashReported();
            }
        }
    }

    /**
     * Declares no methods; uncaughtException casts any listener to SdkContext.SdkCrashCallback and
     * reads its owner.
     */
    public interface CrashCallback
    {
    }
}

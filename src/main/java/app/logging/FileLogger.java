/*
 * Writes text lines to a rotating log file through java.util.logging. Callers build a line and
 * call enqueue, which hands it to the ExecutorHolder thread. There, the line goes straight to the
 * open Logger or, while no Logger is open, is stored with a timestamp in pendingMessages.
 * openFileHandler creates the FileHandler under the directory from getLogFile, and flushPending
 * then writes and empties the stored lines, which is the order LogInitTask uses. The static
 * helpers take the instance lock around logger, fileHandler and pendingMessages, and LogFormatter
 * turns each record into its final text.
 */
package app.logging;

import android.content.Context;
import android.text.TextUtils;

import app.config.ThreadGuard;
import app.format.TextHelper;
import app.storage2.StorageDirs;
import app.util2.StatsReporter;
import app.util6.StringCodec;
import app.AppRuntime;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class FileLogger
{
    public final static String LOGGER_NAME = StringCodec.encode("", "");
    public final static String LOG_FILE_NAME = StringCodec.encode("", "");

    static
    {
        StringCodec.encode("", "");
        StringCodec.encode("", "");
    }

    /**
     * Cached by getLogFile on first use and never recomputed; openFileHandler creates it as a
     * directory and builds the handler's file pattern from its absolute path.
     */
    public static File logDir;
    /**
     * Created lazily by LogFormatter.format and reused for every later record.
     */
    public static SimpleDateFormat dateFormat;

    public static FileLogger INSTANCE = new FileLogger();
    /**
     * Both stay null until openFileHandler succeeds and are reset to null if it fails, and a null
     * logger is what makes enqueue buffer lines instead of writing them.
     */
    public FileHandler fileHandler = null;
    public Logger logger = null;
    /**
     * While 0, LogFormatter uses its short layout without elapsed time; any other value is
     * subtracted from each record's time.
     */
    public long startTime = 0;
    /**
     * Lines held until a Logger exists; capped by appendPending and emptied by flushPending.
     */
    public ArrayList<String> pendingMessages = new ArrayList();

    public final void enqueue(final String message)
    {
        // The null check and the write both run on the executor thread, so callers return at once
        // and lines reach the logger in call order.
        ExecutorHolder.EXECUTOR.execute(new Runnable()
        {
            public void run()
            {
                try
                {
                    // Without an open Logger the line is kept in memory instead of being dropped;
                    // it reaches the file only if flushPending runs after a successful open.
                    if (FileLogger.this.logger == null)
                    {
                        FileLogger.appendPending(FileLogger.this, message);
                    }
                    Logger logger = FileLogger.this.logger;
                    if (logger != null)
                    {
                        logger.info(message);
                    }
                    return;
                }
                catch (Exception localException)
                {
                    return;
                }
            }
        });
    }

    public static void openFileHandler(FileLogger fileLogger)
    {
        synchronized (fileLogger)
        {
            // Does nothing until ThreadGuard.initialized is set, and does nothing once a Logger is
            // open, so repeated calls cannot attach a second handler.
            if (ThreadGuard.initialized && fileLogger.logger == null)
            {
                try
                {
                    // The directory is created here if missing; the stderr message is printed only
                    // when mkdirs actually created it.
                    if (!FileLogger.getLogFile().exists() && FileLogger.getLogFile().mkdirs())
                    {
                        System.err.println(StringCodec.encode("", ""));
                    }
                    LogFormatter localFormatter = new LogFormatter();
                    String str = StringCodec.encode("", "");
                    StringCodec.encode("", "");
                    StringCodec.encode("", "");
                    // Rotates across up to 8 files of about 1 MiB (1048576 bytes) each and appends
                    // to existing files instead of truncating them.
                    fileLogger.fileHandler = new FileHandler(FileLogger.getLogFile().getAbsolutePath() +
                            str, 1048576, 8, true);
                    fileLogger.fileHandler.setLevel(Level.ALL);
                    fileLogger.fileHandler.setFormatter(localFormatter);
                    fileLogger.logger = Logger.getLogger(FileLogger.LOGGER_NAME);
                    fileLogger.logger.addHandler(fileLogger.fileHandler);
                }
                catch (Exception localException)
                {
                    // Resetting both fields on any failure keeps the null-logger state consistent,
                    // so later lines are buffered and a later call can retry.
                    fileLogger.logger = null;
                    fileLogger.fileHandler = null;
                }
                return;
            }
        }
    }

    /**
     * Returns File.separator for null or empty input, the input unchanged if it already ends with
     * the separator, and otherwise the input plus the separator; for example "/data/app" becomes
     * "/data/app/".
     */
    public static String withTrailingSeparator(String paramString)
    {
        if (TextUtils.isEmpty(paramString))
        {
            return File.separator;
        }
        if (paramString.charAt(-1 + paramString.length()) != File.separatorChar)
        {
            return TextHelper.newBuilder(paramString).append(File.separatorChar).toString();
        }
        return paramString;
    }

    public static synchronized FileLogger getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns a directory path ending in a separator, or null when no application context is set
     * or the result would be empty. It prefers the directory from StorageDirs, creating it if
     * needed, and falls back to the application's data directory when that lookup throws, returns
     * null, or the directory still does not exist after mkdir.
     */
    public static String resolveLogDirectory()
    {
        Context localContext = AppRuntime.application;
        String str1 = null;
        if (localContext != null)
        {


            File dir = null;
            try
            {
                // Only these three exception types are swallowed, and each one just leads to the
                // data-directory fallback.
                dir = StorageDirs.getFilesDirectory("", true, false);
            }
            catch (NullPointerException localNullPointerException)
            {
            }
            catch (SecurityException localSecurityException)
            {
            }
            catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException)
            {
            }
            if (dir != null)
            {
                if (!dir.exists())
                {
                    dir.mkdirs();
                }
                str1 = withTrailingSeparator(dir.getPath());
            }
            else
            {
                str1 = null;
            }

            if (str1 != null)
            {
                File directory = new File(str1);
                // mkdir is repeated and the result checked through exists, since the earlier
                // mkdirs call ignores its return value.
                directory.mkdir();
                if (!directory.exists())
                {
                    str1 = null;
                }
            }
            if (str1 == null)
            {
                str1 = withTrailingSeparator(localContext.getApplicationInfo().dataDir);
            }
        }
        if (!TextUtils.isEmpty(str1))
        {
            return str1;
        }
        return null;
    }

    public static File getLogFile()
    {
        if (logDir == null)
        {
            // If resolveLogDirectory returns null, java.io.File builds the path from LOG_FILE_NAME
            // alone; the result is cached either way.
            logDir = new File(resolveLogDirectory(), LOG_FILE_NAME);
        }
        return logDir;
    }

    public static void printStackIfDebug(Throwable throwable)
    {
        if (StatsReporter.enabled)
        {
            throwable.printStackTrace();
        }
    }

    /* 以键值对的形式将一条消息记录到日志文件中
     *
     * @param key 日志条目的键
     * @param value 日志条目的值
     */
    public static void logRecord(String key, String value)
    {
        // The line is built on the caller's thread but written later on the executor, so the call
        // returns before anything reaches the file.
        final String record = StringCodec.encode("", "") + key + StringCodec.encode("", "") + value;
        getInstance().enqueue(record);
    }

    /**
     * Writes buffered lines in insertion order through the open Logger and then empties the list;
     * with no Logger it leaves the buffer untouched.
     */
    public static void flushPending(FileLogger fileLogger)
    {
        // appendPending takes the same lock, so no line can be added between the iteration and the
        // clear and then lost.
        synchronized (fileLogger)
        {
            if (fileLogger.logger != null)
            {
                if (!fileLogger.pendingMessages.isEmpty())
                {
                    StringCodec.encode("", "");
                    StringCodec.encode("", "");
                    fileLogger.pendingMessages.size();
                    Iterator iterator = fileLogger.pendingMessages.iterator();
                    while (iterator.hasNext())
                    {
                        fileLogger.logger.info((String) iterator.next());
                    }
                    fileLogger.pendingMessages.clear();
                }
            }
            return;
        }
    }

    public static void appendPending(final FileLogger fileLogger, final String message)
    {
        synchronized (fileLogger)
        {
            // The size check runs before adding, so the list can reach 501 entries: at size 500 a
            // line is still added, at 501 it is dropped; null or empty lines are never stored.
            if (fileLogger.pendingMessages.size() > 500 || TextUtils.isEmpty(message))
            {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(message);
            sb.append(StringCodec.encode("", ""));
            // Appending the wall-clock time at enqueue keeps the original time, since the
            // formatter only sees the later write time.
            sb.append(System.currentTimeMillis());
            String logString = sb.toString();
            StringCodec.encode("", "");
            StringCodec.encode("", "");
            fileLogger.pendingMessages.add(logString);
        }
    }

    /* 以键值对的形式将一条消息记录到日志文件中
     *
     * @param key 日志条目的键
     * @param value 日志条目的值
     */
    public static void logMessage(final String key, final String value)
    {
        // Same prefix, separator and enqueue path as logRecord, so entries from both methods share
        // one format and one ordering.
        final String logEntry = StringCodec.encode("", "") + key + StringCodec.encode("", "") + value;
        getInstance().enqueue(logEntry);
    }
    
    /* 以键值对的形式将一条消息记录到日志文件中
     *
     * @param key 日志条目的键
     * @param value 日志条目的值
     */
    public static void logEvent(String key, String value)
    {
        // getInstance is synchronized but only returns the fixed INSTANCE, so this ends in the
        // same asynchronous enqueue as the two methods above.
        String str = StringCodec.encode("", "") + key + StringCodec.encode("", "") + value;
        FileLogger.getInstance().enqueue(str);
    }

    /**
     * 文件Logger设置
     */
    public static class LogFormatter extends SimpleFormatter
    {
        /**
         * While startTime is 0 it uses the record's own time and the first layout. Otherwise it
         * stamps the current time, adds the record time minus startTime, and picks the layout that
         * also carries the thrown value's toString when one is attached.
         */
        public synchronized String format(LogRecord logRecord)
        {
            if (dateFormat == null)
            {
                // Locale.US keeps the date text independent of the device locale.
                dateFormat = new SimpleDateFormat(StringCodec.encode("", ""), Locale.US);
            }
            if (FileLogger.getInstance().startTime == 0)
            {
                return String.format(StringCodec.encode("", ""),

                        new Object[]{logRecord.getMillis() + "", dateFormat.format(Long.valueOf(logRecord.getMillis())), logRecord.getMessage()});
            }
            Throwable localThrowable = logRecord.getThrown();
            long millis = System.currentTimeMillis();
            if (localThrowable == null)
            {
                return String.format(StringCodec.encode("", ""), new Object[]{

                        millis + "", dateFormat.format(Long.valueOf(millis)) + "",
                        logRecord.getMillis() - FileLogger.getInstance().startTime + "", logRecord.getMessage()});
            }
            return String.format(StringCodec.encode("", ""),
                    new Object[]{millis + "", dateFormat.format(Long.valueOf(millis)) + "",
                            logRecord.getMillis() - FileLogger.getInstance().startTime + "", logRecord.getMessage(),
                            localThrowable.toString()});
        }
    }
}

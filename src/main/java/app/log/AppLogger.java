/*
 * Appends formatted messages to a rotating log file under the storage root. The static log call
 * lazily creates one shared AppLogger, formats the file and message into a single line, and, only
 * while storage is available, builds the Logger and FileHandler on first use before writing at
 * INFO level. Setup and write failures are swallowed inside log, so callers never see them.
 */
package app.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import app.crash.CrashHandler2;
import app.crash.StorageConfig;
import app.text.TextDecoder;
import app.storage2.StorageDirs;

public class AppLogger {

    /**
     * Formats each record's millisecond timestamp; being static, this one object serves every
     * LogFormatter instance.
     */
    public static SimpleDateFormat timestampFormat = new SimpleDateFormat(TextDecoder.decode("",""), Locale.US);
    public static File logDir = null;
    public static AppLogger instance = null;

    public FileHandler fileHandler = null;
    public Logger logger = null;

    /**
     * Only sets the static log directory under the storage root; the logger itself is built later
     * by initLogger.
     */
    public AppLogger(StorageConfig storageConfig) {
        logDir = new File(storageConfig.getRootDir(), TextDecoder.decode("",""));
    }

    public static void log(String file, String message) {
        StorageConfig storageConfig = CrashHandler2.getPlatform();
        AppLogger appLogger;
        // The lock makes creation of the single instance happen at most once even when several
        // threads log at the same time.
        synchronized (AppLogger.class) {
            if (instance == null) {
                synchronized (AppLogger.class) {
                    if (instance == null) {
                        instance = new AppLogger(storageConfig);
                    }
                }
            }
            appLogger = instance;
        }
        String fileMessage = String.format(TextDecoder.decode("",""), file, message);
        Objects.requireNonNull(appLogger);
        // When storage is unavailable the message is dropped without touching the file.
        if (StorageDirs.isStorageAvailable()) {
            try {
                appLogger.initLogger();
                if (appLogger.logger != null) {
                    appLogger.logger.info(fileMessage);
                }
            } catch (Exception ignored) {
            }
        }
    }
    public final synchronized void initLogger() {
        if (logger == null) {
            try {
                if (!logDir.exists() && logDir.mkdirs()) {
                    System.err.println(TextDecoder.decode("",""));
                }
                LogFormatter logFormatter = new LogFormatter();
                String name = CrashHandler2.getPlatform().getLogFileName();
                String name2 = CrashHandler2.getPlatform().getLoggerName();
                if (name2 == null || name2.length() == 0) {
                    name2 = TextDecoder.decode("","");
                }
                // Rotates across 3 files of up to 500 * 1024 = 512000 bytes each, appending to
                // existing files instead of truncating them.
                fileHandler = new FileHandler(logDir.getAbsolutePath() + name + TextDecoder.decode("",""), 500 * 1024, 3, true);
                fileHandler.setLevel(Level.ALL);
                fileHandler.setFormatter(logFormatter);
                logger = Logger.getLogger(name2);
                logger.addHandler(fileHandler);
            } catch (Exception e) {
                logger = null;
                fileHandler = null;
                throw new IllegalStateException(TextDecoder.decode("",""));
            }
        }
    }
    public static class LogFormatter extends SimpleFormatter {
        @Override 
        public synchronized String format(LogRecord logRecord) {
            return String.format(TextDecoder.decode("",""), timestampFormat.format(Long.valueOf(logRecord.getMillis())), logRecord.getMessage());
        }
    }
}

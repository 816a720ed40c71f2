package app.logging;

import android.util.Log;

import app.util6.StringCodec;

import java.util.Collection;

/* 日志入口：调试信息写到系统日志，键值记录交给 FileLogger 写入日志文件 */
public class LogHolder
{
    public final static String TAG = StringCodec.encode("", "");

    /* 供 LogHolder.FileLogger.logMessage(..) 的调用方使用 */
    public static class FileLogger
    {
        public static void logMessage(String key, String value)
        {
            app.logging.FileLogger.logMessage(key, value);
        }
    }

    public static void logMessage(String key, String value)
    {
        app.logging.FileLogger.logMessage(key, value);
    }

    public static void logEvent(String key, String value)
    {
        app.logging.FileLogger.logEvent(key, value);
    }

    public static void log(String message)
    {
        log(TAG, message);
    }

    public static void log(String tag, String message)
    {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void logTag(String tag, String message)
    {
        log(tag, message);
    }

    public static void e(String tag, String message)
    {
        Log.e(String.valueOf(tag), String.valueOf(message));
        app.logging.FileLogger.logMessage(tag, message);
    }

    public static void error(String tag, String message)
    {
        e(tag, message);
    }

    public static String describe(Collection<?> items)
    {
        if (items == null)
        {
            return String.valueOf((Object) null);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(items.size()).append(':');
        for (Object item : items)
        {
            sb.append(' ').append(item);
        }
        return sb.toString();
    }
}

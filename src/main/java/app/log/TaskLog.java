package app.log;

import android.util.Log;

import java.util.Locale;

/* 任务日志：按格式串写一条调试日志 */
public class TaskLog
{
    public static void log(String tag, String format, Object... args)
    {
        String message;
        try
        {
            message = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        }
        catch (RuntimeException e)
        {
            message = format;
        }
        Log.d(tag, String.valueOf(message));
    }
}

package app.logging;

import android.util.Log;

/* 按标签写一条信息日志（LiveChatFragment 使用） */
public class LogTag
{
    public static void i(String tag, String message)
    {
        Log.i(String.valueOf(tag), String.valueOf(message));
    }
}

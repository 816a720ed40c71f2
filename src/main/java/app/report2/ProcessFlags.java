package app.report2;

import app.util2.ListenerMap;

import util.strings.StringDecoder;

public class ProcessFlags
{
    static
    {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    // 进程名列表
    public final String[] keys = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    // 各进程对应的标志位
    public final int[] flags = new int[]{};

    public ListenerMap<String, Integer> flagMap = new ListenerMap<>();

    public static volatile ProcessFlags instance = null;

    public ProcessFlags()
    {
        for (int i = 0; i < this.keys.length; i++)
        {
            flagMap.put(this.keys[i], this.flags[i]);
        }
    }
}

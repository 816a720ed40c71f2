package app.report5;

import java.util.concurrent.ThreadFactory;

import app.lang.KeyCombiner;

public class CacheThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, KeyCombiner.combine("", ""));
    }
}

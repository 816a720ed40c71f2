package app.report4;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import app.download3.CacheManager;
import util.strings.StringDecoder;

public class ChatCacheStore {
    public static final String CACHE_PREFIX;
    public static final String CACHE_SUFFIX;
    public boolean ready;
    public boolean opened;
    public FileReader fileReader;
    public BufferedReader reader;
    public String owner ,key;

    static {
        StringDecoder.decode("", "");
        CACHE_PREFIX = StringDecoder.decode("", "");
        CACHE_SUFFIX = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public File getFile(String name, String id) {
        File file = new File(this.getCacheDir());
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(this.getCacheDir(), CACHE_PREFIX + name + StringDecoder.decode("", "") + id + CACHE_SUFFIX);
        return file;
    }

    public ChatCacheStore() {
    }

    public static ChatCacheStore getInstance() {
        if (instance == null) {
            instance = new ChatCacheStore();
        }

        return instance;
    }

    public final File getCacheFile() {
        File file = new File(this.getCacheDir());
        if (!file.exists()) {
            file.mkdirs();
        }

        String cdir = this.getCacheDir();
        String key = this.key;
        file = new File(cdir, CACHE_PREFIX + key + CACHE_SUFFIX);
        return file;
    }

    public final String getCacheDir() {
        String dir = CacheManager.keyTertiary;

        dir = CacheManager.InstanceHolder.INSTANCE.getDirFor(StringDecoder.decode("", ""), true);
        return dir;
    }

    public ArrayList<String> readLines() {
        StringDecoder.decode("", "");
        if (!this.opened) {
            return null;
        } else {
            ArrayList<String> lines = new ArrayList<String>();
            if (this.reader == null) {
                return null;
            } else {
                try {
                    int count = 0;

                    String line;
                    while (!this.cancelled && this.reader != null && (line = this.reader.readLine()) != null && count < 500) {
                        lines.add(line);
                        ++count;
                    }

                    if (count >= 500) {
                        this.ready = true;
                    } else {
                        this.ready = false;
                    }

                    return lines;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    public boolean open() {
        File file = this.getCacheFile();
        if (!file.exists()) {
            return false;
        } else {
            try {
                this.fileReader = new FileReader(file);
                this.reader = new BufferedReader(this.fileReader);
                this.ready = true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            this.opened = true;
            return true;
        }
    }

    public volatile boolean cancelled = false;

    public static ChatCacheStore instance = null;
}

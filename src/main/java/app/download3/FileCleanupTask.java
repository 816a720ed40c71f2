/*
 * Deletes a directory, marks the task with mode 2, tells the CacheManager with message 4, then
 * writes two log entries built from the paths, version, name and the now and flag values. All
 * inputs are fixed in the constructor, and execute does the steps in that order, so the message
 * goes out after the delete call returns.
 */
package app.download3;

import app.AppRuntime;
import app.util6.StringCodec;

import app.numfmt.ViewHelper;

import java.io.File;

public class FileCleanupTask implements ZipExtractor.ExtractTask.ExtractCallback {
    public final CacheManager service;
    public final DownloadTask task;
    public final boolean now;
    public final String version;
    public final String path;
    public final String name;
    public final String filePath;
    public final boolean flag;

    public FileCleanupTask(CacheManager service, boolean now, DownloadTask task, String name, String path, String version, String filePath, boolean flag) {
        this.service = service;
        this.now = now;
        this.task = task;
        this.name = name;
        this.path = path;
        this.version = version;
        this.filePath = filePath;
        this.flag = flag;
    }

    public void execute() {
        // The directory is removed first; mode is set before sendMessage so whoever receives
        // message 4 sees mode 2.
        app.util8.FileUtils.deleteDirectory(new File(this.filePath));
        this.task.mode = 2;
        this.service.sendMessage(4, this.task);
        String tag = StringCodec.encode("", "");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringCodec.encode("", ""));
        ViewHelper.appendPair(stringBuilder, this.filePath, "", "");
        ViewHelper.appendPair(stringBuilder, this.version, "", "");
        ViewHelper.appendPair(stringBuilder, this.path, "", "");
        stringBuilder.append(this.now);
        stringBuilder.append(StringCodec.encode("", ""));
        stringBuilder.append(this.flag);
        // The first log goes through CacheManager with false as its third argument; the second
        // goes through AppRuntime with codes 2010 and 0 and also records whether AppRuntime
        // reports itself enabled.
        CacheManager.logEvent(tag, stringBuilder.toString(), false);
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(StringCodec.encode("", ""));
        stringBuilder2.append(StringCodec.encode("", ""));
        ViewHelper.appendPair(stringBuilder2, this.version, "", "");
        stringBuilder2.append(this.name);
        stringBuilder2.append(StringCodec.encode("", ""));
        stringBuilder2.append(AppRuntime.isEnabled());
        stringBuilder2.append(StringCodec.encode("", ""));
        stringBuilder2.append(this.now);
        stringBuilder2.append(StringCodec.encode("", ""));
        stringBuilder2.append(this.flag);
        AppRuntime.logFormatted(2010, 0, stringBuilder2.toString());
    }
}

/*
 * Extracts a zip archive into an output directory and, when a FileCleanupTask callback is given,
 * passes the result to the download service and cache store. ExtractTask.run calls unzip only in
 * mode 0. unzip writes each file entry whose resolved path stays inside the output directory,
 * creating parent folders through createFile, then calls finishExtract after closing the archive.
 * On an IOException it runs the callback's execute instead. finishExtract updates the task, sends
 * message 4, stores the path, replaces the cache record and may delete the archive.
 */
package app.download3;

import app.text.TextDecoder;
import android.text.TextUtils;

import app.format.TextHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor {

    /**
     * Holds the arguments for one extraction so it can run on another thread; mode 0 is the only
     * value that extracts.
     */
    public static class ExtractTask implements Runnable {

        public String zipPath;
        public String outputDir;
        public ExtractCallback callback;
        public int mode;

        public ExtractTask(String zipPath, String outputDir, ExtractCallback callback, int mode) {
            this.zipPath = zipPath;
            this.outputDir = outputDir;
            this.callback = callback;
            this.mode = mode;
        }

        @Override
        public void run() {
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            try {
                TextDecoder.decode("", "");
                TextDecoder.decode("", "");
            } catch (Exception e) {
            }
            if (mode == 0) {
                unzip(zipPath, outputDir, callback);
            }
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            try {
                TextDecoder.decode("", "");
                TextDecoder.decode("", "");
            } catch (Exception e) {
            }
        }

        /**
         * Empty marker type: unzip and finishExtract cast it to FileCleanupTask, so any non-null
         * callback must be one.
         */
        public interface ExtractCallback {}
    }

    private static void unzip(String zipString, String outPathString, ExtractTask.ExtractCallback callback) {
        try {
            ZipFile zipFile = new ZipFile(zipString);
            Enumeration<?> entries = zipFile.entries();
            // One 1 KB buffer is reused for the copy loop of every entry.
            byte[] ioBuffer = new byte[1024];
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                // Directory entries are skipped; their folders are made when createFile builds a
                // file's parent path.
                if (zipEntry.isDirectory()) {
                    continue;
                }
                String filePath = resolveEntryPath(zipEntry.getName(), outPathString);
                if (!TextUtils.isEmpty(null)) {
                    // do not unzip this file
                    if (filePath.indexOf(null) == -1) {
                        continue;
                    }
                }
                // Entries that resolve outside the output directory, such as a name starting with
                // ../, are skipped rather than failing the whole archive.
                if (!isWithinDir(outPathString, filePath)) {
                    continue;
                }
                File file = createFile(filePath);
                OutputStream output = new BufferedOutputStream(new FileOutputStream(file));
                InputStream input = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                int count;
                while ((count = input.read(ioBuffer, 0, 1024)) != -1) {
                    output.write(ioBuffer, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            }
            zipFile.close();
            // Reached only after every entry is written and the archive is closed, so the record
            // is registered for a complete extraction.
            finishExtract(zipString, callback);
        } catch (FileNotFoundException e) {
            // On failure the callback's execute runs and finishExtract is never called.
            if (callback != null) ((FileCleanupTask) callback).execute();
            e.printStackTrace();
        } catch (IOException e) {
            if (callback != null) ((FileCleanupTask) callback).execute();
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve .. and symlinks; the trailing separator makes base /data/out reject
     * /data/out2/x while accepting /data/out/x.
     */
    private static boolean isWithinDir(String baseDir, String filePath) throws IOException {
        String base = new File(baseDir + File.separator).getCanonicalPath();
        String target = new File(filePath).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.startsWith(base);
    }

    public static String resolveEntryPath(String raw, String outPathString) {
        if (raw != null && raw.indexOf(TextDecoder.decode("", "")) != -1) {
            // replaceAll treats its first argument as a regular expression, so every match of that
            // pattern in the entry name becomes File.separator.
            raw = raw.replaceAll(TextDecoder.decode("", ""), File.separator);
        }
        return androidx.appcompat.widget.c_2.p(TextHelper.newBuilder(outPathString), File.separator, raw);
    }

    /**
     * Does nothing for a null callback. Otherwise it sets the task's fileName and mode 1 before
     * sendMessage so the message carries them, stores the path through the service, and saves a
     * cache record built from the callback's version, path, name and task info description.
     */
    public static void finishExtract(String zipString, ExtractTask.ExtractCallback callback) {
        if (callback != null) {
            FileCleanupTask callback_ = (FileCleanupTask) callback;
            DownloadTask task = callback_.task;
            task.fileName = callback_.name;
            task.mode = 1;

            callback_.service.sendMessage(4, task);
            callback_.service.storePath(callback_.path, callback_.version,
                    callback_.name);

            CacheManager cacheManager = CacheManager.InstanceHolder.instance;
            DownloadRecord.Draft draft = new DownloadRecord.Draft(callback_.version);
            // In the draft, etag takes the callback's path and path takes its name.
            draft.etag = callback_.path;
            draft.path = callback_.name;
            draft.mimeType = callback_.task.info.description;
            cacheManager.cacheStore.replaceRecord(new DownloadRecord(draft));

            String logTag = TextDecoder.decode("", "");
            StringBuilder builder = new StringBuilder();
            builder.append(TextDecoder.decode("", ""));
            TextHelper.append(builder, callback_.filePath, "", "");
            TextHelper.append(builder, callback_.version, "", "");
            TextHelper.append(builder, callback_.path, "", "");
            CacheManager.logEvent(logTag,
                    builder.append(callback_.now).append(TextDecoder.decode("", "")).append(callback_.flag).toString(),
                    false);

            // The source archive is deleted only when now is set; a failed delete just returns
            // false and is not reported.
            if (callback_.now) {
                // 删除源文件
                try {
                    File origin = new File(zipString);
                    origin.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Makes missing parent directories and an empty file, prints an IOException without rethrowing
     * it, and returns the File in either case.
     */
    public static File createFile(String fname) {
        File file = new File(fname);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}

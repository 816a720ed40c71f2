/*
 * Keeps a URL-keyed cache of downloaded files: it maps each URL to a directory under an internal
 * or external root, checks whether that location already has content, and runs download requests
 * on one background HandlerThread. The public request methods post numbered messages, and
 * MessageHandler handles them one at a time on the worker looper. There, handleRequest either
 * reports an existing cached task through dispatchTask, or creates a task and submits it to the
 * database. Path lookups are remembered in pathMap. addEntry gathers records in cacheMap until the
 * pending count passes ten, then flushEntries hands a snapshot to a pool thread for storage.
 */
package app.download3;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.AppRuntime;
import app.database2.RetryingStore;
import app.download4.TaskBase;
import app.util8.FileUtils;
import app.numfmt.ViewHelper;
import app.storage2.StorageDirs;
import app.task5.ThreadPools;
import app.util6.StringCodec;
import app.util8.DigestUtil;
import app.util8.ThreadHandlers;

//缓存管理器
public class CacheManager implements TaskBase.Listener {
    public static final String keyPrimary = StringCodec.encode("", "");
    public static final String keySecondary = StringCodec.encode("", "");
    public static final String keyTertiary = StringCodec.encode("", "");
    public static final String keyQuaternary = StringCodec.encode("", "");

    static {
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
    }

    /**
     * These statics are assigned only in the private constructor, so they stay null until the
     * single instance is created. The posting methods check handler != null and
     * workerThread.isAlive() before sending.
     */
    public static HandlerThread workerThread;
    public static MessageHandler handler;
    public static Context appContext;
    public static RetryingStore cacheStore;
    public static String cacheDir;
    public static CacheDatabase database;
    /**
     * Counts addEntry calls since the last flush, not distinct keys; it is incremented inside
     * synchronized addEntry and reset to zero by flushEntries.
     */
    public volatile int pendingCount = 0;

    /**
     * Shared by every caller; addListener and removeListener change it under the write lock, and
     * dispatchTask reads it under the read lock.
     */
    public static ArrayList<DownloadListener2> listeners = new ArrayList<>();
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Records waiting to be saved, keyed by URL; for each key the first record added stays until a
     * flush clears the map.
     */
    public ConcurrentHashMap<String, DownloadRecord> cacheMap = new ConcurrentHashMap<>();
    /**
     * Remembers lookupPath results by URL alone; an empty value marks a miss. Once a URL is
     * present, lookupPath answers from here without checking the disk, whatever category or root
     * is asked for.
     */
    public ConcurrentHashMap<String, String> pathMap = new ConcurrentHashMap<>();

    public static class InstanceHolder {
        public static final CacheManager instance = new CacheManager();
        public static final CacheManager INSTANCE = instance;
    }

    /** The one manager, under the names its callers reach it by. */
    public static class Holder {
        public static final CacheManager INSTANCE = InstanceHolder.instance;
        public static final CacheManager instance = INSTANCE;
        public final CacheManager delegate = INSTANCE;
        public final CacheManager loader = INSTANCE;
    }

    /** The one manager as an instance field, for callers that reach it through an object. */
    public static final class ManagerRef {
        public final CacheManager instance = InstanceHolder.instance;
    }

    public static final ManagerRef holder = new ManagerRef();

    public static final Holder HOLDER = new Holder();
    public static final Holder INSTANCE = HOLDER;
    public static final Holder instance = HOLDER;

    /** The class's log tag, which its callers read under several names. */
    public static final String TAG = CacheManager.class.getSimpleName();
    public static final String NAME = TAG;
    public static final String logTag = TAG;
    public static final String cachePath = TAG;
    public static final String rootPath = TAG;

    public static final String CATEGORY_TERTIARY = keyTertiary;

    /**
     * The JVM initializes InstanceHolder on first access, so the constructor runs once, on the
     * first caller's thread.
     */
    public static CacheManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Order matters here: the store must exist before it is given to the database, and the thread
     * must be started before getLooper() can return its looper for the handler.
     */
    private CacheManager() {
        // The one manager starts its worker thread, its record store and its task table.
        appContext = AppRuntime.getContext();
        cacheStore = new RetryingStore(appContext);
        database = new CacheDatabase();
        database.database = cacheStore;
        workerThread = new HandlerThread(CacheManager.class.getSimpleName());
        workerThread.start();
        handler = new MessageHandler(workerThread.getLooper());
    }

    /**
     * Takes the text after the last delimiter. If that text is at least 41 characters, the start
     * marker found there plus 4 begins a candidate, which is used only when the end marker sits
     * exactly 32 characters later. Example: start marker at index 5 gives startIndex 9, end marker
     * at 41 gives 41 - 9 = 32, so characters 9 to 40 are returned, lowercased. Any other shape, or
     * an exception, falls back to a digest of the whole URL; an empty URL returns an empty string.
     */
    public final String extractHash(String url) {
        if (TextUtils.isEmpty(url)) return "";
        try {
            // When the delimiter is absent, lastIndexOf gives -1, so the segment is the whole URL.
            String lastSegment = url.substring(url.lastIndexOf(StringCodec.encode("", "")) + 1, url.length());
            String result = "";
            if (lastSegment.length() >= 41) {
                String lower = lastSegment.toLowerCase();
                int startIndex = lower.indexOf(StringCodec.encode("", "")) + 4;
                int endIndex = lower.indexOf(StringCodec.encode("", ""));
                // A missing start marker gives startIndex -1 + 4 = 3, which the >= 4 check
                // rejects.
                if (startIndex >= 4 && endIndex - startIndex == 32) {
                    result = lower.substring(startIndex, endIndex);
                }
            }
            if (!TextUtils.isEmpty(result)) return result;
        } catch (Exception e) {
        }
        // 回退：对 URL 取摘要
        return DigestUtil.digestHex(url);
    }

    /**
     * The result ends with a separator, so it names a directory. When cacheType is empty,
     * getDirFor returns an empty string and only the hash and separator remain.
     */
    public final String buildFilePath(String url, String cacheType, boolean isExternal) {
        return getDirFor(cacheType, isExternal) + extractHash(url) + File.separator;
    }

    /**
     * Creates the category directory as needed. A plain file sitting at that path is deleted and
     * replaced by a directory. The path is returned with a trailing separator even when mkdirs
     * fails.
     */
    public String getDirFor(String cacheType, boolean isExternal) {
        if (TextUtils.isEmpty(cacheType)) return "";
        String base = isExternal ? getExternalRoot() : getCacheRoot();
        String path = base + cacheType + File.separator;
        File dir = new File(path);
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
                dir.mkdirs();
            }
        } else {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * Reuses a task found first in the in-memory table and then by a store query on the URL; a new
     * task is created and inserted only when neither has one. The task's path is the root plus the
     * URL hash, with no trailing separator, unlike buildFilePath.
     */
    public final DownloadTask obtainTask(DownloadInfo info, String existingMediaType) {
        // 通过 URL 精确查找已有的 task
        CacheDatabase db = database;
        String urlOnly = info.url;
        DownloadTask task = db.tasks.get(urlOnly);
        if (task == null) {
            // tasks 映射没有，尝试从数据库加载
            String sql = StringCodec.encode("", "") + urlOnly + StringCodec.encode("", "");
            ArrayList<DownloadTask> tasks = db.queryTasks(sql, null, null);
            task = tasks.size() != 0 ? tasks.get(0) : null;
        }

        String downloadPath = "";
        String url = info.url;

        // 构建缓存目录路径
        StringBuilder pathBuilder = new StringBuilder();
        boolean isExternal = info.archived;
        StringBuilder tagPath = new StringBuilder();
        // The root is chosen by info.archived (external when true) and written into tagPath
        // through ViewHelper.appendPair; a separator is added after it.
        ViewHelper.appendPair(tagPath, isExternal ? getExternalRoot() : getCacheRoot(), "", "");
        String cacheRoot = tagPath + File.separator;

        File tagDir = new File(cacheRoot);
        if (!tagDir.exists() || !tagDir.isDirectory()) {
            tagDir.mkdirs();
        }

        // 使用 URL hash 作为文件名
        String urlHash = extractHash(url);
        downloadPath = pathBuilder.append(cacheRoot).append(urlHash).toString();

        if (task == null) {
            // 创建新的 task
            if (TextUtils.isEmpty(info.mediaType)) {
                if (!TextUtils.isEmpty(existingMediaType)) {
                    info.mediaType = existingMediaType;
                } else {
                    info.mediaType = buildFilePath(url, info.title, info.archived);
                }
            }
            task = new DownloadTask(url, downloadPath, info);
            cacheStore.insertRecord(task);
        }

        // Set on reused tasks too, so a task loaded from the store takes the current root and
        // starts with no error code.
        task.path = downloadPath;
        task.errorCode = 0;

        return task;
    }

    /**
     * Posts what 1. The request is dropped silently if the URL is empty or the worker thread is
     * not running.
     */
    public void requestDownload(DownloadInfo info) {
        if (!TextUtils.isEmpty(info.url) && handler != null && workerThread.isAlive()) {
            Message msg = handler.obtainMessage(1, info);
            handler.sendMessage(msg);
        }
    }

    /**
     * Posts what 2, with the listener carried in a Pair so the worker can attach it to the task.
     */
    public void requestDownloadListened(DownloadInfo info, DownloadListener2 listener) {
        if (!TextUtils.isEmpty(info.url) && handler != null && workerThread.isAlive()) {
            Pair<DownloadInfo, DownloadListener2> pair = new Pair<>(info, listener);
            Message msg = handler.obtainMessage(2, pair);
            handler.sendMessage(msg);
        }
    }

    /** Detaches the listener of the url's running task (the task is found by its url). */
    public void removeTask(String url, String category, DownloadListener2 listener, String path) {
        removeTask(url);
    }

    /**
     * A file counts only if it is non-empty, and a directory only if it lists at least one entry.
     * A null listFiles result, or a missing path, gives false.
     */
    public boolean hasContent(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                return file.length() != 0;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                return files != null && files.length > 0;
            }
        }
        return false;
    }


    /**
     * Delegates to hasContent, so an empty file or empty directory is reported as not existing.
     */
    public boolean exists(String path) {
        return hasContent(path);
    }

    public boolean isCached(String url, String category, String mimeType, boolean isExternal) {
        // Goes through lookupPath, so a check also fills pathMap for the four memoized categories.
        return !TextUtils.isEmpty(category) && !TextUtils.isEmpty(url) && ((Boolean) lookupPath(url, category, isExternal).first).booleanValue();
    }

    public boolean isCachedSimple(String url, String category, boolean isExternal) {
        return isCached(url, category, "", isExternal);
    }

    public boolean hasTask(String url) {
        // Checks only the in-memory task table, not tasks held in the store.
        return !TextUtils.isEmpty(url) && ((DownloadTask) database.tasks.get(url)) != null;
    }

    /**
     * Answers from pathMap first. Otherwise it checks the directory that buildFilePath gives for
     * this category and root, records the outcome through storePath, and on a miss returns an
     * empty path rather than the one it checked.
     */
    public Pair<Boolean, String> lookupPath(String url, String category, boolean isExternal) {
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(url)) {
            if (pathMap.containsKey(url)) {
                String path = pathMap.get(url);
                if (TextUtils.isEmpty(path)) {
                    StringCodec.encode("", "");
                    StringCodec.encode("", "");
                    StringCodec.encode("", "");
                    return new Pair<>(Boolean.FALSE, "");
                }
                StringCodec.encode("", "");
                StringCodec.encode("", "");
                StringCodec.encode("", "");
                return new Pair<>(Boolean.TRUE, path);
            }

            Pair<Boolean, String> result;
            if (TextUtils.isEmpty(category) || TextUtils.isEmpty(url)) {
                result = new Pair<>(Boolean.FALSE, "");
            } else {
                String path = buildFilePath(url, category, isExternal);
                if (hasContent(path)) {
                    StringCodec.encode("", "");
                    StringCodec.encode("", "");
                    StringCodec.encode("", "");
                    result = new Pair<>(Boolean.TRUE, path);
                } else {
                    StringCodec.encode("", "");
                    StringCodec.encode("", "");
                    StringCodec.encode("", "");
                    result = new Pair<>(Boolean.FALSE, path);
                }
            }

            if (((Boolean) result.first).booleanValue()) {
                storePath(category, url, (String) result.second);
                return result;
            }
            // Storing an empty string makes later lookups for this URL return false at once, until
            // pathMap changes.
            storePath(category, url, "");
            return new Pair<>(Boolean.FALSE, "");
        } else {
            return new Pair<>(Boolean.FALSE, "");
        }
    }

    /**
     * Only the four key categories are remembered; lookups in any other category check the disk on
     * every call.
     */
    public final void storePath(String category, String url, String path) {
        boolean shouldStore = category.equals(keySecondary)
                || category.equals(keyQuaternary)
                || category.equals(keyPrimary)
                || category.equals(keyTertiary);

        if (shouldStore) {
            pathMap.put(url, path);
        }
    }

    /**
     * Same as buildPath with no mime type, so it also records an entry through addEntry.
     */
    public String getPath(String url, String category, boolean isExternal) {
        return getOrFetchPath(url, category, "", isExternal);
    }

    /**
     * Gives the category directory itself, creating it if needed.
     */
    public String getPath(String cacheType, boolean isExternal) {
        return getDirFor(cacheType, isExternal);
    }

    public String buildPath(String url, String category, String mimeType, boolean isExternal) {
        return getOrFetchPath(url, category, mimeType, isExternal);
    }

    /**
     * The path stays empty unless the lookup hit with a non-empty path. addEntry is called either
     * way, so misses are recorded with an empty path.
     */
    public String getOrFetchPath(String url, String category, String mimeType, boolean isExternal) {
        String path = "";
        Pair<Boolean, String> result = lookupPath(url, category, isExternal);
        if (((Boolean) result.first).booleanValue() && !TextUtils.isEmpty((CharSequence) result.second)) {
            path = (String) result.second;
        }

        addEntry(url, category, mimeType, path);
        return path;
    }

    /**
     * Synchronized so that the increment, the insert and the threshold check happen together for
     * concurrent callers. Each call also posts a ReportTask for the key. Example: the eleventh
     * call since the last flush raises pendingCount to 11, which is over 10, so it flushes.
     */
    public final synchronized void addEntry(String key, String tag, String mimeType, String path) {
        this.pendingCount++;
        if (!cacheMap.containsKey(key)) {
            ConcurrentHashMap<String, DownloadRecord> concurrentHashMap = cacheMap;
            DownloadRecord.Draft draft = new DownloadRecord.Draft(key);
            draft.path = path;
            draft.etag = tag;
            draft.mimeType = mimeType;
            concurrentHashMap.put(key, new DownloadRecord(draft));
        }

        Map<String, TaskStats.Record> entries = TaskStats.entries;
        ThreadHandlers.postPrimary(new ReportTask(key));

        if (this.pendingCount > 10) {
            flushEntries();
        }

    }

    /**
     * Copies the records, then clears the live map, so later entries go into the emptied map while
     * SaveTask writes the copy on a pool thread.
     */
    public final void flushEntries() {
        ConcurrentHashMap<String, DownloadRecord> mapSnapshot = new ConcurrentHashMap<>();
        mapSnapshot.putAll(cacheMap);
        cacheMap.clear();
        this.pendingCount = 0;
        ThreadPools.postToPool(new SaveTask(mapSnapshot));
    }

    /**
     * Posts what 3; the worker then sets the task's state to 3, which makes dispatchTask drop its
     * listener on the next update.
     */
    public void markInvalid(String url) {
        if (!TextUtils.isEmpty(url) && handler != null && workerThread.isAlive()) {
            Message msg = handler.obtainMessage(3, url);
            handler.sendMessage(msg);
        }
    }

    /**
     * Detaches only the task's own listener; the task stays in the table, and its later updates go
     * to the global listeners instead.
     */
    public void removeTask(String url) {
        if (TextUtils.isEmpty(url)) return;
        DownloadTask downloadTask = database.tasks.get(url);
        if (downloadTask != null) {
            downloadTask.listener = null;
        }
    }

    /**
     * Posts what 5; the worker then removes the stored record and its file or directory.
     */
    public void requestDelete(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (handler != null && workerThread.isAlive()) {
            Message message = handler.obtainMessage(5, url);
            handler.sendMessage(message);
        }
    }

    public final void sendMessage(int what, DownloadTask task) {
        sendTaskMessage(what, task);
    }

    /**
     * Any what value is passed through. What 4 makes the worker call dispatchTask with the task.
     */
    public final void sendTaskMessage(int what, DownloadTask task) {
        if (handler != null && workerThread.isAlive()) {
            Message message = handler.obtainMessage(what, task);
            handler.sendMessage(message);
        }
    }

    /**
     * Every message runs on the single worker looper, so requests are handled in the order they
     * were sent; unknown what values are ignored.
     */
    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handleRequest(CacheManager.this, (DownloadInfo) msg.obj, null);
                    return;
                case 2:
                    Pair pair = (Pair) msg.obj;
                    handleRequest(CacheManager.this, (DownloadInfo) pair.first, (DownloadListener2) pair.second);
                    return;
                case 3:
                    markInvalid(CacheManager.this, (String) msg.obj);
                    return;
                case 4:
                    dispatchTask((DownloadTask) msg.obj);
                    return;
                case 5:
                    requestDelete(CacheManager.this, (String) msg.obj);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Reads title as the category and description as the mime type. Content counts as cached when
     * mediaType names a non-empty path, or else when lookupPath hits. Exceptions are caught so one
     * bad request does not end the worker thread.
     */
    public static void handleRequest(CacheManager manager, DownloadInfo info, DownloadListener2 listener) {
        try {
            if (info == null || TextUtils.isEmpty(info.url)) {
                return;
            }
            String key = info.url;
            String imei = info.title;
            String mimeType = info.description;
            boolean isResume = info.resumable;
            String path = null;
            boolean cached = !TextUtils.isEmpty(info.mediaType) && manager.hasContent(info.mediaType);

            if (!cached) {
                Pair<Boolean, String> pathResult = manager.lookupPath(key, imei, info.archived);
                if (((Boolean) pathResult.first).booleanValue()) {
                    path = (String) pathResult.second;
                    cached = true;
                }
            }

            if (cached) {
                StringCodec.encode("", "");
                StringCodec.encode("", "");
                // path is still null when the hit came from mediaType, and then obtainTask keeps
                // the existing mediaType.
                DownloadTask task = manager.obtainTask(info, path);
                // Mode 1 for resumable requests, 0 otherwise; state 4 is reported at once through
                // dispatchTask, and no download is submitted.
                task.mode = isResume ? 1 : 0;
                task.state = 4;
                task.listener = listener;
                manager.dispatchTask(task);
            } else {
                try {
                    // When imei refers to the keyTertiary string object, that category's internal
                    // directory is deleted before a new download starts; a failure there is only
                    // printed.
                    if (imei == CacheManager.keyTertiary) {
                        String dirPath = manager.getDirFor(imei, false);
                        File dir = new File(dirPath);
                        FileUtils.deleteDirectory(dir);
                    }
                } catch (Exception ioException) {
                    ioException.printStackTrace();
                }
                Map<String, TaskStats.Record> statsEntries = TaskStats.entries;
                long startTime = System.currentTimeMillis();
                // The start time goes with the entry posted to the primary thread, before the task
                // is submitted.
                PutEntryTask putTask = new PutEntryTask(key, imei, mimeType, startTime);
                ThreadHandlers.postPrimary(putTask);
                DownloadTask task = manager.obtainTask(info, null);
                task.listener = listener;
                database.submit(task, manager);
                CacheCleaner.getInstance().scheduleCleanup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A task's own listener is preferred. It is cleared once the task is retryable, done or in
     * state 3, so it hears nothing after that. Without one, every global listener gets the update
     * under the read lock; because the catch is outside the loop, an exception from one listener
     * skips the rest.
     */
    public final void dispatchTask(DownloadTask task) {
        DownloadListener2 listener = task.listener;
        if (listener != null) {
            listener.onTaskUpdated(task);
            if (task.isRetryable() || task.isDone() || task.state == 3) {
                task.listener = null;
            }
        } else {
            lock.readLock().lock();
            try {
                for (DownloadListener2 l : listeners) {
                    l.onTaskUpdated(task);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lock.readLock().unlock();
        }
    }

    /**
     * Changes only the state of a task in the in-memory table; nothing is sent to listeners here.
     */
    private static void markInvalid(CacheManager manager, String url) {
        DownloadTask task = database.tasks.get(url);
        if (task != null) {
            task.state = 3;
        }
    }

    /**
     * Finds the stored record with a query on the URL; without a record nothing is deleted, even
     * if files exist. The store entries are removed by value and by key before the file or
     * directory at record.path is deleted.
     */
    private static void requestDelete(CacheManager manager, String url) {
        CacheDatabase taskManager = database;
        Objects.requireNonNull(taskManager);
        ArrayList<DownloadRecord> recordList = taskManager.queryItems(StringCodec.encode("", "") + url + StringCodec.encode("", ""), null, null);
        DownloadRecord record = recordList.size() != 0 ? recordList.get(0) : null;
        if (record != null) {
            try {
                cacheStore.deleteByValue(url);
                cacheStore.deleteByKey(url);
                File file = new File(record.path);
                if (file.exists()) {
                    if (file.isFile()) {
                        file.delete();
                    } else {
                        FileUtils.deleteDirectory(file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a subdirectory of the internal files directory and creates it when it is missing; the
     * returned path ends with a separator.
     */
    public final String getCacheRoot() {
        String baseDir = StorageDirs.getInternalFilesDirectory("", true, false).getAbsolutePath();
        String cacheRoot = baseDir + File.separator + StringCodec.encode("", "") + File.separator;
        File dir = new File(cacheRoot);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }

        return cacheRoot;
    }

    /**
     * Uses the external files path when storage is available and falls back to the internal files
     * directory otherwise. A plain file at the chosen path is replaced by a directory.
     */
    public final String getExternalRoot() {
        String externalRoot = null;
        if (StorageDirs.isStorageAvailable()) {
            externalRoot = StorageDirs.getFilesPath(StringCodec.encode("", ""), true, false) + File.separator;
        }
        if (externalRoot == null) {
            String baseDir = StorageDirs.getInternalFilesDirectory("", true, false).getAbsolutePath();
            externalRoot = baseDir + File.separator + StringCodec.encode("", "") + File.separator;
        }
        File dir = new File(externalRoot);
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
                dir.mkdirs();
            }
        } else {
            dir.mkdirs();
        }

        return externalRoot;
    }

    /**
     * Logs the event and its type only when enabled; any failure in the logging call is swallowed.
     */
    public static void logEvent(String event, String eventType, boolean enabled) {
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");

        if (enabled) {
            try {
                AppRuntime.logMessage(StringCodec.encode("", "") + event + StringCodec.encode("", "") + eventType);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Points each URL to the key in CacheCleaner.protectedPaths; an empty key or an empty list
     * leaves it unchanged. requireNonNull on getInstance() makes sure the cleaner exists before
     * its table is touched.
     */
    public static void mapUrlsToKey(String key, ArrayList<String> urls) {
        Objects.requireNonNull(CacheCleaner.getInstance());
        if (!TextUtils.isEmpty(key) && !urls.isEmpty()) {
            for (int i = 0; i < urls.size(); i++) {
                CacheCleaner.protectedPaths.put(urls.get(i), key);
            }
        }
    }

    /**
     * Runs on a pool thread with a snapshot that flushEntries made; an empty or null snapshot is
     * skipped, so no write is made for it.
     */
    public static class SaveTask implements Runnable {
        public ConcurrentHashMap<String, DownloadRecord> records;

        public SaveTask(ConcurrentHashMap<String, DownloadRecord> records) {
            this.records = records;
        }

        @Override
        public void run() {
            RetryingStore store = cacheStore;
            ConcurrentHashMap<String, DownloadRecord> snapshot = this.records;
            Objects.requireNonNull(store);
            if (snapshot != null && !snapshot.isEmpty()) {
                store.replaceAll(snapshot);
            }
        }
    }

    /**
     * The contains check means adding the same listener twice keeps one entry. The write lock
     * keeps dispatchTask from iterating the list while it changes.
     */
    public void addListener(DownloadListener2 listener) {
        lock.writeLock().lock();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        lock.writeLock().unlock();
    }

    /**
     * Uses the same write lock as addListener; removing a listener that is not present leaves the
     * list unchanged.
     */
    public void removeListener(DownloadListener2 listener) {
        lock.writeLock().lock();
        listeners.remove(listener);
        lock.writeLock().unlock();
    }

}

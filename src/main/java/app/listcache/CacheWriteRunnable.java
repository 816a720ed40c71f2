/*
 * Writes a list of items to the JSON file cache on a worker thread, choosing the path by mode.
 * Mode 0 hands off to FileCacheHelper.saveList. Any other mode runs a separate write path with its
 * own file extension and its own last-saved hash. Both paths throw when run on the main thread and
 * skip the write when the list's hash matches the last one that path saved.
 */
package app.listcache;

import android.text.TextUtils;

import app.net3.UserManager;
import app.storage2.StorageDirs;
import util.strings.StringDecoder;

import java.io.File;
import java.util.List;

public final class CacheWriteRunnable implements Runnable {
    public final int mode;
    public final ChatListManager manager;
    public final List list;

    public CacheWriteRunnable(ChatListManager chatListManager, List list, int i) {
        this.mode= i;
        this.manager= chatListManager;
        this.list= list;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ChatListManager chatListManager = this.manager;
                List list = this.list;
                chatListManager.fileCache.saveList(chatListManager.context, list);
                return;
            default:
                ChatListManager chatListManager2 = this.manager;
                List list2 = this.list;
                FileCacheHelper fileCacheHelper = chatListManager2.fileCache;
                fileCacheHelper.checkNotMainThread();
                String hash = fileCacheHelper.computeHash(list2);
                // The hash is recorded only after a successful write, so a failed write is retried
                // on the next run with the same list. A null or empty list hashes to the empty
                // string, which is also the initial value, so it is skipped until a non-empty list
                // has been saved.
                if (!fileCacheHelper.lastSavedHashAsync.equals(hash)) {
                    String userId = UserManager.instance.getUserId();
                    String stringBuilder;
                    // Without a user id the name starts with the current time in milliseconds, so
                    // each such write goes to a new file instead of replacing an earlier one.
                    if (TextUtils.isEmpty(userId)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(System.currentTimeMillis());
                        sb.append(StringDecoder.decode("", ""));
                        sb.append(FileCacheHelper.FILE_EXT);
                        stringBuilder = sb.toString();
                    } else {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(userId);
                        sb2.append(StringDecoder.decode("", ""));
                        sb2.append(FileCacheHelper.FILE_EXT);
                        stringBuilder = sb2.toString();
                    }
                    File filesDirectory = StorageDirs.getFilesDirectory(FileCacheHelper.CACHE_DIR, true, false);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(filesDirectory.getAbsolutePath());
                    sb3.append(File.separator);
                    sb3.append(stringBuilder);
                    File file = new File(sb3.toString());
                    if (fileCacheHelper.writeFile(file, fileCacheHelper.toJsonString(list2))) {
                        fileCacheHelper.lastSavedHashAsync = hash;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Keeps two in-memory indexes of HTTP cache entries, both keyed by an MD5 of the rebuilt URL: one
 * maps URLs to cached response text, the other to paths of cached files. Entries are held through
 * SoftReference, so the garbage collector may drop them, and every reader treats a cleared
 * reference as a miss. One read-write lock guards both maps and the cache directory, which is
 * chosen once and kept. Put, remove and clear calls take the write lock, and the two get calls
 * take the read lock. A file entry's expiry is counted from its file's last-modified time plus the
 * entry's timeout.
 */
package com.im.imhttp;

import android.app.Application;
import android.os.Environment;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.lang.KeyCombiner;

public class IMHttpCacheManager {

    //单例
	private static IMHttpCacheManager	singleton = null;
    /**
     * Creates the shared instance on first call; the second null check inside the class lock stops
     * two threads that both passed the first check from each constructing one.
     */
    public static IMHttpCacheManager getInstance() {
        if (singleton == null) {
            synchronized (IMHttpCacheManager.class) {
                if (singleton == null) {
                    singleton = new IMHttpCacheManager();
                }
            }
        }
        return singleton;
    }

    //基本信息
    private String                                                  mCachePath      = null;
    /**
     * Guards both maps and mCachePath; getCachePath takes the write lock itself, so the put
     * methods call it before locking.
     */
    private ReentrantReadWriteLock                                  mLock           = new ReentrantReadWriteLock();
    /**
     * URL key to a soft reference of an item whose mPath names a cached file; a null or cleared
     * reference counts as absent.
     */
    private Map<String, SoftReference<CMHttpCacheItem>>             mFileCaches     = new HashMap<String, SoftReference<CMHttpCacheItem>>();
    /**
     * Same keys as mFileCaches, for items that carry response text in mContent.
     */
    private Map<String, SoftReference<CMHttpCacheItem>>             mContentCaches  = new HashMap<String, SoftReference<CMHttpCacheItem>>();

    //构造函数
    public  IMHttpCacheManager() {

    }

    //工具函数
    public     String   calcUrlCacheKey(String url) {
        // The URL is parsed and rebuilt with getUrl(true, false) before hashing, so spellings that
        // IMUrl rebuilds to the same string share one key; any failed step gives null, which every
        // caller treats as "cannot cache".
        IMUrl   lnsUrl = new IMUrl(url);
        if (lnsUrl.isInvalid()) {
            return  null;
        }
        url = lnsUrl.getUrl(true, false);
        if (url == null || url.isEmpty()) {
            return  null;
        }
        url = IMHttpHelper.getStringMD5(url);
        if (url == null || url.length() <= 0) {
            return  null;
        }
        return  url;
    }

    //清理相关函数
    public     void clearAllContentCache() {
        // Drops only the in-memory text entries; no file is touched.
        mLock.writeLock().lock();
        if (mContentCaches != null) {
            mContentCaches.clear();
        }
        mLock.writeLock().unlock();
    }
    public     void clearAllFileCache(String cache_path) {
        // Deletes the contents of the given directory but not the directory itself; a missing path
        // or a path that is not a directory returns early and leaves mFileCaches unchanged.
        if (cache_path == null || cache_path.length() <= 0) {
            return;
        }
        File    file = new File(cache_path);
        if (file.exists() == false || file.isDirectory() == false) {
            return;
        }
        // The write lock is reentrant, so the recursive call below can take it again on the same
        // thread; each level of recursion also clears mFileCaches.
        mLock.writeLock().lock();
        File[]  files = file.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isFile()) {
                    files[i].delete();
                } else if (files[i].isDirectory()) {
                    // Subdirectories are emptied first, because File.delete fails on a non-empty
                    // directory.
                    clearAllFileCache(files[i].getAbsolutePath());
                    files[i].delete();
                }
            }
        }
        mFileCaches.clear();
        mLock.writeLock().unlock();
    }
    public     void  clearCache(boolean all) {
        // True wipes the whole cache directory and both maps; false removes only expired, invalid
        // or collected entries.
        if (all) {
            clearAllFileCache(getCachePath());
            clearAllContentCache();
        } else {
            clearExpiredFileCache();
            clearExpiredContentCache();
        }
    }
    public     void clearExpiredContentCache() {
        mLock.writeLock().lock();
        if (mContentCaches == null || mContentCaches.isEmpty()) {
            mLock.writeLock().unlock();
            return;
        }
        SoftReference<CMHttpCacheItem>  reference;
        CMHttpCacheItem                 item;
        // Removes entries whose reference is null or cleared, or whose item reports expired.
        // Because isExpired returns false for any valid item with content, text entries normally
        // leave only when collected or invalid. No file is deleted here.
        Iterator<Map.Entry<String, SoftReference<CMHttpCacheItem>>> it = mContentCaches.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, SoftReference<CMHttpCacheItem>>   entry = it.next();
            reference = entry.getValue();
            if (reference == null) {
                it.remove();
                continue;
            }
            item = reference.get();
            if (item != null && item.isExpired() == false) {
                continue;
            }
            it.remove();
        }
        mLock.writeLock().unlock();
    }
    public     void clearExpiredFileCache() {
        mLock.writeLock().lock();
        if (mFileCaches == null || mFileCaches.isEmpty()) {
            mLock.writeLock().unlock();
            return;
        }
        SoftReference<CMHttpCacheItem>  reference;
        CMHttpCacheItem                 item;
        // Unlike the text sweep, an expired file item also deletes its file through item.remove()
        // before its entry goes. A collected item loses only its map entry, because its path is no
        // longer known.
        Iterator<Map.Entry<String, SoftReference<CMHttpCacheItem>>> it = mFileCaches.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, SoftReference<CMHttpCacheItem>>   entry = it.next();
            reference = entry.getValue();
            if (reference == null) {
                it.remove();
                continue;
            }
            item = reference.get();
            if (item == null) {
                it.remove();
                continue;
            }
            if (item.isExpired()) {
                item.remove();
                it.remove();
            }
        }
        mLock.writeLock().unlock();
    }

    //存取相关函数
    public     String  getCachePath() {
        //检测缓存
        if (mCachePath != null) {
            return  mCachePath;
        }
        //检测Context
        Application application = IMHttpHelper.getApplication();
        // The path is resolved once and kept in mCachePath. The first read skips the lock, and the
        // check repeated under the write lock stops two threads from both building it. While no
        // Application is available, null is returned and nothing is stored.
        if (application == null) {
            return  null;
        }
        //重新检测缓存
        mLock.writeLock().lock();
        if (mCachePath != null) {
            mLock.writeLock().unlock();
            return  mCachePath;
        }
        //取得外部存储相关信息
        String  xcacheBase = null;
        String  cacheState = Environment.getExternalStorageState();
        // The external cache dir is chosen when the storage state equals the KeyCombiner value or
        // external storage is not removable, and then only if VcallUtils reports that the
        // directory exists.
        if (KeyCombiner.combine("", "").equals(cacheState) || Environment.isExternalStorageRemovable() == false) {
            File    xcacheFile = application.getExternalCacheDir();
            if (VcallUtils.fileExists(xcacheFile.getPath())) {
                xcacheBase = xcacheFile.getPath();
            }
        }
        //取得内部存储相关信息
        String  ncacheBase = null;
        // Falls back to the app's internal cache dir when no external dir was chosen.
        if (xcacheBase == null || xcacheBase.isEmpty()) {
            File    nCacheFile = application.getCacheDir();
            if (VcallUtils.fileExists(nCacheFile.getPath())) {
                ncacheBase = nCacheFile.getPath();
            }
        } else {
            ncacheBase = xcacheBase;
        }
        //取得本地存储相关信息
        if (ncacheBase == null || ncacheBase.isEmpty()) {   //使用默认目录
            // With neither dir available, a fixed base path from KeyCombiner is used and created
            // if needed.
            ncacheBase = KeyCombiner.combine("", "");
            File cacheFlw = new File(ncacheBase);
            if (cacheFlw.exists() == false){
                cacheFlw.mkdirs();
            }
        }
        //合并缓存目录
        cacheState = ChatUtils.buildKey(ncacheBase, KeyCombiner.combine("", ""));
        File cacheFlw = new File(cacheState);
        if (cacheFlw.exists() == false){
            cacheFlw.mkdirs();
        }
        mCachePath = cacheState;
        mLock.writeLock().unlock();
        return  mCachePath;
    }
    public     String  getContentCache(String url) {
        //基本检测
    	if (url == null || url.isEmpty()) {
            return  null;
        }
    	String 	content = null;
        // Returns text only for a live, unexpired entry. A miss, a collected item or an
        // unbuildable key gives null. An expired hit also gives null and calls item.remove(),
        // which deletes a file only if the item has a path.
        mLock.readLock().lock();
        //检测Cache
        String  key = calcUrlCacheKey(url);
        if (key != null && key.length() > 0) {
            SoftReference<CMHttpCacheItem>  reference;
            CMHttpCacheItem                 item;
            reference = mContentCaches.get(key);
            if (reference != null) {
                item = reference.get();
                if (item != null) {
                    if (item.isExpired()) {
                        item.remove();
                        mContentCaches.remove(item);
                    } else {
                        content = item.mContent;
                    }
                }
            }
        }
        mLock.readLock().unlock();
    	return  content;
    }
    public     String  getFileCache(String url) {
        //基本检测
        if (url == null || url.isEmpty()) {
            return  null;
        }
        String  path = null;
        // Same lookup as getContentCache, but over mFileCaches, and it returns the stored file
        // path instead of text.
        mLock.readLock().lock();
        //检测Cache
        String  key = calcUrlCacheKey(url);
        if (key != null && key.length() > 0) {
            SoftReference<CMHttpCacheItem>  reference;
            CMHttpCacheItem                 item;
            reference = mFileCaches.get(key);
            if (reference != null) {
                item = reference.get();
                if (item != null) {
                    if (item.isExpired()) {
                        item.remove();
                        mFileCaches.remove(item);
                    } else {
                        path = item.mPath;
                    }
                }
            }
        }
        mLock.readLock().unlock();
        return  path;
    }
    public     String  getHostCachePath(String url) {
        //获取Host
        IMUrl   lnsUrl = new IMUrl(url);
        if (lnsUrl.isInvalid()) {
            return  null;
        }
        //基本检测
        String hostId = IMHttpHelper.getStringMD5(lnsUrl.mHost);
        if (hostId == null || hostId.length() <= 0) {
            return  null;
        }
        //基本构造
        String  basePath = getCachePath();
        if (basePath == null || basePath.isEmpty()) {
            return  null;
        }
        basePath += "/";
        basePath += hostId;
        return  basePath;
    }
    public     boolean putContentCache(String url, String content, long timeout) {
        //基本检测
        IMUrl   lnsUrl = new IMUrl(url);
        if (lnsUrl.isInvalid()) {
            return  false;
        }
        if (content == null) {
            return  false;
        }
        if (timeout <= 0) {
            return  false;
        }
        //生成文件路径
        String  path = getHostCachePath(url);
        if (path == null || path.isEmpty()) {
            return  false;
        }
        //生成内容Key
        String  key = calcUrlCacheKey(url);
        if (key == null || key.isEmpty()) {
            return  false;
        }
        // getHostCachePath and calcUrlCacheKey run before this point, so getCachePath's locking
        // stays outside this section.
        mLock.writeLock().lock();
        //取得内容
        SoftReference<CMHttpCacheItem>  reference;
        CMHttpCacheItem                 item;
        reference = mContentCaches.get(key);
        // A live item is updated in place under its existing reference; otherwise a new item and
        // reference replace the old entry. Either way, put stores the reference under the key.
        if (reference == null || reference.get() == null) {
            item = new CMHttpCacheItem();
            reference = new SoftReference<CMHttpCacheItem>(item);
        } else {
            item = reference.get();
        }
        //刷新内容
        item.mUrl     = url;
        item.mTimeout = timeout;
        item.mContent = content;
        mContentCaches.put(key, reference);
        mLock.writeLock().unlock();
        return  true;
    }
    public     boolean putFileCache(String url, String path, long timeout) {
        //基本检测
    	IMUrl   lnsUrl = new IMUrl(url);
        if (lnsUrl.isInvalid()) {
            return  false;
        }
        if (path == null) {
            return  false;
        }
        // mTimeout is compared in isExpired against millisecond timestamps, so a value of 60000
        // keeps the file fresh for one minute after its last modification.
        if (timeout <= 0) {
            return  false;
        }
        //生成文件路径
        String  basePath = getHostCachePath(url);
        if (basePath == null || basePath.isEmpty()) {
            return  false;
        }
        //生成内容Key
        String  key = calcUrlCacheKey(url);
        if (key == null || key.isEmpty()) {
            return  false;
        }
        mLock.writeLock().lock();
        //取得内容
        SoftReference<CMHttpCacheItem>  reference;
        CMHttpCacheItem                 item;
        reference = mFileCaches.get(key);
        if (reference == null || reference.get() == null) {
            item = new CMHttpCacheItem();
            reference = new SoftReference<CMHttpCacheItem>(item);
        } else {
            item = reference.get();
        }
        //刷新内容
        item.mUrl     = url;
        item.mTimeout = timeout;
        item.mPath    = path;
        mFileCaches.put(key, reference);
        mLock.writeLock().unlock();
        return  true;
    }
    public     boolean removeContentCache(String url) {
        //基本检测
    	IMUrl	lnsUrl = new IMUrl(url);
        if (lnsUrl.isInvalid()) {
            return  false;
        }
        //生成内容Key
        String  key = calcUrlCacheKey(url);
        // Returns true whenever the key can be built, whether or not an entry existed.
        if (key == null || key.isEmpty()) {
            return  false;
        }
        //删除缓存
        mLock.writeLock().lock();
        mContentCaches.remove(key);
        mLock.writeLock().unlock();
        return  true;
    }
    public     boolean removeFileCache(String url) {
        //基本检测
    	IMUrl	lnsUrl = new IMUrl(url);
        if (lnsUrl.isInvalid()) {
            return  false;
        }
        //生成内容Key
        String  key = calcUrlCacheKey(url);
        if (key == null || key.isEmpty()) {
            return  false;
        }
        //删除缓存
        boolean ret1 = true, ret2 = true;
        SoftReference<CMHttpCacheItem>  reference;
        CMHttpCacheItem                 item;
        //删除缓存
        mLock.writeLock().lock();
        // The index entry is removed and its file deleted under the lock. The file at the host
        // cache path is then deleted outside the lock.
        reference = mFileCaches.remove(key);
        if (reference != null) {
            item = reference.get();
            if (item != null) {
                ret1 = item.remove();
            }
        }
        mLock.writeLock().unlock();
        //删除文件
        String  path = getHostCachePath(url);
        if (path != null && path.isEmpty() == false) {
            File    file = new File(path);
            if (file.exists() && file.isFile()) {   //删除文件
                ret2 = file.delete();
            }
        }
        //返回结果
        return  (ret1 || ret2);
    }

    //核心组件
    public static class CMHttpCacheItem {
        //基本信息
        public String   mUrl;           /**< URL地址. */
        /**
         * For an item to be valid, either a non-empty mPath or a non-null mContent must be set.
         */
        public String   mPath;          /**< 缓存路径. */
        /**
         * Milliseconds added to the file's last-modified time; text items never read it.
         */
        public long     mTimeout;       /**< 超时. */
        public String   mContent;       /**< 内容. */

        //检测缓存状态
        public  boolean isInvalid() {
            // An item is invalid when its URL is empty, or when it has neither a path nor content.
            // Empty-string content still counts as content.
            if (mUrl == null || mUrl.isEmpty()) {
                return  true;
            }
            if (mPath == null || mPath.isEmpty()) {
                if (mContent == null) {
                    return  true;
                }
            }
            return  false;
        }
        public  boolean isExpired() {
            // An item with content never expires by time. A file item expires once now >=
            // lastModified + mTimeout: modified at 1000 with timeout 500, it is expired from 1500
            // on. A missing file counts as expired.
            if (isInvalid()) {
                return  true;
            }
            if (mContent != null) {
                return  false;
            }
            if (mPath != null && mPath.isEmpty() == false) {
                File    file = new File(mPath);
                if (file.exists() && file.isFile()) {
                    long    expireTime = (file.lastModified() + mTimeout);
                    long    currTimeStamp = System.currentTimeMillis();
                    return  (currTimeStamp >= expireTime);
                }
            }
            return  true;
        }
        public  boolean remove() {
            // Deletes only a regular file at mPath and returns the delete result. It returns false
            // for no path, a missing file or a directory.
            if (mPath == null || mPath.isEmpty()) {
                return  false;
            }
            File    file = new File(mPath);
            if (file.exists() && file.isFile()) {
                return  file.delete();
            }
            return  false;
        }
    }
}

/*
 * Singleton that tracks one downloadable bundle of files, identified by a single accepted id, and
 * stores a downloaded flag through its SharedPrefsHolder binding. startDownload first checks that
 * every required file exists on disk. If they all do, it sets the flag and returns; otherwise it
 * clears the flag and queues a resumable, visible download of the bundle's URL with a completion
 * handler. File locations come from CacheManager, which looks up an existing path for the bundle
 * root and falls back to building one. Methods taking an id throw for any id other than defaultId,
 * and getRootPath throws for names outside requiredFiles.
 */
package com.hl.download

import android.text.TextUtils
import android.util.Log
import app.bootstrap.UrlUtils
import app.download.DownloadCompleteHandler
import app.download3.CacheManager
import app.download3.DownloadInfo
import util.strings.StringDecoder
import app.ui.home.SharedPrefsHolder
import java.io.File

object Mp3DownloadMgr : SharedPrefsHolder(StringDecoder.decode("", ""))  {

    @JvmField
    val defaultId = StringDecoder.decode("", "")

    @JvmField
    val requiredFiles = arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    )

    /**
     * Persisted through bind with a default of false; setDownloaded is the only method here that
     * writes it.
     */
    private var downloadedState : Boolean by bind(StringDecoder.decode("", ""), false)

    fun getFilePath(id: String): String {
        if(id != defaultId) {
            throw Exception(StringDecoder.decode("", "") + id)
        }
        val pathPart = StringDecoder.decode("", "")
        // The URL is built from the static host, a fixed segment, the path part, a slash and the
        // id.
        return  UrlUtils.getStaticHost() + StringDecoder.decode("", "") + pathPart + "/" + id
    }

    fun getRootPath(fileName: String): String {
        if(!requiredFiles.contains(fileName)) {
            throw Exception(StringDecoder.decode("", "") + fileName)
        }
        return  getFilePath(defaultId)
    }

    fun startDownload(downloadId: String) {

        log(StringDecoder.decode("", "") + downloadId)

        // A complete set of files skips the download but still records success.
        if(isDownloaded(downloadId)) {
            setDownloaded(downloadId, true)
            log(StringDecoder.decode("", ""))
            return
        }

        setDownloaded(downloadId, false)

        val builder = DownloadInfo.Builder(getFilePath(downloadId))
        builder.downloadNotes = StringDecoder.decode("", "")
        builder.resumable = true
        builder.visible = true
        builder.priority = 1
        val request = DownloadInfo(builder)

        // The outcome is left to DownloadCompleteHandler, which receives the id.
        CacheManager.holder.instance.requestDownloadListened(request, DownloadCompleteHandler(downloadId))
    }



    fun isDownloaded(downloadId: String) : Boolean {
        if(downloadId != defaultId) {
            throw Exception(StringDecoder.decode("", "") + downloadId)
        }

        // Returns false at the first missing file, so a true result means all five required files
        // exist.
        requiredFiles.forEach {
            val fileName = it
            val dirName = getStorageDir(fileName)
            val file = File(dirName, fileName)
            if (!file.exists()) {
                return false
            }
        }

        return true

    }

    fun log(msg: String) = Log.d(StringDecoder.decode("", ""), msg)

    fun setDownloaded(downloadId: String, isSuccess: Boolean) {
        if(downloadId != defaultId) {
            throw Exception(StringDecoder.decode("", "") + downloadId)
        }
        downloadedState = isSuccess
    }

    fun getStorageDir(fileName: String): String {
        val cacheManager = CacheManager.holder.instance
        val rootDir = Mp3DownloadMgr.getRootPath(fileName)
        val sub = StringDecoder.decode("", "")
        val lookupPathResult = cacheManager.lookupPath(rootDir, sub, false)
        val exists = lookupPathResult.first
        val storageDir = lookupPathResult.second

        // A found path counts only if it is also non-empty; otherwise a path is built from the
        // same root and sub-directory.
        if (exists && !TextUtils.isEmpty(storageDir)) {
            return storageDir
        }
        return cacheManager.buildFilePath(rootDir, sub, false)
    }

    fun getFile(fileName: String): File {
        val parentDir = getStorageDir(fileName)
        val file = File(parentDir, fileName)
        val cacheManager = CacheManager.holder.instance
        // Registers the file's absolute path with the cache under the bundle root before returning
        // the File.
        cacheManager.addEntry(Mp3DownloadMgr.getRootPath(fileName), StringDecoder.decode("", ""), null, file.absolutePath)
        return file
    }

}

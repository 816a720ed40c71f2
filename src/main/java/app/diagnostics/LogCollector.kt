/*
 * Gathers diagnostic material into a working directory and packs it into one archive. rotateLogs
 * drives the flow: it takes the directory from getLogDir, clears or discards it, runs collectLogs
 * and/or uploadCachedFiles into it, zips it to the path from getBackupDir, then deletes the
 * working directory. collectLogs writes a device-info file, may run a shell command, and copies
 * several log and cache paths. uploadCachedFiles copies the newest matching cache files, possibly
 * tail-trimmed, plus files from the app's storage directories. lastImLogCopyTime is shared state
 * on this singleton that throttles the IM log copy across calls.
 */
package app.diagnostics

import android.text.TextUtils
import androidx.browser.trusted.p_2
import app.AppRuntime
import app.config.FileOps
import app.config.FileTools
import app.config.FileUtils
import app.config.PrefixFilter
import app.config.ReverseStringComparator
import app.dispatch.ChatHelper
import app.format.TextHelper
import app.im.ImBridge
import app.logging.FileLogger
import app.metrics.LogManager
import app.net6.ErrorReporter
import app.stats3.ReportUtils
import app.storage2.StorageDirs
import util.strings.StringDecoder
import com.im.imlogic.LVIMFileUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Arrays
import java.util.Objects

object LogCollector {

    /**
     * Epoch milliseconds of the last IM log copy; starting at zero means the first call always
     * passes the three-minute check.
     */
    var lastImLogCopyTime: Long = 0L

    /**
     * Appended to the cache directory by getLogDir to form the working directory path.
     */
    val logDirSuffix: String = StringDecoder.decode("", "")

    /**
     * Trailing part that uploadCachedFiles looks for at the end of the files directory path before
     * trimming it off.
     */
    val backupSuffix: String = StringDecoder.decode("", "")

    /**
     * A null outputDir makes this a no-op. Each step is independent: a failure writing the info
     * file is caught and the later copies still run, and each copy gets its own rule object.
     */
    fun collectLogs(outputDir: String?) {
        if (outputDir == null) return
        try {
            val infoPath = ReportUtils.ensureTrailingSeparator(outputDir) + StringDecoder.decode("", "")
            val infoFile = File(infoPath)
            // FileWriter truncates an existing file, so each run replaces the earlier info rather
            // than appending to it.
            if (!infoFile.exists()) infoFile.createNewFile()
            val writer = FileWriter(infoFile)
            // Device info is only built when LogManager.sink is non-null; any exception from
            // writing lands in the catch below.
            writer.write(LogManager.sink?.let { ErrorReporter.buildDeviceInfo() })
            writer.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val application = AppRuntime.application
        // Zero is PackageManager.PERMISSION_GRANTED, so the command only runs when the permission
        // is held. Runtime.exec starts the process and returns without waiting for it, so its
        // output may still be in progress when the method returns.
        if (application.checkCallingOrSelfPermission(StringDecoder.decode("", "")) == 0) {
            try {
                val runtime = Runtime.getRuntime()
                val command = StringDecoder.decode("", "") + ReportUtils.ensureTrailingSeparator(outputDir) + StringDecoder.decode("", "")
                runtime.exec(command)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        FileOps.copyPath(
            StringDecoder.decode("", ""),
            ReportUtils.ensureTrailingSeparator(outputDir) + StringDecoder.decode("", ""),
            FixedPriorityRuleN(),
        )
        FileOps.copyPath(
            FileUtils.getCacheDirectory() + StringDecoder.decode("", ""),
            ReportUtils.ensureTrailingSeparator(outputDir) + StringDecoder.decode("", ""),
            FixedPriorityRuleB(),
        )
        FileOps.copyPath(
            FileUtils.getCacheDirectory() + StringDecoder.decode("", ""),
            ReportUtils.ensureTrailingSeparator(outputDir) + StringDecoder.decode("", ""),
            FixedPriorityRuleV(),
        )
        val logFilePath = FileLogger.getLogFile().path
        FileOps.copyPath(
            logFilePath,
            ReportUtils.ensureTrailingSeparator(outputDir) + StringDecoder.decode("", ""),
            FixedPriorityRuleX(),
        )
        // IM logs are copied at most once every three minutes
        val now = System.currentTimeMillis()
        // Example: last copy at 1,000,000 ms; a call at 1,150,000 skips (150,000 is not above
        // 180,000), while one at 1,180,001 copies. The timestamp is updated before the path is
        // checked, so an empty path also starts a new window.
        if (now - lastImLogCopyTime > 180000L) {
            lastImLogCopyTime = now
            // Throws NullPointerException when ImBridge has no instance; it is not caught here, so
            // the remaining copy is skipped and the exception reaches the caller.
            Objects.requireNonNull(ImBridge.getInstance())
            val imLogPath = LVIMFileUtils.getLogPath()
            // An empty IM log path is logged instead of copied.
            if (TextUtils.isEmpty(imLogPath)) {
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                FileOps.copyPath(
                    imLogPath,
                    ReportUtils.ensureTrailingSeparator(outputDir) + StringDecoder.decode("", ""),
                    FixedPriorityRuleC(),
                )
            }
        }
        val cachedPath = FileUtils.getCacheDirectory() + StringDecoder.decode("", "")
        if (TextUtils.isEmpty(cachedPath)) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            FileOps.copyPath(
                cachedPath,
                ReportUtils.ensureTrailingSeparator(outputDir) + StringDecoder.decode("", ""),
                FixedPriorityRuleF(),
            )
        }
    }

    /**
     * When storage is unavailable or the directory path is unusable, nothing is collected or
     * zipped.
     */
    fun rotateLogs(includeLogs: Boolean, includeCachedFiles: Boolean) {
        var createdDir: String? = null
        try {
            var targetDir: String? = getLogDir()
            if (targetDir != null) {
                val dirFile = File(targetDir)
                // mkdir creates only the last path level; if it fails, the isDirectory check below
                // turns the rotation off.
                if (!dirFile.exists()) dirFile.mkdir()
                if (dirFile.isDirectory) {
                    // A directory left from an earlier run is passed to deleteFile with false
                    // before new material is collected, unlike the true used in the finally block.
                    FileUtils.deleteFile(dirFile, false)
                } else {
                    targetDir = null
                }
            }
            if (targetDir != null) {
                if (includeLogs) collectLogs(targetDir)
                if (includeCachedFiles) uploadCachedFiles(targetDir)
                // createdDir is assigned only after the collectors return, so the finally block
                // removes the working directory only when collection completed.
                createdDir = getLogDir()
                val backupDir = getBackupDir()
                // An existing archive is deleted before zipping so the new one replaces it.
                if (!TextUtils.isEmpty(backupDir)) {
                    val backupFile = File(backupDir!!)
                    if (backupFile.exists()) FileUtils.deleteFile(backupFile, false)
                }
                ZipUtil.zipDirectory(createdDir, getBackupDir())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even if zipping throws, so the unzipped working directory does not linger.
            if (!TextUtils.isEmpty(createdDir)) {
                val createdDirFile = File(createdDir)
                if (createdDirFile.exists()) FileUtils.deleteFile(createdDirFile, true)
            }
        }
    }

    /**
     * Copies from five sources in turn: two cache subdirectories (at most two files each), the
     * files directory, subdirectories of its parent, and a named files directory.
     */
    fun uploadCachedFiles(outputDir: String?) {
        if (outputDir == null) return

        val primaryLogs = run {
            val primaryDir = File(
                FileUtils.getCacheDirectory() + StringDecoder.decode("", "") + File.separator,
            )
            val primaryMatches = if (primaryDir.exists()) {
                primaryDir.listFiles()?.filter {
                    it.name.startsWith(StringDecoder.decode("", "")) &&
                        it.name.endsWith(StringDecoder.decode("", ""))
                }?.sortedWith { o1, o2 ->
                    val firstModified = o1.lastModified()
                    val secondModified = o2.lastModified()
                    // Reversed comparison puts newer files first: o1 at 100 and o2 at 200 returns
                    // 1, placing o2 before o1.
                    if (secondModified > firstModified) 1 else if (secondModified == firstModified) 0 else -1
                } ?: emptyList()
            } else {
                emptyList()
            }
            // Keeps at most the two newest matches.
            if (primaryMatches.isEmpty()) emptyArray() else primaryMatches.take(2).toTypedArray()
        }

        val secondaryLogs = run {
            val secondaryDir = File(
                FileUtils.getCacheDirectory() + StringDecoder.decode("", "") + File.separator,
            )
            val secondaryMatches = if (secondaryDir.exists()) {
                secondaryDir.listFiles()?.filter {
                    it.name.startsWith(StringDecoder.decode("", "")) &&
                        it.name.endsWith(StringDecoder.decode("", ""))
                }?.sortedWith(NewestFirstFileComparator<File>()) ?: emptyList()
            } else {
                emptyList()
            }
            if (secondaryMatches.isEmpty()) emptyArray() else secondaryMatches.take(2).toTypedArray()
        }

        for (i in primaryLogs.indices) {
            var name = primaryLogs[i].name
            var path = primaryLogs[i].absolutePath
            // When copyTail returns a copy, that copy is sent instead of the original and its name
            // is rebuilt through p_2.b; when it returns null the original is copied under its own
            // name.
            val tailCopy = FileTools.copyTail(primaryLogs[i], 5000000L)
            if (tailCopy != null) {
                path = tailCopy.absolutePath
                name = p_2.b("", "", TextHelper.newBuilder(name))
            }
            FileOps.copyPath(
                path,
                ReportUtils.ensureTrailingSeparator(outputDir) + name,
                FixedPriorityRuleA(),
            )
            // Only the temporary tail copy is deleted; the source file stays.
            tailCopy?.delete()
        }

        for (i in secondaryLogs.indices) {
            var name = secondaryLogs[i].name
            var path = secondaryLogs[i].absolutePath
            val tailCopy = FileTools.copyTail(secondaryLogs[i], 5000000L)
            if (tailCopy != null) {
                path = tailCopy.absolutePath
                name = p_2.b("", "", TextHelper.newBuilder(name))
            }
            FileOps.copyPath(
                path,
                ReportUtils.ensureTrailingSeparator(outputDir) + name,
                FixedPriorityRuleM(),
            )
            tailCopy?.delete()
        }

        val matchedFiles = FileTools.listSortedFiles(
            StorageDirs.getFilesDirectory("", true, false),
            StringDecoder.decode("", ""),
            true,
            64,
        )
        if (matchedFiles != null) {
            for (i in matchedFiles.indices) {
                val path = matchedFiles[i].absolutePath
                // substring starts at the index found by lastIndexOf, so the matched character
                // stays at the front of fileName.
                val fileName = path.substring(path.lastIndexOf(StringDecoder.decode("", "")))
                FileOps.copyPath(
                    path,
                    ReportUtils.ensureTrailingSeparator(outputDir) + fileName,
                    FixedPriorityRuleP(),
                )
            }
        }

        // Strip the trailing suffix from the files directory to reach its parent
        val filesRoot = run {
            val filesDir = StorageDirs.getFilesDirectory("", true, false)
            if (filesDir != null) {
                val dirPath = filesDir.absolutePath
                if (!TextUtils.isEmpty(dirPath) && dirPath.endsWith(backupSuffix)) {
                    // Removes the suffix plus one more character: a 30-character path with a
                    // 5-character suffix keeps the first 24 characters. A result of zero or less
                    // falls back to filesDir unchanged.
                    val trimmedLength = dirPath.length - 1 - backupSuffix.length
                    if (trimmedLength > 0) File(ChatHelper.appendStringsAndSuffix(StringBuilder(), dirPath.substring(0, trimmedLength), "", "")) else filesDir
                } else {
                    filesDir
                }
            } else {
                filesDir
            }
        }
        // listFiles returns null for a non-directory or on I/O error, which skips this whole step.
        val subDirs = filesRoot?.listFiles()
        if (subDirs != null) {
            for (i in subDirs.indices) {
                val subDirMatches = FileTools.listSortedFiles(
                    subDirs[i],
                    StringDecoder.decode("", ""),
                    true,
                    64,
                )
                if (subDirMatches != null) {
                    // Target subdirectory under outputDir is created when missing, once per
                    // subdirectory that yields a non-null match list.
                    val targetDir = File(
                        ReportUtils.ensureTrailingSeparator(
                            TextHelper.newBuilder(outputDir)
                                .append(StringDecoder.decode("", "")).toString(),
                        ),
                    )
                    if (!targetDir.exists() || !targetDir.isDirectory) targetDir.mkdirs()
                    for (k in subDirMatches.indices) {
                        val path = subDirMatches[k].absolutePath
                        val fileName = path.substring(path.lastIndexOf(StringDecoder.decode("", "")))
                        // Appending the subdirectory name keeps same-named files from different
                        // subdirectories apart in the shared target directory.
                        val targetName = fileName + StringDecoder.decode("", "") + subDirs[i].name
                        FileOps.copyPath(
                            path,
                            ReportUtils.ensureTrailingSeparator(
                                TextHelper.newBuilder(outputDir)
                                    .append(StringDecoder.decode("", "")).toString(),
                            ) + targetName,
                            FixedPriorityRuleH(),
                        )
                    }
                }
            }
        }

        val application = AppRuntime.application
        val namedDir = StorageDirs.getFilesDirectory(StringDecoder.decode("", ""), true, false)
        if (namedDir != null && namedDir.exists()) {
            val dirPath = namedDir.path
            val prefix = StringDecoder.decode("", "")
            val dirFile = File(dirPath)
            var names: Array<String>? = null
            if (dirFile.exists()) {
                // Only names passing PrefixFilter are kept; a missing directory leaves names null
                // and the step is skipped.
                names = dirFile.list(PrefixFilter(prefix))
            }
            if (names != null && names.isNotEmpty()) {
                // Names are ordered with ReverseStringComparator before their File objects are
                // built, so copies happen in that order.
                Arrays.sort(names, ReverseStringComparator())
                val sortedFiles = arrayOfNulls<File>(names.size)
                for (x in names.indices) {
                    sortedFiles[x] = File(ReportUtils.ensureTrailingSeparator(dirPath) + names[x])
                }
                if (sortedFiles.isNotEmpty()) {
                    for (y in sortedFiles.indices) {
                        val path = sortedFiles[y]!!.absolutePath
                        val fileName = path.substring(path.lastIndexOf(StringDecoder.decode("", "")))
                        FileOps.copyPath(
                            path,
                            ReportUtils.ensureTrailingSeparator(outputDir) + fileName,
                            FixedPriorityRuleG(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Returning null here disables rotateLogs entirely.
     */
    fun getLogDir(): String? {
        return if (!StorageDirs.isStorageAvailable()) {
            null
        } else {
            FileUtils.getCacheDirectory() + logDirSuffix
        }
    }

    /**
     * Null when there is no cache directory; rotateLogs treats null or empty as nothing to delete.
     */
    fun getBackupDir(): String? {
        return FileUtils.getCacheDirectory()?.let {
            p_2.b("", "", TextHelper.newBuilder(it))
        }
    }
}

/*
 * Listens for download task updates and, whenever an updated task reports isRetryable, marks the
 * constructor's trackId as downloaded in Mp3DownloadMgr.
 */
package app.download

import app.download3.DownloadListener2
import app.download3.DownloadTask
import com.hl.download.Mp3DownloadMgr

/**
 * 下载完成监听器
 */
class DownloadCompleteHandler(private val trackId: String) : DownloadListener2 {
    override fun onTaskUpdated(task: DownloadTask) {
        if (task.isRetryable()) {
            Mp3DownloadMgr.setDownloaded(trackId, true)
        }
    }
}

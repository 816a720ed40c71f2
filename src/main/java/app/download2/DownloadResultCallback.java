/*
 * Saves a downloaded index body for a DownloadRunnable at a given position. While the runnable is
 * not destroyed, a String result with code 1 is written to the cache index file and its hex digest
 * to the external index file, and then message 1 is sent. Any other result sends message 2.
 */
package app.download2;

import androidx.lifecycle.Lifecycle;

import app.cache.CacheManager;
import app.listener2.Callback;
import app.util8.DigestUtil;

import com.app.message.recovery.runnable.DownloadRunnable;

public final class DownloadResultCallback implements Callback {
    public final DownloadRunnable downloader;
    public final int position;

    public DownloadResultCallback(final DownloadRunnable downloader, final int position) {
        super();
        this.downloader = downloader;
        this.position = position;
    }

    @Override
    public void onResult(final int result, final Object data) {
        // After destruction the result is dropped with no message, so the progress handler sees
        // nothing.
        if (downloader.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            if (result == 1 && data instanceof String) {
                String content = (String) data;
                CacheManager cacheManager = downloader.dataHelper;
                cacheManager.ensureRootDir();
                cacheManager.ensureCacheDir();
                // The digest is written only after a successful content write, but message 1
                // follows regardless.
                if (cacheManager.writeFileText(cacheManager.cacheIndexFile(position), content)) {
                    String digest = DigestUtil.digestHex(content);
                    cacheManager.writeFileText(cacheManager.externalIndexFile(position), digest);
                }
                downloader.progressHandler.sendEmptyMessage(1);
            } else {
                downloader.progressHandler.sendEmptyMessage(2);
            }
        }
    }
}

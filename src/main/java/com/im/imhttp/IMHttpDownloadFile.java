package com.im.imhttp;

/**
 * The IM http layer's file download, beside {@link IMHttpUploadFile}. The thread pool's task keeps a slot for the
 * download's listener (CMHttpThreadTask.mDownloadListener); nothing in the app starts a download or calls the
 * listener, so it names no callbacks.
 */
public class IMHttpDownloadFile {

    public interface CMHttpDownloadListener {
    }
}

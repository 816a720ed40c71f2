/*
 * Relays the events of one upload task to a ThumbnailHelper.ThumbnailCallback, passing along the
 * local Uri the task was created for. Progress is forwarded unchanged. On error, the callback
 * receives code 7 and the error code's text; on success, it receives the video and cover URLs read
 * from the NormalVidInfo given at construction. After either outcome, autoClose deletes the files
 * under the task's tag; onStart and onMessage only log.
 */
package app.media.thumb;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.format2.UiHelper;
import app.logging.FileLogger;
import util.strings.StringDecoder;

import com.hl.dynamic.presenter.bo.FeedBO;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.hl.shortvideo.presenter.VidInfo;

public class VideoInfoCallback implements VidInfo.UploadCallback {

    /**
     * 上传回调
     */
    public final ThumbnailHelper.ThumbnailCallback listener;

    /**
     * 目标在本地的地址
     */
    public final Uri uri;

    /**
     * 为true时，任务结束后按tag删除本次生成的文件
     */
    public final boolean autoClose;

    /**
     * 本次上传任务的标志
     */
    public final String tag;

    public final NormalVidInfo videoInfo;

    public VideoInfoCallback(NormalVidInfo videoInfo, ThumbnailHelper.ThumbnailCallback listener, Uri uri, boolean autoClose, String tag) {
        this.videoInfo = videoInfo;
        this.listener = listener;
        this.uri = uri;
        this.autoClose = autoClose;
        this.tag = tag;
    }

    @Override
    public void onProgress(int progress) {
        //把进度透传到Presenter中
        if (listener != null) {
            listener.onProgress(uri, progress);
        }
    }

    @Override
    public void onStart() {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onError(@Nullable VidInfo.ErrorCode errorCode) {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode);
        if (listener != null) {
            // A null error code becomes "", so the listener never receives a null message.
            listener.onError(7, uri, errorCode == null ? "" : errorCode.toString());
        }
        if (autoClose) {
            // Cleanup runs after the listener has been told, so files are still present while it
            // runs.
            ThumbnailHelper.deleteFile(this.tag);
        }
    }

    @Override
    public void onSuccess(FeedBO video) {
        // The URLs are read from the videoInfo captured in the constructor, not from the FeedBO
        // argument, so they must be filled in by the time onSuccess runs.
        String coverUrl = videoInfo.coverUrl;
        String videoUrl = videoInfo.videoUrl;
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + coverUrl + StringDecoder.decode("", "") + videoUrl);
        if (listener != null) {
            listener.onSuccess(uri, videoUrl, coverUrl);
        }
        if (autoClose) {
            ThumbnailHelper.deleteFile(this.tag);
        }
    }

    @Override
    public void onMessage(String s) {
        String decoded = StringDecoder.decode("", "");
        UiHelper.logMessage("", "", new StringBuilder(), s, decoded);
    }
}

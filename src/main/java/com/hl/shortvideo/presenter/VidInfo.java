package com.hl.shortvideo.presenter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.hl.dynamic.presenter.bo.FeedBO;

import java.io.File;

/**
 * A short video on its way from the device to the server: where its files lie, what the upload and the
 * publish gave back, and who listens. NormalVidInfo uploads only; PublishVidInfo also publishes the video
 * as a feed once its files are up. The files go up through {@link BaseUploader}.
 */
public abstract class VidInfo implements Parcelable {

    public enum ErrorCode {
        UPLOAD_ERROR("upload error"),
        PUBLISH_ERROR("publish error");

        public final String msg;

        ErrorCode(String msg) {
            this.msg = msg;
        }
    }

    /** Hears how an upload (and a publish) goes. */
    public interface Listener {
        void onProgress(int progress);

        void onSuccess(FeedBO feedBO);

        void onError(ErrorCode errorCode);

        default void onStart() {
        }

        default void onCancel() {
        }

        default void onMessage(String message) {
        }

        default void onFailure(String message) {
        }

        /** The publish request has been answered (before its result is handed on). */
        default void onRequestDone() {
        }
    }

    public interface PublishCallback extends Listener {
    }

    public interface UploadListener extends Listener {
    }

    public interface UploadCallback extends Listener {
    }

    public interface InfoListener extends Listener {
        void onLog(String log);

        @Override
        default void onMessage(String message) {
            onLog(message);
        }
    }

    public interface ResolveCallback extends Listener {
        void onComplete();

        default void onUrlReady(String url) {
        }
    }

    /** Hears a generate task's video: the files are up (onPrepared), a new stage, finished, published, or failed. */
    public interface Callback {
        void onError(ErrorCode errorCode);

        void onPublished(FeedBO feedBO);

        void onPrepared(String output);

        void onStageChanged(int stage);

        void onFinished();
    }

    /** Index of the video file in {@link #filePaths}; the cover follows it. */
    public static final int FILE_VIDEO = 0;
    public static final int FILE_COVER = 1;

    public static final int STATUS_NEW = 0;
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_UPLOADED = 2;
    public static final int STATUS_PUBLISHED = 3;
    public static final int STATUS_FAILED = 4;

    public transient Context context;
    public transient Listener listener;
    public transient Callback callback;

    public int type;
    public int status;
    public int kind;
    public int sourceType;
    public int count;
    public int duration;
    public int width;
    public int height;
    public int videoWidth;
    public int videoHeight;
    public int compressed;
    public long fileSize;
    /** Kind of the upload (the thumbnail helper's uploads set 8). */
    public int a;

    public String taskId = "";
    public String videoId = "";
    public String vid;
    public String title = "";
    public String time;
    public String content;
    public String extra;
    public String parcelStr;

    public String path;
    public String videoPath;
    public String outputPath;
    public String localPath;
    public String localUrl;
    public String coverPath;
    public String localVideoPath;
    public String localCoverPath;
    public String thumbnail;
    /** The source the thumbnail helper's upload was made from. */
    public String q;
    /** The file the thumbnail helper uploads. */
    public String x;

    public String url;
    public String videoUrl;
    public String coverUrl;
    public String downloadUrl;
    public String mediaType;
    public String mediaUrl;

    public String[] filePaths = new String[0];

    public VidInfo() {
    }

    public VidInfo(Parcel source) {
        type = source.readInt();
        status = source.readInt();
        kind = source.readInt();
        sourceType = source.readInt();
        count = source.readInt();
        duration = source.readInt();
        width = source.readInt();
        height = source.readInt();
        videoWidth = source.readInt();
        videoHeight = source.readInt();
        compressed = source.readInt();
        fileSize = source.readLong();
        a = source.readInt();
        taskId = source.readString();
        videoId = source.readString();
        vid = source.readString();
        title = source.readString();
        time = source.readString();
        content = source.readString();
        extra = source.readString();
        parcelStr = source.readString();
        path = source.readString();
        videoPath = source.readString();
        outputPath = source.readString();
        localPath = source.readString();
        localUrl = source.readString();
        coverPath = source.readString();
        localVideoPath = source.readString();
        localCoverPath = source.readString();
        thumbnail = source.readString();
        q = source.readString();
        x = source.readString();
        url = source.readString();
        videoUrl = source.readString();
        coverUrl = source.readString();
        downloadUrl = source.readString();
        mediaType = source.readString();
        mediaUrl = source.readString();
        filePaths = source.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(kind);
        dest.writeInt(sourceType);
        dest.writeInt(count);
        dest.writeInt(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeInt(compressed);
        dest.writeLong(fileSize);
        dest.writeInt(a);
        dest.writeString(taskId);
        dest.writeString(videoId);
        dest.writeString(vid);
        dest.writeString(title);
        dest.writeString(time);
        dest.writeString(content);
        dest.writeString(extra);
        dest.writeString(parcelStr);
        dest.writeString(path);
        dest.writeString(videoPath);
        dest.writeString(outputPath);
        dest.writeString(localPath);
        dest.writeString(localUrl);
        dest.writeString(coverPath);
        dest.writeString(localVideoPath);
        dest.writeString(localCoverPath);
        dest.writeString(thumbnail);
        dest.writeString(q);
        dest.writeString(x);
        dest.writeString(url);
        dest.writeString(videoUrl);
        dest.writeString(coverUrl);
        dest.writeString(downloadUrl);
        dest.writeString(mediaType);
        dest.writeString(mediaUrl);
        dest.writeStringArray(filePaths);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The local video file, under whichever name the caller set it. */
    public String findVideoPath() {
        for (String p : new String[]{localVideoPath, path, videoPath, outputPath, x, localPath}) {
            if (!TextUtils.isEmpty(p)) {
                return p;
            }
        }
        return null;
    }

    /** The local cover picture, if any. */
    public String findCoverPath() {
        for (String p : new String[]{localCoverPath, coverPath, thumbnail}) {
            if (!TextUtils.isEmpty(p)) {
                return p;
            }
        }
        return null;
    }

    /** Uploads the files (and, for a PublishVidInfo, publishes them); the listener hears how it goes. */
    public void start(Listener listener) {
        this.listener = listener;
        String video = findVideoPath();
        String cover = findCoverPath();
        filePaths = TextUtils.isEmpty(cover) ? new String[]{video} : new String[]{video, cover};
        if (TextUtils.isEmpty(videoId)) {
            videoId = String.valueOf(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(taskId)) {
            taskId = videoId;
        }
        if (TextUtils.isEmpty(video) || !new File(video).isFile()) {
            onError(ErrorCode.UPLOAD_ERROR, "no video file: " + video);
            return;
        }
        fileSize = new File(video).length();
        status = STATUS_UPLOADING;
        if (listener != null) {
            listener.onStart();
        }
        BaseUploader.getInstance().upload(this);
    }

    public void upload(Listener listener) {
        start(listener);
    }

    public void publish(Listener listener) {
        start(listener);
    }

    public void resolve(ResolveCallback callback) {
        start(callback);
    }

    public void loadDetail(Listener listener) {
        start(listener);
    }

    /** The thumbnail helper's name for {@link #start}. */
    public void g(Listener listener) {
        start(listener);
    }

    /** Starts the upload for a generate task, which hears the outcome through its Callback. */
    public void process(Callback callback) {
        this.callback = callback;
        start(listener);
    }

    /** One of the files is {@code idx} percent up. */
    public void onUploadProgress(int idx, String filePath) {
    }

    public void onUploadSuccess(String videoFilePath, String coverFilePath) {
        status = STATUS_UPLOADED;
        videoUrl = videoFilePath;
        coverUrl = coverFilePath;
        url = videoFilePath;
        mediaUrl = videoFilePath;
        downloadUrl = videoFilePath;
        if (callback != null) {
            callback.onPrepared(videoFilePath);
        }
    }

    public void onUploadError(int errCode, String errInfo) {
        status = STATUS_FAILED;
    }

    public void onPublished(FeedBO feedBO) {
        status = STATUS_PUBLISHED;
        if (callback != null) {
            callback.onPublished(feedBO);
        }
    }

    public void onError(ErrorCode errorCode, String info) {
        status = STATUS_FAILED;
        Log.w("VidInfo", errorCode + ": " + info);
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    /** Logs how an upload ended: result 1 success, 2 failure, with the time it took. */
    public static void report(Context context, int result, int sourceType, String videoId, String taskId,
                              long durationMillis, String info) {
        Log.i("VidInfo", "result=" + result + " source=" + sourceType + " video=" + videoId + " task=" + taskId
                + " ms=" + durationMillis + " info=" + info);
    }
}

/*
 * Runs short-video generate tasks. Each GenerateTask records a clip from its TaskConfig through a
 * VideoRecordSession, then probes the result, builds a VidInfo chosen by task type and hands
 * processing to it. Recorder and session events arrive through RecorderCallback and the task's own
 * callbacks. These set an integer state and post numbered messages to a main-thread handler, which
 * reports to the task's GenerateListener. The singleton manager holds the task queue, and
 * removeTask stops a task's recording before taking it out; handleReady does work only once
 * recording has reached state 3.
 */
package com.hl.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.recorder.CameraParams;
import com.hl.dynamic.presenter.bo.FeedBO;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.hl.shortvideo.presenter.PublishVidInfo;
import com.hl.shortvideo.presenter.VidInfo;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;
import app.net6.AppConfig;
import app.config.FileUtils;
import app.report4.AppUtils;
import media.MediaProbe;
import app.player.VideoRecordSession;
import app.AppRuntime;
import app.stats3.ReportUtils;
import util.strings.StringDecoder;
import app.listener2.MediaUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** @noinspection unchecked*/
public class ShortVideoGenerateManager  {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed manager.
     */
    public static volatile ShortVideoGenerateManager instance;

    public List<GenerateTask> tasks;
    /** The tasks under way; VideoEditActivity queues each task it starts here. */
    public List<GenerateTask> taskQueue;
    /** Set once the manager exists (see getInstance). */
    public static volatile ShortVideoGenerateManager sharedContext;
    /**
     * The listeners CompositeListener fans outcomes out to; it has no initializer, so until
     * something assigns it CompositeListener skips both fan-out and logging.
     */
    public List<GenerateListener> listeners;
    public List<Object> pendingItems = new ArrayList<>();
    /** The generate tasks by key; the home page clears it when it goes. */
    public Map<String, GenerateTask> taskMap = new HashMap<>();
    /** The listener told of the generate tasks' end; the home page drops it when it goes. */
    public static GenerateListener callback;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Double-checked lazy singleton: the second null check under the class lock stops two threads
     * that both saw null from each creating a manager, and sharedContext is set in the same locked
     * block.
     */
    public static ShortVideoGenerateManager getInstance() {
        if (instance == null) {
            synchronized (ShortVideoGenerateManager.class) {
                if (instance == null) {
                    instance = new ShortVideoGenerateManager();
                    sharedContext = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the manager so queue removals do not interleave. Returns false without
     * touching the task when no singleton exists or taskQueue is null. Otherwise it cancels the
     * task, stopping its recording even if the task is not queued, and returns whether remove
     * found it.
     */
    public synchronized boolean removeTask(GenerateTask task) {
        if (instance == null) {
            return false;
        }
        if (taskQueue != null) {
            task.cancel();
            return taskQueue.remove(task);
        }
        return false;
    }

    /**
     * Declares no methods; GenerateTask casts its TaskCallback to ManagerTaskCallback to reach
     * onTaskFailed and the manager, so any other implementation fails that cast.
     */
    public interface TaskCallback {
    }

    /** What the recording session hands its thumbnails to (message 1 on the handler). */
    public abstract static class UploadCallback implements VideoRecordSession.SessionCallback {
        /**
         * GenerateTask sets this in its instance initializer, before its constructor passes it to
         * VideoRecordSession.
         */
        public Handler handler;
    }

    /**
     * Receives a task's outcome. GenerateTask's handler calls it on the main thread, and
     * attachCallback calls it at once on the caller's thread when the outcome is already settled.
     */
    public interface GenerateListener {
        void onError(GenerateTask task, int code, String msg);
        void onComplete(GenerateTask task);
    }

    /**
     * Carries the thumbnail paths and bitmaps delivered as message 1; prepareVidInfo uses the
     * first path as the thumbnail when it is non-empty.
     */
    public static class UploadBitmap implements Parcelable {
        public List<String> paths;
        public List<Bitmap> bitmaps;

        public UploadBitmap(List<String> paths, List<Bitmap> bitmaps) {
            this.paths = paths;
            this.bitmaps = bitmaps;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // paths is written before bitmaps, and the Parcel constructor reads them back in that
            // same order, so the two must stay in step.
            dest.writeList(this.paths);
            dest.writeList(this.bitmaps);
        }

        public UploadBitmap(Parcel in) {
            this.paths = in.readArrayList(ArrayList.class.getClassLoader());
            this.bitmaps = in.readArrayList(ArrayList.class.getClassLoader());
        }

        public static final Parcelable.Creator<UploadBitmap> CREATOR = new Parcelable.Creator<UploadBitmap>() {
            @Override
            public UploadBitmap createFromParcel(Parcel source) {
                return new UploadBitmap(source);
            }

            @Override
            public UploadBitmap[] newArray(int size) {
                return new UploadBitmap[size];
            }
        };
    }

    public static class TaskConfig {
        public Context context;
        public int width;
        public int height;
        public int offsetX;
        public int offsetY;
        public int rotation;
        public String inputPath;
        public String outputPath;
        public long startTime;
        public CameraParams encoderConfig;
        public int bitrate;
        public BaseMediaHelper mediaHelper;
        public int type;
        public long duration;

        /**
         * Copies geometry, paths and timing straight through and builds the encoder CameraParams
         * from width, height and values read from ReportUtils. If CameraParams throws, the
         * exception is only printed and encoderConfig stays null, which the task then hands to its
         * recorder.
         */
        public TaskConfig(Context context, int offsetX, int offsetY, int type, int rotation, int width, int height, int bitRate,
                          String inputPath, String outputPath, long startTime, long duration, BaseMediaHelper mediaHelper) {
            this.type = type;
            this.width = width;
            this.height = height;
            this.bitrate = bitRate;
            // A square size counts as landscape. For 1280x720 the preview and video sizes are
            // taken directly as 1280 and 720; for 720x1280 both come instead from BaseMediaHelper
            // calls on a ReportUtils config value.
            boolean isLandscape = width >= height;
            CameraParams.Builder builder = new CameraParams.Builder();
            builder.cameraType = 2;
            builder.profile = BaseMediaHelper.h(ReportUtils.getConfigValueTwo());
            builder.previewSize = isLandscape ? width : BaseMediaHelper.l(ReportUtils.getConfigValueTwo());
            builder.videoSize = isLandscape ? height : BaseMediaHelper.k(ReportUtils.getConfigValueTwo());
            builder.maxFileSize = ReportUtils.getMaxFileSizeBytes();
            builder.intervalMinutes = ReportUtils.getIntervalMinutes();
            builder.configValue = ReportUtils.getConfigValueOne();
            builder.cacheSize = ReportUtils.getCacheSizeBytes();
            builder.enabled = true;
            builder.mirrored = false;
            try {
                this.encoderConfig = new CameraParams(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.rotation = rotation;
            this.inputPath = inputPath;
            this.outputPath = outputPath;
            this.startTime = startTime;
            this.duration = duration;
            this.context = context;
            this.mediaHelper = mediaHelper;
        }
    }

    public static class TaskError implements Parcelable {
        public int code;
        public String message;

        public TaskError() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // code is written before message and read back in that order by the Parcel
            // constructor.
            dest.writeInt(code);
            dest.writeString(message);
        }

        public TaskError(Parcel in) {
            code = in.readInt();
            message = in.readString();
        }

        public static final Parcelable.Creator<TaskError> CREATOR = new Parcelable.Creator<TaskError>() {
            public TaskError createFromParcel(Parcel in) {
                return new TaskError(in);
            }

            public TaskError[] newArray(int size) {
                return new TaskError[size];
            }
        };
    }

    /**
     * One recording-and-processing job. Each outcome sets state through the synchronized setters,
     * and the recorder paths also post to handler, so listeners run on the main thread.
     */
    public static class GenerateTask extends UploadCallback implements VidInfo.Callback, VideoRecordSession.SessionCallback {
        /**
         * Values set in the shown code: 0 failed, 1 created, 2 recording started, 3 recording
         * finished, 5 VidInfo error, 6 stage changed, 7 finished, 8 published.
         */
        public int state;
        /**
         * When set, RecorderCallback.onFinished goes straight on to handleReady; the finish,
         * error, publish and prepare callbacks below clear it.
         */
        public boolean finishRequested;
        public TaskError error;
        public TaskConfig config;
        public VideoRecordSession recorder;
        public VidInfo vidInfo;
        public UploadBitmap uploadBitmap;
        /**
         * Gets outcomes from the handler (messages 2, 3 and 4), or directly from attachCallback.
         */
        public GenerateListener callback;
        /**
         * Used only through a cast to ManagerTaskCallback, to log failures and remove this task
         * from the manager.
         */
        public TaskCallback listener;
        {
            // Built in an instance initializer so the field is set before the constructor body
            // hands it to VideoRecordSession. It is bound to the main looper, so every case below,
            // listener calls included, runs on the main thread.
            handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 stores the thumbnails; 2 and 3 remove the task, which stops recording,
                // and report the TaskError in msg.obj; 4 reports completion. Other values are
                // ignored.
                switch (msg.what) {
                    case 1:
                        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                                String.format(StringDecoder.decode("", "")));
                        uploadBitmap = (UploadBitmap) msg.obj;
                        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + uploadBitmap);
                        break;
                    case 2:
                    case 3:
                        // Removal runs before the listener is told.
                        ShortVideoGenerateManager.getInstance().removeTask(GenerateTask.this);
                        if (callback != null) {
                            TaskError error = (TaskError) msg.obj;
                            callback.onError(GenerateTask.this, error.code, error.message);
                        }
                        break;
                    case 4:
                        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        if (callback != null) {
                            callback.onComplete(GenerateTask.this);
                            ShortVideoGenerateManager current = ShortVideoGenerateManager.instance;
                        }
                        break;
                }
            }
        };
        }


        /**
         * Wires a VideoRecordSession to this task: RecorderCallback receives recorder events and
         * this task receives session thumbnails. The encoder config, file URI and title come from
         * config, with outputUri built from inputPath and title taken from outputPath. State 1 is
         * set before the session exists.
         */
        public GenerateTask(TaskConfig config, ManagerTaskCallback callback) {
            this.config = config;
            setState(1);
            recorder = new VideoRecordSession(config.context, config.width, config.height,
                    config.bitrate, config.offsetX, config.offsetY, config.rotation, handler);
            recorder.recorder.recorderListener = new RecorderCallback(this);
            recorder.config = config.encoderConfig;
            recorder.uploadCallback = this;
            recorder.outputUri = MediaUtils.toFileUri(config.inputPath);
            recorder.title = config.outputPath;
            //复制元数据
            if (config.mediaHelper != null) {
                recorder.recorder.editVideoInfo = config.mediaHelper.editVideoInfo;
            }
        }

        /**
         * Static and locked on the task, so it can be called from RecorderCallback.onFinished,
         * which already holds that lock. It acts only from state 3 up, and the later states 5 to 8
         * also pass. It builds vidInfo once through prepareVidInfo and, if that produced one,
         * starts processing with this task as the callback. In state 2, for example, it returns
         * without doing anything.
         */
        public static void handleReady(GenerateTask task) {
            synchronized (task) {
                if (task.getState() >= 3) { // 所有信息都已经获取完了，开始处理视频信息
                    if (task.vidInfo == null) {
                        task.prepareVidInfo();
                    }
                    if (task.vidInfo != null) {
                        task.vidInfo.process(task);
                    }
                    AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + Thread.currentThread().getName());
                }
            }
        }


        public static void attachListener(GenerateTask task, TaskCallback listener) {
            task.listener = listener;
        }

        /**
         * Replays a settled outcome to a late listener. In state 0 it reports the stored error, or
         * code -1 with a fixed message when none was stored; in state 3 it reports completion; in
         * any other state the listener waits for the handler. It runs on the caller's thread, and
         * the listener must be non-null when the state is 0 or 3.
         */
        public static void attachCallback(GenerateTask task, GenerateListener listener) {
            task.callback = listener;
            if (task.getState() == 0) {
                int code;
                String msg;
                // Read under the task lock, which the synchronized setters also take.
                synchronized (task) {
                    if (task.error != null) {
                        code = task.error.code;
                        msg = task.error.message;
                    } else {
                        code = -1;
                        msg = StringDecoder.decode("", "");
                    }
                }
                listener.onError(task, code, msg);
            } else if (task.getState() == 3) {
                listener.onComplete(task);
            }
        }

        /**
         * Sets state 6 for any stage, and logs the stage only when a TaskCallback is attached.
         */
        @Override
        public void onStageChanged(int stage) {
            this.setState(6);
            if (listener != null) {
                AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + stage);
            }
        }

        /**
         * Marks the job done with state 7 and, through the ManagerTaskCallback, removes it from
         * the manager, which also calls cancel and so stopRecording(false).
         */
        @Override
        public void onFinished() {
            this.setFinishRequested(false);
            this.setState(7);
            if (listener != null) {
                ManagerTaskCallback managerTaskCallback = ((ManagerTaskCallback) listener);
                AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                managerTaskCallback.manager.removeTask(this);
            }
        }

        /**
         * Sets state 5, then calls onTaskFailed with code 2, which logs and removes the task.
         * Unlike the recorder errors, nothing is posted to the handler, so the GenerateListener is
         * not told.
         */
        @Override
        public void onError(VidInfo.ErrorCode errorCode) {
            setState(5);
            setFinishRequested(false);
            if (listener != null) {
                ((ManagerTaskCallback) listener).onTaskFailed(this, 2);
            }
        }

        /**
         * Same flow as onFinished but with state 8; the FeedBO argument is not used.
         */
        @Override
        public void onPublished(FeedBO share) {
            setFinishRequested(false);
            setState(8);
            if (listener != null) {
                ManagerTaskCallback managerTaskCallback = ((ManagerTaskCallback) listener);
                AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                managerTaskCallback.manager.removeTask(this);
            }
        }

        /**
         * Clears finishRequested and goes through onTaskFailed with code 1, so the task is
         * removed; the state is left unchanged and output is not used.
         */
        @Override
        public void onPrepared(String output) {
            setFinishRequested(false);
            if (listener != null) {
                ((ManagerTaskCallback) listener).onTaskFailed(this, 1);
            }
        }

        /**
         * Probes the recorded file and builds the VidInfo for config.type, filling type,
         * whole-second duration, thumbnail, path and rotated size. Returns the vidInfo field,
         * which keeps its earlier value when loading fails or the file has no video track.
         */
        public VidInfo prepareVidInfo() {
            MediaProbe mediaProbe = new MediaProbe();
            try {
                mediaProbe.loadMetadata(MediaUtils.toFileUri(recorder.recorder.currentRecord.media.path));
                if (mediaProbe.hasVideo()) {
                    vidInfo = null;
                    // Type 1 is published with tags attached and no title, tags or topic, and
                    // types 2, 5 and 6 share NormalVidInfo. Any other type leaves vidInfo null; in
                    // debug builds it also throws, and the IllegalArgumentException catch below
                    // wraps that with the file path and reports it instead of letting it escape.
                    switch (config.type) {
                        case 1:
                            PublishVidInfo info = new PublishVidInfo();
                            info.title = null;
                            info.tags = null;
                            info.topic = null;
                            info.extraTags = null;
                            info.attachTags = true;
                            vidInfo = info;
                            break;
                        case 2:
                        case 6:
                        case 5:
                            NormalVidInfo normalVidInfo = new NormalVidInfo();
                            vidInfo = normalVidInfo;
                            break;
                        default:
                            if (AppConfig.DEBUG) {
                                throw new IllegalArgumentException(StringDecoder.decode("", ""));
                            }
                            break;
                    }

                    if (vidInfo != null) {
                        vidInfo.type = config.type;
                        // Integer division truncates, so 15999 ms gives 15 seconds.
                        vidInfo.duration = (int) (mediaProbe.durationMs / 1000L);
                        // Set only when message 1 has delivered at least one path and the first
                        // one is non-empty; only the first path is looked at.
                        if (uploadBitmap != null && !uploadBitmap.paths.isEmpty() && !TextUtils.isEmpty(uploadBitmap.paths.get(0))) {
                            vidInfo.thumbnail = uploadBitmap.paths.get(0);
                        }
                        vidInfo.path = recorder.recorder.currentRecord.media.path;
                        // Width and height come from the probe's rotated size for its video
                        // format, index 0 then index 1.
                        int[] rotatedVideoSize = mediaProbe.getRotatedSize(mediaProbe.videoFormat);
                        vidInfo.width = rotatedVideoSize[0];
                        vidInfo.height = rotatedVideoSize[1];
                    }
                } else {
                    AppRuntime.logFormatted(203, 0, StringDecoder.decode("", ""));
                }
            } catch (IOException ex) {
                FileUtils.reportCrash(ex, false);
            } catch (IllegalArgumentException e) {
                IllegalArgumentException wrapped = new IllegalArgumentException(StringDecoder.decode("", "")
                        + recorder.recorder.currentRecord.media.path);
                FileUtils.reportCrash(wrapped, false);
            }
            return vidInfo;
        }

        /**
         * These accessors lock the task, the same lock that handleReady and
         * RecorderCallback.onFinished hold, so state, finishRequested and error are read and
         * written consistently across threads.
         */
        public synchronized int getState() {
            return state;
        }

        public synchronized void setFinishRequested(boolean finishRequested) {
            this.finishRequested = finishRequested;
        }

        public synchronized void setState(int state) {
            this.state = state;
        }


        public synchronized void setError(TaskError error) {
            this.error = error;
        }


        /**
         * Needs config.mediaHelper to be non-null, since it is logged and passed on. Starts
         * recording from config.startTime for config.duration, moves to state 2 once
         * startRecording returns, and does nothing when there is no recorder.
         */
        public void start() {
            if (recorder != null) {
                AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + config.mediaHelper.videoState.path);
                recorder.startRecording(config.startTime, config.duration, new Processor.f() {
                    // Receives a stop reason and message, fills the task's TaskError with them,
                    // sets state 0 and posts message 3, the same path as
                    // RecorderCallback.onRecordError, so the handler removes the task and tells
                    // the listener.
                    @Override
                    public void d6(int recordStopReason, String exceptionMessage) {

                        if (error == null) {
                            error = new TaskError();
                        }
                        error.code = recordStopReason;
                        error.message = exceptionMessage;
                        GenerateTask.this.setState(0);
                        GenerateTask.this.setError(error);
                        if (handler != null) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = error;
                            GenerateTask.this.handler.sendMessage(msg);
                        }
                        AppRuntime.logFormatted(200, 0, StringDecoder.decode("", "") + recordStopReason
                                + StringDecoder.decode("", "") + exceptionMessage);
                    }

                    @Override
                    public void T3() {
                    }

                    @Override
                    public void y3(Processor.QosStats qosStats) {
                    }

                    @Override
                    public void S5() {
                    }

                    @Override
                    public void onProgress(long progress,long total) {
                        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + progress + StringDecoder.decode("", "") + total);
                    }
                },config.mediaHelper);
                setState(2);

            }
        }

        public void execute() {
            start();
        }

        /**
         * Stops the session's recording; removeTask calls this before taking the task out of the
         * queue.
         */
        public void cancel() {
            if (recorder != null)
                recorder.stopRecording(false);
        }
    }

}

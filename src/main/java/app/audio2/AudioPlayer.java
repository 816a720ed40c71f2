/*
 * Downloads audio items into a per-item cache directory, re-records a downloaded file into a
 * second cache file, and plays sounds through SoundPool or a looping AudioTrack pipeline. download
 * writes the item's temp file and reports through DownloadCallback; hasCachedTempFile and
 * hasCachedSampleFile find those files again and store their paths in item.title and
 * item.description. play2 ties the steps together: with a sample file it registers the item with
 * CacheManager and completes, and with only a temp file it calls record, which feeds frames from
 * that file through a SeekableUriProcessor into a Recorder writing the sample path. PlaybackTask
 * shares the outer audioTrack field, creating it when null and releasing and clearing it when its
 * loop ends. release drops the storage controller, after which cache lookups return false and
 * download and record skip their file work.
 */
package app.audio2;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.text.TextUtils;

import com.app.appmultilibrary.audio.APPSoundTouch;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.base.SectionConfig;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import debug.DebugLog;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import util.MediaFormats;
import model.gift2.GiftItem;
import app.listener2.MediaUtils;
import app.player.Recorder;
import app.recorder.CameraParams;
import app.recording.SeekableUriProcessor;
import app.recording.TrackExtractor;
import app.stats3.ReportUtils;
import app.AppRuntime;
import media.SessionController;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.task5.ThreadPools;
import app.vcall.ninebeam.VcallUtils;
import app.wav.WavReader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AudioPlayer {

    /**
     * Created lazily by initSoundPool and released, with its load listener detached, by release.
     */
    public SoundPool soundPool;
    /**
     * Shared with PlaybackTask, which creates it when null and stops, releases and nulls it when
     * its loop ends.
     */
    public AudioTrack audioTrack;
    /**
     * Created in the constructor and released in release.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Streams a WAV source through a SoundTouch tempo change into the outer audioTrack until
     * running is cleared or an IOException ends it, restarting from the beginning whenever the
     * source is exhausted.
     */
    public class PlaybackTask implements Runnable {

        public Float rate;
        public WavReader source = null;
        /**
         * Start offset; run divides it by 1000 before comparing it with the duration and seeking.
         */
        public AtomicLong position = new AtomicLong();
        public APPSoundTouch soundTouch;
        public AtomicInteger channelCount = new AtomicInteger();
        /**
         * Starts true; setting it false from another thread is the only way the loop in run exits
         * without an IOException.
         */
        public AtomicBoolean running = new AtomicBoolean(true);

        /**
         * addAndGet on the freshly zeroed atomics leaves them equal to the arguments.
         */
        public PlaybackTask(long position, int channelCount, float rate, WavReader source) {
            this.position.addAndGet(position);
            this.channelCount.addAndGet(channelCount);
            this.source = source;

            // Playback runs at the inverse of the recording speed.
            if (rate == SectionConfig.RecRate.LOW_SPEED.speed) {
                this.rate = SectionConfig.RecRate.THREE_SPEED.speed;
            } else if (rate == SectionConfig.RecRate.HALF_SPEED.speed) {
                this.rate = SectionConfig.RecRate.DOUBLE_SPEED.speed;
            } else if (rate == SectionConfig.RecRate.DOUBLE_SPEED.speed) {
                this.rate = SectionConfig.RecRate.HALF_SPEED.speed;
            } else if (rate == SectionConfig.RecRate.THREE_SPEED.speed) {
                this.rate = SectionConfig.RecRate.LOW_SPEED.speed;
            } else {
                // Any rate not matching one of the four listed speeds, including normal, plays at
                // normal speed.
                this.rate = SectionConfig.RecRate.NORMAL_SPEED.speed;
            }
            VcallUtils.logThreeKeys("", "", "",
                    "", "", "");
        }

        @Override
        public void run() {
            // Builds a format from the WAV header's sample rate and channel count under
            // StringDecoder keys; the track setup below reads its values back from it.
            MediaFormat inputAudioFormat = new MediaFormat();
            inputAudioFormat.setInteger(StringDecoder.decode("", ""), this.source.header.sampleRate);
            inputAudioFormat.setInteger(StringDecoder.decode("", ""), this.source.header.channels);

            // Header duration scaled by one million; the start-position wrap below compares
            // position / 1000 against it.
            long duration = (long) (this.source.header.getDuration() * 1000.0F * 1000.0F);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            // The label lets the zero-channel case leave without creating a track; every other
            // unsupported case falls through with audioTrack still null.
            createTrack:
            if (AudioPlayer.this.audioTrack == null) {
                int sampleRate = inputAudioFormat.getInteger(StringDecoder.decode("", ""));
                String encodingKey = StringDecoder.decode("", "");
                int encoding;
                if (inputAudioFormat.containsKey(encodingKey)) {
                    encoding = inputAudioFormat.getInteger(encodingKey);
                } else {
                    // A missing encoding key falls back to 16-bit PCM.
                    encoding = AudioFormat.ENCODING_PCM_16BIT;
                }
                int channelCount = MediaFormats.getInteger(inputAudioFormat, StringDecoder.decode("", ""));
                String channelMaskKey = StringDecoder.decode("", "");
                int channelMask;
                if (inputAudioFormat.containsKey(channelMaskKey)) {
                    channelMask = inputAudioFormat.getInteger(channelMaskKey);
                } else {
                    // 0 means no mask; hasChannelMask below treats 0 and CHANNEL_OUT_DEFAULT alike
                    // as absent.
                    channelMask = 0;
                }
                // Counts the set speaker bits, e.g. CHANNEL_OUT_STEREO has two bits and gives 2.
                int channelCountFromMask = Integer.bitCount(channelMask);
                boolean hasChannelMask = channelMask != 0 && channelMask != AudioFormat.CHANNEL_OUT_DEFAULT;
                // Only 16-bit, 8-bit and float PCM proceed; any other encoding leaves audioTrack
                // null.
                if (encoding != AudioFormat.ENCODING_PCM_16BIT &&
                        encoding != AudioFormat.ENCODING_PCM_8BIT &&
                        encoding != AudioFormat.ENCODING_PCM_FLOAT) {
                    StringDecoder.decode("", "");
                } else {
                    if (channelCount < 1) {
                        if (!hasChannelMask) {
                            StringDecoder.decode("", "");
                            break createTrack;
                        }
                        // Use the channel count corresponding to the channel mask.
                        channelCount = channelCountFromMask;
                    }
                    // Counts above 8, and counts that disagree with an explicit mask, also leave
                    // audioTrack null.
                    if (channelCount > 8) {
                        StringDecoder.decode("", "");
                    } else if (hasChannelMask && channelCount != channelCountFromMask) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    } else {

                        // Map the channel count to an output channel mask.
                        int channelConfig;

                        // Three channels map to the four-channel quad layout; every other count
                        // reaching this point (1 or 8) gets mono.
                        if (channelCount == 2) {
                            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                        } else if (channelCount == 3 || channelCount == 4) {
                            channelConfig = AudioFormat.CHANNEL_OUT_QUAD;
                        } else if (channelCount == 5) {
                            channelConfig = AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
                        } else if (channelCount == 6) {
                            channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
                        } else if (channelCount == 7) {
                            channelConfig = AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
                        } else {
                            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                        }
                        try {
                            // Minimum buffer size in streaming mode, so the blocking writes in the
                            // loop below wait until the track has room.
                            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
                            StringDecoder.decode("", "");
                            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                                    encoding, minBufferSize, AudioTrack.MODE_STREAM);
                            audioTrack.play();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }

            // SoundTouch is kept across runs of this task; if create returns null, run returns
            // here, before the try block whose finally would stop the track and close the source.
            if (soundTouch == null) {
                soundTouch = APPSoundTouch.create();
            }
            if (null == soundTouch) {
                return;
            }
            soundTouch.setSpeech(true);

            // Read size is 1024 bytes per channel, e.g. 2048 bytes for stereo.
            int bufferSize = channelCount.get() * 1024;
            byte[] buffer = new byte[bufferSize];
            int bytesRead = 0;
            byte[] output = new byte[channelCount.get() * 1024];

            try {
                // Start from the stored position, wrapped to the length of the source.
                if ((position.get() / 1000) >= duration) {
                    source.seek(((position.get() / 1000)) % duration);
                } else {
                    source.seek(position.get() / 1000);
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");

                long end = position.get() / 1000;

                // Tempo is reapplied and a full buffer is pushed through SoundTouch on each pass;
                // output is written only while the track is playing.
                while (running.get()) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    source.setReadLimit(Integer.MAX_VALUE);
                    try {
                        soundTouch.setTempo(rate);
                        bytesRead = source.read(buffer, 0, bufferSize);
                        byte[] output1 = soundTouch.processData(buffer, bufferSize, false);

                        if (null != audioTrack &&
                                audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                            audioTrack.write(output1, 0, output1.length);
                        }
                        // Loop back to the start once the source is exhausted.
                        if (bytesRead == -1 && null != audioTrack &&
                                audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                            source.seek(0);
                        }
                    } catch (IllegalStateException exception) {
                        // An IllegalStateException aborts only the current pass; the loop
                        // continues while running stays true.
                        exception.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // An IOException from seek or read ends playback and falls into the cleanup below.
                e.printStackTrace();
            } finally {
                // Clears the shared outer audioTrack so the next run of a task creates a fresh
                // track.
                if (null != audioTrack) {
                    try {
                        audioTrack.stop();
                    } catch (IllegalStateException exception) {
                        exception.printStackTrace();
                    }
                    audioTrack.release();
                    audioTrack = null;
                }
                if (null != source) {
                    try {
                        source.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Callbacks for adding, removing, selecting and updating a GiftItem.
     */
    public interface TrackListener {
        void onTrackAdded(GiftItem item);
        void onTrackRemoved(GiftItem item);
        void onTrackSelected(GiftItem item);
        void onTrackUpdated(GiftItem item);
    }

    /**
     * Held weakly so this player does not keep the Activity reachable.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Source of cache directories and output paths; release sets it to null, which turns cache
     * lookups, download and record into no-ops.
     */
    public SessionController storage;
    public int state = 1;
    public PlaybackTask playbackTask;
    /**
     * Shared by all instances and set by initExecutor; record uses it to stop the processor off
     * the frame callback.
     */
    public static volatile Executor executor;

    public AudioPlayer(Activity activity, SessionController sessionController) {
        mediaPlayer = new MediaPlayer();
        activityRef = new WeakReference<>(activity);
        storage = sessionController;
    }

    /**
     * Re-records the item's source (iconUri, or else the file at item.title) into the sample file
     * by piping decoded frames from a SeekableUriProcessor into a Recorder. duration caps how many
     * audio bytes are recorded; timeout, when positive, requests a seek and blocks until it is
     * handled; the outcome arrives through callback.
     */
    public void record(GiftItem item, RecordCallback callback, long timeout, long duration, boolean hasLeftOrRight) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        final Recorder recorder;
        CameraParams cameraParams = null;
        CameraParams.Builder builder = new CameraParams.Builder();
        builder.mode = 2;
        builder.videoProfile = BaseMediaHelper.h(ReportUtils.getConfigValueTwo());
        builder.previewSize = BaseMediaHelper.l(ReportUtils.getConfigValueTwo());
        builder.videoSize = BaseMediaHelper.k(ReportUtils.getConfigValueTwo());
        builder.maxFileSize = ReportUtils.getMaxFileSizeBytes();
        builder.intervalMinutes = ReportUtils.getIntervalMinutes();
        builder.configOne = ReportUtils.getConfigValueOne();
        builder.cacheSize = ReportUtils.getCacheSizeBytes();
        builder.enableAudio = true;
        builder.enableHardware = false;
        // A failure to build the params is only printed, and the recorder then gets null camera
        // params.
        try {
            cameraParams = new CameraParams(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (storage != null) {
            final int SAMPLE_RATE = 44100;
            // Byte cap at 44100 samples per second and two bytes per sample, with duration divided
            // by one million; play2 passes 17,000,000, giving 44100 * 17,000,000 * 2 / 1,000,000 =
            // 1,499,400 bytes. Zero or negative duration gives -1, meaning no cap.
            final long maxAudioFileBytes = duration > 0 ? SAMPLE_RATE * duration * 2 / 1000000 : -1;
            String fileName = sanitizeFileName(item.name);
            String storageDir = storage.getCacheSubPath(fileName);
            // Without left/right this is the same path hasCachedSampleFile checks, so a finished
            // recording is later found as a cached sample.
            String audioFilePath = hasLeftOrRight ?
                    storage.getVideoFilePath(StringDecoder.decode("", ""),
                            fileName, true)
                    : TextHelper.newBuilder(storageDir)
                    .append(File.separator)
                    .append(fileName)
                    .append(sampleSuffix)
                    .toString();
            recorder = new Recorder(AppRuntime.application, 0, 2, false);
            recorder.audioEnabled = true;
            recorder.title = "";
            recorder.outputPath = audioFilePath;
            recorder.keepFile = true;
            recorder.fileName = fileName;
            recorder.config.camera = cameraParams;
            // Error paths forward the message, and onFinished publishes the output path in
            // item.description before onComplete; each detaches the listener afterwards.
            recorder.recorderListener = new Recorder.RecorderListener() {
                @Override
                public void onError(Recorder.RecorderError error, String errorMessage) {
                    callback.onRecordError(errorMessage);
                    recorder.recorderListener = null;
                }

                @Override
                public void onFinished() {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    item.description = audioFilePath;
                    callback.onComplete();
                    recorder.recorderListener = null;
                }

                @Override
                public void onFatalError(Recorder.RecorderError error, String errorMessage) {
                    callback.onRecordError(errorMessage);
                    recorder.recorderListener = null;
                }

                @Override
                public void onLevel(int level) {
                }

                @Override
                public void onStopped() {
                }

                @Override
                public void onResumed() {
                }

                @Override
                public void onTime(int timestamp) {
                }
            };
            // Reads iconUri when set, otherwise the file at item.title, which download and
            // hasCachedTempFile set to the temp file.
            SeekableUriProcessor audioProcessor =
                    new SeekableUriProcessor(item.iconUri != null ?
                            item.iconUri : MediaUtils.toFileUri(item.title), 0);
            // Only the d6 info event is acted on, as a record error; the other events are ignored.
            audioProcessor.setInfoListener(new Processor.f() {
                @Override
                public void d6(int what, String msg) {
                    callback.onRecordError(msg);

                }

                @Override
                public void S5() {

                }

                @Override
                public void T3() {

                }

                @Override
                public void onProgress(long currentUs, long totalUs) {

                }

                @Override
                public void y3(Processor.QosStats qosStats) {

                }
            });
            audioProcessor.addFrameListener(new Frame.f() {
                // Running total of frame.size across all frames, compared with maxAudioFileBytes.
                public long mAudioBytesTotal = 0;

                @Override
                public void onNewFrame(Frame frame) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    long ts = frame.timestamp;
                    StringDecoder.decode("", "");
                    // Frames reach the recorder before the cap check, so the frame that crosses
                    // the cap is still recorded.
                    recorder.processFrame(frame);

                    // Stop once enough audio has been recorded
                    mAudioBytesTotal += frame.size;
                    VcallUtils.logThreeKeys("", "", "",
                            "", "", "");
                    if (maxAudioFileBytes > 0 && mAudioBytesTotal > maxAudioFileBytes) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("",
                                "");

                        // Stop the recorder
                        recorder.stop();
                        recorder.finish();

                        // Stop the processor
                        audioProcessor.seekListener = null;
                        initExecutor();
                        // The processor is stopped on the shared executor rather than on the
                        // thread delivering this frame.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                audioProcessor.stop();
                            }
                        });
                    }
                }
            });
            // When the processor reports a seek result, the recording is closed the same way as
            // when the cap is hit.
            audioProcessor.seekListener = new SeekableUriProcessor.SeekCallback() {
                @Override
                public void onResult(Frame frame) {
                    recorder.stop();
                    recorder.finish();
                }
            };
            // The recorder starts before the processor so it is already running when the first
            // frame reaches processFrame.
            recorder.start();
            audioProcessor.start();
            long desiredTimeMs = timeout;
            // No seek unless timeout is positive; play2 passes -1.
            if (desiredTimeMs > 0) {
                long desiredTimeUs = desiredTimeMs * 1000;
                if (audioProcessor.isWorking()) {
                    TrackExtractor extractor = audioProcessor.source;
                    if (null != extractor) {
                        desiredTimeUs -= audioProcessor.offsetUs;
                        long audioDurationUs = extractor.audioDurationUs;
                        long videoDurationUs = extractor.videoDurationUs;
                        long durationUs = Math.max(audioDurationUs, videoDurationUs);
                        if (durationUs < 0) {
                            DebugLog.log("", "");
                            DebugLog.log("", "");
                        }
                        // Worked example: timeout 5000 gives 5,000,000; with offsetUs 1,000,000
                        // this is 4,000,000, divided by 1000 to 4000, then capped by durationUs.
                        desiredTimeUs = Math.max(desiredTimeUs / 1000 /*microseconds to milliseconds*/, 0);
                        desiredTimeUs = Math.min(desiredTimeUs, durationUs);

                        // Request the seek and wait until the processor has handled it.
                        synchronized (audioProcessor.lock) {
                            // state 1 marks a seek in flight; seekResultUs -1 means no result yet.
                            audioProcessor.state.set(1);
                            audioProcessor.pendingSeekUs = desiredTimeUs;
                            audioProcessor.seekResultUs = -1;
                            final TrackExtractor currentExtractor = audioProcessor.source;
                            currentExtractor.seekPositionUs = desiredTimeUs;
                            currentExtractor.seekMode = -1;
                            // seekRequested is set last, after the extractor's position and mode.
                            currentExtractor.seekRequested.set(true);
                            // wait() releases the lock and returns only on a notify on
                            // audioProcessor.lock or a spurious wakeup; interrupts are swallowed,
                            // so the loop exits only when state returns to 0 or the processor
                            // stops working.
                            while (audioProcessor.state.get() != 0
                                    && audioProcessor.isWorking()) {
                                DebugLog.log("", "");
                                DebugLog.log("", "");
                                try {
                                    audioProcessor.lock.wait();
                                } catch (InterruptedException e) {
                                }
                            }
                            DebugLog.log("", "");
                            DebugLog.log("", "");
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests a download for item.code into a fresh empty temp file in the item's cache
     * directory, storing that path in item.title, unless a temp or sample file is already cached,
     * in which case only onSkip fires. With no storage nothing is requested and no callback fires.
     */
    public void download(GiftItem item, DownloadCallback callback) {
        if (hasCachedFile(item)) {
            callback.onSkip();
            return;
        }
        initExecutor();
        String fileName;
        if (storage != null) {
            fileName = sanitizeFileName(item.name);
            String storageDir  = storage.getCacheSubPath(fileName);
            item.title = TextHelper.newBuilder(storageDir)
                    .append(File.separator)
                    .append(fileName)
                    .append(tempSuffix)
                    .toString();
            // Any previous file is replaced by an empty one; hasCachedTempFile ignores empty
            // files, so the item is not counted as cached until data arrives.
            File file = new File(item.title);
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            DownloadInfo.Builder builder = new DownloadInfo.Builder(item.code);
            // The destination path is passed as mediaType.
            builder.mediaType = item.title;
            builder.priority = 3;
            builder.notes = StringDecoder.decode("", "");
            DownloadInfo info = new DownloadInfo(builder);
            CacheManager.Holder.INSTANCE.requestDownloadListened(info,
                    new DownloadListener2() {
                        @Override
                        public void onTaskUpdated(DownloadTask downloadTask) {
                            // Checks run in this order and the first match wins: retryable reports
                            // success, done reports an error carrying retryCount, state 2 reports
                            // progress, state 1 reports start.
                            if (downloadTask.isRetryable()) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else if (downloadTask.isDone()) {
                                if (callback != null) {
                                    callback.onError(TextHelper.
                                            newBuilder("")
                                            .append(downloadTask.retryCount)
                                            .toString());
                                }
                            } else if (downloadTask.state == 2) {
                                if (callback != null) {
                                    callback.onProgress3(downloadTask.progress());
                                }
                            } else if (downloadTask.state == 1) {
                                if (callback != null) {
                                    callback.onStart();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Lazily points the shared static executor at ThreadPools.fixedPool; later calls keep whatever
     * is already set.
     */
    public final synchronized void initExecutor() {
        if (executor == null) {
            executor = ThreadPools.fixedPool;
        }
    }

    /**
     * Short-circuits after the temp check, so when a temp file exists the sample check and its
     * item.description update do not run; play2 therefore calls hasCachedSampleFile itself.
     */
    public boolean hasCachedFile(GiftItem item) {
        return null != item
                ? hasCachedTempFile(item)
                || hasCachedSampleFile(item)
                : false;
    }

    /**
     * Looks for the non-empty temp file and, as a side effect, stores its path in item.title; a
     * null item or missing storage gives false.
     */
    public boolean hasCachedTempFile(GiftItem item) {
        if (item == null) return false;
        if (storage == null) return false;
        String fileName = sanitizeFileName(item.name);
        String storageDir = storage.getCacheSubPath(fileName);
        String tempFilePath = TextHelper.newBuilder(storageDir)
                .append(File.separator)
                .append(fileName)
                .append(tempSuffix)
                .toString();
        File tempFile = new File(tempFilePath);
        if (tempFile.exists() && tempFile.length() != 0) {
            item.title = tempFilePath;
            return true;
        }
        return false;
    }

    /**
     * Same lookup with sampleSuffix, storing the found path in item.description, which record's
     * onFinished also sets for the file it writes.
     */
    public boolean hasCachedSampleFile(GiftItem item) {
        if (item == null) return false;
        if (storage == null) return false;
        String fileName = sanitizeFileName(item.name);
        String storageDir = storage.getCacheSubPath(fileName);
        String sampleFilePath = TextHelper.newBuilder(storageDir)
                .append(File.separator)
                .append(fileName)
                .append(sampleSuffix)
                .toString();
        File sampleFile = new File(sampleFilePath);
        if (sampleFile.exists() && sampleFile.length() != 0) {
            item.description = sampleFilePath;
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string for null or empty input; otherwise replaces each path separator with
     * '_', e.g. "a/b" becomes "a_b" where the separator is '/'.
     */
    public final String sanitizeFileName(String track) {
        if (TextUtils.isEmpty(track)) return "";
        return track.replace(File.separatorChar, '_');
    }

    /**
     * Releases the SoundPool and MediaPlayer and drops storage; the audioTrack used by
     * PlaybackTask is not touched here.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.setOnLoadCompleteListener(null);
            soundPool.release();
            soundPool = null;
        }
        storage = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops current SoundPool sounds, then either registers an already recorded sample with
     * CacheManager and completes, or re-records the downloaded temp file with no seek and the
     * 17,000,000 duration cap; with neither file cached no callback fires.
     */
    public void play2(GiftItem item, RecordCallback callback) {
        stopAllSounds();
        String timestamp;
        if (hasCachedFile(item)) {
            if (hasCachedSampleFile(item)) {
                String cacheTag = CacheManager.TAG;
                timestamp = StringDecoder.decode("", "");
                CacheManager.Holder.INSTANCE
                        .addEntry(item.code, timestamp, null, item.title);
                callback.onComplete();
            } else if (hasCachedTempFile(item)) {
                long timeout = -1;
                record(item, callback, timeout, 17000000l, false);
            }
        }
    }

    /**
     * Walks backwards so remove(i) never shifts an entry not yet visited; each entry's stream is
     * stopped and its sound unloaded.
     */
    public void stopAllSounds() {
        initSoundPool();
        if (soundPool != null) {
            for (int i = playingSounds.size() - 1; i >= 0; i--) {
                PlayingSound playingSound = playingSounds.get(i);
                soundPool.stop(playingSound.streamId);
                soundPool.unload(playingSound.soundId);
                playingSounds.remove(i);
            }
        }
    }

    /**
     * Builds a two-stream pool on the music stream; each loaded sound is played at once, at full
     * volume, once, at normal rate.
     */
    public final void initSoundPool() {
        if (soundPool == null) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(2);
            AudioAttributes.Builder status = new AudioAttributes.Builder();
            status.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(status.build());
            soundPool = builder.build();
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(
                        SoundPool soundPool, int soundId, int status) {
                    float leftVolume = 1;
                    float rightVolume = 1;
                    int priority = 0;
                    int loop = 0;
                    float rate = 1;
                    int streamId = AudioPlayer.this.soundPool.play(
                            soundId, leftVolume, rightVolume, priority, loop, rate);
                    // play returns 0 on failure, and only successful plays are tracked for
                    // stopAllSounds.
                    if (streamId != 0) {
                        PlayingSound playingSound = new PlayingSound();
                        playingSound.soundId = soundId;
                        playingSound.streamId = streamId;
                        playingSounds.add(playingSound);
                    }
                }
            });
        }
    }

    /**
     * Pairs the id from load with the stream id from play, since stop needs the stream and unload
     * needs the sound.
     */
    public static class PlayingSound {
        public int soundId;
        public int streamId;
    }

    /**
     * onComplete follows a finished recording or an existing sample; onRecordError carries
     * recorder and processor messages.
     */
    public interface RecordCallback {
        void onComplete();
        void onRecordError(String errorMessage);
    }

    /**
     * Progress comes from DownloadTask.progress(); onSkip fires alone when a file is already
     * cached.
     */
    public interface DownloadCallback {
        void onStart();
        void onError(String errorMessage);
        void onSuccess();
        void onProgress3(float progress);
        void onSkip();
    }

    /**
     * Filled from the SoundPool load callback and emptied by stopAllSounds.
     */
    public ArrayList<PlayingSound> playingSounds = new ArrayList<>();
    public List<GiftItem> pendingTracks = new ArrayList<>();
    /**
     * Suffix of the downloaded file, while sampleSuffix marks the recorded output; both are
     * decoded once at class load.
     */
    public static final String tempSuffix = StringDecoder.decode("","");
    public static final String sampleSuffix = StringDecoder.decode("","");
    public static final String logTag = AudioPlayer.class.getCanonicalName();
}

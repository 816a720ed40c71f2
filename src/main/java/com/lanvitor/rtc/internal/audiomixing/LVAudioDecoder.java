/*
 * Decodes one audio source (an asset, a file path, a content URI or a downloaded URL) into raw
 * buffers on a dedicated urgent-audio thread, and hands each buffer, with the current volume, to
 * the native mixing cache through LVJNIBridge. A start method opens a MediaExtractor, selects one
 * track, configures and starts a MediaCodec, and initialises the native cache with that track's
 * channel count and sample rate. It then starts a thread that calls decodeFrame until interrupted
 * and finally runs releaseInternal. Pause, seek, volume and stop calls from other threads only
 * change shared fields such as isPaused, targetTimeMs, adjustVolume and isReleased, or interrupt
 * that thread.
 */
package com.lanvitor.rtc.internal.audiomixing;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Process;

import app.audio.AnimationHost;

import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.internal.jnibridge.LVJNIBridge;
import com.lanvitor.rtc.internal.network.LVHttpUtils;
import com.lanvitor.rtc.internal.src.Logging;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import app.lang.KeyCombiner;

public class LVAudioDecoder implements IAudioDecoder {
    private static final String TAG = KeyCombiner.combine("", "");
    public static final String ASSETS_PREFIX = KeyCombiner.combine("", "");
    /**
     * Upper bound on consecutive 1000-microsecond dequeue attempts per side in decodeFrame, so a
     * stalled codec blocks one frame for roughly 100 ms at most.
     */
    private static final int MAX_DECODER_RETRY_COUNT = 100;
    private static final int DEFAULT_MIXING_VOLUME = 50;
    private MediaExtractor audioExtractor;
    private MediaFormat audioFormat;
    private MediaCodec audioDecoder;
    private boolean eoInputStream = false;
    private boolean eoOutputStream = false;
    private int currentRetryCount = 0;
    private int targetLoopTimes;
    private boolean needRewind = false;
    private boolean needRelease = false;
    private Context context;
    /**
     * Two independent pause flags packed into one int: the high nibble (0xf0) is set by
     * pauseAudioMixing and the low nibble (0x0f) by pause(); the decode thread waits while either
     * is non-zero.
     */
    private volatile int isPaused = 0;
    private final Object resumeNotifier = new Object();
    /**
     * Starts true, so the getters and controls return -1 until a start method has launched the
     * decode thread.
     */
    private volatile boolean isReleased = true;
    /**
     * Pending seek target in milliseconds; -1 means none, and decodeFrame resets it to -1 after
     * seeking.
     */
    private volatile long targetTimeMs = -1;
    private int adjustVolume = DEFAULT_MIXING_VOLUME;
    /**
     * Capacity of decodedBuffer; when a codec output size differs, the direct buffer is
     * reallocated.
     */
    private int decodedDataLength = 0;
    private ByteBuffer decodedBuffer = null;
    private volatile Thread decodeThread;
    private LVJNIBridge jniBridge;
    private int channels;
    private int sampleRate;
    private long totalLengthMs;
    private volatile long currentTimeMs;
    private long lastCallbackTime = 0;
    private IAudioDecoderCallback decoderCallback;
    /**
     * Maps a URL to the local path it was downloaded to, so repeated starts with the same URL skip
     * the download.
     */
    private ConcurrentHashMap<String, String> audioFileCache;

    /**
     * The context is needed for asset lookup, content-URI sources and downloads; the cache map
     * lives for the whole object and is emptied only by removeAllAudioFile.
     */
    public LVAudioDecoder(Context context, LVJNIBridge jniBridge) {
        this.context = context;
        this.jniBridge = jniBridge;
        this.audioFileCache = new ConcurrentHashMap<>();
    }

    /**
     * 开始混音
     */
    private int _startAudioMixing(String path, LVConstants.LVAudioMixingMode mixingMode, int playTimes) {
        // A second start while a live decode thread exists is refused instead of replacing the
        // codec under it.
        if (this.decodeThread != null && !isReleased) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            return -1;
        }
        this.targetLoopTimes = playTimes;
        try {
            // Asset paths have the prefix stripped and are opened through AssetManager.openFd,
            // passing the descriptor's offset and length so only that asset's bytes are read.
            boolean isAssets = path.startsWith(ASSETS_PREFIX);
            audioExtractor = new MediaExtractor();
            if (isAssets) {
                if (context == null) {
                    Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
                    return -1;
                }
                String assetName = path.substring(ASSETS_PREFIX.length());
                AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(assetName);
                audioExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } else {
                audioExtractor.setDataSource(path);
            }
            int tracksCount = audioExtractor.getTrackCount();

            // All tracks are unselected first so only the one chosen below is read by the
            // extractor.
            for (int i = 0; i < tracksCount; ++i) {
                audioExtractor.unselectTrack(i);
            }

            // The first track whose mime check passes is selected and gets a decoder; audioFormat
            // is assigned for every track inspected, so it ends as the chosen track's format, or
            // the last track's if none matched.
            for (int i = 0; i < tracksCount; ++i) {
                MediaFormat format = audioExtractor.getTrackFormat(i);
                audioFormat = format;
                String mime = format.getString(KeyCombiner.combine("", ""));
                if (mime.contains(KeyCombiner.combine("", ""))) {
                    audioExtractor.selectTrack(i);
                    this.audioDecoder = MediaCodec.createDecoderByType(mime);
                    this.audioDecoder.configure(audioFormat, null, null, 0);
                    break;
                }
            }
            if (this.audioDecoder != null) {
                this.audioDecoder.start();
            }
            //get audio format
            this.channels = audioFormat.getInteger(KeyCombiner.combine("", ""));
            this.sampleRate = audioFormat.getInteger(KeyCombiner.combine("", ""));
            // The long is divided by 1000 to match the millisecond scale used by totalLengthMs and
            // setAudioMixingPosition, e.g. 185000000 becomes 185000.
            this.totalLengthMs = audioFormat.getLong(KeyCombiner.combine("", "")) / 1000;

            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + this.channels + KeyCombiner.combine("", "") + this.sampleRate + KeyCombiner.combine("", "") + this.totalLengthMs);
            // The native cache must be ready before the thread starts feeding it; a non-zero
            // result returns 1003 and no thread is started.
            if (jniBridge.initAudioMixingCache(this, this.channels, this.sampleRate, mixingMode.value()) != 0) {
                return 1003;
            }
            //create work thread
            startDecodeInThread();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Unlike the local path, isReleased is cleared here before setup, so a stopAudioMixing during
     * the download is noticed by startHttpDecodeInThread.
     */
    private int _startHttpAudioMixing(String url, LVConstants.LVAudioMixingMode mixingMode, int playTimes) {
        if (this.decodeThread != null && !isReleased) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            return -1;
        }
        isReleased = false;
        //playtimes bellow zero is loop
        this.targetLoopTimes = playTimes;
        //create work threed
        startHttpDecodeInThread(url, mixingMode);
        return 0;
    }


    @Override
    public int startAudioMixing(String path, LVConstants.LVAudioMixingMode mixingMode, int playTimes) {
        // Paths of four characters or fewer are rejected outright.
        if (path.length() <= 4) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            return -1;
        }
        // Paths matching this prefix go through the download-and-cache route; everything else is
        // opened directly.
        if (path.startsWith(KeyCombiner.combine("", ""))) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + path);
            return _startHttpAudioMixing(path, mixingMode, playTimes);
        } else {
            //path not empty or not longer than 4
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + path);
            return _startAudioMixing(path, mixingMode, playTimes);
        }
    }

    @Override
    public int stopAudioMixing() {
        //flag as release for another thread release
        if (decodeThread == null && isReleased) {
            return -1;
        }
        // Setting the flag first makes the controls report released at once, while the decode
        // thread does the actual teardown in releaseInternal.
        this.isReleased = true;
        if (decodeThread != null) {
            // The interrupt either breaks the loop at its next isInterrupted check or wakes a
            // paused wait; join waits up to 5000 ms for releaseInternal to finish.
            decodeThread.interrupt();
            try {
                decodeThread.join(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            decodeThread = null;
        }
        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + isReleased);
        if (isReleased) {
            return -1;
        }
        synchronized (resumeNotifier) {
            // Sets only the high nibble, e.g. 0x0f becomes 0xff, leaving the internal pause flag
            // untouched.
            isPaused |= 0xf0;
            return 0;
        }
    }

    private void pause() {
        synchronized (resumeNotifier) {
            isPaused |= 0xf;
        }
    }

    @Override
    public int resumeAudioMixing() {
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + isReleased);
        if (isReleased) {
            return -1;
        }
        synchronized (resumeNotifier) {
            // Clears only the high nibble: 0xff becomes 0x0f, so the thread keeps waiting while an
            // internal pause is still set; with 0xf0 it becomes 0 and the thread runs.
            isPaused &= 0xf;
            resumeNotifier.notifyAll();
            return 0;
        }
    }

    private void resume() {
        synchronized (resumeNotifier) {
            // Clears only the low nibble, so a user pause set by pauseAudioMixing still holds the
            // thread.
            isPaused &= 0xf0;
            resumeNotifier.notifyAll();
        }
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + volume);
        if (isReleased) {
            return -1;
        }
        // Clamped to 0..100, e.g. 150 becomes 100 and -5 becomes 0; the value is read for every
        // buffer passed to the native cache.
        adjustVolume = volume;
        if (adjustVolume < 0) {
            adjustVolume = 0;
        } else if (adjustVolume > 100) {
            adjustVolume = 100;
        }
        return 0;
    }

    @Override
    public int getAudioMixingVolume() {
        if (isReleased) {
            return -1;
        }
        return adjustVolume;
    }

    @Override
    public long getAudioMixingCurrentPosition() {
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
        if (isReleased) {
            return -1;
        }
        return currentTimeMs;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + pos);
        if (isReleased) {
            return -1;
        }
        // Clamped to 0..totalLengthMs; decodeFrame applies it before the next sample read rather
        // than here.
        this.targetTimeMs = pos;
        if (this.targetTimeMs < 0) {
            this.targetTimeMs = 0;
        }
        if (this.targetTimeMs > this.totalLengthMs) {
            this.targetTimeMs = this.totalLengthMs;
        }
        return 0;
    }

    @Override
    public long getAudioMixingTotalLength() {
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
        if (isReleased) {
            return -1;
        }
        return this.totalLengthMs;
    }

    @Override
    public void setAudioMixingMode(LVConstants.LVAudioMixingMode mixingMode) {
        jniBridge.setAudioMixingMode(mixingMode.value());
    }

    /**
     * Runs on the decode thread after its loop ends, so codec and extractor are released by the
     * same thread that used them.
     */
    private void releaseInternal() {
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
        isPaused = 0;
        jniBridge.stopAudioMixing();
        this.targetTimeMs = -1;
        this.currentTimeMs = 0;
        if (audioDecoder != null) {
            audioDecoder.stop();
            audioDecoder.release();
            audioDecoder = null;
        }
        if (audioExtractor != null) {
            audioExtractor.release();
            audioExtractor = null;
        }
        // reset all variables
        targetLoopTimes = 0;
        channels = 0;
        sampleRate = 0;
        totalLengthMs = 0;
        eoOutputStream = false;
        eoInputStream = false;
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
    }

    private void rewind() {
        try {
            // Seeking to 0 and flushing the codec drops any queued input and output; clearing both
            // end flags lets decodeFrame feed and drain again.
            audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            audioDecoder.flush();
            eoInputStream = false;
            eoOutputStream = false;
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
        } catch (Exception e) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + e.getMessage());
        }
    }

    /**
     * Must be called after the extractor, codec and native cache are set up, since the thread
     * calls decodeFrame immediately.
     */
    private synchronized void startDecodeInThread() {
        decodeThread = new Thread(KeyCombiner.combine("", "")) {
            @Override
            public void run() {
                // Thread was built without a Runnable, so super.run() does nothing; the work is
                // the loop below.
                super.run();
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (!isInterrupted()) {
                    synchronized (resumeNotifier) {
                        // Waits while either pause nibble is set; resume methods wake it with
                        // notifyAll.
                        while ((isPaused & 0xff) != 0) {
                            try {
                                resumeNotifier.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                isPaused = 0;
                                interrupt();
                            }
                        }
                    }
                    if (isInterrupted()) {
                        break;
                    }
                    try {
                        decodeFrame();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logging.e(KeyCombiner.combine("", ""), e.getMessage());
                    }
                }
                try {
                    // Reached after interruption by stopAudioMixing or by decodeFrame on end of
                    // stream, and tears down codec, extractor and native state.
                    releaseInternal();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logging.e(KeyCombiner.combine("", ""), e.getMessage());
                }
            }
        };
        isReleased = false;
        decodeThread.start();
    }

    private synchronized void startHttpDecodeInThread(String url, LVConstants.LVAudioMixingMode mixingMode) {
        // 1. download the file or reuse the cached local path
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + url);
        // An empty or missing entry triggers a download whose result is cached under the URL.
        String localPath = audioFileCache.get(url);
        if (localPath == null || localPath.length() == 0) {
            localPath = LVHttpUtils.downloadFile(url, context);
            audioFileCache.put(url, localPath);
        }
        // A stop requested during the download ends setup here before any codec is created.
        if (isReleased) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            return;
        }
        // A returned path of four characters or fewer is treated as a failed download and marks
        // the decoder released.
        if (localPath.length() <= 4) {
            isReleased = true;
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            return;
        }
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + localPath);
        try {
            audioExtractor = new MediaExtractor();
            audioExtractor.setDataSource(localPath);
            int tracksCount = audioExtractor.getTrackCount();

            for (int i = 0; i < tracksCount; ++i) {
                audioExtractor.unselectTrack(i);
            }

            for (int i = 0; i < tracksCount; ++i) {
                MediaFormat format = audioExtractor.getTrackFormat(i);
                audioFormat = format;
                String mime = format.getString(KeyCombiner.combine("", ""));
                if (mime.contains(KeyCombiner.combine("", ""))) {
                    audioExtractor.selectTrack(i);
                    this.audioDecoder = MediaCodec.createDecoderByType(mime);
                    this.audioDecoder.configure(audioFormat, null, null, 0);
                    break;
                }
            }
            if (this.audioDecoder != null) {
                this.audioDecoder.start();
            }
            //get audio format
            this.channels = audioFormat.getInteger(KeyCombiner.combine("", ""));
            this.sampleRate = audioFormat.getInteger(KeyCombiner.combine("", ""));
            this.totalLengthMs = audioFormat.getLong(KeyCombiner.combine("", "")) / 1000;

            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + this.channels + KeyCombiner.combine("", "") + this.sampleRate + KeyCombiner.combine("", "") + this.totalLengthMs);
            // On cache init failure the object is marked released and no thread is started,
            // leaving the opened extractor and started codec as they are.
            if (jniBridge.initAudioMixingCache(this, this.channels, this.sampleRate, mixingMode.value()) != 0) {
                Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
                isReleased = true;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            isReleased = true;
            return;
        }
        //create work threed
        decodeThread = new Thread(KeyCombiner.combine("", "")) {
            @Override
            public void run() {
                super.run();
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (!isInterrupted()) {
                    synchronized (resumeNotifier) {
                        while ((isPaused & 0xff) != 0) {
                            try {
                                resumeNotifier.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                isPaused = 0;
                                interrupt();
                            }
                        }
                    }
                    if (isInterrupted()) {
                        break;
                    }
                    try {
                        decodeFrame();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logging.e(KeyCombiner.combine("", ""), e.getMessage());
                    }
                }
                try {
                    releaseInternal();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logging.e(KeyCombiner.combine("", ""), e.getMessage());
                }
            }
        };
        isReleased = false;
        decodeThread.start();
    }

    /**
     * One step of the codec pipeline: feed at most one extractor sample into the codec, then drain
     * at most one decoded buffer to the native cache, then act on end-of-stream decisions.
     */
    private void decodeFrame() {
        if (!eoInputStream) {
            int inputBufferId = audioDecoder.dequeueInputBuffer(1000L);
            // Input retries share currentRetryCount; after 100 failed tries eoOutputStream is set,
            // which also skips draining in this and later frames.
            while (inputBufferId < 0) {
                currentRetryCount++;
                if (currentRetryCount >= MAX_DECODER_RETRY_COUNT) {
                    Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
                    eoOutputStream = true;
                    break;
                }
                inputBufferId = audioDecoder.dequeueInputBuffer(1000L);
            }
            if (inputBufferId >= 0) {
                ByteBuffer inputBuffer = audioDecoder.getInputBuffer(inputBufferId);
                // A pending seek is applied just before reading, converted from milliseconds to
                // the extractor's microseconds, e.g. 3000 ms becomes 3000000.
                if (targetTimeMs != -1) {
                    audioExtractor.seekTo(targetTimeMs * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    targetTimeMs = -1;
                }
                int sampleSize = audioExtractor.readSampleData(inputBuffer, 0);
                // No data means the extractor reached the end of the source.
                if (sampleSize <= 0) {//read end
                    if (decoderCallback != null) {
                        decoderCallback.audioMixerPlayerDidFinished();
                    }
                    Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + targetLoopTimes);
                    // Post-decrement decides looping: with 2, the first two ends rewind (2, then
                    // 1) and the third end (0) finishes, so the source plays three times; a
                    // negative count never reaches 0 and keeps looping.
                    if (targetLoopTimes-- != 0) {
                        needRewind = true;
                    } else {
                        eoInputStream = true;
                    }
                    // An empty input buffer is still queued so it can carry the end-of-stream
                    // flag.
                    sampleSize = 0;
                }
                // 计算当前的播放的时间
                currentTimeMs = audioExtractor.getSampleTime() / 1000;

                // Wall-clock throttle: the position callback fires at most once per 1000 ms;
                // lastCallbackTime starts at 0, so the first frame always reports.
                long callBackTime = new Date().getTime();
                if (callBackTime - lastCallbackTime >= 1000) {
                    lastCallbackTime = callBackTime;
                    if (decoderCallback != null) {
                        decoderCallback.audioMixerCurrentPlayingTime((int) currentTimeMs);
                    }
                }

                int flags = audioExtractor.getSampleFlags();
                // The end-of-stream flag is added only when no more loops remain, so the codec
                // emits its final output and signals end of stream.
                if (eoInputStream) {
                    flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                }
                audioDecoder.queueInputBuffer(inputBufferId, 0, sampleSize, currentTimeMs, flags);
                audioExtractor.advance();
            }
        }
        // Reset so the output side gets its own budget of 100 attempts.
        currentRetryCount = 0;
        // read decoder all data
        if (!eoOutputStream) {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int outputBufferId = audioDecoder.dequeueOutputBuffer(bufferInfo, 1000);
            while (outputBufferId < 0) {
                ++currentRetryCount;
                if (currentRetryCount >= MAX_DECODER_RETRY_COUNT) {
                    Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
                    break;
                }
                outputBufferId = audioDecoder.dequeueOutputBuffer(bufferInfo, 1000L);
            }
            if (outputBufferId >= 0) {
                currentRetryCount = 0;
                // is the end of flow
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
                    needRelease = !needRewind;
                }

                ByteBuffer buffer = audioDecoder.getOutputBuffer(outputBufferId);
                if (buffer != null) {
                    // The codec's buffer is copied out before releaseOutputBuffer returns it to
                    // the codec.
                    cloneBuffer(buffer, buffer.limit());
                }
                audioDecoder.releaseOutputBuffer(outputBufferId, false);
            }
        }
        // Interrupting its own thread makes the run loop exit and run releaseInternal.
        if (needRelease) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            needRelease = false;
            decodeThread.interrupt();
        }
        // The rewind is done after draining so the current output buffer is consumed before the
        // codec is flushed.
        if (needRewind) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            needRewind = false;
            rewind();
        }
    }

    /**
     * Copies decoded bytes into a reusable direct ByteBuffer, reallocated only when the size
     * changes, e.g. 4096 then 4096 reuses it but 2048 reallocates.
     */
    private void cloneBuffer(ByteBuffer buffer, int length) {
        if (length <= 0) {
            return;
        }
        try {
            if (decodedDataLength != length) {
                Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + length);
                decodedDataLength = length;
                decodedBuffer = ByteBuffer.allocateDirect(length);
            }
            ((Buffer) decodedBuffer).clear();
            decodedBuffer.put(buffer);
            // Native cache receives the copy together with the current volume; failures are logged
            // and the buffer is skipped.
            jniBridge.cacheAudioMixingData(decodedBuffer, adjustVolume);
        } catch (Exception e) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Callbacks are invoked on the decode thread from decodeFrame.
     */
    public void setDecoderCallback(IAudioDecoderCallback decoderCallback) {
        this.decoderCallback = decoderCallback;
    }

    public void removeAllAudioFile(Context context) {
        // After this, the next start with any cached URL downloads the file again.
        this.audioFileCache.clear();
        AnimationHost.clearAudio(context);
    }

    @Override
    public int startAudioMixing(Uri uri, LVConstants.LVAudioMixingMode mixingMode, int loopCycle) {
        if (decodeThread != null && !isReleased) {
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            return -1;
        }
        this.targetLoopTimes = loopCycle;
        try {
            audioExtractor = new MediaExtractor();
            audioExtractor.setDataSource(context, uri, null);


            int tracksCount = audioExtractor.getTrackCount();

            for (int i = 0; i < tracksCount; ++i) {
                audioExtractor.unselectTrack(i);
            }

            for (int i = 0; i < tracksCount; ++i) {
                MediaFormat format = audioExtractor.getTrackFormat(i);
                audioFormat = format;
                String mime = format.getString(KeyCombiner.combine("", ""));
                if (mime.contains(KeyCombiner.combine("", ""))) {
                    audioExtractor.selectTrack(i);
                    this.audioDecoder = MediaCodec.createDecoderByType(mime);
                    this.audioDecoder.configure(audioFormat, null, null, 0);
                    break;
                }
            }
            if (this.audioDecoder != null) {
                this.audioDecoder.start();
            }
            //get audio format
            this.channels = audioFormat.getInteger(KeyCombiner.combine("", ""));
            this.sampleRate = audioFormat.getInteger(KeyCombiner.combine("", ""));
            this.totalLengthMs = audioFormat.getLong(KeyCombiner.combine("", "")) / 1000;

            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", "") + this.channels + KeyCombiner.combine("", "") + this.sampleRate + KeyCombiner.combine("", "") + this.totalLengthMs);
            if (jniBridge.initAudioMixingCache(this, this.channels, this.sampleRate, mixingMode.value()) != 0) {
                return 1003;
            }
            //create work threed
            startDecodeInThread();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }
}

/*
 * Streams 16-bit PCM at 48 kHz into a native mixing cache through a one-second ring buffer.
 * startAudioMixing initializes the cache through the bridge, passing this object, and then
 * launches an urgent-priority worker thread. SendAudioBufferList appends bytes, and the worker
 * repeatedly pulls 960-byte frames through GetAudioFrameWithInfo and hands each one, with the
 * current volume, to the bridge. Both buffer methods share the array and its two running indices
 * under one lock. stopAudioMixing interrupts and joins the worker, which calls releaseInternal as
 * its last step to stop native mixing.
 */
package com.lanvitor.rtc.internal.audiomixing;

import android.content.Context;
import android.net.Uri;
import android.os.Process;

import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.internal.jnibridge.LVJNIBridge;
import com.lanvitor.rtc.internal.src.Logging;

import app.lang.KeyCombiner;

/**
 * 外部混音器
 */
public class LVExternalAudioMixer implements IAudioDecoder {
    private final static String TAG = KeyCombiner.combine("", "");
    private static final int KBitsPerPixel = 16;
    private final int _loop_buffer_size;// 2 * 48000
    private final Object lock = new Object();
    /**
     * Bit mask: pause() sets the low four bits, resume() keeps only bits 0xF0, and the worker
     * blocks while any of the low eight bits is set.
     */
    private volatile int isPaused = 0;
    private final Object resumeNotifier = new Object();
    private volatile Thread decodeThread;
    private volatile boolean isReleased = true;
    private LVJNIBridge jniBridge;
    private int _volume = 80;
    private byte[] _audioBuffer = null;
    /**
     * Running byte totals that only grow. The array position is the total modulo the buffer size,
     * and write minus read is the count of unread bytes.
     */
    private int _writeIndex = 0;
    private int _readIndex = 0;

    public LVExternalAudioMixer(Context context, LVJNIBridge jniBridge) {
        // 48 * 1000 * 16 / 8 = 96000 bytes, one second of 16-bit samples at 48 kHz on a single
        // channel.
        this._loop_buffer_size = 48 * 1000 * KBitsPerPixel / 8;
        this.jniBridge = jniBridge;
        this._audioBuffer = new byte[_loop_buffer_size];
    }

    @Override
    public int startAudioMixing(String filePath, LVConstants.LVAudioMixingMode audioMixingMode, int cycle) {
        if (decodeThread != null && !isReleased) {
            // 外部混音已经开启，请关闭后再开启
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            return -1;
        }
        try {
            int initResult = jniBridge.initAudioMixingCache(this, 1, 48000, audioMixingMode.value());
            if (initResult != 0) {
                Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
                // Any non-zero result from the native init maps to 1003, and no worker is started.
                return 1003;
            }
            startDecodeInThread();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
            return -1;
        }
    }

    @Override
    public int startAudioMixing(Uri uri, LVConstants.LVAudioMixingMode audioMixingMode, int cycle) {
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
        if (decodeThread == null && isReleased) {
            return -1;
        }
        isReleased = true;
        if (decodeThread != null) {
            // The worker loop exits on its interrupt flag, not on isReleased, so the interrupt is
            // what ends it.
            decodeThread.interrupt();
            try {
                // Waits at most five seconds. If the worker is still running, the reference is
                // dropped anyway, and its releaseInternal call can come after this method returns.
                decodeThread.join(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            decodeThread = null;
        }
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
        return 0;
    }


    @Override
    public int pauseAudioMixing() {
        // no implement
        return 0;
    }

    private void pause() {
        synchronized (resumeNotifier) {
            isPaused = isPaused | 0x000F;
        }
    }

    @Override
    public int resumeAudioMixing() {
        // no implement
        return 0;
    }

    private void resume() {
        synchronized (resumeNotifier) {
            // Clears the low bits that pause() set and wakes the worker waiting on this monitor.
            isPaused = isPaused & 0x00F0;
            resumeNotifier.notifyAll();
        }
    }

    @Override
    public void setAudioMixingMode(LVConstants.LVAudioMixingMode audioMixingMode) {

    }

    @Override
    public int setAudioMixingPosition(int pos) {
        return 0;
    }

    @Override
    public long getAudioMixingCurrentPosition() {
        return 0;
    }

    @Override
    public long getAudioMixingTotalLength() {
        return 0;
    }

    @Override
    public int getAudioMixingVolume() {
        return _volume;
    }

    @Override
    public int adjustAudioMixingVolume(int v) {
        _volume = v;
        return 0;
    }

    /**
     * Copies exactly len bytes from the read position and advances it, or returns false and copies
     * nothing when fewer than len bytes are unread.
     */
    public boolean GetAudioFrameWithInfo(byte[] audioSamples, int len) {
        synchronized (lock) {
            if (_readIndex > _writeIndex - len) {
                //not enough audio data yet
                KeyCombiner.combine("", "");
                return false;
            }
            final int readIndex = (int) (_readIndex % _loop_buffer_size);
            // Wrap-around read: with readIndex 95500 and len 960, 500 bytes come from the end of
            // the array and 460 from its start.
            if (readIndex + len > _loop_buffer_size) {
                byte[] sample = audioSamples;
                int _loop_buffer_remain = _loop_buffer_size - (readIndex);

                System.arraycopy(_audioBuffer, readIndex, sample, 0, _loop_buffer_remain);
                System.arraycopy(_audioBuffer, 0, sample, _loop_buffer_remain, len - _loop_buffer_remain);
            } else {
                System.arraycopy(_audioBuffer, readIndex, audioSamples, 0, len);
            }

            _readIndex += len;
            return true;
        }
    }

    /**
     * Never waits for the reader, so if the writer gets more than 96000 bytes ahead, the oldest
     * unread bytes are overwritten. size must not exceed buffer.length or 96000, or arraycopy
     * throws.
     */
    public void SendAudioBufferList(byte[] buffer, int size) {
        synchronized (lock) {
            final int writeIndex = (int) (_writeIndex % _loop_buffer_size);
            // Wrap-around write: at position 95800 with size 960, 200 bytes fill the end of the
            // array and 760 go to its start.
            if (writeIndex + size > _loop_buffer_size) {
                int _loop_buffer_remain = _loop_buffer_size - (writeIndex);

                System.arraycopy(buffer, 0, _audioBuffer, writeIndex, _loop_buffer_remain);
                System.arraycopy(buffer, _loop_buffer_remain, _audioBuffer, 0, size - _loop_buffer_remain);
            } else {
                System.arraycopy(buffer, 0, _audioBuffer, writeIndex, size);
            }

            _writeIndex += size;
        }
    }

    private void releaseInternal() {
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
        isPaused = 0;
        jniBridge.stopAudioMixing();
        Logging.log(Logging.Severity.LS_INFO, TAG, KeyCombiner.combine("", ""));
    }

    private void startDecodeInThread() {
        decodeThread = new Thread(KeyCombiner.combine("", "")) {
            @Override
            public void run() {
                super.run();
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (!isInterrupted()) {
                    synchronized (resumeNotifier) {
                        // While paused, waits on resumeNotifier. An interrupt during the wait
                        // clears the pause and re-sets the interrupt flag, which the wait had
                        // cleared, so the check below ends the loop.
                        while ((isPaused & 0x00FF) != 0) {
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
                        // 48000 * audio channel (1) * 10ms(1/100 s) * 16 bit audio  / 8
                        byte[] buf = new byte[960];
                        // When fewer than 960 bytes are unread this copies nothing, so the freshly
                        // allocated array, still all zeros, is what reaches the bridge.
                        LVExternalAudioMixer.this.GetAudioFrameWithInfo(buf, buf.length);
                        jniBridge.cacheExternalAudioMixingData(buf, _volume);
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
        // Cleared before the thread starts, so from here on a second startAudioMixing is refused.
        isReleased = false;
        decodeThread.start();
    }

}

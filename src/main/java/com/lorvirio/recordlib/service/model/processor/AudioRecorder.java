/*
 * Captures microphone PCM on its own thread and passes each read to frame listeners. onStart
 * launches recordLoop on a PriorityThread. The loop opens an AudioRecord with the platform minimum
 * buffer size, reads while the processor is working, and releases the recorder when the loop ends.
 * While suspended, it sends one empty marker frame and then idles. Setup and teardown exceptions
 * reach the info listener through onError as code 3. One AudioChunk is reused for every
 * notification, with a fresh byte array each time.
 */
package com.lorvirio.recordlib.service.model.processor;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.lorvirio.recordlib.service.model.base.Frame;

import app.AppRuntime;
import app.media.frame.AudioChunk;
import app.logging.LogHolder;
import app.util8.PriorityThread;
import app.util4.Strings;

public class AudioRecorder extends FrameProcessor implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

    public static final String TAG = AudioRecorder.class.getSimpleName();


    public AudioRecord audioRecord;

    public AudioChunk frame;

    /**
     * 音频格式
     */
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public int bufferSize;

    public int channelConfig;

    /**
     * 采样率
     */
    public int sampleRate;

    public Thread recordThread;

    /**
     * Set from System.nanoTime() once recording has begun; frame timestamps use the same clock.
     */
    public long startNanos = 0;

    /**
     * Create a new AudioRecorder.
     */
    public AudioRecorder(int numChannels, int sampleRate) {
        super(5);
        //设置 采样率
        this.sampleRate = sampleRate;
        //设置 声道数
        channelConfig = numChannels;

        //创建了音频分镜头
        frame = new AudioChunk();
    }

    public Runnable recordLoop = new Runnable() {
        @Override
        public void run() {
            boolean paused = false;
            try {
                //获取 缓存大小
                bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                //录音实例化
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);

                if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    LogHolder.logMessage(TAG, Strings.resolve("", ""));
                    AppRuntime.logFormatted(400, 1, Strings.resolve("", ""));
                }else{
                    audioRecord.startRecording();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                //error
                onError(null, 3, 0);
            }
            //不存在录音器 无录音动作
            if (audioRecord == null) {
                // audioRecord stays null when the AudioRecord constructor threw, so the thread
                // ends without reading.
                return;
            }
            //单位是纳秒
            startNanos = System.nanoTime();

            // Reusable read buffer of the minimum size; each read is copied out before
            // notification.
            byte[] audioData = new byte[bufferSize];
            //实时录制
            while (isWorking()) {
                // The read happens before the suspend check, so audio captured while suspended is
                // read and discarded.
                int result = audioRecord.read(audioData, 0, bufferSize);
                //暂停状态 while loop
                if (isSuspending()) {
                    // Only the first suspended pass sends the marker (null buffer, size 0,
                    // timestamp -1); after that the loop polls every 80 ms.
                    if (!paused) {
                        frame.setBuffer(null);
                        frame.size = 0;
                        frame.timestamp = -1;
                        notifyFrameListeners(frame);
                        paused = true;
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                    }
                    try {
                        //休眠 以pause
                        Thread.sleep(80L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                //初始结果大于等于0
                if (result >= 0) {
                    //byte数获取
                    byte[] data = new byte[result];
                    // A new array of exactly result bytes is made for each notification, so the
                    // next read does not overwrite data already handed out. A result of 0 still
                    // sends an empty frame, and negative error codes are dropped.
                    System.arraycopy(audioData, 0, data, 0, result);
                    //时间戳纳秒 等于当前时间戳
                    frame.timestamp = System.nanoTime();
                    //音频byte数组
                    frame.data = data;
                    //长度result
                    frame.size = result;
                    //音频流类型
                    frame.streamType = Frame.StreamType.AUDIO;
                    //通知监听
                    notifyFrameListeners(frame);
                }
                // Reset after any pass that is not suspended, so a later suspension sends a new
                // marker.
                paused = false;
            }

            //clear
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                onError(null, 3, 0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                onError(null, 3, 0);
            } finally {
                // Cleared in finally, so the field is null after the loop even when stop or
                // release threw.
                audioRecord = null;
            }
        }
    };

    @Override
    public void onStart() {
        recordThread = new PriorityThread(recordLoop, Strings.resolve("", ""));
        ((PriorityThread) recordThread).withPriority(Process.THREAD_PRIORITY_DEFAULT);
        recordThread.start();
        super.onStart();
    }

    @Override
    public void stop() {
        super.stop();
    }


    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Code 100 becomes 2 and any other code becomes 3; the internal calls above always pass 3.
        // Nothing is reported when no info listener is set.
        int error = what == 100 ? 2 : 3;
        if (mInfoListener != null) {
            mInfoListener.onInfo(error, "");
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }

}

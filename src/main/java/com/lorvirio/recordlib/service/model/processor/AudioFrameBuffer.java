/*
 * Queues timestamped PCM frames, serves them back by playback position, and mixes several such
 * queues into one output frame. AudioMixer.mix clears the output. For each registered input, it
 * has fillBuffer write the 2048 bytes covering the position into a shared scratch frame, then
 * blends them into the output with that input's gain. fillBuffer cuts those bytes out of queued
 * frames, drops the frames it has used up, and wakes threads waiting on frameLock once fewer than
 * minQueuedFrames remain. pendingLock guards pendingFrames, and frameLock guards dataAvailable.
 */
package com.lorvirio.recordlib.service.model.processor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.media.frame.SilenceFrame;
import app.recording.FrameDroppingProcessor;
import app.util4.Strings;

public class AudioFrameBuffer extends FrameDroppingProcessor {

    /**
     * AudioMixer 类
     */
    public static class AudioMixer {

        /**
         * SessionManager adds and removes entries under the write lock of mixLock, while mix
         * iterates them under its read lock.
         */
        public HashSet<AudioFrameBuffer> inputs = new HashSet<>();
        public HashMap<AudioFrameBuffer, Float> gains = new HashMap<>();
        /**
         * Scratch frame refilled for every input; mix is synchronized because all calls share it
         * and its short view.
         */
        public SilenceFrame mixBuffer = new SilenceFrame();
        public ShortBuffer mixShortBuffer = wrapShorts(mixBuffer);
        public ReentrantReadWriteLock mixLock = new ReentrantReadWriteLock();

        public AudioMixer() {
        }

        /**
         * 混合采样
         *
         * @param shortBuffer1
         * @param shortBuffer2
         * @param gain
         */
        public static void mixSamples(ShortBuffer shortBuffer1, ShortBuffer shortBuffer2, float gain) {
            short sample;
            // Only the overlap of both remaining ranges is mixed; any extra samples in either
            // buffer are left as they are.
            int lengthToMix = Math.min(shortBuffer1.remaining(), shortBuffer2.remaining());
            //当前聚焦位置
            int currentPosition = shortBuffer1.position();
            int i = 0;
            while (i < lengthToMix) {
                //主
                int master = shortBuffer1.get();
                //次
                int mother = (short) (shortBuffer2.get() * gain);
                int mixed;
                // Example with both values at 16384: 32768 minus (16384*16384)>>16 = 4096 gives
                // 28672, so loud pairs are pulled back. When both are negative the product term is
                // added, which also moves the sum toward zero: -32768 + 4096 = -28672.
                if (master < 0 && mother < 0) {
                    mixed = master + mother + ((master * mother) >> 16);
                } else {
                    mixed = master + mother - ((master * mother) >> 16);
                }
                // Clamping to the 16-bit range before narrowing keeps the cast from wrapping.
                sample = (short) Math.max(Math.min(mixed, 32767), -32768);

                shortBuffer1.put(currentPosition, sample);
                i++;
                currentPosition++;
            }
        }

        /**
         * 一组wrap shorts
         *
         * @param silenceFrame
         * @return
         */
        public static ShortBuffer wrapShorts(SilenceFrame silenceFrame) {
            //AudioFrame
            return ByteBuffer.wrap(silenceFrame.data, 0, 2048).order(ByteOrder.nativeOrder()).asShortBuffer();
        }

        /**
         * 音频混合
         *
         * @param pos
         * @param out
         */
        public synchronized void mix(long pos, SilenceFrame out) {
            if (out == null) {
                return;
            }

            out.fill(SilenceFrame.SILENCE);

            ShortBuffer shortOut = wrapShorts(out);
            //读取lock
            mixLock.readLock().lock();
            //遍历存储于inputs的AudioFrameBuffer
            for (AudioFrameBuffer aFB : inputs) {
                //读取 增益值
                Float gain = gains.get(aFB);
                if (gain == null) {
                    gain = 1.0f;
                }

                //按照pos填充混合缓冲
                if (aFB.fillBuffer(pos, mixBuffer)) {
                    ((Buffer) shortOut).rewind();
                    ((Buffer) mixShortBuffer).rewind();
                    // Both views were rewound first because mixSamples advances their positions;
                    // inputs with nothing at pos are skipped.
                    mixSamples(shortOut, mixShortBuffer, gain);
                }
            }

            //unlock
            mixLock.readLock().unlock();
        }
    }

    //队列锁Object
    public final Object frameLock = new Object();
    //是否有数据可用
    public boolean dataAvailable;
    //音频帧 队列
    public LinkedList<SilenceFrame> pendingFrames = new LinkedList<>();
    //待处理锁Object
    public final Object pendingLock = new Object();
    //最少队列帧
    public int minQueuedFrames;

    /**
     * 创建一个音频帧缓冲器
     */
    public AudioFrameBuffer() {
        //计算帧
        framesForDuration(1.5f);
        // framesForDuration counts 1024-sample frames at 44100 Hz, rounding up. Three seconds
        // gives ceil(132300 / 1024) = 130, and fillBuffer wakes frameLock waiters whenever fewer
        // frames than that remain.
        minQueuedFrames = framesForDuration(3.0f);
    }

    /**
     * 帧数量（根据时长）
     *
     * @param duration
     * @return
     */
    public static int framesForDuration(float duration) {
        //向上取整 近似值
        return (int) Math.round(Math.ceil((44100.0f * duration) / 1024.0f));
    }

    /**
     * 刷新
     */
    public void flush() {
        // Does nothing unless the processor is working; otherwise it drops all queued frames and
        // wakes frameLock waiters.
        if (isWorking()) {
            synchronized (pendingLock) {
                //clear
                pendingFrames.clear();
            }
            synchronized (frameLock) {
                //数据可用
                dataAvailable = true;
                //唤醒/通知
                frameLock.notifyAll();
            }
        }
    }

    /**
     * 填充缓冲区
     *
     * @param position
     * @param out
     * @return
     */
    public boolean fillBuffer(long position, SilenceFrame out) {
        //是否未写入音频
        boolean audioNotWritten = true;
        //当前循环次数
        int currentIndex = 0;
        // Index of the last fully used frame; -1 means nothing is removed.
        int lastPopIndex = -1;
        Strings.resolve("", "");
        Strings.resolve("", "");

        if (!isWorking() || out == null) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            return false;
        }

        //清零操作
        out.fill(SilenceFrame.SILENCE);

        //持有 锁
        synchronized (pendingLock) {
            //遍历准备的帧
            for (SilenceFrame currentFrame : pendingFrames) {
                //帧直接计算
                int frameStart = (int) ((position - currentFrame.timestamp) / 22675L) * 2;
                // 23219954 ns is about 1024 samples, so this is the offset of the end of the
                // output window. In the same example it is (23219954 + 226750) / 22675 = 1034
                // samples, which is byte 2068.
                int frameEnd = (int) ((23219954L + position - currentFrame.timestamp) / 22675L) * 2;

                //该帧是否可弹出
                int noOffsetNeeded = 0;
                //是否结束遍历
                int wrapOffsetNeeded = 0;
                //计算 具体数据
                if (frameStart >= 0 && frameStart < 2048) {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    //原始数组 起始位置 目标数组 起始位置 长度
                    System.arraycopy(currentFrame.data, frameStart, out.data, 0, 2048 - frameStart);
                    noOffsetNeeded = 1;
                    if (frameStart == 0) {
                        wrapOffsetNeeded = 1;
                    }
                    audioNotWritten = false;
                } else if (frameEnd < 0 || frameEnd > 2048) {
                } else {
                    // Here the window ends inside this frame, so its head fills the end of out. In
                    // the example, the next contiguous frame gives frameStart -2028 and frameEnd
                    // 20, so its first 20 bytes land at out[2028]. That frame stays queued unless
                    // frameEnd is exactly 2048. Frames lying wholly outside the window are skipped
                    // without copying.
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    System.arraycopy(currentFrame.data, 0, out.data, 2048 - frameEnd, frameEnd);
                    if (frameEnd == 2048) {
                        noOffsetNeeded = 1;
                    }
                    wrapOffsetNeeded = 1;
                    audioNotWritten = false;
                }

                //记录最后一个可弹出帧的位置
                if (noOffsetNeeded != 0) {
                    lastPopIndex = currentIndex;
                }

                //accumulate
                currentIndex++;

                // Once the end of the window has been written, no later frame can contribute, so
                // the scan stops.
                if (wrapOffsetNeeded != 0) {
                    //需要结束
                    break;
                }
            }

            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");

            //遍历 弹出式 删除
            for (int i = 0; i <= lastPopIndex; i++) {
                // Removes frames from the head up to lastPopIndex, which also discards skipped
                // frames queued ahead of it.
                SilenceFrame toRemove = pendingFrames.poll();
                if (toRemove != null) {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    pendingFrames.size();
                }
            }

            //当队列长度小于最小预设 则唤醒 通知继续
            if (pendingFrames.size() < minQueuedFrames){
                Strings.resolve("", "");
                Strings.resolve("", "");
                //队列长度
                pendingFrames.size();
                //数据可用
                synchronized (frameLock) {
                    // dataAvailable is set and waiters are notified while holding frameLock, so a
                    // woken waiter sees the flag set.
                    dataAvailable = true;
                    frameLock.notifyAll();
                }
            }

            //返回有没有 写进音频
            return !audioNotWritten;
        }
    }

    /**
     * 开始
     */
    @Override
    public void onStart() {
        //持有 待处理 lock
        synchronized (pendingLock) {
            //clear
            pendingFrames.clear();
        }
        //持有 队列 lock
        synchronized (frameLock) {
            //有数据
            dataAvailable = true;
        }
        // The queue is emptied and dataAvailable is set before the base start runs.
        super.onStart();
    }

    /**
     * destroy
     */
    @Override
    public void onStop() {
        super.onStop();
        //唤醒/通知 队列 lock
        synchronized (frameLock) {
            // After the base stop, wakes frameLock waiters and then discards anything still
            // queued.
            frameLock.notifyAll();
        }
        //clear
        synchronized (pendingLock) {
            pendingFrames.clear();
        }
    }
}

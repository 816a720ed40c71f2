/*
 * Runs one playback session per file path and start offset. Each session pairs a
 * SeekableUriProcessor source with an AudioFrameBuffer, and the buffer is registered as an input
 * of the shared mixer. startSession makes the buffer the source's frame listener and starts the
 * buffer before the source. stopSession stops the buffer, removes it from the mixer and then stops
 * the source. startSession and stopAll are synchronized on the manager.
 */
package com.lorvirio.recordlib.service.model.processor;

import java.util.HashMap;

import app.format.TextHelper;
import app.listener2.MediaUtils;
import app.recording.SeekableUriProcessor;
import app.util4.Strings;

/**
 * SessionManager 会话管理器
 */
public class SessionManager {
    public HashMap<String, SessionEntry> sessions = new HashMap<>();
    //音频混合
    public AudioFrameBuffer.AudioMixer mixer = new AudioFrameBuffer.AudioMixer();


    /**
     * class SessionManager Session类
     */
    public static class SessionEntry {
        //源
        public SeekableUriProcessor source;
        //AudioFrame处理器
        public AudioFrameBuffer processor;
    }

    /**
     * sessionKey 拼接key
     *
     * @return
     */
    public static String sessionKey(String str, long ls) {
        // The key joins the path, a resolved string and the offset, so the same file at two
        // offsets gives two sessions.
        return TextHelper.newBuilderPair("", str).append(Strings.resolve("", "")).append(ls).toString();
    }

    /**
     * startSession 开始会话
     *
     * @param str
     * @param ls
     */
    public synchronized void startSession(final String str, final long ls) {
        SessionEntry entry = new SessionEntry();
        //初始化source 音频定位处理器
        entry.source = new SeekableUriProcessor(MediaUtils.toFileUri(str), ls);
        //是否完成
        entry.source.finished = true;
        //创建缓冲器并加入混音输入
        AudioFrameBuffer buffer = new AudioFrameBuffer();
        // The write lock keeps mix from iterating inputs while the set changes.
        mixer.mixLock.writeLock().lock();
        mixer.inputs.add(buffer);
        mixer.mixLock.writeLock().unlock();
        entry.processor = buffer;
        //音频定位处理器 监听
        entry.source.addFrameListener(entry.processor);
        //音频定位处理器 开始
        entry.processor.start();
        //开始
        entry.source.start();

        sessions.put(sessionKey(str, ls), entry);
    }

    /**
     * stopAll 停止所有
     */
    public synchronized void stopAll() {
        //循环停止
        for (SessionEntry entry : sessions.values()) {
            // Each entry is stopped first, and the map is cleared only after the loop finishes
            // iterating it.
            stopSession(entry);
        }
        //clear
        sessions.clear();
    }

    /**
     * stopSession 停止会话
     *
     * @param sessionEntry
     */
    public final void stopSession(SessionEntry sessionEntry) {
        //不为空判断
        if (sessionEntry != null) {
            //停止音频处理器 音频帧缓冲器
            if (sessionEntry.processor != null) {
                sessionEntry.processor.stop();

                //从混音输入中移除
                mixer.mixLock.writeLock().lock();
                // Removed under the write lock, so no later mix call reads from the stopped
                // buffer.
                mixer.inputs.remove(sessionEntry.processor);
                mixer.mixLock.writeLock().unlock();
            }
            //停止 音频定位
            if (sessionEntry.source != null) {
                sessionEntry.source.stop();
            }
        }
    }
}

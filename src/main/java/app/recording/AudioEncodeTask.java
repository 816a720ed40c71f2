package app.recording;

import android.media.MediaFormat;
import android.util.Log;

import app.logging.FileLogger;
import app.task5.ThreadPools;
import app.util4.Strings;
import app.wav.WavReader;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

import java.io.IOException;

public class AudioEncodeTask implements Runnable {
    public final MediaPlaybackProcessor processor;
    public final WavReader source;
    public final int chunkSize;

    public AudioEncodeTask(MediaPlaybackProcessor wrapper, WavReader source, int chunkSize) {
        this.processor = wrapper;
        this.source = source;
        this.chunkSize = chunkSize;
    }

    @Override
    public void run() {
        Frame frame = null;
        long sampleIndex = 0L;
        boolean eofReached = false;
        try {
            MediaFormat mediaFormat = new MediaFormat();
            mediaFormat.setInteger(Strings.resolve("", ""), source.getAudioInfo().sampleRate);
            mediaFormat.setInteger(Strings.resolve("", ""), source.getAudioInfo().channelCount);
            if (MediaPlaybackProcessor.getAudioTrack(processor) == null && processor.playbackState.phaseLimit == 2) {
                processor.configureAudioTrack(mediaFormat);
            }
            byte[] buffer = new byte[chunkSize * 1024];
            long totalRead = 0L;
            processor.audioSourceOpened = MediaPlaybackProcessor.getAudioProcessor(processor) != null
                    && !MediaPlaybackProcessor.getAudioProcessor(processor).isWorking();
            boolean hasMoreData = true;
            boolean awaited = false;
            int readBytes = 0;
            while (hasMoreData && !processor.playbackState.cancelled
                    && !processor.isSourcePathSet && !processor.audioSourceOpened) {
                if (processor.playbackState.phase == 1 && !processor.playbackState.isWaiting() && !awaited) {
                    processor.playbackState.await();
                    awaited = true;
                }
                // while flushed, block until the page lock is notified
                if (processor.playbackState.flushed && !processor.playbackState.cancelled && !processor.isSourcePathSet) {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Thread.currentThread().getId();
                    synchronized (processor.playbackState.pageLock) {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Thread.currentThread().getId();
                        try {
                            Strings.resolve("", "");
                            Strings.resolve("", "");
                            processor.playbackState.pageLock.wait();
                            Strings.resolve("", "");
                            Strings.resolve("", "");
                        } catch (Exception exception) {
                            Strings.resolve("", "");
                            Strings.resolve("", "");
                        }
                    }
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Thread.currentThread().getId();
                }
                if (processor.playbackState.isPaused()) {
                    processor.playbackState.flushed = true;
                }
                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
                synchronized (processor.playbackState.syncLock) {
                    if (processor.playbackState.ended || MediaPlaybackProcessor.getAudioSeekPending(processor)) {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Thread.currentThread().getId();
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Thread.currentThread().getId();
                        processor.playbackState.ended = false;
                        if (MediaPlaybackProcessor.getAudioSeekPending(processor)) {
                            MediaPlaybackProcessor.setAudioSeekPending(processor, false);
                        } else {
                            MediaPlaybackProcessor.setVideoSeekPending(processor, true);
                        }
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Thread.currentThread().getId();
                        MediaPlaybackProcessor.seekSourceFile(processor, source, processor.playbackState.getElapsed());
                        long seekedIndex = source.toSampleIndex(processor.playbackState.getElapsed());
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        sampleIndex = seekedIndex;
                    }
                }

                if (eofReached && !MediaPlaybackProcessor.isExtractorReady(processor)
                        || source.toByteOffset(processor.playbackState.getPlayPosition()) < totalRead) {
                    hasMoreData = false;
                } else {
                    readBytes = source.read(buffer, 0, buffer.length);
                    hasMoreData = readBytes != -1;
                }

                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
                MediaPlaybackProcessor.isExtractorReady(processor);
                Strings.resolve("", "");
                Strings.resolve("", "");
                MediaPlaybackProcessor.getAudioSeekPending(processor);
                frame = new Frame();
                frame.setStreamType(Frame.StreamType.AUDIO);
                if (!hasMoreData || MediaPlaybackProcessor.getAudioSeekPending(processor)) {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    MediaPlaybackProcessor.isExtractorReady(processor);
                    if (!MediaPlaybackProcessor.isExtractorReady(processor) && !hasMoreData) {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        eofReached = true;
                        source.close();
                        processor.audioSourceOpened = true;
                        continue;
                    }
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    MediaPlaybackProcessor.updateSeekRange(processor);
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Thread.currentThread().getId();
                    synchronized (processor.playbackState.syncLock) {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Thread.currentThread().getId();
                        processor.playbackState.ended = true;
                    }
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Thread.currentThread().getId();
                    processor.playbackState.notifyIfWaiting();
                    sampleIndex = source.toSampleIndex(processor.playbackState.getElapsed());
                    hasMoreData = true;
                    continue;
                }
                totalRead += readBytes;
                frame.setData(buffer);
                frame.setSize(readBytes);
                long ticksPerSample = source.getTicksPerSample();
                frame.setPts(ticksPerSample * sampleIndex * 1000L);
                sampleIndex++;
                Strings.resolve("", "");
                Strings.resolve("", "");
                source.getTicksPerSample();
                Strings.resolve("", "");
                while (processor.shouldDropFrame(frame, false) && !processor.playbackState.cancelled && !processor.isSourcePathSet) {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    if (processor.playbackState.flushed) {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Thread.currentThread().getId();
                        synchronized (processor.playbackState.pageLock) {
                            Strings.resolve("", "");
                            Strings.resolve("", "");
                            Thread.currentThread().getId();
                            try {
                                Strings.resolve("", "");
                                Strings.resolve("", "");
                                processor.playbackState.pageLock.wait();
                                Strings.resolve("", "");
                                Strings.resolve("", "");
                            } catch (Exception exception) {
                                Strings.resolve("", "");
                                Strings.resolve("", "");
                            }
                        }
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Thread.currentThread().getId();
                    }
                    try {
                        Thread.sleep(5L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                processor.shouldDropFrame(frame, false);
                MediaPlaybackProcessor.processVideoFrame(processor, frame);
                if (!MediaPlaybackProcessor.getNoMediaSource(processor)) {
                    MediaPlaybackProcessor.setNoMediaSource(processor, true);
                }
                RenderSync state = processor.playbackState;
                int phaseLimit = state.phaseLimit;
                if ((phaseLimit & 4) == 4) {
                    if (phaseLimit == 20) {
                        processor.forwardFrameToAudio(frame);
                    }
                } else if (!state.shouldSkipFrame(frame.getPts() / 1000L, false) && !processor.playbackState.isPaused()) {
                    MediaPlaybackProcessor.getAudioTrack(processor).write(buffer, 0, readBytes);
                }
            }
        } catch (Exception e) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            Log.getStackTraceString(e);
            MediaPlaybackProcessor.setNoMediaSource(processor, false);
            FileLogger.logMessage(Strings.resolve("", ""),
                    Strings.resolve("", "") + Log.getStackTraceString(e));
            if (!processor.isSourcePathSet) {
                Processor.InfoListener infoListener = processor.mInfoListener;
                if (infoListener != null) {
                    infoListener.onInfo(-3, Strings.resolve("", "") + e.getMessage());
                }
            }
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (processor.isSourcePathSet) {
                MediaPlaybackProcessor.releaseAudio(processor);
                processor.isSourcePathSet = false;
                MediaPlaybackProcessor.startSourceParsing(processor);
                Runnable thread = new Runnable() {
                    @Override
                    public void run() {
                        processor.seekPlaybackRange(0L, 2147483L, false);
                    }
                };
                ThreadPools.startNamedThread(thread, Strings.resolve("", ""), 0);
            } else {
                if (eofReached) {
                    // end of stream: push an empty frame carrying the end flag
                    frame.setPts(source.getTicksPerSample() * sampleIndex * 1000L);
                    frame.setSize(0);
                    frame.setFlags(4);
                    processor.forwardFrameToAudio(frame);
                } else {
                    MediaPlaybackProcessor.getEventHandler(processor).sendEmptyMessage(2);
                }
                if (!MediaPlaybackProcessor.getNoMediaSource(processor)) {
                    Processor.InfoListener infoListener = processor.mInfoListener;
                    if (infoListener != null) {
                        infoListener.onInfo(-3, Strings.resolve("", ""));
                    }
                }
                MediaPlaybackProcessor.releaseAudio(processor);
            }
        }
    }
}

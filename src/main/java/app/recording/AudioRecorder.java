/*
 * Captures microphone audio as AAC. A MediaRecorder on a worker thread writes an ADTS stream into
 * a pipe, and that stream is read back frame by frame and handed to onNewFrame. onStart launches
 * recordTask, which configures the recorder, opens the pipe and calls readAdtsFrame in a loop
 * while isWorking() holds. The first parsed header also builds outputFormat and a two-byte codec
 * config, which is sent once as its own frame before any audio. The frame object and header buffer
 * are shared by recordTask and readAdtsFrame. sampleDurationNs and startNanos are reset at the
 * start of each run, including a run begun after a lag-triggered restart.
 */
package app.recording;

import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.ParcelFileDescriptor;
import android.os.Process;

import app.AppRuntime;
import app.media.frame.CodecFrame;
import app.report4.AppUtils;
import app.util4.Strings;
import app.util8.PriorityThread;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 音频编码
 */
public class AudioRecorder extends FrameProcessor implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

    /**
     * One instance carries the config frame and every audio frame; each read refills its data
     * before the next onNewFrame call.
     */
    public CodecFrame frame;
    /**
     * Built from the first parsed header and left set afterwards, so a restarted run sends no
     * second config frame; every audio frame carries it as its format.
     */
    public MediaFormat outputFormat;

    public int channelCount;
    public int sampleRate;
    public int bitRate;
    /**
     * When true, every header is treated as profile 1 (audio object type 2), and the object-type
     * integer is left out of outputFormat.
     */
    public boolean fixedProfile = false;

    public AudioRecorder(int channelCount2, int sampleRate2, int bitRate2, boolean fixedProfile2) {
        super(5);
        channelCount = channelCount2;
        sampleRate = sampleRate2;
        bitRate = bitRate2;
        // Created without a buffer size; recordTask sizes it before recording starts.
        frame = new CodecFrame();
        fixedProfile = fixedProfile2;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        // 100 is MediaRecorder.MEDIA_ERROR_SERVER_DIED and maps to type 2; every other code maps
        // to type 3, and the extra value is not passed on.
        int errorType = what == 100 ? 2 : 3;
        if (mInfoListener != null) {
            mInfoListener.onInfo(errorType, "");
        }
    }

    /**
     * Set by recordTask on each run and set back to null there only when starting fails.
     */
    public MediaRecorder recorder;

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int i, int i2) {
    }

    @Override
    public void onStart() {
        // Recording runs off the caller's thread; the thread is kept in the thread field, which a
        // restart replaces.
        PriorityThread priorityThread =
                new PriorityThread(recordTask, Strings.resolve("", ""));
        thread = priorityThread;
        priorityThread.withPriority(Process.THREAD_PRIORITY_DEFAULT);
        thread.start();
        super.onStart();
    }

    /**
     * Holds one ADTS header: 7 bytes without CRC or 9 with it, chosen by bit 0 of byte 1.
     */
    public byte[] header = new byte[16];
    /**
     * Duration of one AAC frame in nanoseconds; 0 means it has not yet been derived from a header,
     * and recordTask sets it back to 0 on each run.
     */
    public double sampleDurationNs;

    /**
     * Reads two bytes at a time until they carry the 12-bit ADTS sync word 0xFFF, then reads the
     * rest of the header and the payload into frame. Returns true only if the recorder is still
     * working after the payload read, and false if work stops while it searches. Along the way it
     * derives sampleDurationNs and, once, outputFormat and the config frame.
     */
    public static boolean readAdtsFrame(AudioRecorder audioRecorder, FileInputStream fileInputStream) throws IOException {
        int samplingFreqIndex;
        while (audioRecorder.isWorking()) {
            audioRecorder.readFully(fileInputStream, audioRecorder.header, 0, 2);
            if (audioRecorder.header[0] == (byte) 0xFF && (((byte) 0xFF & audioRecorder.header[1]) & 0xF0) == 0xF0 && audioRecorder.isWorking()) {
                int BYTES_NO_CRC_CHECK = 7;
                int BYTES_CRC_CHECK = 9;
                // A protection-absent bit of 1 means no CRC, so 5 more bytes complete a 7-byte
                // header; otherwise 7 more complete a 9-byte header.
                audioRecorder.readFully(fileInputStream, audioRecorder.header, 2, (audioRecorder.header[1] & 0x1) == 0x1 ? BYTES_NO_CRC_CHECK - 2 : BYTES_CRC_CHECK - 2);

                if (audioRecorder.isWorking()) {
                    int h0 = audioRecorder.header[0] & 0xff;
                    int h1 = audioRecorder.header[1] & 0xff;
                    int h2 = audioRecorder.header[2] & 0xff;
                    int h3 = audioRecorder.header[3] & 0xff;
                    int h4 = audioRecorder.header[4] & 0xff;
                    int h5 = audioRecorder.header[5] & 0xff;
                    // The 13-bit frame length spans bytes 3 to 5 and includes the header; e.g.
                    // h3=0x80, h4=0x2E, h5=0x7F gives 0 | 368 | 3 = 371.
                    int frameSize = (h3 & 0x3) << 11 | h4 << 3 | (h5 >> 5) & 0x7;


                    // ADTS stores the MPEG-4 audio object type minus one, hence the +1 below; e.g.
                    // profile 1 gives object type 2.
                    int profile = (h2 >> 6) & 0x3;


                    if (audioRecorder.fixedProfile && profile != 1) {
                        profile = 1;
                    }
                    int audioObjectType = profile + 1; //mpeg4 aac profile

                    // Four-bit index into the standard ADTS sampling-frequency table in the switch
                    // below.
                    samplingFreqIndex = (h2 >> 2) & 0xF;

                    // Three-bit channel configuration, split between the last bit of byte 2 and
                    // the top two bits of byte 3; e.g. stereo is 2.
                    int channelMode = (h2 & 0x1) << 2 | ((h3 >> 6) & 0x3);

                    // Derived only from the first header of a run. For index 4 (44100 Hz),
                    // 1.024e12 / 44100 ≈ 23,219,955 ns, about 23.2 ms per frame.
                    if (audioRecorder.sampleDurationNs == 0) {
                        int sampleRateValue = 0;
                        switch (samplingFreqIndex) {
                            case 0:
                                sampleRateValue = 96000;
                                break;
                            case 1:
                                sampleRateValue = 88200;
                                break;
                            case 2:
                                sampleRateValue = 64000;
                                break;
                            case 3:
                                sampleRateValue = 48000;
                                break;
                            case 4:
                                sampleRateValue = 44100;
                                break;
                            case 5:
                                sampleRateValue = 32000;
                                break;
                            case 6:
                                sampleRateValue = 24000;
                                break;
                            case 7:
                                sampleRateValue = 22050;
                                break;
                            case 8:
                                sampleRateValue = 16000;
                                break;
                            case 9:
                                sampleRateValue = 12000;
                                break;
                            case 10:
                                sampleRateValue = 11025;
                                break;
                            case 11:
                                sampleRateValue = 8000;
                                break;
                            case 12:
                                sampleRateValue = 7350;
                                break;
                        }
                        // 1024 samples per AAC frame, in nanoseconds
                        audioRecorder.sampleDurationNs = 1.024e12 / (double) sampleRateValue;
                    }

                    // Packs a two-byte AudioSpecificConfig: 5 bits object type, 4 bits sample-rate
                    // index, 4 bits channel configuration and 3 zero bits; e.g. type 2, index 4, 2
                    // channels gives (2<<11)|(4<<7)|(2<<3) = 0x1210.
                    int codecSpecificConfig = ((audioObjectType & 0x1f) << 11) | ((samplingFreqIndex & 0xf) << 7) | ((channelMode & 0xf) << 3);


                    // Runs once per recorder instance, logging the raw header bytes and the parsed
                    // fields.
                    if (audioRecorder.outputFormat == null) {
                        AppUtils.logError(Strings.resolve("", "") + h0 + " " + h1 + " " + h2 + " " + h3 + " " + h4 + " " + h5);
                        AppUtils.logError(Strings.resolve("", "") + frameSize +
                                Strings.resolve("", "") + profile +
                                Strings.resolve("", "") + audioObjectType +
                                Strings.resolve("", "") + samplingFreqIndex +
                                Strings.resolve("", "") + channelMode +
                                Strings.resolve("", "") + codecSpecificConfig);

                        try {
                            // The format takes the configured sampleRate and channelCount, not the
                            // values parsed from the header.
                            audioRecorder.outputFormat = MediaFormat.createAudioFormat(Strings.resolve("", ""), audioRecorder.sampleRate, audioRecorder.channelCount);
                            audioRecorder.outputFormat.setInteger(Strings.resolve("", ""), audioRecorder.bitRate);

                            if (!audioRecorder.fixedProfile) {
                                audioRecorder.outputFormat.setInteger(Strings.resolve("", ""), audioObjectType);
                            }

                            // putShort leaves the position at 2, so each rewind resets it to 0
                            // before the buffer is handed to the format and to the frame.
                            ByteBuffer csdBuffer = ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort((short) codecSpecificConfig);
                            csdBuffer.rewind();
                            audioRecorder.outputFormat.setByteBuffer(Strings.resolve("", ""), csdBuffer);

                            csdBuffer.rewind();
                            audioRecorder.frame.setData(csdBuffer);
                            csdBuffer.rewind();
                            audioRecorder.frame.streamType = Frame.StreamType.AUDIO;
                            // Flag 2 sets this frame apart from the audio frames, which recordTask
                            // sends with flag 0.
                            audioRecorder.frame.flags = 2;
                            audioRecorder.frame.timestamp = audioRecorder.startNanos - 2000000L;// 音频配置信息 2毫秒前
                            audioRecorder.frame.format = audioRecorder.outputFormat;
                            // The config frame is delivered before the payload read below reuses
                            // frame for audio data.
                            audioRecorder.onNewFrame(audioRecorder.frame);
                        } catch (Exception e) {
                        }
                    }
                    // Payload length is the frame length minus the header; e.g. 371 with no CRC
                    // leaves 364 bytes.
                    final int dataLength = frameSize - ((audioRecorder.header[1] & 1) == 1 ? BYTES_NO_CRC_CHECK : BYTES_CRC_CHECK);
                    // Capacity gets a quarter more than the payload needs, e.g. 455 for 364 bytes.
                    audioRecorder.frame.ensureCapacity((int) (dataLength * 1.25));
                    audioRecorder.frame.size = dataLength;
                    // If work stops mid-read, readFully returns early and the result below is
                    // false.
                    audioRecorder.readFully(fileInputStream, audioRecorder.frame.data, 0, dataLength);
                    return audioRecorder.isWorking();
                }
            }
        }
        return false;
    }

    /**
     * Loops because one read may return fewer bytes than asked. Returns the count read, which
     * falls short of length only when isWorking() turns false. End of stream (-1) throws
     * IOException instead of returning.
     */
    public int readFully(FileInputStream fileInputStream, byte[] bArr, int dstOffset, int length) throws IOException {
        int index = 0;
        while (index < length && isWorking()) {
            int r = fileInputStream.read(bArr, dstOffset + index, length - index);
            if (r >= 0) {
                index += r;
            } else {
                throw new IOException(Strings.resolve("", ""));
            }
        }
        return index;
    }

    /**
     * System.nanoTime() at the point the current run starts reading; every audio timestamp is an
     * offset from it.
     */
    public long startNanos = 0L;

    /**
     * createPipe returns the read end at index 0 and the write end at index 1; the recorder writes
     * to 1 and the loop reads from 0.
     */
    public ParcelFileDescriptor[] pipe;

    /**
     * One recording run: it sets up the recorder and reports a failed start, or else reads frames
     * until isWorking() is false or playback lags. It then releases the recorder and, after a lag,
     * starts a new run on a fresh thread.
     */
    public Runnable recordTask = new Runnable() {
        public void run() {
            Exception e = null;
            int what = 0;
            MediaRecorder recorder2 = new MediaRecorder();
            recorder = recorder2;
            recorder2.setOnErrorListener(AudioRecorder.this);
            recorder.setOnInfoListener(AudioRecorder.this);
            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            // The ADTS output gives each encoded frame its own header with a length, which is what
            // lets readAdtsFrame split the pipe stream.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioChannels(channelCount);
            recorder.setAudioSamplingRate(sampleRate);
            recorder.setAudioEncodingBitRate(bitRate);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Expected size of one AAC frame is bitRate × 1024 samples / sampleRate / 8; e.g.
            // 128000 bps at 44100 Hz gives 371.5, rounded to 372, so the buffer starts at 744
            // bytes.
            final int bytesPerFrame = Math.round(bitRate * 1024.0f / (float) sampleRate / 8.0f);

            frame.ensureCapacity(bytesPerFrame * 2);
            try {
                pipe = ParcelFileDescriptor.createPipe();
                recorder.setOutputFile(pipe[1].getFileDescriptor());
                recorder.prepare();
                recorder.start();

            } catch (Exception e2) {
                e = e2;
                what = 1;

            }
            // On failure the listener gets code 1 with the exception message, and the recorder is
            // released with its listeners detached first.
            if (what != 0) {
                if (mInfoListener != null) {
                    mInfoListener.onStartFailed(what, e != null ? e.getMessage() : "");
                }

                if (recorder != null) {
                    try {
                        recorder.setOnErrorListener(null);
                        recorder.setOnInfoListener(null);
                        recorder.release();
                    } catch (Exception e3) {
                    }
                    recorder = null;
                }

            }

            // recorder is null here only after a failed start.
            if (recorder == null) {
                return;
            }

            boolean restartRecording = false;
            FileInputStream fileInputStream = new FileInputStream(pipe[0].getFileDescriptor());
            // Each run restarts the clock and the frame count and clears sampleDurationNs, so the
            // first header of the run derives it again.
            startNanos = System.nanoTime();
            long startMs = startNanos / 1000000L;
            long numFrames = 0L;
            sampleDurationNs = 0.0;
            while (true) {
                try {

                    if (!isWorking()) {
                        break;
                    }
                    if (readAdtsFrame(AudioRecorder.this, fileInputStream)) {
                        // Timestamps come from the frame count, not from arrival time: frame 100
                        // at 44100 Hz is stamped 100 × 23.22 ms ≈ 2.32 s after startNanos.
                        long timestampNs = startNanos + (long) ((double) numFrames * sampleDurationNs);
                        long timestampMs = timestampNs / 1000000L;

                        if (numFrames == 0) {
                            AppUtils.logError(Strings.resolve("", "") + (timestampMs - startMs));
                        }

                        // restart when the pipe output falls more than 2 s behind real time
                        if (numFrames % 100 == 0 && (System.nanoTime() / 1000000L) - timestampMs > 2000L) {
                            // Checked on frames 0, 100, 200 and so on; at frame 0 the expected
                            // time equals startMs, so a first frame arriving more than 2 s after
                            // start also triggers a restart.
                            restartRecording = true;
                            break;
                        }
                        if (numFrames % 1000 == 0) {
                            AppUtils.logError(Strings.resolve("", "") + (timestampMs - startMs) +
                                    Strings.resolve("", "") + (timestampMs - (System.nanoTime() / 1000000L)) +
                                    Strings.resolve("", "") + (int) sampleDurationNs / 1000000);
                        }

                        // An ordinary audio frame gets flag 0 and the count-based timestamp; the
                        // object is the one readAdtsFrame has just filled.
                        frame.streamType = Frame.StreamType.AUDIO;
                        frame.flags = 0;
                        frame.timestamp = timestampNs;
                        frame.format = outputFormat;
                        onNewFrame(frame);
                        numFrames++;

                    }
                } catch (IOException e4) {
                    // A failed read is printed and the loop tries again while isWorking() holds.
                    e4.printStackTrace();
                }
            }

            // Reached on both ways out of the loop: a stop or a restart.
            recorder.reset();
            recorder.release();
            if (restartRecording) {
                // The restart runs the same Runnable on a new thread, which builds a fresh
                // recorder and pipe and replaces the thread field.
                PriorityThread restartThread = new PriorityThread(recordTask, Strings.resolve("", ""));
                thread = restartThread;
                restartThread.withPriority(Process.THREAD_PRIORITY_DEFAULT);
                thread.start();
                AppRuntime.logFormatted(104, 0, Strings.resolve("", ""));
                AppUtils.logError(Strings.resolve("", ""));
            }
        }
    };
    public Thread thread;

}

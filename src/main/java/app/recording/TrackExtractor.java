/*
 * Reads samples from a MediaExtractor on its own thread and passes each one, wrapped in a reused
 * CodecFrame, to the frame listeners. onStart launches readLoop and blocks until that thread has
 * chosen tracks and sized the sample buffer; the SampleSource given at construction then receives
 * the formats and is polled for pacing, end position and looping. seekRequested, seekMode and
 * seekPositionUs are public fields the loop reads to perform seeks. onStop ends the thread,
 * releases the extractor and replaces it with a new one.
 */
package app.recording;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.media.frame.CodecFrame;
import app.util8.PriorityThread;
import app.util4.Strings;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Frame.StreamType;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class TrackExtractor extends FrameProcessor {

    public MediaExtractor extractor = new MediaExtractor();
    public MediaFormat audioFormat;
    public MediaFormat videoFormat;
    public int audioTrackIndex;
    public int videoTrackIndex;
    /**
     * -1 means unknown; selectTracks fills these from the track format or from a scan of the
     * samples.
     */
    public long audioDurationUs;
    public long videoDurationUs;

    public SampleSource source;

    /**
     * Sized by selectTracks and doubled by readLoop when a sample does not fit.
     */
    public ByteBuffer sampleBuffer;
    public Thread thread;
    public AtomicBoolean stopRequested = new AtomicBoolean(false);
    public AtomicBoolean seekRequested = new AtomicBoolean(false);
    /**
     * 0 seeks to the closest sync sample, a positive value to the next one, a negative value to
     * the previous one.
     */
    public int seekMode;
    public long seekPositionUs;
    public CodecFrame frame = new CodecFrame();
    final public Object lock = new Object();
    /**
     * Guarded by lock; it is the handshake flag between onStart and the read thread.
     */
    public boolean started = false;
    public TrackExtractor(SampleSource source) {
        super(5);
        this.source = source;
    }
    public Runnable readLoop = new Runnable() {
        @Override
        public void run() {
            // onStart holds lock while starting this thread, so this block runs only once onStart
            // is waiting, and the notify cannot be missed.
            synchronized (lock) {
                selectTracks(TrackExtractor.this);
                started = true;
                lock.notify();
            }
            source.onTracksSelected(audioFormat, videoFormat);
            while (!stopRequested.get()) {
                // compareAndSet consumes the request, so two requests set before the loop looks
                // produce one seek to whatever seekPositionUs holds then.
                boolean seeked = seekRequested.compareAndSet(true, false);
                if (seeked) {
                    int seekType = seekMode == 0 ? MediaExtractor.SEEK_TO_CLOSEST_SYNC : seekMode > 0 ? MediaExtractor.SEEK_TO_NEXT_SYNC : MediaExtractor.SEEK_TO_PREVIOUS_SYNC;
                    extractor.seekTo(seekPositionUs, seekType);
                    // The source receives both the requested time and where the extractor landed,
                    // which can differ because seeks stop on sync samples.
                    source.onSeeked(seekPositionUs, extractor.getSampleTime());
                }
                // Without a fresh seek, the loop idles in 1 ms sleeps while the source cannot take
                // data; after a seek the first sample is read at once.
                if (!seeked && !source.canRead()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    continue;
                }
                long sampleTime = extractor.getSampleTime();
                // A negative time means no more samples, and a time past getEndUs counts as the
                // end too; looping rewinds to the sync sample at or before the loop start,
                // otherwise the loop exits.
                if (sampleTime < 0 || sampleTime > source.getEndUs()) {
                    if (!source.isLooping()) {
                        break;
                    }
                    extractor.seekTo(source.getLoopStartUs(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    continue;
                }
                int sampleSize = -1;
                ((Buffer) sampleBuffer).clear();
                boolean error = true;

                // readSampleData throwing IllegalArgumentException doubles the buffer and retries:
                // from 64 KB it grows up to 32 MB, and a failure at 32 MB gives up with size -1.
                while (error) {
                    try {
                        sampleSize = extractor.readSampleData(sampleBuffer, 0);
                        error = false;
                        break;
                    } catch (IllegalArgumentException iex) {
                        error = true;
                    }
                    // A failed read grows the buffer, up to a limit.
                    if (sampleBuffer.capacity() <= 16 * 1024 * 1024) { // 16 MB
                        sampleBuffer = ByteBuffer.allocate(sampleBuffer.capacity() * 2);
                    } else {
                        sampleSize = -1;
                        break; // go out of the loop
                    }
                }
                // A sample that could not be read is not sent, but advance below still moves past
                // it.
                if (sampleSize >= 0) {
                    ((Buffer) sampleBuffer).position(0).limit(sampleSize);
                    frame.setData(sampleBuffer);
                    // Extractor times are microseconds; frames carry nanoseconds.
                    frame.timestamp = sampleTime * 1000L;
                    int trackIndex = extractor.getSampleTrackIndex();
                    // Any sample not on the audio track is labelled video, and only video frames
                    // get flag 1 set from the sync flag.
                    if (trackIndex == audioTrackIndex) {
                        frame.streamType = StreamType.AUDIO;
                        frame.format = audioFormat;
                    } else {
                        frame.streamType = StreamType.VIDEO;
                        frame.format = videoFormat;
                        frame.setFlag(1, (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0);
                    }
                    Strings.decode("", "");
                    Strings.decode("", "");
                    // Listeners receive the same CodecFrame instance for every sample.
                    notifyFrameListeners(frame);
                }
                extractor.advance();
            }
            // Sent however the loop ends, including a stop request.
            notifyFrameListeners(Frame.END_OF_STREAM);
        }
    };

    /**
     * Selects the first track matching each of the two mime prefixes, in track order; later
     * matches are ignored.
     */
    public static void selectTracks(TrackExtractor self) {
        int bufferSize = 0;
        int trackCount = self.extractor.getTrackCount();
        self.videoTrackIndex = self.audioTrackIndex = -1;
        self.videoFormat = self.audioFormat = null;
        self.audioDurationUs = self.videoDurationUs = -1;
        for (int index = 0; index < trackCount; index++) {
            MediaFormat format = self.extractor.getTrackFormat(index);
            String mime = format.getString(Strings.decode("", "")).toLowerCase();
            // Tracks without this key contribute 0 to the buffer size.
            int maxSampleSize = format.containsKey(Strings.decode("", "")) ? format.getInteger(Strings.decode("", "")) : 0;
            if (mime.startsWith(Strings.decode("", "")) && self.videoTrackIndex < 0) {
                self.videoFormat = format;
                self.videoTrackIndex = index;
                self.extractor.selectTrack(index);
                bufferSize = Math.max(bufferSize, maxSampleSize);
                String durationKey = Strings.decode("", "");
                self.videoDurationUs = self.videoFormat.containsKey(durationKey) ? self.videoFormat.getLong(durationKey) : -1;
            } else if (mime.startsWith(Strings.decode("", "")) && self.audioTrackIndex < 0) {
                self.audioFormat = format;
                self.audioTrackIndex = index;
                self.extractor.selectTrack(index);
                bufferSize = Math.max(bufferSize, maxSampleSize);
                String durationKey = Strings.decode("", "");
                self.audioDurationUs = self.audioFormat.containsKey(durationKey) ? self.audioFormat.getLong(durationKey) : -1;
            }
        }
        // If no selected track reports a size, the source is asked, and 64 KB is used when it also
        // returns 0 or less.
        if (bufferSize <= 0) {
            bufferSize = self.source.getBufferSize(self.audioFormat, self.videoFormat);
            if (bufferSize <= 0)
                bufferSize = 64 * 1024; // 64k default
        }
        self.sampleBuffer = ByteBuffer.allocate(bufferSize);
        // Find duration if unknown
        if ((self.audioTrackIndex >= 0 && self.audioDurationUs < 0) || (self.videoTrackIndex >= 0 && self.videoDurationUs < 0)) {
            self.extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            long audioDuration = -1;
            long videoDuration = -1;
            while (true) {
                int sampleTrackIndex = self.extractor.getSampleTrackIndex();
                long sampleTime = self.extractor.getSampleTime();
                if (sampleTrackIndex < 0 || sampleTime < 0) {
                    break;
                }
                if (sampleTrackIndex == self.audioTrackIndex) {
                    audioDuration = Math.max(audioDuration, sampleTime);
                } else {
                    videoDuration = Math.max(videoDuration, sampleTime);
                }
                self.extractor.advance();
            }
            self.extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            if (self.audioTrackIndex >= 0 && self.audioDurationUs < 0) {
                self.audioDurationUs = audioDuration;
            }
            if (self.videoTrackIndex >= 0 && self.videoDurationUs < 0) {
                self.videoDurationUs = videoDuration;
            }
        }
        // Reading starts at the sync sample at or before the source's loop start.
        self.extractor.seekTo(self.source.getLoopStartUs(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
    }

    @Override
    public void onStart() {
        // Cleared so a restart after onStop runs the loop again.
        stopRequested.set(false);
        thread = new PriorityThread(readLoop, Strings.decode("", ""));
        ((PriorityThread) thread).withPriority(0);
        // lock is held from thread.start until wait releases it, so onStart returns only after
        // selectTracks has run.
        synchronized (lock) {
            started = false;
            thread.start();
            if (!started) {
                try {
                    lock.wait();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // The stop flag is set before the join, up to 2 s, so the loop can exit before its
        // extractor is released.
        stopRequested.set(true);
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            thread = null;
        }
        extractor.release();
        // The replacement has no data source set yet.
        extractor = new MediaExtractor();
        super.onStop();
    }

    /**
     * Callbacks the read thread makes: onTracksSelected once after track selection, onSeeked after
     * each requested seek, and canRead, getEndUs, isLooping and getLoopStartUs on every pass;
     * times are in microseconds.
     */
    public interface SampleSource {
        void onTracksSelected(MediaFormat audioFormat, MediaFormat videoFormat);

        void onSeeked(long requested, long actual);

        boolean canRead();

        int getBufferSize(MediaFormat audioFormat, MediaFormat videoFormat);

        boolean isLooping();

        long getLoopStartUs();

        long getEndUs();
    }
}

/*
 * Feeds PCM audio frames through a native resampler and repacks its output into fixed 2048-byte
 * chunks with timestamps, which go to a ChunkListener. create validates a MediaFormat and builds
 * an instance. queueInput copies each matching frame into a reused direct buffer and calls
 * processBuffer, which converts it. processBuffer then lines the output up with expectedPts by
 * skipping or rewinding inside the current chunk, and calls emitChunk each time a chunk fills.
 * flush pads and emits a partly filled chunk. One SilenceFrame is reused for every chunk, and a
 * timestamp jump larger than the threshold recreates the native resampler.
 */
package app.logging;

import android.media.MediaFormat;

import app.dispatch3.CommonUtils;
import app.media.frame.AudioFrame;
import app.media.frame.SilenceFrame;
import app.preview.gl.AppHelper;
import app.util4.Strings;

import com.app.appmultilibrary.audio.APPPcmResample;

import java.nio.ByteBuffer;

@SuppressWarnings("WeakerAccess")
public class PcmResampler
{
    /**
     * Handle from native_create; replaced on each discontinuity reset and destroyed in finalize
     * when non-zero.
     */
    public long nativeHandle;
    /**
     * Timestamp in ns of the first sample in the current chunk; set from expectedPts after each
     * emit and from the input pts after a reset.
     */
    public long outputStartPts;
    /**
     * Timestamp where the next written byte should fall; advanced by copied bytes and by padding,
     * and compared with the native output timestamp.
     */
    public long expectedPts;
    /**
     * Start timestamp of the last emitted chunk, -1 before the first emit and after a reset; the
     * discontinuity check is active only when it is 0 or more.
     */
    public long lastInputPts;
    /**
     * Discontinuity threshold in ns; the 0.1 s passed by create becomes 100000000.
     */
    public long thresholdNs;
    /**
     * Window over the first 2048 bytes of outputChunk.data; its position is how much of the
     * current chunk is filled.
     */
    public ByteBuffer chunkBuffer;
    public SilenceFrame outputChunk;
    /**
     * Filled positionally: create passes encoding, sample rate and bit depth, so sampleRate holds
     * the encoding (2, 3 or 4, as toString reads it), channelCount the sample rate and bitDepth
     * the value checked against the channel mask.
     */
    public int sampleRate;
    public int channelCount;
    public int bitDepth;
    /**
     * Direct buffer reused across queueInput calls and reallocated only when a frame is larger
     * than its capacity.
     */
    public ByteBuffer inputBuffer;
    public PcmResampler.ChunkListener listener;

    static
    {
        Strings.resolve("", "");
    }


    public PcmResampler(int sampleRate, int channelCount, int bitDepth, float thresholdSec, PcmResampler.ChunkListener chunkListener)
    {
        this.outputChunk = new SilenceFrame();
        this.chunkBuffer = ByteBuffer.wrap(this.outputChunk.data, 0, 2048);
        this.outputStartPts = 0L;
        this.expectedPts = 0L;
        this.lastInputPts = -1L;
        this.inputBuffer = null;
        this.listener = null;
        this.listener = chunkListener;


        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitDepth = bitDepth;
        this.thresholdNs = Math.round(thresholdSec * 1E09);
        // Asks for 44100 Hz, single-channel output, which matches the 2-bytes-per-sample, 44100 Hz
        // arithmetic in processBuffer and emitChunk.
        this.nativeHandle = APPPcmResample.native_create(this.sampleRate, this.channelCount, this.bitDepth, 2, 44100, 1, thresholdSec);
        Strings.resolve("", "");
        Strings.resolve("", "");
        this.toString();
    }

    /**
     * Returns null instead of throwing when the format is missing or has the wrong mime value. It
     * also returns null for an encoding other than 2, 3 or 4, a non-positive sample rate, or a bit
     * depth that is absent without a usable channel mask, above 8, or different from the mask's
     * set-bit count. The threshold is fixed at 0.1 s.
     */
    public static PcmResampler create(MediaFormat mediaFormat, ChunkListener chunkListener)
    {
        if (mediaFormat == null)
        {
            Strings.resolve("", "");
            return null;
        }
        else
        {
            String mime = Strings.resolve("", "");
            String sampleRateKey = Strings.resolve("", "");
            boolean validMime;
            if (mediaFormat.containsKey(sampleRateKey))
            {
                validMime = mime.equals(mediaFormat.getString(sampleRateKey));
            }
            else
            {
                validMime = false;
            }

            if (!validMime)
            {
                Strings.resolve("", "");
                return null;
            }
            else
            {
                int encoding = 2;
                sampleRateKey = Strings.resolve("", "");
                if (mediaFormat.containsKey(sampleRateKey))
                {
                    encoding = mediaFormat.getInteger(sampleRateKey);
                }

                int sampleRate = AppHelper.getIntOrZero(mediaFormat, Strings.resolve("", ""));
                int bitDepth = AppHelper.getIntOrZero(mediaFormat, Strings.resolve("", ""));
                String channelMaskKey = Strings.resolve("", "");
                int channelConfiguration = 0;
                if (mediaFormat.containsKey(channelMaskKey))
                {
                    channelConfiguration = mediaFormat.getInteger(channelMaskKey);
                }

                // Counts set bits in the mask, for example mask 12 (binary 1100) gives 2; masks 0
                // and 1 are treated as unusable.
                int bitsPerChannel = Integer.bitCount(channelConfiguration);
                boolean validBitDepth = false;
                if (channelConfiguration != 0 && channelConfiguration != 1)
                {
                    validBitDepth = true;
                }

                byte encodingSupported = 0;
                if ((encoding == 2) || (encoding == 3) || (encoding == 4))
                {
                    encodingSupported = 1;
                }

                if (encodingSupported == 0)
                {
                    Strings.resolve("", "");
                    return null;
                }
                else if (sampleRate <= 0)
                {
                    Strings.resolve("", "");
                    return null;
                }
                else
                {
                    if (bitDepth < 1)
                    {
                        if (!validBitDepth)
                        {
                            Strings.resolve("", "");
                            return null;
                        }

                        // A missing depth is taken from the mask, so mask 12 with no depth key
                        // yields 2, which then passes the later checks.
                        bitDepth = bitsPerChannel;
                    }

                    if (bitDepth > 8)
                    {
                        Strings.resolve("", "");
                        return null;
                    }
                    else if (validBitDepth && bitDepth != bitsPerChannel)
                    {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        return null;
                    }
                    else
                    {
                        return new PcmResampler(encoding, sampleRate, bitDepth, 0.1F, chunkListener);
                    }
                }
            }
        }
    }


    /**
     * Not synchronized itself; queueInput and flush call it while holding the object lock.
     */
    public final void processBuffer(ByteBuffer byteBuffer, long inputPts, boolean flush)
    {
        // Handle discontinuities
        if ((lastInputPts >= 0L) && (Math.abs(inputPts - lastInputPts) > thresholdNs))
        {
            // lastInputPts is the start of the last emitted chunk, not of the last input. With a
            // 0.1 s threshold, an input 150 ms after a chunk that started at 1.0 s resets the
            // resampler, while normal chunk-to-chunk gaps stay far below the threshold.
            Strings.resolve("", "");
            if (nativeHandle != 0L)
            {
                APPPcmResample.native_destroy(nativeHandle);
                // Recreated with the same settings, with the threshold converted back from ns to
                // seconds; timing restarts at this input's pts, and the check stays off until the
                // next emit.
                nativeHandle = APPPcmResample.native_create(sampleRate, channelCount, bitDepth, 2, 44100, 1, (float) (thresholdNs / 1E09));
                outputStartPts = inputPts;
                expectedPts = inputPts;
                lastInputPts = -1L;
            }
        }

        // May return null, in which case nothing is copied and only the flush step below can emit.
        ByteBuffer resampledBuffer = APPPcmResample.native_convert(nativeHandle, byteBuffer, inputPts);
        if (resampledBuffer != null)
        {
            long outputPts = APPPcmResample.native_output_pts(nativeHandle);
            long deltaNs = outputPts - expectedPts;
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            long deltaSamples;
            // 22675 ns is just under one output sample (1e9 / 44100 ≈ 22675.7), so smaller drifts
            // are ignored.
            if (Math.abs(deltaNs) > 22675L)
            {
                // Example: a 1 ms gap gives 1000000 * 44100 / 1e9 = 44 samples after integer
                // division, that is 88 bytes. From position 100 the chunk jumps to 188 and the
                // skipped bytes keep what the last fill left; a negative gap rewinds, so later
                // bytes overwrite.
                deltaSamples = deltaNs * 44100L / 1000000000L;
                long deltaBytes = 2L * deltaSamples;
                long newPosition = chunkBuffer.position() + deltaBytes;
                if ((newPosition >= 0L) && (newPosition < 2048L))
                {
                    Strings.resolve("", "");
                    chunkBuffer.position((int) newPosition);
                    byte[] silence = SilenceFrame.SILENCE;
                    // Rebuilt from the new position, for example position 188 gives outputStartPts
                    // + 94 * 1e9 / 44100 = outputStartPts + 2131519; any remainder under one
                    // sample stays in deltaNs.
                    expectedPts = outputStartPts + newPosition / 2L * 1000000000L / 44100L;
                    deltaNs = outputPts - expectedPts;
                }
                else
                {
                    // When the shift would leave the chunk, the chunk is emitted now and the whole
                    // gap is passed as padding, so the next chunk starts at expectedPts plus the
                    // gap.
                    Strings.resolve("", "");
                    emitChunk(deltaNs);
                    deltaNs = 0L;
                }

                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
            }

            // Rounded down to whole 2-byte samples, for example 4097 remaining bytes copy as 4096
            // and the odd byte stays unread.
            int remainingBytes = 2 * (resampledBuffer.remaining() / 2);
            while (remainingBytes > 0)
            {
                // Each pass fills at most the rest of the current chunk, so one large input can
                // emit several chunks.
                int copyLen = Math.min(remainingBytes, chunkBuffer.remaining());
                remainingBytes -= copyLen;
                // 2048 bytes of 16-bit mono audio at 44100 Hz last 23219954 ns
                expectedPts += copyLen * 23219954L / 2048L;

                while(copyLen > 0)
                {
                    chunkBuffer.put(resampledBuffer.get());
                    copyLen -= 1;
                }

                if (chunkBuffer.remaining() == 0)
                {
                    // Only the first chunk emitted for this input carries deltaNs as padding;
                    // later chunks are contiguous and get 0.
                    emitChunk(deltaNs);
                    deltaNs = 0L;
                }
            }
        }

        if (flush && chunkBuffer.position() > 0)
        {
            // The unfilled tail counts as padding. For example, position 1024 leaves 1024 bytes =
            // 512 samples, giving 512 * 1e9 / 44100 = 11609977 ns, so the next chunk starts after
            // the full 2048-byte span.
            long paddingSamples = chunkBuffer.remaining() / 2;
            byte[] silence = SilenceFrame.SILENCE;
            emitChunk(paddingSamples * 1000000000L / 44100L);
        }

    }

    /**
     * Frames with no data or with fields that differ from the stored ones are logged and skipped
     * rather than converted.
     */
    public synchronized void queueInput(AudioFrame audioFrame)
    {
        Strings.resolve("", "");
        Strings.resolve("", "");
        int frameLength = audioFrame.size;
        Strings.resolve("", "");
        boolean hasNoData = audioFrame.data == null;
        Strings.resolve("", "");
        // An empty frame is replaced by two bytes of silence
        if (audioFrame.data != null && audioFrame.size == 0)
        {
            audioFrame.data = new byte[2];
            audioFrame.size = 2;
            audioFrame.size = 2;
        }

        if (audioFrame.data == null || audioFrame.size <= 0)
        {
            Strings.resolve("", "");
        }
        else
        {
            boolean inputFormatMatches = (audioFrame.channelCount == sampleRate) &&
                    (audioFrame.sampleRate == channelCount) && (audioFrame.encoding == bitDepth);
            if (!inputFormatMatches)
            {
                Strings.resolve("", "");
            }
            else
            {
                boolean bufferNeedsResize = inputBuffer == null || inputBuffer.capacity() < audioFrame.size;
                if (bufferNeedsResize)
                {
                    // Example: frames of 4096 then 2048 bytes share one buffer, and a later
                    // 8192-byte frame allocates a new one.
                    inputBuffer = ByteBuffer.allocateDirect(audioFrame.size);
                }

                inputBuffer.clear();
                inputBuffer.put(audioFrame.data, 0, audioFrame.size);
                // clear, put and flip leave the buffer holding exactly this frame's size bytes
                // from position 0.
                inputBuffer.flip();
                processBuffer(inputBuffer, audioFrame.timestamp, false);
            }
        }
    }

    /**
     * Passes a null buffer with expectedPts as the timestamp and flush set, so a partly filled
     * chunk is padded and emitted.
     */
    public synchronized void flush()
    {
        processBuffer(null, expectedPts, true);
    }

    /**
     * Hands outputChunk to the listener only if at least one byte was written. It then refills the
     * chunk from SilenceFrame.SILENCE, clears the buffer and starts the next chunk at expectedPts
     * plus paddingNs.
     */
    public final void emitChunk(long paddingNs)
    {
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        int chunkSize = outputChunk.size;
        Strings.resolve("", "");
        Strings.resolve("", "");
        if (chunkBuffer.hasRemaining())
        {

            Strings.resolve("", "");
        }

        if (chunkBuffer.position() > 0)
        {
            outputChunk.timestamp = outputStartPts;
            lastInputPts = outputStartPts;
            SilenceFrame localValue = outputChunk;
            if (listener != null)
            {
                // The listener gets the same SilenceFrame every time, and it is refilled right
                // after this call returns, so the data must be used or copied before returning.
                listener.onChunkReady(localValue);
            }
        }
        else
        {
            Strings.resolve("", "");
        }

        this.outputChunk.fill(SilenceFrame.SILENCE);
        this.chunkBuffer.clear();
        this.expectedPts += paddingNs;
        this.outputStartPts = this.expectedPts;
    }

    public void finalize() throws Throwable
    {
        Strings.resolve("", "");
        this.toString();
        // Releases the current native resampler if a handle is held.
        if (this.nativeHandle != 0L)
        {
            APPPcmResample.native_destroy(this.nativeHandle);
        }

        super.finalize();
    }

    public String toString()
    {
        String encodingString;
        // Reads sampleRate as an encoding code: 2 and 3 get their own labels, and any other value
        // gets a third.
        if (this.sampleRate == 2)
        {
            encodingString = Strings.resolve("", "");
        }
        else if (this.sampleRate == 3)
        {
            encodingString = Strings.resolve("", "");
        }
        else
        {
            encodingString = Strings.resolve("", "");
        }

        StringBuilder output = new StringBuilder();
        output.append(super.toString());
        output.append(Strings.resolve("", ""));
        output.append(encodingString);
        output.append(Strings.resolve("", ""));
        CommonUtils.appendKeyedInt(output, bitDepth, "", "");
        output.append(channelCount);
        return output.toString();
    }

    public interface ChunkListener
    {
        /**
         * Called synchronously from emitChunk, which holds the resampler's lock when reached
         * through queueInput or flush.
         */
        void onChunkReady(SilenceFrame chunk);
    }
}

package app.recorder;

import app.logging.PcmResampler;
import app.media.frame.SilenceFrame;
import app.player.VideoRecordSession;

/**
 * Hands the resampled audio chunks of a clip being played back on to the recording session
 * (the listener MuxerFrameWriter gives the session's resampler).
 */
public class EncoderCallback implements PcmResampler.ChunkListener {

    public final VideoRecordSession session;

    public EncoderCallback(VideoRecordSession session) {
        this.session = session;
    }

    @Override
    public void onChunkReady(SilenceFrame chunk) {
        session.pushFrame(chunk);
    }
}

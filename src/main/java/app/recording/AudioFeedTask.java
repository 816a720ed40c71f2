/*
 * Runs on its own thread, reading compressed audio samples from the processor's extractor and
 * wrapping each in a CodecFrame. Each frame goes to the audio decoder or, in play mode 68, to the
 * data source. It shares the processor's playbackState with other threads: it waits on pauseLock
 * while paused, and clears or sets audioSeekRequested under seekLock to coordinate seeks and
 * retries. On an exception it reports code -3 to the info listener. In every case it then releases
 * the extractor and audio side and posts message 2 to the event handler.
 */
package app.recording;

import android.util.Log;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

import app.logging.LogHolder;
import app.media.frame.CodecFrame;
import app.util4.Strings;

import java.nio.ByteBuffer;
import java.util.Objects;

public class AudioFeedTask implements Runnable {

	/**
	 * All extractor, decoder, media info and flag access goes through this processor, so other
	 * threads see the same state this task changes.
	 */
	public final MediaPlaybackProcessor processor;

	public AudioFeedTask(MediaPlaybackProcessor processor) {
		this.processor = processor;
	}

	@Override
	public void run() {
		CodecFrame frame = null;
		try {
			// The track is selected and the decoder started before the loop, so the first read
			// already yields audio samples.
			MediaPlaybackProcessor.getAudioExtractor(processor).selectTrack(MediaPlaybackProcessor.getMediaInfo(processor).getAudioTrackIndex());
			MediaPlaybackProcessor.getAudioDecoder(processor).start();
			// A single buffer is allocated once and cleared before each read instead of allocating
			// per frame.
			ByteBuffer buffer = ByteBuffer.allocate(MediaPlaybackProcessor.getMediaInfo(processor).getAudioFormat().getInteger(Strings.decode("", "")));
			// audioEadfile turns true once an end-of-stream frame is built; audioSeeked keeps
			// notifyAudioStart to one call.
			boolean audioEadfile = false;
			boolean audioSeeked = false;
			// The loop ends on interrupt, decoder shutdown, stop, or audioFinished, which only
			// mode 68 sets here.
			while (!Thread.interrupted() && MediaPlaybackProcessor.getAudioDecoder(processor).isWorking() && !processor.playbackState.stopped && !processor.audioFinished) {
				int sampleSize = 0;
				frame = new CodecFrame();
				frame.setStreamType(Frame.StreamType.AUDIO);

				if (processor.playbackState.startMode == 1){
					if (!processor.playbackState.hasAudioStarted() && ! audioSeeked) {
						processor.playbackState.notifyAudioStart();
						audioSeeked = true;
					}

				}
				// While paused, the thread blocks on pauseLock until another thread notifies it;
				// an exception from wait is swallowed and the loop simply continues.
				if (processor.playbackState.paused) {
					Strings.decode("", "");
					Strings.decode("", "");
					Strings.decode("", "");
					Strings.decode("", "");
					Thread.currentThread().getId();

					// block until the render side resumes
					synchronized (processor.playbackState.pauseLock) {
						Strings.decode("", "");
						Strings.decode("", "");
						Thread.currentThread().getId();

						try {
							processor.playbackState.pauseLock.wait();
						}
						catch(Exception err){
							Strings.decode("", "");
							Strings.decode("", "");
						}
					}


					Strings.decode("", "");
					Strings.decode("", "");
					Thread.currentThread().getId();
				}

				// Setting paused here takes effect on the next iteration, after this iteration's
				// frame has been delivered.
				if (processor.playbackState.shouldPause()) {
					processor.playbackState.paused = true;
				}

				Strings.decode("", "");
				Strings.decode("", "");
				Strings.decode("", "");
				// The request flag is cleared under seekLock before advanceAudioSeek, so a request
				// set by another thread during the seek is kept for the next pass.
				if (processor.playbackState.audioSeekRequested || MediaPlaybackProcessor.getAudioSeekPending(processor)) {
					Strings.decode("", "");
					Strings.decode("", "");

					MediaPlaybackProcessor.getAudioExtractor(processor).getSampleTime();
					Strings.decode("", "");
					Strings.decode("", "");
					Strings.decode("", "");
					Objects.requireNonNull(processor.playbackState);
					Strings.decode("", "");
					Strings.decode("", "");
					Objects.requireNonNull(processor.playbackState);
					Strings.decode("", "");
					Strings.decode("", "");
					Thread.currentThread().getId();
					synchronized (processor.playbackState.seekLock) {
						Strings.decode("", "");
						Strings.decode("", "");
						Thread.currentThread().getId();
						processor.playbackState.audioSeekRequested = false;
					}
					Strings.decode("", "");
					Strings.decode("", "");
					Thread.currentThread().getId();

					MediaPlaybackProcessor.advanceAudioSeek(processor);

					Strings.decode("", "");
					Strings.decode("", "");
					MediaPlaybackProcessor.getAudioExtractor(processor).getSampleTime();
					Strings.decode("", "");
				}
				// Reading is skipped past the end time, e.g. end 5,000,000 µs with sample time
				// 5,020,000 µs gives sampleSize 0, which then selects the retry or end-of-stream
				// branch.
				if ((audioEadfile && !MediaPlaybackProcessor.isExtractorReady(processor)) || processor.playbackState.getEndTimeUs() < MediaPlaybackProcessor.getAudioExtractor(processor).getSampleTime()){
					sampleSize = 0;
				}
				else{
					buffer.clear();
					sampleSize = MediaPlaybackProcessor.getAudioExtractor(processor).readSampleData(buffer, 0);
				}
				// Marks that a read was attempted; the finally block reports an error only while
				// this flag is false.
				if (!MediaPlaybackProcessor.getNoMediaSource(processor)){
					MediaPlaybackProcessor.setNoMediaSource(processor, true);
				}

				Strings.decode("", "");
				Strings.decode("", "");
				Strings.decode("", "");
				MediaPlaybackProcessor.getAudioSeekPending(processor);
				Strings.decode("", "");
				Strings.decode("", "");
				Strings.decode("", "");
				MediaPlaybackProcessor.getAudioExtractor(processor).getSampleTime();
				// Timestamps convert from µs to ns, e.g. 23,220 µs becomes 23,220,000; the
				// extractor advances only after a sample is taken.
				if (sampleSize > 0 && !MediaPlaybackProcessor.getAudioSeekPending(processor)) {
					frame.setBuffer(buffer);
					frame.setTimestamp(MediaPlaybackProcessor.getAudioExtractor(processor).getSampleTime() * 1000L); //us to ns
					frame.setSize(sampleSize);
					frame.setFlags(0);
					frame.setFormat(MediaPlaybackProcessor.getMediaInfo(processor).getAudioFormat());
					MediaPlaybackProcessor.getAudioExtractor(processor).advance();
				}
				else if (MediaPlaybackProcessor.isExtractorReady(processor) || sampleSize > 0) {
					// Reached when a sample arrived during a pending seek, or the extractor is
					// ready but gave nothing; a new seek is requested and the waiting side woken.
					MediaPlaybackProcessor.updateSeekRange(processor);
					//retry
					Strings.decode("", "");
					Strings.decode("", "");
					Thread.currentThread().getId();
					synchronized (processor.playbackState.seekLock) {
						Strings.decode("", "");
						Strings.decode("", "");
						Thread.currentThread().getId();
						processor.playbackState.audioSeekRequested = true;
					}
					Strings.decode("", "");
					Strings.decode("", "");
					Thread.currentThread().getId();
					processor.playbackState.wakeUp();

				} else {
					// end of stream
					frame.setTimestamp(Long.MAX_VALUE);
					frame.setSize(0);
					frame.setEndOfStream(true);
					// In decoder mode the loop continues after this, so it can build more
					// end-of-stream frames until the decoder stops working or playback stops.
					audioEadfile = true;
					frame.setFlags(4);
				}


				// play mode 68 hands frames to the data source instead of the decoder
				if( processor.playbackState.playMode == 68){
					// With no data source the frame is dropped, but the end-of-stream exit below
					// still happens.
					if( MediaPlaybackProcessor.getDataSource(processor) != null )
						MediaPlaybackProcessor.getDataSource(processor).pushFrame(frame);
					if (audioEadfile) {
						processor.audioFinished = true;
						break;
					}
				}
				else{
					// Every frame is passed on, including retry-branch frames that were given no
					// buffer or size.
					MediaPlaybackProcessor.getAudioDecoder(processor).onNewFrame(frame);
				}
			}
		} catch (Exception e) {
			// Clearing the flag makes the finally block report and log as well.
			MediaPlaybackProcessor.setNoMediaSource(processor,  false);

			LogHolder.e(Strings.decode("", ""), Strings.decode("", "") + Log.getStackTraceString(e));
			if (frame != null) {
				Strings.decode("", "");
				Strings.decode("", "");
				Strings.decode("", "");
			} else {
				Strings.decode("", "");
				Strings.decode("", "");
				Objects.toString(frame);
			}
			Strings.decode("", "");
			Strings.decode("", "");
			Log.getStackTraceString(e);

			// The listener is read once into a local so the null check and the call use the same
			// reference.
			Processor.InfoListener infoListener = processor.mInfoListener;
			if (infoListener != null){
				infoListener.onInfo(-3, Strings.decode("", "") + e.getMessage());
			}
		}
		finally {
			if (!MediaPlaybackProcessor.getNoMediaSource(processor)){
				Processor.InfoListener infoListener = processor.mInfoListener;
				if (infoListener != null) {
					infoListener.onInfo(-3, Strings.decode("", ""));
				}
				LogHolder.e(Strings.decode("", ""), Strings.decode("", ""));
			}
			Strings.decode("", "");
			Strings.decode("", "");
			// Release runs on both normal and exceptional exit, followed by message 2 and audio
			// release.
			if (MediaPlaybackProcessor.getAudioExtractor(processor) != null)
				MediaPlaybackProcessor.getAudioExtractor(processor).release();
			MediaPlaybackProcessor.getEventHandler(processor).sendEmptyMessage(2);
			MediaPlaybackProcessor.releaseAudio(processor);
		}
	}
}

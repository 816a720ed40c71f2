/*
 * Reads a uri through a TrackExtractor and builds an audio decoder once tracks are selected. Each
 * decoded frame has offsetUs added to its timestamp and is passed on. Seeking is a state machine
 * held in state: 0 lets frames flow, 1 waits for the extractor, 2 means the extractor reached the
 * position. seekTo moves to 1 and starts a helper thread that waits on lock for 0 before running
 * the callback. onSeeked moves to 2, and the next decoded frame flushes the decoder, returns to 0
 * and wakes that helper. Frames arriving in state 1 are dropped.
 */
package app.recording;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

import app.AppRuntime;
import app.logging.PcmResampler;
import app.util4.Strings;
import app.task5.ThreadPools;

import java.util.concurrent.atomic.AtomicInteger;

public class SeekableUriProcessor extends FrameProcessor {

	public AtomicInteger state = new AtomicInteger(0);
	public Uri uri;
	public long offsetUs;
	public TrackExtractor source;
	public Processor decoder;
	
	public SeekableUriProcessor(Uri uri, long offsetUs) {
		super(Thread.NORM_PRIORITY);
		this.uri = uri;
		this.offsetUs = offsetUs;
	}
	
	/**
	 * -1 means no seek is pending; seekResultUs likewise stays -1 until onSeeked reports a result.
	 */
	public long pendingSeekUs = -1;
	public long seekResultUs = -1;
	public boolean finished = false;
	/**
	 * Given to the extractor as its end position, so by default nothing ends the read short of
	 * Long.MAX_VALUE.
	 */
	public long maxDurationUs = Long.MAX_VALUE;

	// guards the seek state shared with the source callbacks and the waiting thread
	public final Object lock = new Object();
	
	public TrackExtractor.SampleSource sourceListener = new TrackExtractor.SampleSource() {
		
		@Override
		public void onTracksSelected(MediaFormat audioFormat, MediaFormat videoFormat) {
			if(audioFormat != null) {
				String mime = audioFormat.containsKey(Strings.resolve("", "")) 
						? audioFormat.getString(Strings.resolve("", "")) : "";
				if(mime.equalsIgnoreCase(Strings.resolve("", ""))) {
					CodecProcessor cd = new CodecProcessor(audioFormat);
					// Without a resampler the CodecProcessor is discarded and no audio decoder is
					// attached.
					decoder = cd.resampler != null ? cd : null;
				} else {
					TrackProcessor track = null;
					String type = audioFormat.getString(Strings.resolve("", ""));
					if(!TextUtils.isEmpty(type) && type.toLowerCase().startsWith(Strings.resolve("", ""))) {
						// only used to find the name of a decoder for this type
						MediaCodecInfo info = null;
						try {
							MediaCodec codec = MediaCodec.createDecoderByType(type);
							info = codec.getCodecInfo();
							codec.release();
						} catch (Exception e) {}
						if(info != null) {
							track = new TrackProcessor(info.getName(), audioFormat);
						}
					}
					decoder = track;
				}
				
				// The decoder sends its frames back to this processor, and the extractor feeds
				// samples to the decoder.
				if(decoder != null) {
					decoder.addFrameListener(SeekableUriProcessor.this);
					decoder.start();
					source.addFrameListener(decoder);
				}
			}
		}
		
		@Override
		public int getBufferSize(MediaFormat audio, MediaFormat video) {
			
			return 0;
		}
		
		
		@Override
		public long getLoopStartUs() {
			
			return 0;
		}
		
		@Override
		public long getEndUs() {
			return maxDurationUs;
		}
		
		
		@Override
		public boolean canRead() {
			
			return true;
		}
		
		@Override
		public void onSeeked(long positionUs, long resultUs) {
			// Results for an older position, or ones arriving when no seek is waiting, are
			// ignored.
			if(positionUs == pendingSeekUs && state.get() == 1) {
				seekResultUs = resultUs;
				// A failed seek goes straight back to 0 and wakes the helper, so the callback runs
				// without any flush.
				if(seekResultUs < 0) {
					synchronized (lock) {
						state.set(0);
						lock.notifyAll();
					}
					return;
				}
				state.set(2);
			}
		}

		@Override
		public boolean isLooping() {
			return SeekableUriProcessor.this.finished;
		}
	};
	
	public static interface SeekCallback {
		void onResult(Frame frame);
	}
	
	public SeekCallback seekListener;

	public synchronized void seekTo(final long positionNs, final Runnable callback) {
		if(isWorking() && source != null) {
			// Example: positionNs 5,000,000 with offsetUs 0 gives 5000 us; with a duration of 3000
			// us this is clamped to 3000, and a negative value becomes 0.
			long seekPosUs = (positionNs - offsetUs) / 1000;
			long durUs = Math.max(source.audioDurationUs, source.videoDurationUs);
			seekPosUs = Math.min(Math.max(seekPosUs, 0), durUs);
			
			synchronized (lock) {
				state.set(1);
				pendingSeekUs = seekPosUs;
				seekResultUs = -1;
			}
			Object wait = new Object();
			// The helper enters lock before notifying wait, and the extractor request below also
			// needs lock. So the request is issued only once the helper is inside lock.wait, and
			// the helper cannot miss the notifyAll that ends the seek.
			synchronized (wait) {
				ThreadPools.startNamedThread(new Runnable() {
					@Override
					public void run() {
						synchronized (lock) {
							synchronized (wait) {
								wait.notify();
							}
							// The helper also leaves once the processor stops working, which it
							// notices after onStop's notifyAll.
							while(state.get() != 0 && isWorking()) {
								try {
									lock.wait();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
						callback.run();
					}
				}, Strings.resolve("", ""), 0);
				try {
					wait.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// hand the clamped position over to the extractor
			synchronized (lock) {
				source.seekPositionUs = pendingSeekUs;
				source.seekMode = -1;
				source.seekRequested.set(true);
			}
		} else {
			((CountDownRunnable) callback).latch.countDown();
		}
	}
	
	@Override
	public void onStart() {
		state.set(0);
		pendingSeekUs = -1;
		source = new TrackExtractor(sourceListener);
		Context context = AppRuntime.getContext();
		// A failed setDataSource is only printed; the extractor is started anyway.
		try {
			source.extractor.setDataSource(context, uri, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		source.start();
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Wakes a helper blocked in lock.wait so it rechecks state and isWorking.
		synchronized (lock) {
			lock.notifyAll();
		}
		if(decoder != null) {
			decoder.stop();
			decoder = null;
		}
		if(source != null) {
			source.stop();
			source = null;
		}
		uri = null;
	}
	
	@Override
	public void processFrame(Frame frame) {
		if(frame == null) return;
		if(state.get() == 2) {
			if(decoder instanceof TrackProcessor) {
				TrackProcessor track = (TrackProcessor) decoder;
				// drop what the codec still holds from before the seek
				synchronized (track.lock) {
					try {
						track.codec.flush();
						track.flushPending.set(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(track.encoder != null) {
					track.encoder = null;
				}
				// A new resampler is built from the track's format; with a null format the encoder
				// stays null.
				MediaFormat format = track.format;
				if(format != null) {
					track.encoder = PcmResampler.create(format, track);
				}
			}
			synchronized (lock) {
				state.set(0);
				lock.notifyAll();
			}
		}
		frame.timestamp += offsetUs;
		if(state.get() == 0) {
			// Frame.END is reported to seekListener as well as being passed on.
			if(frame.equals(Frame.END) && seekListener != null) {
				seekListener.onResult(frame);
			}
			super.processFrame(frame);
		}
	}

	@Override
	public void setFrameDropping(Frame.FrameDropping mode) {
		super.setFrameDropping(mode);
	}

}

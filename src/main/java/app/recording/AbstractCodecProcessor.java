/*
 * Wraps a MediaCodec named at construction. onStart creates the codec, has the subclass configure
 * it, then starts it. processFrame hands frames of the matching stream type to the subclass as
 * input. drainOutput moves each output buffer into one reused CodecFrame and passes it to the
 * frame listeners. With looping set, a separate thread drains output every 5 ms until onStop sets
 * stopRequested; with looping cleared, output is drained inline after each input frame. onStop
 * joins that thread, releases the codec and resets lastPtsUs, so a later onStart begins fresh.
 */
package app.recording;

import android.media.MediaCodec;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

import app.media.frame.CodecFrame;
import app.util4.Strings;
import app.util8.PriorityThread;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractCodecProcessor extends FrameProcessor implements RenderTarget {
	public MediaCodec codec;
	public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
	public CodecFrame frame = new CodecFrame();
	/**
	 * Chooses between the polling output thread and inline draining; it also makes drainOutput
	 * keep dequeuing until the codec has nothing ready, instead of taking a single buffer.
	 */
	public boolean looping = true;
	public long lastPtsUs;
	public AtomicLong pendingTimestamp = new AtomicLong(0);
	public AtomicBoolean stopRequested = new AtomicBoolean(false);
	
	public String codecName;
	public Thread outputThread;
	
	public AbstractCodecProcessor(String codecName) {
		super(Thread.NORM_PRIORITY);
		this.codecName = codecName;
	}
	
	public Runnable outputLoop = new Runnable() {
		@Override
		public void run() {
			while(!stopRequested.get()) {
				try {
					drainOutput();
					Thread.sleep(5);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	public int errorCount = 0;
	
	public void drainOutput() {
		if(codec == null) return;
		ByteBuffer[] outputs = codec.getOutputBuffers();
		int out;
		do {
			out = codec.dequeueOutputBuffer(bufferInfo, 5000);
			if(out >= 0) {
				frame.format = codec.getOutputFormat();
				frame.streamType = getStreamType();
				frame.flags = 0;
				ByteBuffer buffer = outputs[out];
				buffer.position(bufferInfo.offset);
				buffer.limit(bufferInfo.offset + bufferInfo.size);

				// Only one flag is set per buffer: a key frame takes precedence over end of
				// stream, which takes precedence over codec config.
				if((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
					frame.setFlag(1, true);
				} else if((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					frame.setFlag(4, true);
				} else if((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
					frame.setFlag(2, true);
				}
				frame.setBuffer(buffer);
				codec.releaseOutputBuffer(out, false);
				
				// The timestamp is scaled by 1000 and falls back to the largest one seen so far
				// when zero or negative: after a buffer at 2000 yields 2,000,000, a following
				// buffer at 0 also gets 2,000,000.
				long pts = bufferInfo.presentationTimeUs * 1000;
				lastPtsUs = Math.max(pts, lastPtsUs);
				if (pts <= 0)
					pts = lastPtsUs;
				frame.timestamp = pts;
				notifyFrameListeners(frame);
			} else {
				// A format change needs no handling because the format is read again for each
				// output buffer; any other negative index ends the drain.
				if (out == MediaCodec.INFO_TRY_AGAIN_LATER) {
					return; // nothing ready yet
				} else if (out != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					return;
				}
			}
		} while(looping);
	}
	
	@Override
	public void onStart() {
		int stage = 0;
		int errorType = 0;
		String message = "";
		boolean ret = true;
		try {
			codec = MediaCodec.createByCodecName(codecName);
			stage = 1;
			if(!configure(codec)) { 
				ret = false;
			} else {
				stage = 2;
				codec.start();
				stage = 3;
				pendingTimestamp.set(0);
				stopRequested.set(false);
				if(looping) {
					outputThread = new PriorityThread(outputLoop, Strings.resolve("", ""));
					((PriorityThread)outputThread).withPriority(0);
					outputThread.start();
				}
			}
		} catch (Exception e) {
			codec = null;
			message = e.getMessage();
			// The stage reached gives the error type: 1 when creation failed, 2 when configure
			// threw, 3 when start or the thread setup failed.
			if(stage == 0) {
				errorType = 1;
			} else if(stage == 1) {
				errorType = 2;
			} else {
				errorType = 3;
			}
			// once the codec has started, a failure afterwards does not fail the start
			if(stage < 3) {
				ret = false;
			}
		}
		if(ret) {
			super.onStart();
		} else {
			onStartFailed(errorType, message);
		}
	}

	public abstract boolean configure(MediaCodec codec);
	public abstract void handleFrame(Frame frame);
	public abstract Frame.StreamType getStreamType();
	

	@Override
	public void onStop() {
		if(codec != null) {
			try {
				if(outputThread != null) {
					stopRequested.set(true);
					outputThread.join(1000);
					outputThread = null;
				}
				codec.stop();
				codec.release();
			} catch (Exception e) {
			}
		}
		codec = null;
		lastPtsUs = 0;
		super.onStop();
	}

	@Override
	public void processFrame(Frame frame) {
		if(frame == null || !isWorking()) return; 
		if(frame.streamType == getStreamType()) {
			handleFrame(frame);
			if(!looping) {
				drainOutput();
			}
		}
	}
}

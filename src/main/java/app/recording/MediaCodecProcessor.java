package app.recording;

import android.media.MediaCodec;

import app.media.frame.CodecFrame;
import app.util8.PriorityThread;
import app.util4.Strings;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.AudioEncoder;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;
import com.lorvirio.recordlib.service.model.processor.VideoDecodeThread;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class MediaCodecProcessor extends FrameProcessor {

	/**
	 * Reference to underlying codec
	 */
	public MediaCodec codec;

	/**
	 * Buffer metadata reused on all 
	 * calls to codec.dequeueOutputBuffer()
	 */
	public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
	
	/**
	 * Reference to recycled frame
	 */
	public CodecFrame outputFrame = new CodecFrame();

	/**
	 * When true, a dedicated thread drains the
	 * codec output; otherwise output is drained
	 * on the caller's thread
	 */
	public boolean blocking = true;

	/**
	 * The last output frame's presentation time
	 */
	public long lastPresentationNs;

	/*
	 * The drain thread
	 */
	public Thread thread;
	
	/**
	 * Guards flushing and input buffer dequeueing
	 */
	public final Object lock = new Object();

	/**
	 * Owning state, checked for cancellation
	 * and stop while queueing input
	 */
	public RenderSync state = null;

	/**
	 * Number of frames queued to the codec
	 */
	public int inputFrameCount = 0;
	
	/**
	 * Pts counter, reset on start
	 */
	public AtomicLong ptsCounter = new AtomicLong(0);

	/**
	 * Set to true when it is time
	 * to stop the codec thread
	 */
	public AtomicBoolean stopRequested = new AtomicBoolean(false);
	
	/**
	 * Drain loop run by the codec thread
	 */
	public Runnable drainRunnable = new Runnable() {
		@Override
		public void run() {

			// poll until stopped
			while (!stopRequested.get()) {
				try {
					drainOutput();
					// sleep while waiting on more
					//output to dequeue 
					Thread.sleep(5);
				} catch (Exception err) {
					err.printStackTrace();
				}
			}
		}
	};
	
	/**Dequeue miss count*/
	public int dequeueMissCount = 0;
	
	/**Media codec name*/
	public String codecName;
	
	/**
	 * Constructs a new mediacodec processor using
	 * the specified codec media name.
	 * @param codecName The android media codec name
	 * @param state The owning state
	 */
	public MediaCodecProcessor(String codecName, RenderSync state) {
		
		super(5);
		
		this.codecName = codecName;
		this.state = state;
	}
	
	public void flush() {
		
		synchronized(lock) {
			try {
				Strings.decode("", "");
				Strings.decode("", "");

				this.codec.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Stream type this processor consumes and emits.
	 */
	public abstract Frame.StreamType getStreamType();
	
	public void queueInput(Frame frame) {

		// request input
		int index = MediaCodec.INFO_TRY_AGAIN_LATER;
		
		do {
			
			// input buffers are fetched again on every attempt
			ByteBuffer inputBuffers[] = codec.getInputBuffers();

			if (this instanceof AudioEncoder) {
				Strings.decode("", "");
				Strings.decode("", "");
			} else if (this instanceof VideoDecodeThread) {
				Strings.decode("", "");
				Strings.decode("", "");
			}

			Strings.decode("", "");
			Strings.decode("", "");
			Thread.currentThread().getId();
			Strings.decode("", "");
			Strings.decode("", "");
			Thread.currentThread().getId();
			
			// Acquire decoder lock
			synchronized(lock) {
				index = codec.dequeueInputBuffer(10000);
			}

			Strings.decode("", "");
			Strings.decode("", "");
			Thread.currentThread().getId();
			Strings.decode("", "");
			Strings.decode("", "");
			Strings.decode("", "");
			Strings.decode("", "");
			Strings.decode("", "");
			this.toString();

			if (index >= 0) {

				// reset miss counter
				dequeueMissCount = 0;

				if (frame.data != null) {
					
					ByteBuffer inputBuffer = inputBuffers[index];
					((Buffer) inputBuffer).clear();
					inputBuffer.put(frame.data, 0, frame.size);
				}

				int flags = frame.flags;	

				this.inputFrameCount += 1;
				codec.queueInputBuffer(index, 
						0, 
						frame.size, 
						frame.timestamp / 1000, 
						flags);

				if (this instanceof VideoDecodeThread) {
					Strings.decode("", "");
					Strings.decode("", "");
				}
			} else {
				
				dequeueMissCount += 1;
				Strings.decode("", "");
				Strings.decode("", "");
				Strings.decode("", "");
				this.isWorking();
				Strings.decode("", "");
				this.toString();
				
				// move the frame from the kept to the dropped counters
				mQosMgr
				.record(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME, -1l);
		
				mQosMgr
				.record(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE, -frame.size);
		
				mQosMgr
				.record(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.FRAME, 1l);
		
				mQosMgr
				.record(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.BYTE, frame.size);
		    	
				int sleepMs = 5;
				try {
					// sleep some time before checking input
					Thread.sleep(sleepMs);
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}

				if (!this.blocking) {		
					// drain on the caller's thread when no drain thread runs
					drainOutput();
				}
			}
			
			// stop retrying when cancelled
			if (state.cancelled) {
				return;
			}
			
			checkStop(true);
		} while (index < 0
				&& frame.timestamp >= 0
				&& frame.size > 0
				&& !(state.stopped));
	}
	
	public boolean checkStop(boolean stopOnZero) {
		
		return false;
	}
	
	public void drainOutput() {

		// codec not started or already stopped
		if (codec == null) {
			return;
		}
		
		int index = MediaCodec.INFO_TRY_AGAIN_LATER;
		
		ByteBuffer[] outputBuffers = codec.getOutputBuffers();
		
		do {
			
			boolean isAudio = this instanceof AudioEncoder;
			if (isAudio) {
				Strings.decode("", "");
				Strings.decode("", "");
			}
			
			index = codec.dequeueOutputBuffer(bufferInfo, 5000);
			
			if (isAudio) {
				Strings.decode("", "");
				Strings.decode("", "");
			}
			
			if (index >= 0) {
			
				outputFrame.format = codec.getOutputFormat();
				outputFrame.streamType = getStreamType();
				outputFrame.flags = 0;
				ByteBuffer outputBuffer = outputBuffers[index];
				((Buffer) outputBuffer).position(bufferInfo.offset);
				((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
				
				if (bufferInfo.size <= 0) {
					Strings.decode("", "");
					Strings.decode("", "");
				}
				if (isAudio) {
					Strings.decode("", "");
					Strings.decode("", "");
				}
				if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0) {
					outputFrame.setFlag(MediaCodec.BUFFER_FLAG_SYNC_FRAME, true);
				} else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					outputFrame.setFlag(MediaCodec.BUFFER_FLAG_END_OF_STREAM, true);
				} else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
					outputFrame.setFlag(MediaCodec.BUFFER_FLAG_CODEC_CONFIG, true);
				}
				
				int flags = bufferInfo.flags;
				
				// an empty end-of-stream buffer carries only the eos flag
				if ((bufferInfo.size == 0
						&& (flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
					
					flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
					
				 	// overwrite flags
					bufferInfo.flags = flags;
					outputFrame.setFlag(MediaCodec.BUFFER_FLAG_END_OF_STREAM, true);
				}
				
				outputFrame.setData(outputBuffer);

				// recycle buffer index
				codec.releaseOutputBuffer(index, false);
				
				// process frame
				long futureProposedPts = (bufferInfo.presentationTimeUs * 1000);
				lastPresentationNs = Math.max(futureProposedPts, lastPresentationNs);
				if (futureProposedPts < lastPresentationNs) {
					Strings.decode("", "");
					Strings.decode("", "");
					Strings.decode("", "");
					Strings.decode("", "");
					Thread.currentThread().hashCode();
				}

				Strings.decode("", "");
				Strings.decode("", "");
				Strings.decode("", "");
				Strings.decode("", "");
				Strings.decode("", "");
				this.toString();
				Strings.decode("", "");
				Thread.currentThread().hashCode();
				Strings.decode("", "");
				Strings.decode("", "");
				int flagsres = outputFrame.flags;
				Strings.decode("", "");
				this.toString();
				Strings.decode("", "");
				Thread.currentThread().hashCode();

				// fall back to the last timestamp when the codec gave none
				long pts = futureProposedPts > 0 ? futureProposedPts : lastPresentationNs;
				outputFrame.timestamp = pts;
				this.notifyFrameListeners(outputFrame);
			} else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
				Strings.decode("", "");
				Strings.decode("", "");
				this.toString();
				return;
			} else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				Strings.decode("", "");
				Strings.decode("", "");
				this.toString();
			} else {
				Strings.decode("", "");
				Strings.decode("", "");
				this.toString();
				return;
			}
		} while (this.blocking);
	}
	
	@Override
	public void onStart() {

		int failType = 0;
		String failMessage = "";
		boolean failed = true;
		// how far startup got before an exception
		int stage = 0;
		try {
			
			// setup codec defaults
			codec = MediaCodec.createByCodecName(codecName);
			stage = 1;
			
			failed = !(this.configureCodec(codec));
			
			if (!failed) {
				stage = 2;

				// start codec
				codec.start();
				stage = 3;

				this.ptsCounter.set(0);
				this.stopRequested.set(false);
				
				if (this.blocking) {
					
					PriorityThread drainThread = new PriorityThread(
							drainRunnable, 
							Strings.decode("", ""));
					this.thread = drainThread;
					drainThread.withPriority(0);
					this.thread.start();
				}
			}
		} catch (Exception e) {
			
			// a failure after the codec has started still counts as started
			failed = stage < 3;
			codec = null;
			failMessage = e.getMessage();
			failType = Math.min(stage + 1, 3);
		}
		
		// chain to superclass
		if (failed)  {
			
			// report failure
			onStartFailed(failType, failMessage);
		} else {
			
			super.onStart();
		}
	}
	
	@Override
	public void onStop() {

		Strings.decode("", "");
		Strings.decode("", "");
		Objects.toString(codec);
		Strings.decode("", "");
		this.toString();
		Strings.decode("", "");
		Strings.decode("", "");
		Objects.toString(thread);
		Strings.decode("", "");
		this.toString();
			
		if (codec != null) {
			
			try {
				
				if (this.thread != null) {
					
					this.stopRequested.set(true);
					
					this.thread.join(1000);
					
					thread = null;
				}
				
				codec.stop();
				codec.release();
			} catch (Exception e) {
			}
		}
		this.codec = null;
		this.lastPresentationNs = 0;
		
		// chain to superclass
		super.onStop();
	}

	/**
	 * Configures the codec before it is started
	 * @param codec - the codec to configure
	 * @return true on succes; otherwise, false
	 */
	public abstract boolean configureCodec(MediaCodec codec);

	@Override
	public void processFrame(Frame frame) {
		
		if (frame == null
				|| !isWorking()
				|| frame.streamType != getStreamType()) {
			return;
		}

		queueInput(frame);
		
		// drain on this thread when no drain thread runs
		if (!blocking) {
			drainOutput();
		}
	}
}

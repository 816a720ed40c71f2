package capture;

import android.media.AudioRecord;

import app.adapter.TaskRunnable;

import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.frame.OxenFrame;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioCapture {

    public AudioRecord audioRecord;

    public OxenFrame frame;

    public OxenConfig config;

    public FrameListener listener;

    public AtomicBoolean running = new AtomicBoolean(false);

    public Thread thread;

    // bytes of one sample frame (channels * bytes per sample), set by the recorder's setup
    public int bytesPerFrame;

    public int readCount;

    public int retryCount = 0;

    public final Runnable readTask = new TaskRunnable(this, 26);
}

package app.settings4;

import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.record.CaptureRecorder;

// Holds a live room's screen capture: its config, its recorder, and the callback that the recorder's
// listener (emptyCallback, a Wrapper of this holder) hands the capture's errors on to.
public class ConfigHolder {
    public OxenConfig config;
    public CaptureRecorder recorder;
    public Callback callback;
    public final Wrapper emptyCallback = new Wrapper(this);

    public interface Callback {
    }

    public static class Wrapper implements CaptureRecorder.RecordListener {
        public final ConfigHolder outer;

        public Wrapper(ConfigHolder outer) {
            this.outer = outer;
        }
    }
}

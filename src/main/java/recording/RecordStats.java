/*
 * Collects timing marks and event counters for one recording, along with a source, a tag and a
 * section configuration.
 */
package recording;

import com.lorvirio.recordlib.service.model.base.SectionConfig;

import java.util.concurrent.atomic.AtomicLong;

public class RecordStats {
    /**
     * Each AtomicLong starts at -1 so an unset value differs from a real zero, and each can be
     * updated from several threads without locking.
     */
    public final AtomicLong initTime = new AtomicLong(-1);

    public final AtomicLong startTime = new AtomicLong(-1);

    public final AtomicLong firstFrame = new AtomicLong(-1);

    public final AtomicLong lastFrame = new AtomicLong(-1);

    public final AtomicLong frameCount = new AtomicLong(-1);

    public final AtomicLong startMs = new AtomicLong(-1);

    public final AtomicLong endMs = new AtomicLong(-1);

    public final AtomicLong pauseCount = new AtomicLong(-1);

    public final AtomicLong stallCount = new AtomicLong(-1);

    public final AtomicLong seekCount = new AtomicLong(-1);

    public final AtomicLong droppedCount = new AtomicLong(-1);

    public final AtomicLong errorCount = new AtomicLong(-1);

    public String source = "";

    public String tag = "";

    public SectionConfig sectionConfig = new SectionConfig();

    /**
     * Only meaningful when both marks are set: with both unset it gives 0, and with startMs at
     * 1000 and endMs unset it gives -1001.
     */
    public long getDuration() {
        return endMs.get() - startMs.get();
    }
}

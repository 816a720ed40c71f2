/*
 * Keeps the recording session's segments, listeners, crop size and two persisted floats, level and
 * scale. Adding or removing a segment happens under segmentLock and tells every listener with the
 * live list, while listLock guards the listener set so removals wait for a notification in
 * progress. The constructor loads level and scale from MMKV stores, and each setter writes its new
 * value back.
 */
package media;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;

import app.prefs.MmkvStore;
import app.util4.Strings;

import com.lorvirio.recordlib.service.model.base.WrapBitmap;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import recording.RecordOptions;

public class SessionController extends BaseMediaHelper {

    public float scale = 1.0f;
    public float level = 0.5f;
    public float threshold = 0.0f;
    public ArrayList<RecordOptions> segments = new ArrayList<>();
    /**
     * Guards segments; listeners are notified while it is held, so their callbacks run inside the
     * lock.
     */
    public final Object segmentLock = new Object();
    public ArrayList<String> paths = new ArrayList<>();
    public ArrayList<WrapBitmap> bitmaps = new ArrayList<WrapBitmap>();
    public HashSet<SegmentListener> listeners = new HashSet<SegmentListener>();
    /**
     * Read lock for notifying, write lock for changing the listener set.
     */
    public ReentrantReadWriteLock listLock = new ReentrantReadWriteLock();
    public Rect cropRect;
    public int height;
    public int width;
    /** The playback processor's frame timing, handed over by the trim page (PlaybackControlFragment). */
    public app.recording.RenderSync renderSync;

    public SessionController(Context context) {
        this.context = context;

        // Falls back to 0.5 for level and 1.0 for scale when nothing is stored.
        MmkvStore levelStore = MmkvStore.create(context, Strings.resolve("", ""));
        level = levelStore.kv.getFloat(Strings.resolve("", ""), 0.5f);

        MmkvStore scaleStore = MmkvStore.create(context, Strings.resolve("", ""));
        scale = scaleStore.kv.getFloat(Strings.resolve("", ""), 1.0f);
    }

    /**
     * Returns the live list, not a copy, so callers see later changes and their reads are no
     * longer under segmentLock.
     */
    public ArrayList<RecordOptions> getSegments() {
        synchronized (segmentLock) {
            return segments;
        }
    }

    public void addSegment(final RecordOptions segment) {
        synchronized (segmentLock) {
            // A null segment is ignored and nobody is notified.
            if (segment == null) {
                return;
            }
            segments.add(segment);
            notifySegmentChanged(true, segment, segments);
        }
    }

    /**
     * 删除未结束的录制段
     * @return true 表示执行了删除
     */
    public boolean removeUnfinishedSegment() {
        // Only the first segment with enabled false is removed, nulls are skipped, and listeners
        // get added false.
        synchronized (segmentLock) {
            if (segments.size() == 0) {
                return false;
            }
            Iterator<RecordOptions> iterator = segments.iterator();
            while (iterator.hasNext()) {
                RecordOptions segment = iterator.next();
                if (segment == null) {
                    continue;
                }
                if (!segment.enabled) {
                    iterator.remove();
                    notifySegmentChanged(false, segment, segments);
                    return true;
                }
            }
            return false;
        }
    }

    public void setLevel(float level) {
        this.level = level;
        MmkvStore shared = MmkvStore.create(context, Strings.resolve("", ""));
        SharedPreferences.Editor editor = shared.edit();
        editor.putFloat(Strings.resolve("", ""), level);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public final void notifySegmentChanged(boolean added, RecordOptions segment, ArrayList<RecordOptions> segments) {
        listLock.readLock().lock();
        // HashSet order is unspecified, so listeners are called in no set order.
        for (SegmentListener l : listeners) {
            if (l != null) {
                l.onSegmentChanged(added, segment, segments);
            }
        }
        listLock.readLock().unlock();
    }

    public void removeListener(SegmentListener l) {
        if (l != null) {
            listLock.writeLock().lock();
            listeners.remove(l);
            listLock.writeLock().unlock();
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
        MmkvStore shared = MmkvStore.create(context, Strings.resolve("", ""));
        SharedPreferences.Editor editor = shared.edit();
        editor.putFloat(Strings.resolve("", ""), scale);
        editor.apply();
    }

    public void setCropRect(Rect cropRect) {
        // Rect(10, 20, 110, 220) gives width 100 and height 200; a null rect throws before
        // anything is stored.
        this.height = cropRect.bottom - cropRect.top;
        this.width = cropRect.right - cropRect.left;
        this.cropRect = cropRect;
    }

    public interface SegmentListener {

        void onSegmentChanged(boolean add, RecordOptions segment, ArrayList<RecordOptions> segments);
    }
}

/*
 * Processor that exposes a Surface to render into, its size, a per-frame timestamp and a finish
 * call.
 */
package app.recording;

import android.view.Surface;

import com.lorvirio.recordlib.service.model.base.Processor;

public interface RenderTarget extends Processor {
    Surface getSurface();

    void setTimestamp(long ts);

    void finish();

    int getWidth();

    int getHeight();
}

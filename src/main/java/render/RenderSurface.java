/*
 * Extends Frame.c_2 with an Android Surface, its width and height, and setSize to change those
 * dimensions.
 */
package render;

import android.view.Surface;

import com.lanvitor.rtc.internal.base.Frame;

public interface RenderSurface extends Frame.c_2 {
    Surface getSurface();
    int getWidth();
    int getHeight();
    void setSize(int width, int height);
}

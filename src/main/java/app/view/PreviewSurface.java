/*
 * SurfaceView that adds only the two-argument constructor used when it is inflated from a layout.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class PreviewSurface extends SurfaceView {
    public PreviewSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

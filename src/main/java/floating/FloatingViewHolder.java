package floating;

import android.app.Activity;
import android.widget.FrameLayout;

import com.hl.view.floating.FloatingMagnetView;

import java.lang.ref.WeakReference;

/**
 * Holds the floating window's view and the content frame of the page it is shown on. Every page that allows it
 * hands over its frame when it starts, and the view is moved into that frame (BaseActivity).
 */
public class FloatingViewHolder implements FloatingView {

    /** The content frame of the page last started. */
    public static WeakReference<FrameLayout> containerRef;

    public FloatingMagnetView magnetView;
    /** Whether the view has been put into the window. */
    public boolean attached;

    /** The page's content frame, the parent the floating view goes into. */
    public static FrameLayout getContainer(Activity activity) {
        return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public FrameLayout getParentView() {
        return containerRef == null ? null : containerRef.get();
    }
}

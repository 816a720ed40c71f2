package gift.player;

import android.view.View;
import android.view.ViewGroup;

/** Adds a gift's effect view (the parsed SVGA animation) to the overlay's media layer, on the main thread. */
public class AddViewTask implements Runnable {
    public final GiftOverlay overlay;
    public final View view;

    public AddViewTask(GiftOverlay overlay, View view) {
        this.overlay = overlay;
        this.view = view;
    }

    @Override
    public void run() {
        ViewGroup layer = this.overlay.mediaContainer;
        if (layer != null && this.view != null && this.view.getParent() == null) {
            layer.addView(this.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}

/*
 * Runnable that ends a red packet dialog's frame animation and restores a still image in its
 * packet view.
 */
package game;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.highlive.live.R;
import com.hl.game.CommonRedPacketDialog;

public class AnimationStopTask implements Runnable {
    public final CommonRedPacketDialog dialog;

    public AnimationStopTask(CommonRedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AnimationDrawable animation = dialog.frameAnimation;
        if (animation != null) {
            animation.stop();
            // Clearing the reference makes a second run skip the stop call.
            dialog.frameAnimation = null;
        }
        ImageView image = dialog.packetImage;
        if (image != null) {
            // The background drawable is removed before the static image resource is set.
            image.setBackground(null);
            dialog.packetImage.setImageResource(R.drawable.aaqqyy);
        }
    }
}

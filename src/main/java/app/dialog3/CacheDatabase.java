package app.dialog3;

import androidx.annotation.NonNull;

import app.svga.ImageDrawable;
import app.svga.ImageLoader2;
import app.svga.ImageResult;

/** Plays the nobility animation that ProfileHeaderView asked for in its nobility view once it is parsed. */
public class CacheDatabase implements ImageLoader2.ImageLoadListener {
    public final ProfileHeaderView view;

    public CacheDatabase(ProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(@NonNull ImageResult imageResult) {
        if (view.nobilitySvgaView == null) {
            return;
        }
        view.nobilitySvgaView.setImageDrawable(new ImageDrawable(imageResult));
        view.nobilitySvgaView.start();
    }

    @Override
    public void onError() {
    }
}

package backdrop;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import java.util.List;

import live.room.GameItem;

/**
 * The backdrop behind a game banner: a layer of stacked images (the page left on top, the selected
 * page under it, the next page at the bottom) that the banner cross-fades to each selected page's
 * background, the banner's items, and the switch animation that runs the fade.
 */
public class BannerBackdrop {
    public final ViewGroup imageLayer;
    public List<GameItem> items;
    public ValueAnimator switchAnimator;

    public BannerBackdrop(ViewGroup imageLayer, List<GameItem> items) {
        this.imageLayer = imageLayer;
        this.items = items;
    }
}

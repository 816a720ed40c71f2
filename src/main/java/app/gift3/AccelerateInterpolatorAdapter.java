package app.gift3;

import android.view.animation.AccelerateInterpolator;

import app.gift.anim.AnimationHost;

public class AccelerateInterpolatorAdapter extends AccelerateInterpolator {
    public AccelerateInterpolatorAdapter(AnimationHost host) {
    }
}

package com.hl.util.immersive;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Pads the root view by the window insets of the persistent types (the navigation bar) and of the deferred types
 * (the keyboard); while an animation of a deferred type runs, the deferred insets are left out so the children can
 * follow the animation, and they are applied when it ends.
 */
public class RootViewDeferringInsetsCallback extends WindowInsetsAnimationCompat.Callback
        implements OnApplyWindowInsetsListener {

    private final int persistentInsetTypes;
    private final int deferredInsetTypes;
    private View view;
    private WindowInsetsCompat lastWindowInsets;
    private boolean deferredInsets;

    public RootViewDeferringInsetsCallback(int persistentInsetTypes, int deferredInsetTypes) {
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        if ((persistentInsetTypes & deferredInsetTypes) != 0) {
            throw new IllegalArgumentException("persistent and deferred insets must not overlap");
        }
        this.persistentInsetTypes = persistentInsetTypes;
        this.deferredInsetTypes = deferredInsetTypes;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat windowInsets) {
        view = v;
        lastWindowInsets = windowInsets;
        int types = deferredInsets ? persistentInsetTypes : persistentInsetTypes | deferredInsetTypes;
        Insets insets = windowInsets.getInsets(types);
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & deferredInsetTypes) != 0) {
            deferredInsets = true;
        }
    }

    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                                         @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        return insets;
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        if (deferredInsets && (animation.getTypeMask() & deferredInsetTypes) != 0) {
            deferredInsets = false;
            if (lastWindowInsets != null && view != null) {
                ViewCompat.dispatchApplyWindowInsets(view, lastWindowInsets);
            }
        }
    }
}

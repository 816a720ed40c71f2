/*
 * Defers a fragment's first data load until it resumes while visible, and runs that load at most
 * once per created view.
 */
package com.hl.livesdk;

import com.hl.user.fra.BaseFra;

public abstract class LazyFragment extends BaseFra {

    public boolean loaded = false;

    public abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag here makes a recreated view load again on its next resume.
        loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips loading even when it is resumed.
        if (!loaded && !isHidden()) {
            lazyLoad();
            loaded = true;
        }
    }
}

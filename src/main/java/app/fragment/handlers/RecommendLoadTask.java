/*
 * Asks RecommendFra to report its visible items, but only when the fragment's refreshing flag is
 * clear; it sets that flag first, and nothing here clears it.
 */
package app.fragment.handlers;

import com.hl.user.fra.RecommendFra;

public class RecommendLoadTask implements Runnable {
    public final RecommendFra recommendFra;

    public RecommendLoadTask(RecommendFra fra) {
        recommendFra = fra;
    }

    @Override
    public void run() {
        if (!recommendFra.refreshing) {
            recommendFra.refreshing = true;
            recommendFra.reportVisibleItems();
        }
    }
}

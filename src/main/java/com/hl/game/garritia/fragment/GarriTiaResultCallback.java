/*
 * Passes the result dialog's choice back to GarriTiaFragment: onResultChosen calls requestSpin
 * with only the String argument, ignoring the int, and onDismiss does nothing.
 */
package com.hl.game.garritia.fragment;

public class GarriTiaResultCallback implements GarriTiaResultFragment.ResultCallback {
    public final GarriTiaFragment fragment;

    public GarriTiaResultCallback(GarriTiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResultChosen(int times, String times2) {
        fragment.requestSpin(times2);
    }

    @Override
    public void onDismiss() {
    }
}

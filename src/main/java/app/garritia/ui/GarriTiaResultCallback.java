/*
 * Passes a chosen result to the base fragment, which starts a draw with the gift name and ignores
 * the position; dismissal does nothing.
 */
package app.garritia.ui;

import com.hl.game.garritia.fragment.GarriTiaResultFragment;

import app.dordevex.DordeVexBaseFragment;

public class GarriTiaResultCallback implements GarriTiaResultFragment.ResultCallback {
    public final DordeVexBaseFragment fragment;

    public GarriTiaResultCallback(DordeVexBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResultChosen(int position, String giftName) {
        fragment.startDraw(giftName);
    }

    @Override
    public void onDismiss() {
    }
}

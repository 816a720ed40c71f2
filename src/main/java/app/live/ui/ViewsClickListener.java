/*
 * Click handler that holds five views fixed at construction and passes them in order A to E to the
 * host live-room activity's showHintView on each click; the clicked view itself is not passed on.
 */
package app.live.ui;

import android.view.View;

import live.room.LiveRoomActivity;

public final class ViewsClickListener implements View.OnClickListener {
    public final LiveRoomActivity host;
    public final View viewA;
    public final View viewB;
    public final View viewC;
    public final View viewD;
    public final View viewE;

    @Override
    public final void onClick(View v) {
        host.showHintView(viewA, viewB, viewC, viewD, viewE);
    }

    public ViewsClickListener(LiveRoomActivity host, 
    		View viewA, View viewB, View viewC, View viewD, View viewE) {
        this.host = host;
        this.viewA = viewA;
        this.viewB = viewB;
        this.viewC = viewC;
        this.viewD = viewD;
        this.viewE = viewE;
    }
}

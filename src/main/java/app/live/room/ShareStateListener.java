/*
 * Carries a LiveRoomFragment2 for the PK battle dialog callback; fragment and owner are set to the
 * same instance.
 */
package app.live.room;

import app.pet.listener.PkBattleDialog;

public class ShareStateListener implements PkBattleDialog.DialogCallback {

    public final LiveRoomFragment2 fragment;
    public final LiveRoomFragment2 owner;

    public ShareStateListener(LiveRoomFragment2 fragment) {

        this.fragment = fragment;
        this.owner = fragment;
    }
}

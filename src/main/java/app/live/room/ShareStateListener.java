package app.live.room;

import app.pet.listener.PkBattleDialog;

public class ShareStateListener implements PkBattleDialog.DialogCallback {

    public final LiveRoomFragment2 fragment;

    public ShareStateListener(LiveRoomFragment2 fragment) {

        this.fragment = fragment;
    }
}

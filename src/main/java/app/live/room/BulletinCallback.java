/*
 * Page-select listener that only stores its owning LiveRoomFragment2; BulletinTagTask reaches that
 * fragment through this object.
 */
package app.live.room;

import app.bulletin2.BulletinPagerDialog;

public class BulletinCallback implements BulletinPagerDialog.PageSelectListener {
    public final LiveRoomFragment2 owner;

    public BulletinCallback(LiveRoomFragment2 fragment) {
        owner = fragment;
    }

}

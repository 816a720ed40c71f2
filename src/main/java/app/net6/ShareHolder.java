/*
 * Bundles a ShareHandler with a GameItem so the two travel together as one ShareHost.ShareOption.
 */
package app.net6;

import live.room.GameItem;

public class ShareHolder implements ShareHost.ShareOption {
    public final ShareHandler owner;
    public final GameItem shareInfo;

    public ShareHolder(ShareHandler shareHandler, GameItem shareInfo) {
        owner = shareHandler;
        this.shareInfo = shareInfo;
    }
}

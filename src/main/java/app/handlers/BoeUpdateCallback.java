/*
 * On result code 1, stores the RoomInfo on the settings activity, then on its main handler sets
 * isFriend from whether feeCount is 1 and refreshes the delete button text; other codes are
 * ignored.
 */
package app.handlers;

import app.invite.ChatSettingsActivity;
import app.net3.RoomInfo;

import app.listener2.Callback;

public class BoeUpdateCallback implements Callback {
    public final ChatSettingsActivity owner;

    public BoeUpdateCallback(ChatSettingsActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            owner.reportUser = (RoomInfo) data;
            owner.mainHandler.post(new Runnable() {
                public void run() {
                    // A feeCount of 1 means friend; any other value, including 0, means not.
                    owner.isFriend = (owner.reportUser.feeCount == 1);
                    ChatSettingsActivity.updateDeleteButtonText(owner);
                }
            });
        }
    }
}

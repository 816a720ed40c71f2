/*
 * Accepts only status 1 with a SourceInfo whose name and description are both non-empty. It stores
 * that as the room's bannerInfo at once and posts a BackgroundTaskRunnable with code 2 to the room
 * handler.
 */
package app.ui7;

import android.text.TextUtils;

import app.data2.SourceInfo;
import app.listener2.Callback;
import app.live.room.BackgroundTaskRunnable;

public class RoomInfoCallback implements Callback {

    public final AnchorActivity room;

    public RoomInfoCallback(AnchorActivity activity) {
        room = activity;
    }

    @Override
    public void onResult(int i, Object data) {
        if (i != 1 || !(data instanceof SourceInfo)) {
            return;
        }

        SourceInfo sourceInfo = (SourceInfo) data;
        if (sourceInfo != null && !TextUtils.isEmpty(sourceInfo.name) && !TextUtils.isEmpty(sourceInfo.description)) {
            room.bannerInfo = sourceInfo;
            room.handler.post(new BackgroundTaskRunnable(this, sourceInfo, 2));
        }
    }
}

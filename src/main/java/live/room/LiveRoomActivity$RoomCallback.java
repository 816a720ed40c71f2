package live.room;

import sticker3.BeautyFilterDialog;

public class LiveRoomActivity$RoomCallback implements BeautyFilterDialog.EditorHost {
    public final LiveRoomActivity activity;

    public LiveRoomActivity$RoomCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }


}

package com.hl.live.activity.dialog;

import android.view.View;

import live.room.LiveRoomActivity;

public class PhotoPopClickListener implements View.OnClickListener {

    public final LiveUploadPhotoPop pop;

    public PhotoPopClickListener(LiveUploadPhotoPop pop) {
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        LiveRoomActivity.PhotoPickAction listener = (LiveRoomActivity.PhotoPickAction) pop.pickListener;
        if (listener != null) {
            listener.outer.openImagePicker();
        }
    }

}

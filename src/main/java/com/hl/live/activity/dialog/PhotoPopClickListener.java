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
        // The pick listener is the room's, made with the pop in LiveRoomActivity.showPhotoPop: its activity is the pop's context.
        if (pop.pickListener != null) {
            ((LiveRoomActivity) pop.context).openImagePicker();
        }
    }

}

package com.hl.live.activity.viewmodel;

import androidx.lifecycle.ViewModel;

public class LiveRoomDataViewModel extends ViewModel {

    public boolean enabled = false;
    public int index;
    /** Whether the room shows its panel (not an audio-only room with two streams). */
    public boolean showPanel;
    public int roomType;
}

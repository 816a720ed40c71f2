package com.hl.live.activity.viewmodel;

import androidx.lifecycle.ViewModel;

public class LiveRoomDataViewModel extends ViewModel {

    public boolean enabled = false;
    public int index;
}

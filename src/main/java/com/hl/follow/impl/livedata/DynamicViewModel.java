/*
 * Gives each DynamicViewModel lazy access to the shared DynamicLiveData instance, so every screen
 * observes the same value.
 */
package com.hl.follow.impl.livedata;

import androidx.lifecycle.ViewModel;

public class DynamicViewModel extends ViewModel {
    public DynamicLiveData liveData;

    public DynamicLiveData getLiveData(){
        if(liveData==null){
            liveData= DynamicLiveData.InstanceHolder.INSTANCE;

        }
        return liveData;
    }
}

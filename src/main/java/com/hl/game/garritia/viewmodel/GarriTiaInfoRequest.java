package com.hl.game.garritia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.ActionResult;

import com.hl.game.garritia.bean.GarriTiaInfo;

/** Reads the turnplate's info out of its request's result (the info when the request succeeded, else null). */
public class GarriTiaInfoRequest {

    public static LiveData<GarriTiaInfo> getGarriTiaInfo(ActionResult result) {
        MutableLiveData<GarriTiaInfo> data = new MutableLiveData<>();
        if (result != null && result.status == 1 && result.data instanceof GarriTiaInfo) {
            data.setValue((GarriTiaInfo) result.data);
        } else {
            data.setValue(null);
        }
        return data;
    }
}

/*
 * Wraps a top-list request's result in LiveData that already holds a value. That value is the
 * result's list when the status is 1 and its data is a List, and otherwise a new empty list, so an
 * observer never receives null.
 */
package com.hl.game.garritia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.ActionResult;

import com.hl.game.garritia.bean.GarriTiaTopInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads the turnplate's top list out of its request's result (empty when the request failed). */
public class GarriTiaTopListRequest {

    @SuppressWarnings("unchecked")
    public static LiveData<List<GarriTiaTopInfo>> getTopList(ActionResult result) {
        MutableLiveData<List<GarriTiaTopInfo>> data = new MutableLiveData<>();
        if (result != null && result.status == 1 && result.data instanceof List) {
            data.setValue((List<GarriTiaTopInfo>) result.data);
        } else {
            data.setValue(new ArrayList<>());
        }
        return data;
    }
}

/*
 * Holds the warehouse page's empty and loading flags, a refresh signal, and two network results.
 * exchangeItem enqueues a PagedQueryRequest built from point, code and count, and sends nothing
 * when point or code is null or empty.
 */
package com.hl.legion.viewmodel;

import app.core.ActionResult;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import app.net3.ApiManager;

import com.hl.common.http.HttpManager;
import com.hl.network.NetworkLiveData;

import app.legion.request.PagedQueryRequest;

/**
 * desc ：军团货仓
 */
public class LegionWarehouseViewModel extends LegionBaseViewModel {

    public ObservableBoolean isEmpty = new ObservableBoolean();
    public ObservableBoolean isLoading = new ObservableBoolean();
    public MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    public NetworkLiveData<ActionResult> exchangeResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> listResult = new NetworkLiveData<>();

    public void exchangeItem(String point, String code, int count) {
        // Only point and code are checked, so count reaches the request as given, zero or negative
        // included.
        if (!TextUtils.isEmpty(point) && !TextUtils.isEmpty(code)) {
            ApiManager.BaseRequest request = new PagedQueryRequest(point, code, count);
            // The response is delivered to listResult, so its observers receive the outcome of
            // this call.
            request.liveData = listResult;
            HttpManager.getInstance().enqueue(request);
        }
    }
}

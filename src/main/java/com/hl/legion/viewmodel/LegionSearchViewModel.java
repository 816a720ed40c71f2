/*
 * Drives legion search. requestSearchPage enqueues a LegionSearchRequest for a keyword and the
 * current page, and its ActionResult is delivered to searchResult. resetRunnable reruns that
 * request with the keyword field, so it can be posted on mainHandler to fire after the typed term
 * settles. results holds the search models, and searchListResult, also reachable as resultEvent,
 * carries a Pair of a Boolean and a model list. onCleared drops pending posts first, then empties
 * the list, posts null and clears the keyword.
 */
package com.hl.legion.viewmodel;

import app.core.ActionResult;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import app.net3.ApiManager;

import com.hl.common.http.HttpManager;
import com.hl.legionmodel.LegionSearchModel;
import com.hl.network.NetworkLiveData;

import app.format.TextHelper;

import java.util.ArrayList;
import java.util.List;

import app.legion.request.LegionSearchRequest;

/**
 * desc：军团搜索逻辑
 */
public class LegionSearchViewModel extends LegionBaseViewModel {

    public ObservableBoolean isEmptyVisible = new ObservableBoolean(false);
    public final ObservableBoolean empty = isEmptyVisible;
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean loading = isLoading;
    public ObservableBoolean showNoResult = new ObservableBoolean(false);
    public ObservableBoolean isVisible = new ObservableBoolean(true);
    public ObservableBoolean isRefreshing = new ObservableBoolean(false);
    public MutableLiveData<Pair<Boolean, List<LegionSearchModel>>> searchListResult = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, List<LegionSearchModel>>> resultEvent = searchListResult;

    public MutableLiveData<Void> clearEvent = new MutableLiveData<>();
    public MutableLiveData<String> keywordEvent = new MutableLiveData<>();
    public NetworkLiveData<ActionResult> searchResult = new NetworkLiveData<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String keyword = "";
    public final ArrayList<LegionSearchModel> results = new ArrayList<>();
    public final ArrayList<LegionSearchModel> legions = results;
    /**
     * Starts at 1 and is only read here, never advanced.
     */
    public int pageIndex = 1;

    public final void requestSearchPage(String mKeyword) {
        // pageIndex is converted to a string for the request; the keyword is passed as given, even
        // if it is empty.
        ApiManager.BaseRequest request = new LegionSearchRequest(mKeyword, TextHelper.appendIntAndString(new StringBuilder(), pageIndex, ""));
        request.liveData = searchResult;
        HttpManager.getInstance().enqueue(request);
    }

    // 搜索词停下后请求这一页（与成员页的 resetRunnable 同样）
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads keyword when the runnable runs, not when it is posted, so a delayed run
            // searches the latest keyword.
            requestSearchPage(keyword);
        }
    };

    @Override
    public void onCleared() {
        // Pending posts are removed before the keyword is set to null, so resetRunnable cannot run
        // afterwards with a null keyword.
        mainHandler.removeCallbacksAndMessages(null);
        results.clear();
        // Observers receive null, not an empty Pair, and postValue allows this call from any
        // thread.
        searchListResult.postValue(null);
        keyword = null;
        super.onCleared();
    }
}

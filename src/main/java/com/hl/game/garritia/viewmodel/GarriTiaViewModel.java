/*
 * Holds the turnplate screen's state as LiveData built on three request LiveData. requestDraw and
 * requestSpin each build a turnplate request, attach infoRequest or resultRequest as its liveData
 * and pass it to HttpManager. The transformations below turn what those LiveData carry into the
 * turnplate info, the ranking and the draw result. Nearly every other field is a map over info, so
 * one new info value refreshes title, gifts, tip, extras, enabled, remaining times and the rest
 * together, while the fields under the fragment comment change only when set from outside.
 */
package com.hl.game.garritia.viewmodel;

import app.core.ActionResult;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.stats2.StatsManager;
import app.syvazo.TurnplateInfoRequest;
import app.syvazo.TurnplateResultRequest;

import com.hl.common.http.HttpManager;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.hl.game.garritia.bean.GarriTiaResultInfo;
import com.hl.game.garritia.bean.GarriTiaTopInfo;
import com.hl.network.NetworkLiveData;

import java.util.List;
import java.util.Map;

public class GarriTiaViewModel extends ViewModel {

    private ObservableInt observableInt = new ObservableInt();
    // 转盘信息
    public NetworkLiveData<ActionResult> infoRequest = new NetworkLiveData<>();
    /**
     * switchMap swaps its source each time infoRequest emits, so only the LiveData returned for
     * the latest value feeds info; sources built for earlier values stop updating it.
     */
    public LiveData<GarriTiaInfo> info = Transformations.switchMap(infoRequest, GarriTiaInfoRequest::getGarriTiaInfo);
    // 排行
    public NetworkLiveData<ActionResult> topRequest = new NetworkLiveData<>();
    public LiveData<List<GarriTiaTopInfo>> topList = Transformations.switchMap(topRequest, GarriTiaTopListRequest::getTopList);
    // 抽奖结果
    public NetworkLiveData<ActionResult> resultRequest = new NetworkLiveData<>();
    /**
     * Unlike info and topList this is a plain map: each value of resultRequest is converted once,
     * as it arrives.
     */
    public LiveData<GarriTiaResultInfo> result = Transformations.map(resultRequest, GarriTiaResultInfoRequest::getResult);

    public LiveData<List<GarriTiaTopInfo>> topRanking = Transformations.map(topList, GarriTiaInfo::getTopRanking);
    public LiveData<List<GarriTiaGiftInfo>> giftList = Transformations.map(info, GarriTiaInfo::getGiftList);
    public LiveData<String> title = Transformations.map(info, GarriTiaInfo::getTitle);
    public LiveData<String> subtitle = Transformations.map(info, GarriTiaInfo::getSubtitle);
    public LiveData<String> buttonText = Transformations.map(info, GarriTiaInfo::getButtonText);
    public LiveData<String> tip = Transformations.map(info, GarriTiaInfo::getTip);
    public LiveData<String> description = Transformations.map(info, GarriTiaInfo::getDescription);
    public LiveData<Map<String, String>> extras = Transformations.map(info, GarriTiaInfo::getExtras);
    /**
     * Transformations.map returns a MediatorLiveData, which is a MutableLiveData, so this cast and
     * the three below hold; a value set on them directly lasts only until their source emits again
     * and the mapper replaces it.
     */
    public MutableLiveData<String> message = (MutableLiveData<String>) Transformations.map(info, GarriTiaInfo::getMessage);
    public MutableLiveData<Boolean> enabled = (MutableLiveData<Boolean>) Transformations.map(info, GarriTiaInfo::getEnabled);
    public MutableLiveData<Boolean> resultShown = (MutableLiveData<Boolean>) Transformations.map(result, GarriTiaResultInfo::getResultShown);
    public MutableLiveData<Integer> remainingTimes = (MutableLiveData<Integer>) Transformations.map(info, GarriTiaInfo::getRemainingTimes);

    /**
     * These start at false and have no source, so they change only when set from outside.
     */
    public MutableLiveData<Boolean> spinning = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> clickable = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> visible = new MutableLiveData<>(false);

    // GarriTiaFragment: the turnplate shown (= info), the draws left, a draw of several spins, the anchor gift tip,
    // the beans won, and a request on its way
    public LiveData<GarriTiaInfo> turnplateInfo = info;
    public MutableLiveData<String> countText = new MutableLiveData<>();
    public MutableLiveData<Boolean> multiSpin = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> showAnchorTip = new MutableLiveData<>(false);
    public MutableLiveData<Integer> beanCount = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    /** Loads the turnplate of the room's activity. */
    public void loadData(String roomId, String activityId) {
        // roomId is passed as requestDraw's userId and activityId as its turnId, in that order.
        requestDraw(roomId, activityId);
    }

    /** A draw of the given times on the room's turnplate; the result lands in resultRequest. */
    public void requestSpin(String roomId, String activityId, String times) {
        // This takes the id from getUid, while requestDraw uses getUserId for its first argument;
        // every null argument is sent as an empty string, and the last two arguments are always
        // empty.
        String currentUserId = UserManager.instance.getUid();
        ApiManager.BaseRequest request = new TurnplateResultRequest(
                currentUserId == null ? "" : currentUserId,
                roomId == null ? "" : roomId,
                activityId == null ? "" : activityId,
                times == null ? "" : times, "", "");
        // Attached before execute; result and resultShown are derived from resultRequest, so
        // anything posted to it reaches them.
        request.liveData = resultRequest;
        HttpManager.getInstance().execute(request);
    }

    public void requestDraw(String userId, String turnId) {
        // Null ids again become empty strings, and the last request argument is always empty.
        String currentUserId = UserManager.instance.getUserId();
        ApiManager.BaseRequest request = new TurnplateInfoRequest(
                currentUserId == null ? "" : currentUserId,
                userId == null ? "" : userId,
                turnId == null ? "" : turnId, "");
        // StatsManager.networkData is static, so the latest requestDraw call on any instance
        // replaces what it holds; it and the request share the same infoRequest.
        StatsManager.networkData = infoRequest;
        request.liveData = infoRequest;
        HttpManager.getInstance().execute(request);
    }
}

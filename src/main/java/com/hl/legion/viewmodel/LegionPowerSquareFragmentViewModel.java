/*
 * Holds the legion square screen's state: observable fields for the user's own legion and for the
 * strip of unfinished legions, plus result LiveData that the fragment's observers watch.
 * basicInfoCallback and requestCallback are second names for refreshEvent and switchEvent, so a
 * request bound to an alias delivers to observers of the original. loadData is the only method. It
 * starts the basic-info request, and the result is seen only through refreshEvent, not as a return
 * value.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.hl.common.http.HttpManager;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.network.NetworkLiveData;

import app.core.ActionResult;
import app.legion.request.DetailedInfoRequest;
import app.lifecycle.FlashStyle;
import app.net3.ApiManager;
import util.strings.StringDecoder;

/**
 * 军团广场页（LegionPowerSquareFragment）：自己军团的基本信息，未完成筹建的军团数与前三个头像。
 * 请求结果送到各自的 LiveData，由页面的观察者处理。
 */
public class LegionPowerSquareFragmentViewModel extends LegionBaseViewModel {

    /** 自己军团的基本信息结果（ScreenResultObserver 处理）。 */
    public NetworkLiveData<ActionResult> refreshEvent = new NetworkLiveData<>();
    /**
     * Same object as refreshEvent; loadData binds its request to this name.
     */
    public final NetworkLiveData<ActionResult> basicInfoCallback = refreshEvent;
    /** 未完成筹建的军团列表结果（LegionPowerSquareObserver 0 处理）。 */
    public NetworkLiveData<ActionResult> switchEvent = new NetworkLiveData<>();
    /**
     * Same object as switchEvent, so results posted here reach switchEvent's observers.
     */
    public final NetworkLiveData<ActionResult> requestCallback = switchEvent;
    /** 军团信息变化（LegionPowerSquareObserver 1 处理：光效）。 */
    public NetworkLiveData<ActionResult> legionStatusEvent = new NetworkLiveData<>();
    public MutableLiveData<Boolean> reloadEvent = new MutableLiveData<>();

    public ObservableBoolean showLoading = new ObservableBoolean();
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean showError = new ObservableBoolean();
    public ObservableBoolean hasLegion = new ObservableBoolean();

    /**
     * Kept next to the observable fields; the fields drive the layout, and this object keeps the
     * full record.
     */
    public LegionBasicInfo legionInfo;
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> powerText = new ObservableField<>();
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> notice = new ObservableField<>();
    public ObservableField<FlashStyle> flashStyle = new ObservableField<>();

    public ObservableBoolean hasUnfinished = new ObservableBoolean();
    public ObservableField<String> unfinishedCountText = new ObservableField<>();
    public ObservableField<String> firstAvatar = new ObservableField<>();
    public ObservableField<String> secondAvatar = new ObservableField<>();
    public ObservableField<String> thirdAvatar = new ObservableField<>();

    /** 请求自己军团的基本信息（与 LegionPowerSquareListener 同一个请求）。 */
    public void loadData() {
        ApiManager.BaseRequest request = new DetailedInfoRequest(StringDecoder.decode("", ""));
        // The request carries basicInfoCallback as its liveData, which is the same object as
        // refreshEvent, so its result is seen by refreshEvent's observers.
        request.liveData = basicInfoCallback;
        // Each call builds and hands over a new request; loadData itself returns nothing.
        HttpManager.getInstance().execute(request);
    }
}

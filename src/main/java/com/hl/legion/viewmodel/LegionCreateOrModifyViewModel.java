package com.hl.legion.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.hl.legionmodel.LegionBasicInfo;
import com.hl.network.NetworkLiveData;

import java.lang.ref.WeakReference;

import app.core.ActionResult;
import app.media2.PhotoPicker;
import app.util2.CountdownTimer;
import base.BaseActivity;

/**
 * 创建 / 修改军团页（LegionCreateOrModifyActivity）：输入的名字、简介、头像，前缀与价格，修改的冷却倒计时。
 * 创建请求的结果送到 messageEvent，修改请求的结果送到 actionEvent，由页面的观察者处理。
 */
public class LegionCreateOrModifyViewModel extends LegionBaseViewModel {

    public WeakReference<Activity> activityRef;
    public PhotoPicker photoPicker;

    public ObservableBoolean createMode = new ObservableBoolean(true);
    public final ObservableBoolean isCreateMode = createMode;
    public ObservableBoolean needPay = new ObservableBoolean(false);
    public ObservableBoolean canModify = new ObservableBoolean(true);
    public ObservableBoolean noLimit = new ObservableBoolean(false);

    public String prefix;
    public ObservableField<String> prefixText = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<String> avatarUrl = new ObservableField<>();
    /** Set once a new icon has been uploaded (app.ad.model.DispatchRunnable kind 13). */
    public ObservableBoolean iconUploaded = new ObservableBoolean(false);
    public ObservableField<String> nameInput = new ObservableField<>();
    public ObservableField<String> introInput = new ObservableField<>();
    public ObservableField<String> nameCountText = new ObservableField<>();
    public ObservableField<String> introCountText = new ObservableField<>();
    public ObservableField<String> countdownText = new ObservableField<>();
    public CountdownTimer countdownTimer;

    /** 修改时：当前军团的信息与修改前的名字、简介、头像。 */
    public LegionBasicInfo basicInfo;
    public String originalName;
    public String originalIntro;
    public String originalAvatar;

    public MutableLiveData<Void> resultEvent = new MutableLiveData<>();
    public NetworkLiveData<ActionResult> messageEvent = new NetworkLiveData<>();
    public final NetworkLiveData<ActionResult> createCallback = messageEvent;
    public NetworkLiveData<ActionResult> actionEvent = new NetworkLiveData<>();
    public final NetworkLiveData<ActionResult> modifyCallback = actionEvent;

    public String getLegionName() {
        return nameInput.get();
    }

    public String getLegionDescription() {
        return introInput.get();
    }

    public String getLegionIcon() {
        return avatarUrl.get();
    }

    public LegionBasicInfo getLegionData() {
        return basicInfo;
    }

    /** 收起页面上的加载框。 */
    public void dismissLoading() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (null != countdownTimer) {
            countdownTimer.listener = null;
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}

package com.valnelor.video.chat.presenter.treasurependant;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.msgcontent.BonusUpdateMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;
import com.tallavik.immsgmodel.BaseContent;

import java.util.LinkedHashMap;
import java.util.List;

import app.group.GroupInfo;

public interface ITreasurePendantPresenter extends IViewPresenter {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    void onContent(BaseContent content);

    void setUserEnabled(boolean enabled, String userId, boolean previous);

    LinkedHashMap<Object, List<TreasurePendantQueue.TreasureMessage>> getMessagesByKey();

    void showMessages(List<TreasurePendantQueue.TreasureMessage> messages, String key);

    void onKeyRemoved(Object key);

    String resolveKey(String s);

    void handleGroupInfo(GroupInfo groupInfo);

    void onBonusUpdate(BonusUpdateMsgContent msg);

    void onStateChanged(int state);
}

/*
 * Declares the treasure pendant presenter: lifecycle hooks run by a Lifecycle observer, plus calls
 * that take incoming treasure messages, react to whitelist, group and state changes, grab queued
 * treasures, take bonus results and update bonuses. Queued messages are exposed as a LinkedHashMap
 * from keys to lists of TreasureMessage.
 */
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

    // the presenter's own names for these jobs (the names its callers use); the names below hand on to them
    void addTreasure(BaseContent msg);

    void onWhiteListChanged(boolean isAddWhiteList, String targetId, boolean isRefresh);

    LinkedHashMap<Object, List<TreasurePendantQueue.TreasureMessage>> getTreasureMessageMap();

    /**
     * Takes a list of queued messages together with a pending key, the kind of string
     * setPendingKey accepts.
     */
    void grabTreasures(List<TreasurePendantQueue.TreasureMessage> treasureMessages, String pendingKey);

    void onBonusResult(Object result);

    String setPendingKey(String key);

    void onGroupInfoChanged(GroupInfo groupInfo);

    void updateBonus(BonusUpdateMsgContent msg);

    /**
     * Default content handler: every content goes to addTreasure, so an implementer changes intake
     * by overriding addTreasure alone.
     */
    default void onContent(BaseContent content) {
        addTreasure(content);
    }

    void onStateChanged(int state);
}

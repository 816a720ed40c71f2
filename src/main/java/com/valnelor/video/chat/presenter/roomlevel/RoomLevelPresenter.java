/*
 * Drives room-level features for a chat page: it starts and joins a party through HTTP requests,
 * places an order for a boost room, and turns level-info JSON into privilege messages on the
 * shared ControllerView. attachView must run first, because reportEvent reads the stored session
 * and casts it to LiveRoomFragment. Lifecycle callbacks are forwarded to PageLifecycleHandlers.
 */
package com.valnelor.video.chat.presenter.roomlevel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.selvitec.model.BoostRoomInfo;
import app.selvitec.model.BoostUser;

import app.chat6.ControllerView;
import app.chat6.StateHolder;

import app.listener2.Callback;

import live.room2.LiveRoomFragment;

import app.net3.UserManager;

import app.request2.RoomEnterRequest;

import app.util2.Analytics;

import api.request2.OrderRequest;

import chat.party.PartyJoinRequest;
import chat.party.PartyStartListener;
import chat.party.PartyStartRequest;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomLevelPresenter implements IRoomLevelPresenter {

    public boolean visible;

    /**
     * Set by attachView; it must be a LiveRoomFragment, since attachView and reportEvent both cast
     * it.
     */
    public ChatPageView session;
    @Override
    public void requestInfo(BoostRoomInfo roomInfo, Callback callback2) {
        // With a null room or detail, no request is sent and callback2 is never called. Otherwise
        // the detail's title, subtitle and score go into an OrderRequest for the current user, and
        // the result goes to callback2.
        if (roomInfo != null && roomInfo.detail != null) {
            String itemId = roomInfo.detail.title;
            String source = roomInfo.detail.subtitle;
            int amount = roomInfo.detail.score;
            String userId = UserManager.instance.getUserId();
            OrderRequest request = new OrderRequest(itemId, source, amount, 1,  StringDecoder.decode("", ""), userId, callback2);
            HttpManager.getInstance().execute(request);
        }
    }

    @Override
    public boolean attachView(@NonNull View view, ChatPageView chatPageView) {
        this.session = chatPageView;

        // A ChatPageView that is not a LiveRoomFragment throws ClassCastException here, after
        // session has already been assigned. The method always returns false.
        LiveRoomFragment fragment2 = (LiveRoomFragment)session;

        String roomId = fragment2.roomId;
        String roomTitle = session.getTitle();
        PartyStartRequest request = new PartyStartRequest(roomId,roomTitle,new PartyStartListener(this));
        HttpManager.getInstance().execute(request);
        return false;
    }

    @Override
    public void reportEvent(BoostUser boostUser) {
        LiveRoomFragment fragment2 = (LiveRoomFragment)session;
        String uid = fragment2.roomId;
        String roomId = session.getTitle();
        // Passes the same pair as attachView, fragment roomId then page title; the empty callback
        // ignores the join result.
        PartyJoinRequest request = new PartyJoinRequest(uid,roomId,boostUser,new Callback(){

            @Override
            public void onResult(int i, Object o) {
            }
        });
        HttpManager.getInstance().execute(request);

        // boostUser must not be null, because its name is read here, after the join request has
        // already been sent.
        String propId = StringDecoder.decode("", "") + boostUser.name;
        String str2 = StringDecoder.decode("", "");
        String extraData = "";
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode("", ""), roomId);
            extraData = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.report(propId, str2, extraData);
    }

    /**
     * Builds a room-enter request with the current user's id and uid, and shows it at once as a
     * PureMsg on the ControllerView held by StateHolder; that holder's value must be a
     * ControllerView or the cast fails. deadline and startTime come from two clock reads, so they
     * may differ by a millisecond.
     */
    public final void sendPrivilegeMsg(String uid,  String str, String imgUrl, String signature, String entryWaySlideAnim) {
        RoomEnterRequest req = new RoomEnterRequest(UserManager.instance.getUserId(), uid, signature, 66, entryWaySlideAnim, 1, 1);
        req.deadline = System.currentTimeMillis();
        req.startTime = System.currentTimeMillis();
        UserInfo userInfo = new UserInfo();
        userInfo.account = str;
        userInfo.avatarUrl = imgUrl;
        userInfo.signature = signature;
        userInfo.userId = uid;
        final StateHolder obsession = StateHolder.getInstance();
        ((ControllerView) obsession.value).showPureMessage(new PureMsg(req, userInfo, 262, req.startTime));
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean getVisible() {
        return this.visible;
    }

    @Override
    public void applyLevelInfo(String o) {
        // signature and str come from the top level and are shared by every array entry; each
        // entry adds three strings passed as uid, str and imgUrl. For example, two objects send
        // two messages with the same signature. A missing or empty array returns early. A
        // non-object element makes jSONobject null; the resulting exception is caught and skips
        // the later entries.
        try {
            JSONObject object = new JSONObject(o);
            String signature = object.optString(StringDecoder.decode("", ""));
            String str = object.optString(StringDecoder.decode("", ""));
            JSONArray privilegeInfos = object.optJSONArray(StringDecoder.decode("", ""));
            if (privilegeInfos == null || privilegeInfos.length() <= 0) {
                return;
            }
            for (int i = 0; i < privilegeInfos.length(); i++) {
                JSONObject jSONobject = privilegeInfos.optJSONObject(i);
                sendPrivilegeMsg(jSONobject.optString(StringDecoder.decode("", "")), jSONobject.optString(StringDecoder.decode("", "")), jSONobject.optString(StringDecoder.decode("", "")), signature, str);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each lifecycle method passes this presenter to the matching PageLifecycleHandlers call and
     * does nothing else.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}

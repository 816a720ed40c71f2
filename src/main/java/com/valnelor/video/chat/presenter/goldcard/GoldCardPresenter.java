/*
 * Presents a gold card inside a live room page. attachView looks up the card and container views,
 * creates the view model, observes its live data with the host's view lifecycle, and copies the
 * anchor flag, title and room id onto the card. show registers a tick listener with a shared
 * singleton timer holder and sends a request whose result lands in that live data. startTimer
 * starts the shared timer, and destroy unregisters the listener. attachView must run before show,
 * because show uses the view model it creates.
 */
package com.valnelor.video.chat.presenter.goldcard;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.net3.ApiManager;
import app.dialog5.GoldCardView;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import app.live.room.LiveRoomFragment3;
import app.live.net.ToggleRequest;
import app.core.ActionResult;
import app.timer.DelayedStateHolder;
import app.timer.TypedObserver;
import app.timer.StateCallback;
import app.timer.StateListener;
import app.dispatch3.CommonUtils;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.presenter.goldcard.viewmodel.GoldCardViewModel;

public class GoldCardPresenter implements IGoldCardPresenter {

    public ChatPageView host;
    public GoldCardView goldCardView;
    public View container;
    public GoldCardViewModel viewModel;
    public long lastClickTime;

    /**
     * Registered on the view model's live data in attachView.
     */
    public Observer<ActionResult> dataObserver = TypedObserver.TYPE_START_TIMER;

    /**
     * Built with this presenter and 0. show registers it with the timer holder and destroy removes
     * it.
     */
    public StateListener tickListener = new StateCallback(this, 0);

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView chatHost) {
        this.host = chatHost;
        goldCardView = rootView.findViewById(R.id.ccffii);
        container = rootView.findViewById(R.id.ccppzz);
        viewModel = (GoldCardViewModel) CommonUtils.createViewModel(GoldCardViewModel.class);
        // Using the view lifecycle owner stops delivery once the host's view is destroyed.
        viewModel.goldCardLiveData.observe(host.getViewLifecycleOwner(), dataObserver);
        GoldCardView cardView = goldCardView;
        boolean isAnchor = ((LiveRoomFragment3) host).isAnchor;
        String title = host.getTitle();
        String roomId = ((LiveRoomFragment3) host).roomId4;
        cardView.isAnchor = isAnchor;
        cardView.title = title;
        cardView.roomId = roomId;
        // Returns true. The host must be a LiveRoomFragment3 for the casts above.
        return true;
    }

    @Override
    public void show() {
        // dispatchTo runs on every call, but the contains check keeps repeated show calls from
        // adding the listener twice.
        DelayedStateHolder holder = DelayedStateHolder.InstanceHolder.INSTANCE;
        holder.dispatchTo(tickListener);
        if (!holder.resetListeners.contains(tickListener)) {
            holder.resetListeners.add(tickListener);
        }
        SystemClock.uptimeMillis();
        // Request the gold card data; the result is posted to the view model's live data
        ApiManager.BaseRequest request = new ToggleRequest();
        request.liveData = viewModel.goldCardLiveData;
        HttpManager.getInstance().send(request);
    }

    @Override
    public void release() {

    }

    @Override
    public void startTimer(int status, int delayTime) {
        // Only status 1 does anything. delayTime is in seconds, so 5 becomes 5000 ms. The card, if
        // present, is flagged for refresh before the timer starts.
        if (status == 1) {
            if (goldCardView != null) {
                goldCardView.refreshPending = true;
            }
            DelayedStateHolder.InstanceHolder.INSTANCE.start(true, delayTime * 1000L);
        }
    }


    @Override
    public void destroy() {
        DelayedStateHolder holder = DelayedStateHolder.InstanceHolder.INSTANCE;
        // Removes only the timer registration. The live data observer ends with the view
        // lifecycle.
        if (holder.resetListeners.contains(tickListener)) {
            holder.resetListeners.remove(tickListener);
        }
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

}

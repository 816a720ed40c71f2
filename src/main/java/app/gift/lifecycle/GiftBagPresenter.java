/*
 * Loads a gift bag for an anchor and gives the items to registered callbacks. The constructor ties
 * a new LifecycleRegistry to the owner, observes the view model's bagData through a
 * TaggedObserver, and registers DestroyObserver to drop callbacks on destruction. fetchBag sends a
 * RoomDataRequest bound to that same bagData. addCallback registers a callback and immediately
 * passes it the current bagItems.
 */
package app.gift.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.browser.trusted.h_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.net3.UserManager;

import app.chat.model.ChatItemWrapper;
import app.chat.send.GiftPanelFragment;
import app.dispatch3.CommonUtils;
import app.gift3.RoomDataRequest;
import app.legion.TaggedObserver;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.gift_v2.bag.ChatGiftBagViewModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class GiftBagPresenter {
    public final String anchorId;
    public final int bagType;
    /**
     * Read once from UserManager at construction, so a later change of user does not reach
     * fetchBag.
     */
    public final String deviceId;
    public final LifecycleRegistry lifecycle;
    public final String source;
    public List<ChatItemWrapper> bagItems = new ArrayList<>();
    public GiftPanelFragment.Callback config;
    /**
     * addCallback appends here and keeps duplicates; DestroyObserver empties the list on
     * destruction.
     */
    public LinkedList<ResultCallback> pendingCallbacks = new LinkedList<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ChatGiftBagViewModel viewModel;

    /**
     * LiveData.observe requires the main thread, so this constructor must run there.
     */
    public GiftBagPresenter(String anchorId, int bagType, String source, LifecycleOwner lifecycleOwner) {
        this.anchorId = anchorId;
        this.bagType = bagType;
        this.source = source;
        this.deviceId = UserManager.instance.getUserId();
        this.lifecycle = new LifecycleRegistry(lifecycleOwner);
        ChatGiftBagViewModel viewModel = (ChatGiftBagViewModel) CommonUtils.createViewModel(ChatGiftBagViewModel.class);
        this.viewModel = viewModel;
        viewModel.bagData.observe(lifecycleOwner, new TaggedObserver(this, 4));
        lifecycle.addObserver(new DestroyObserver(this));
    }

    public void addCallback(ResultCallback resultCallback) {
        if (resultCallback == null) {
            return;
        }
        // Off the main thread, nothing is registered in this call. Instead, an h_2 runnable
        // carrying this presenter and the callback is posted to the main-looper handler.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            this.mainHandler.post(new h_2(this, resultCallback, 15));
            return;
        }
        Lifecycle.State currentState = this.lifecycle.getCurrentState();
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        if ((currentState == state ? (char) 1 : 0) != 0) {
            return;
        }
        // The callback receives bagItems synchronously; that list is empty until something
        // replaces it.
        this.pendingCallbacks.add(resultCallback);
        resultCallback.onBagLoaded(this.bagItems);
    }

    public void fetchBag() {
        boolean destroyed;
        Lifecycle.State currentState = this.lifecycle.getCurrentState();
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        if (currentState == state) {
            destroyed = true;
        } else {
            destroyed = false;
        }
        // Once the registry is DESTROYED, no request is sent.
        if (destroyed) {
            return;
        }
        ChatGiftBagViewModel chatGiftBagViewModel = this.viewModel;
        String anchorId = this.anchorId;
        String deviceId = this.deviceId;
        String source = this.source;
        Objects.requireNonNull(chatGiftBagViewModel);
        RoomDataRequest request = new RoomDataRequest(anchorId, deviceId, source);
        // The request is handed the same LiveData that the constructor's TaggedObserver watches,
        // not a callback of its own.
        request.liveData = chatGiftBagViewModel.bagData;
        HttpManager.getInstance().send(request);
    }

    public interface ResultCallback {
        @MainThread
        void onBagLoaded(List<ChatItemWrapper> list);
    }
}

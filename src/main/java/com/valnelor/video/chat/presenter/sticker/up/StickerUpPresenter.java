/*
 * Runs the host's sticker panel and its text editor. attachView must come first: it looks up the
 * views, creates StickerViewModel, observes both of its LiveData on the fragment's view lifecycle
 * and registers two listeners with the shared ChatListManager singleton, which destroy later
 * removes. Adding a sticker or finishing an edit ends in collectStickers, which turns every
 * sticker on the panel into a PayloadModel for ChatListManager and a posted CacheWriteRunnable.
 * scheduleSticker posts its work on the main handler, or parks it in pendingAction while an
 * interaction panel or team PK is active, until showPendingPanel releases it.
 */
package com.valnelor.video.chat.presenter.sticker.up;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.browser.trusted.h_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import app.dispatch3.CommonUtils;
import app.core.ActionResult;
import app.dispatch.DispatchAdapter;
import app.net3.ApiManager;
import app.legion.TaggedObserver;
import app.listcache.FileCacheHelper;
import app.listcache.CacheWriteRunnable;
import app.listcache.ChatListManager;
import app.listcache.ListChangeListener;
import app.json.model.PayloadModel;
import app.live.net.ItemListRequest;
import app.live.room.LiveRoomFragment3;
import room.LiveRoomPage;
import app.chat.sticker.StickerDragLayout;
import app.chat.sticker.StickerInputView;
import app.chat.sticker.StickerItemView;
import sticker4.StickerDataObserver;
import sticker4.StickerListUpdater;
import sticker4.StickerMarker;
import sticker4.StickerPresenterCallback;
import sticker4.StickerViewCallback;
import app.task5.MainHandler;
import util.strings.StringDecoder;
import chat.ui2.ClickDispatcher;
import app.util8.ThreadHandlers;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.presenter.sticker.viewmodel.StickerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播便签贴图view
 */
public class StickerUpPresenter implements IStickerUpPresenter {

    public ChatPageView fragment;
    /**
     * Null when the root view lacks its id; addSticker, collectStickers and scheduleSticker return
     * early then, and showPendingPanel and hideStickers skip their visibility change.
     */
    public StickerDragLayout stickerPanel;
    public View headerView;
    public View footerView;
    public View toolbarView;
    /**
     * Its visibility is the whole test behind isShowing, so it decides whether back presses are
     * consumed.
     */
    public StickerInputView inputView;
    public StickerViewModel viewModel;
    /**
     * Set through setListener and cast to LiveRoomPage.LiveRoomHandler to toggle the transparent
     * input overlay; skipped when null.
     */
    public StickerMarker listener;
    public String selectedStickerId;
    public String selectedContent;

    /**
     * Holds at most one deferred action: a later deferral in scheduleSticker replaces it, and
     * showPendingPanel clears it after posting.
     */
    public Runnable pendingAction;
    /**
     * These listener instances live as long as the presenter, so attachView and destroy find the
     * same objects with contains and remove.
     */
    public ListChangeListener scrollListener = new StickerListUpdater(this);
    public ListChangeListener layoutListener = new StickerPresenterCallback(this);
    public Observer<ActionResult> dataObserver = StickerDataObserver.INSTANCE;
    public Observer<ActionResult> stateObserver = new TaggedObserver(this, 9);

    @Override
    public void requestStickers() {
        // The request writes its result into viewModel.stickerData, where dataObserver picks it
        // up; viewModel is set only in attachView, so this must run after it.
        ApiManager.BaseRequest request = new ItemListRequest();
        request.liveData = viewModel.stickerData;
        HttpManager.getInstance().send(request);
    }

    @Override
    public boolean onBackPressed(boolean hasTasks) {
        // Back is consumed only while the editor is visible and hasTasks is true; showPanel then
        // resets the editor and restores the header and footer.
        if (isShowing() && hasTasks) {
            showPanel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView fragment) {
        this.fragment = fragment;
        headerView = rootView.findViewById(R.id.bbmmbb);
        footerView = rootView.findViewById(R.id.bbmmcc);
        stickerPanel = rootView.findViewById(R.id.jjmmcc);
        toolbarView = rootView.findViewById(R.id.jjmmbb);
        inputView = rootView.findViewById(R.id.hhnnww);
        if (stickerPanel != null) {
            stickerPanel.setStickerListener(new StickerViewCallback(this));
        }
        viewModel = (StickerViewModel) CommonUtils.createViewModel(StickerViewModel.class);
        // Observing with the view lifecycle owner ties both observers to the fragment's view, so
        // LiveData drops them when that view is destroyed.
        viewModel.stickerData.observe(fragment.getViewLifecycleOwner(), dataObserver);
        viewModel.stateData.observe(fragment.getViewLifecycleOwner(), stateObserver);
        ChatListManager manager = ChatListManager.InstanceHolder.instance;
        // The contains checks keep a repeated attachView from registering the same listener twice
        // in the shared manager.
        if (!manager.deferredListeners.contains(layoutListener)) {
            manager.deferredListeners.add(layoutListener);
        }
        if (!manager.listeners.contains(scrollListener)) {
            manager.listeners.add(scrollListener);
        }
        return true;
    }

    @Override
    public void showPanel() {
        headerView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        // The input is reset and the overlay hidden only when the editor is open; header and
        // footer are restored either way.
        if (isShowing()) {
            inputView.reset();
            if (listener != null) {
                ((LiveRoomPage.LiveRoomHandler) listener).hideInputTransparent();
            }
        }
        stickerPanel.setKeyBoardStickerListener(new DispatchAdapter(this,25));
    }

    public final void showEditor(StickerItemView item) {
        if (item == null) {
            return;
        }

        // Each call binds a fresh callback to this item, so the typed text goes to the sticker
        // that was opened.
        inputView.setEditCallBack(new StickerEditCallback(this, item));
        String content = item.getContent();
        inputView.setVisibility(View.VISIBLE);
        inputView.setText(content);
        inputView.editText.requestFocus();
        // Getting the input service or showing the keyboard may throw; the error is printed and
        // swallowed so the overlay and header/footer changes below still happen.
        try {
            ((InputMethodManager) inputView.getContext().getSystemService(StringDecoder.decode("", "")))
                    .showSoftInput(inputView.editText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            ((LiveRoomPage.LiveRoomHandler) listener).showInputTransparent();
        }

        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        selectedStickerId = item.getStickerId();
        selectedContent = item.getContent();
    }

    /** The done key of the sticker's input: closes the editor and saves the stickers with the typed text. */
    public final void onInputDone() {
        // showPanel runs first, so the editor is reset and header/footer restored before the panel
        // is read back and saved.
        showPanel();
        collectStickers();
    }

    /**
     * Beyond removing its own listeners, it clears both listener lists, items, pending items,
     * saved hashes, cache key and write state, so the singleton keeps nothing from this page.
     */
    @Override
    public void destroy() {
        ChatListManager manager = ChatListManager.InstanceHolder.instance;
        if (manager.deferredListeners.contains(layoutListener)) {
            manager.deferredListeners.remove(layoutListener);
        }
        if (manager.listeners.contains(scrollListener)) {
            manager.listeners.remove(scrollListener);
        }
        FileCacheHelper entry = manager.fileCache;
        entry.lastSavedHashAsync = "";
        entry.lastSavedHash = "";
        manager.items.clear();
        manager.pendingItems.clear();
        manager.deferredListeners.clear();
        manager.listeners.clear();
        manager.cacheKey = "";
        manager.lastHash = "";
        manager.writeState = 0;
    }

    @Override
    public void showPendingPanel() {
        if (stickerPanel != null) {
            if (stickerPanel.getVisibility() != View.VISIBLE) {
                stickerPanel.setVisibility(View.VISIBLE);
            }
        }
        if (pendingAction != null) {
            // Cleared right after posting, so a second call does not run the same action again.
            MainHandler.post2(pendingAction);
            pendingAction = null;
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    /**
     * Snapshots every sticker on the panel into a PayloadModel: title is the id, ratio and scale
     * are the x and y positions, cover is the background, label is the text and duration is the
     * type. For example a type 1102 sticker with id "a" at x 0.2, y 0.5 and text "hi" becomes
     * title "a", ratio 0.2, scale 0.5, label "hi", duration 1102.
     */
    public final void collectStickers() {
        if (stickerPanel != null) {
            List<StickerDragLayout.StickerInfo> stickers = stickerPanel.getAllStickers();
            // A null list writes nothing, while an empty list still goes through updateList and
            // the cache write.
            if (stickers == null) {
                return;
            }
            ArrayList<PayloadModel> models = new ArrayList<>();
            for (StickerDragLayout.StickerInfo sticker : stickers) {
                String stickerId = sticker.stickerId;
                float x = sticker.positionX;
                float y = sticker.positionY;
                String iconUrl = sticker.backgroundUri;
                String content = sticker.content;
                int type = sticker.stickerType;
                PayloadModel model = new PayloadModel();
                model.title = stickerId;
                model.ratio = x;
                model.scale = y;
                model.cover = iconUrl;
                model.label = content;
                model.duration = type;
                models.add(model);
            }
            ChatListManager manager = ChatListManager.InstanceHolder.instance;
            manager.writeState = 2;
            manager.updateList(models);
            // The cache write runs later on the handler behind ThreadHandlers.postPrimary, after
            // updateList has already taken the same list.
            ThreadHandlers.postPrimary(new CacheWriteRunnable(manager, models, 0));
        }
    }

    @Override
    public void addSticker(String stickerId, int type, String backgroundUri, String content) {
        if (stickerPanel == null) {
            return;
        }
        if (stickerPanel.getVisibility() != View.VISIBLE) {
            stickerPanel.setVisibility(View.VISIBLE);
        }
        // Type 1102 adds a sticker with text and a click handler, 1101 a background-only sticker;
        // other types add nothing but still trigger the save below.
        if (type == 1102) {
            stickerPanel.addStickerWithContent(stickerId, backgroundUri, content, new ClickDispatcher(this, 12));
        } else if (type == 1101) {
            stickerPanel.addSticker(stickerId, backgroundUri);
        }

        // The save waits for the next layout so a new sticker is in place before collectStickers
        // reads positions; the listener removes itself, so it fires once per call.
        stickerPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stickerPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                collectStickers();
            }
        });
    }

    @Override
    public void scheduleSticker(PayloadModel model) {
        if (stickerPanel == null || model == null) {
            return;
        }
        Runnable action = new h_2(this, model, 21);
        // 如果互动窗口打开/PK期间等特殊情况，暂时缓存动作，等互动窗口关闭再处理
        if (((LiveRoomFragment3) fragment).isPanelShowing() || ((LiveRoomFragment3) fragment).isTeamPkActive()) {
            pendingAction = action;
            return;
        }
        MainHandler.post2(action);
    }

    @Override
    public void hideStickers() {
        if (stickerPanel != null) {
            if (stickerPanel.getVisibility() != View.GONE) {
                stickerPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setListener(StickerMarker listener) {
        this.listener = listener;
    }

    @Override
    public boolean isShowing() {
        // True only when the input view exists and is visible, meaning the editor is open.
        return inputView != null && inputView.getVisibility() == View.VISIBLE;
    }

    /**
     * The edit callback for one sticker: StickerInputView writes the typed text into its stickerView; the done key
     * (ui.input.SearchEditorActionListener) tells its presenter.
     */
    public static class StickerEditCallback implements StickerInputView.EditCallback {
        public final StickerUpPresenter presenter;
        public final StickerItemView stickerView;

        public StickerEditCallback(StickerUpPresenter presenter, StickerItemView stickerView) {
            this.presenter = presenter;
            this.stickerView = stickerView;
        }
    }

}

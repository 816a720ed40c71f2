/*
 * Runs a wish list panel and a purchase dialog for a live room page. attachView must run first: it
 * stores the page, which later methods cast to BaseFra and LiveRoomFragment3. It also observes a
 * view model's LiveData through wishObserver and, when a remote config value is 1, sends a request
 * bound to that LiveData. Each new list goes through updateWishes, which lazily inflates the
 * panel, derives the state, keeps the selection, and then redraws or animates the panel.
 * showWishDialog opens a DialogPanel whose selection listener submits orders, and it registers
 * this object with the page's ErrorHandler; destroy dismisses the dialog and unregisters.
 */
package com.valnelor.video.chat.presenter.wishlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.AppRuntime;
import app.chat.model.Product;
import app.chat.send.ErrorHandler;
import in.DispatchClickListener;
import app.config10.RemoteConfig;
import app.core.ActionResult;
import app.dispatch.DispatchAdapter;
import app.dispatch3.CommonUtils;
import app.dispatch3.ObserverDispatcher;
import app.dispatch5.TaskRunnable;
import app.format.TextHelper;
import app.util2.JsBridge;
import app.launch.DialogPanel;
import live.room.GameItem;
import app.live.net.WishListRequest;
import app.live.room.LiveRoomFragment3;
import app.pager.fakedrag.CloseAnimatorListener;
import app.pager.fakedrag.TranslationUpdateListener;
import app.listeners.StringResultCallback;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.util2.Analytics;
import app.util2.ConfigKeys;
import app.util8.DisplayUtils;
import app.wishlist.WishSwitcher;
import app.wishlist.listeners.WishListCancelListener;
import app.wishlist.listeners.WishListDismissListener;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.wishlist.bean.WishBean;
import com.valnelor.video.chat.presenter.wishlist.viewmodel.WishListViewModel;

import app.net3.ApiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 心愿单
 */
public class WishListPresenter implements IWishListPresenter, ErrorHandler.OrderCallback {

    /**
     * Set through setCallback; updateWishes hands it the inflated content view on every update
     * where the host is the anchor or the list is not empty.
     */
    public WishListCallback callback;

    // 申请状态 0  1申请  2显示
    public int state = 0;
    /**
     * True only when the remote config value read in attachView equals 1; while false, no request
     * is sent and onWishListReceived drops incoming lists.
     */
    public boolean enabled;
    /**
     * Tracks the chosen wish by both position and image URL, so the choice survives a reordered
     * list.
     */
    public WishSelection selection = new WishSelection();
    public ChatPageView host;
    public View rootView;
    public View contentView;
    public WishSwitcher wishPanel;
    /**
     * Holds the latest list; updateWishes copies it before replacing it, so the swap animation can
     * still draw the previous page.
     */
    public List<WishBean> wishes = new ArrayList<>();
    public WishListViewModel viewModel;
    public static final String TAG = WishListPresenter.class.getSimpleName();
    public static final String DIALOG_TAG = StringDecoder.decode("", "");
    public static final String TITLE_VIP = TextHelper.appendWithPrefix(new StringBuilder(), "", "");
    public static final String VIP_WISH_LIST_TITLE = TITLE_VIP;
    public static final String TITLE_DEFAULT = TextHelper.appendWithPrefix(new StringBuilder(), "", "");
    public DialogPanel dialog;
    /**
     * Set to 1 after attachView sends its request and to 2 when a list arrives through
     * onWishListReceived; otherwise it takes whatever value updateWishes was given.
     */
    public int source;
    /**
     * Bound to the main looper; destroy clears its messages whose what is 0.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Lets the owner place the inflated wish panel view in its own layout.
     */
    public interface WishListCallback {

        /**
         * 显示在flipper_decorate
         */
        void onWishViewCreated(View pagerView);
    }

    /**
     * 选择面板callback
     */
    private DialogPanel.SelectionListener selectionListener = new DialogPanel.SelectionListener() {
        // Preview and state-change events from the panel are ignored.
        @Override
        public void onPreview(String productId, String previewUrl) {

        }

        @Override
        public void onStateChanged(int state, String productId) {

        }

        // Every path that cannot order answers the dialog's web page and returns. It does so by
        // calling JsBridge.callJs with cancelId and a fixed argument. Only a product that is found
        // and accepted reaches submitOrder.
        @Override
        public void onSelected(String productId, int category, String cancelId) {
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + productId);
            ErrorHandler errorHandler = host.getRoomType();
            // Without an ErrorHandler from the page there is no product list to search.
            if (errorHandler == null) {
                DialogPanel panel = dialog;
                String[] args = {StringDecoder.decode("", "")};
                JsBridge.callJs(panel.webView, cancelId, new StringResultCallback(panel), args);
                return;
            }
            Product product = errorHandler.findProduct(productId, errorHandler.productList);
            if (product == null) {
                DialogPanel panel = dialog;
                String[] args = {StringDecoder.decode("", "")};
                JsBridge.callJs(panel.webView, cancelId, new StringResultCallback(panel), args);
                return;
            }
            // A product is rejected when width is 1 and depth is below height; for example, width
            // 1, depth 2 and height 5 is rejected, while depth 5 and height 5 goes ahead. This
            // branch also posts TaskRunnable(this, 5) to the main thread before answering the
            // page.
            if (product.width == 1 && product.depth < product.height) {
                MainHandler.runOnMain(new TaskRunnable(WishListPresenter.this, 5));
                DialogPanel panel = dialog;
                String[] args = {StringDecoder.decode("", "")};
                JsBridge.callJs(panel.webView, cancelId, new StringResultCallback(panel), args);
                return;
            }

            // onProductResult only shows a result for a product whose sourceId is above 0, so the
            // category stored here decides that check.
            product.sourceId = category;
            errorHandler.submitOrder(product, cancelId, 114, StringDecoder.decode("", ""));
        }
    };

    @Override
    public void showWishDialog() {
        // Quits when there is no host or its activity is gone, so nothing is reported or shown.
        if (host == null) {
            return;
        }

        if (!((BaseFra) host).isActivityAlive()) {
            return;
        }

        // Anchor and viewer openings are reported under different event ids.
        if (((LiveRoomFragment3) host).isAnchor) {
            Analytics.report(1660);
        } else {
            Analytics.report(1772);
        }

        // Only onInputSubmit and getGameItem do any work. The first calls isEnabledFor(true) on
        // the page and opens the room's chat input with the submitted text. The second returns the
        // room's syncChatState result, or null when there is no host.
        dialog = new DialogPanel(new DialogPanel.PanelListener() {
            @Override
            public String getDefaultText() {
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "";
            }

            @Override
            public String getSubtitle() {
                return "";
            }


            @Override
            public void onOptionPicked(int pos, String label, String code, String source, String displayName) {

            }

            @Override
            public void onTextChanged(String text) {

            }

            @Override
            public void onLinkClicked(String url) {

            }

            @Override
            public void onInputSubmit(String text) {
                if (host != null) {
                    host.isEnabledFor(true);
                    ((LiveRoomFragment3) host).showChatInputWithHost(text, true, false);
                }
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public GameItem getGameItem() {
                if (host != null) {
                    return ((LiveRoomFragment3) host).syncChatState();
                }
                return null;
            }

            @Override
            public void onIndexChanged(int index) {

            }

            @Override
            public void onError(String errorMessage) {

            }
        });

        dialog.closeListener = new DialogPanel.PanelCloseListener() {
        };

        dialog.selectionListener = selectionListener;

        // These listeners and wishHolder are built with this presenter, so dialog events are
        // routed back to it.
        dialog.dismissListener = new WishListDismissListener(this, 0);

        dialog.onCancelListener = new WishListCancelListener(this);

        dialog.wishHolder = new WishListPresenter$WishCallback(this);

        String title;

        // The width is chosen as follows: anchor 420 dp; a viewer with more than 3 wishes 487 dp,
        // otherwise 324 dp. For example, 4 wishes give 487 and 3 give 324. The config is applied
        // only in portrait, so in landscape panelConfig is left untouched.
        if (((LiveRoomFragment3) host).isAnchor) {
            title = TITLE_VIP;
            DialogPanel.PanelConfig.Builder builder = new DialogPanel.PanelConfig.Builder();
            builder.width = DisplayUtils.dpToPx(420.0F);
            DialogPanel.PanelConfig panelConfig = new DialogPanel.PanelConfig(builder);
            if (AppRuntime.application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                dialog.panelConfig = panelConfig;
            }
        } else {
            title = TITLE_DEFAULT;
            if (wishes.size() > 3) {
                DialogPanel.PanelConfig.Builder builder = new DialogPanel.PanelConfig.Builder();
                builder.width = DisplayUtils.dpToPx(487.0F);
                DialogPanel.PanelConfig panelConfig = new DialogPanel.PanelConfig(builder);
                if (AppRuntime.application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    dialog.panelConfig = panelConfig;
                }
            } else {
                DialogPanel.PanelConfig.Builder builder = new DialogPanel.PanelConfig.Builder();
                builder.width = DisplayUtils.dpToPx(324.0F);
                DialogPanel.PanelConfig panelConfig = new DialogPanel.PanelConfig(builder);
                if (AppRuntime.application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    dialog.panelConfig = panelConfig;
                }
            }
        }

        dialog.anchorMode = ((LiveRoomFragment3) host).isAnchor;
        dialog.setTitle(title);
        dialog.showHeader = true;
        dialog.wrapContent = true;
        dialog.hasCloseButton = true;
        dialog.dismissOnTouchOutside = true;
        dialog.backgroundColor = Color.parseColor(StringDecoder.decode("", ""));

        // Registering under the key only when it is absent means reopening the dialog never adds a
        // second entry for this presenter.
        ErrorHandler errorHandler = host.getRoomType();
        if (errorHandler != null) {
            String key = StringDecoder.decode("", "");
            if (!errorHandler.callbacks.containsKey(key)) {
                errorHandler.callbacks.put(key, this);
            }
        }
        // Shown with the page's child fragment manager under DIALOG_TAG.
        dialog.showPanel(host.getChildFragmentManager(), DIALOG_TAG);
    }


    @Override
    public boolean attachView(@NonNull View view, ChatPageView pageView) {
        // Every later method relies on host being set here.
        rootView = view;
        host = pageView;

        viewModel = (WishListViewModel) CommonUtils.createViewModel(WishListViewModel.class);
        // Observed with the page's view lifecycle owner, so LiveData stops delivering once that
        // view lifecycle is destroyed.
        viewModel.wishListLiveData.observe(host.getViewLifecycleOwner(), wishObserver);
        String section = ConfigKeys.KEY_SECTION;
        // The config value defaults to 0, so a missing entry leaves the feature disabled.
        enabled = RemoteConfig.getInt(app.codec.TextHelper.combine("", ""), app.codec.TextHelper.combine("", ""), 0) == 1;

        if (enabled) {
            // The request's liveData is pointed at the view model's LiveData, the same one
            // wishObserver watches.
            ApiManager.BaseRequest request = new WishListRequest(((LiveRoomFragment3) host).liveRoomId, host.getTitle());
            request.liveData = viewModel.wishListLiveData;
            HttpManager.getInstance().send(request);
            source = 1;
        }
        // Returns true on every path.
        return true;
    }

    public Observer<ActionResult> wishObserver = new ObserverDispatcher(this, 13);

    /**
     * Applies a fresh list and records its source; does nothing once the host activity is gone.
     */
    public final void updateWishes(List<WishBean> items, int source) {
        if (!((BaseFra) host).isActivityAlive()) {
            return;
        }

        this.source = source;

        int newState;
        boolean selectionFound = false;
        Context parentContext = host != null ? host.getContext() : null;

        // Inflated once, on the first update that has a context; the panel's UI callback and click
        // listener dispatch back into this presenter.
        if (parentContext != null && wishPanel == null) {
            // 未初始化的话先初始化
            LayoutInflater inflater = LayoutInflater.from(parentContext);
            contentView = inflater.inflate(R.layout.aayyrr, null);
            wishPanel = contentView.findViewById(R.id.eevvtt);
            wishPanel.setUICallback(new DispatchAdapter(this, 26));
            wishPanel.setOnClickListener(new DispatchClickListener(this, 9));
        }

        // A viewer with an empty list gets no view handed over, while the anchor always does.
        if (callback != null && contentView != null) {
            // 如果是自己, 或者列表里不是零，就显示
            if (((LiveRoomFragment3) host).isAnchor || items.size() > 0) {
                callback.onWishViewCreated(contentView);
            }
        }

        // 当前状态
        int prevState = state;
        // The old state, a copy of the list and the old index are captured before the list is
        // replaced, for the swap animation below.
        List<WishBean> prevWishes = new ArrayList<>();
        prevWishes.addAll(wishes);
        int prevIdx = selection.index;

        wishes.clear();
        wishes.addAll(items);

        // State 1 means there are no wishes, 2 means at least one wish has status below needCount,
        // and 3 means every wish has reached it. For example, statuses 5/5 and 2/4 give 2, while
        // 5/5 and 4/4 give 3.
        if (wishes.size() == 0) {
            newState = 1; // 申请状态
        } else {
            boolean allUnlocked = true;
            for (int i = 0; i < wishes.size(); ++i) {
                WishBean entry = wishes.get(i);
                if (entry.status < entry.needCount) {
                    allUnlocked = false;
                    break;
                }
            }
            newState = allUnlocked ? 3 /* 全部解锁*/ : 2;  // 显示状态
        }

        this.state = newState;

        if (newState == 2) {
            // The stored image URL is searched for in the new list. The loop does not stop at a
            // match, so with duplicates the last one wins. If the URL is gone or none was set, the
            // first wish becomes selected.
            if (!TextUtils.isEmpty(selection.key)) {
                int i = 0;
                int s = items.size();
                while (i < s) {
                    WishBean it = items.get(i);
                    if (it.imageUrl.equals(selection.key)) {
                        selectionFound = true;
                        selection.index = i;
                    }
                    ++i;
                }
            }
            if (!selectionFound) {
                if (items.size() > 0) {
                    selection.index = 0;
                    selection.key = items.get(0).imageUrl;
                } else {
                    selection.index = -1;
                    selection.key = null;
                }
            }
        } else {
            // States 1 and 3 have no selection.
            selection.index = -1;
            selection.key = null;
        }

        // For viewers, state 1 hides the panel and returns before any redraw or report; the
        // anchor's panel stays visible in every state.
        if (!((LiveRoomFragment3) host).isAnchor) {
            if (state == 1) {
                wishPanel.setVisibility(View.GONE);
                return;
            } else {
                wishPanel.setVisibility(View.VISIBLE);
            }
        }

        // The panel is redrawn directly in three cases: on the first update, when the state did
        // not change, or when a viewer's panel was hidden in state 1. In these cases there is no
        // visible old page to slide from.
        if (prevState == 0 || prevState == newState || (((LiveRoomFragment3) host).isAnchor == false && prevState == 1)) {
            // 第一次进入状态
            wishPanel.applyUpdate(newState, items, selection.index);
        } else {
            int newIdx = selection.index;
            // An update that arrives while the swap is running does not start a second animator;
            // it is applied straight away.
            if (wishPanel.animating) {
                wishPanel.applyUpdate(newState, items, newIdx);
            } else {
                // 新旧两页切换动画
                wishPanel.animating = true;
                // activeView keeps the old page and standbyView gets the new one. The update
                // listener receives the panel and a distance of measured width plus spacing, e.g.
                // 300 px plus 12 px gives 312 px, while the value runs from 0 to 1 over 500 ms.
                wishPanel.activeView.updateState(prevState, prevWishes, prevIdx);
                wishPanel.standbyView.updateState(newState, items, newIdx);
                int distance = wishPanel.getMeasuredWidth() + wishPanel.spacing;
                (wishPanel.swapAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(500L);
                wishPanel.swapAnimator.addUpdateListener(new TranslationUpdateListener(wishPanel, distance));
                wishPanel.swapAnimator.addListener(new CloseAnimatorListener(wishPanel));
                wishPanel.swapAnimator.start();
            }
        }

        if (((LiveRoomFragment3) host).isAnchor) {
            // Reported on every anchor update that ends in state 3, not just the first.
            if (state == 3) {
                Analytics.report(1662);
            }
        }
    }

    /**
     * Does nothing once the activity is gone. The result text depends on whether category is 1. It
     * is shown only while the dialog is open, the product's sourceId is above 0 and cancelId is
     * not empty.
     */
    @Override
    public void onProductResult(int category, Product product, String cancelId) {
        if (!((BaseFra) host).isActivityAlive()) {
            return;
        }
        String result = category == 1 ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        if (dialog != null && dialog.isShowing()) {
            if (product.sourceId > 0  && !TextUtils.isEmpty(cancelId)) {
                dialog.showResult(cancelId, result);
            }
        }

    }

    /**
     * Needs wishPanel, which exists only after updateWishes has inflated it. Widths of 0 or less
     * are ignored, and nothing changes when the panel already has that width; otherwise itemWidth
     * takes the value and a layout pass is requested.
     */
    @Override
    public void setPanelWidth(int width) {
        if (!((BaseFra) host).isActivityAlive()) {
            return;
        }
        if (width > 0) {
            if (wishPanel.getWidth() != width) {
                wishPanel.itemWidth = width;
                wishPanel.requestLayout();
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * Lists are dropped while the feature is disabled; accepted ones are applied with source 2.
     */
    @Override
    public void onWishListReceived(List<WishBean> list) {
        if (!((BaseFra) host).isActivityAlive()) {
            return;
        }
        if (!enabled) return;
        updateWishes(list, 2);
    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses an open dialog and clears what-0 messages from the handler. It also unregisters
     * from the page's ErrorHandler when the page has one.
     */
    @Override
    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        handler.removeMessages(0);
        ErrorHandler productHandler = host.getRoomType();
        if (productHandler != null) {
            productHandler.unregister(StringDecoder.decode("", ""));
        }
    }

    @Override
    public void setCallback(WishListCallback callback) {
        this.callback = callback;
    }

    /**
     * The four lifecycle hooks only pass this presenter to the matching PageLifecycleHandlers
     * method.
     */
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
     * An index of -1 with a null key means nothing is selected; the key is the chosen wish's image
     * URL.
     */
    public static class WishSelection {
        public int index = -1;
        public String key;
    }

}

package app.chat.send;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.chat.model.ChatItemWrapper;
import app.chat.model.ChatMessage;
import app.chat.model.Product;
import app.chat.model.StatusInfo;
import app.gift3.ZensaZaPanel;
import app.net.json.Settings2;
import app.welretra.ZensaVanPresenter;
import com.hl.livesdk.GiftSelectedInfo;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;
import com.valnelor.video.chat.guide.GuideState2;
import game.MessageItem;
import app.gift.GiftPanelView;
import app.gift.TabStrip;
import app.gift3.GiftMessageRequest;
import app.gift3.LayoutUtils;
import app.gift3.PlaybackNotifier;
import app.gift3.ItemSelector;
import app.gift5.CountdownPoller;
import app.live.room.RoomLevelPresenterContract;
import app.chat.model.ItemInfo;
import app.widget5.AppTextView;
import util.strings.StringDecoder;

/**
 * The live room's gift dialog: it holds the gift pages, the selected gift and count, the send state and the
 * callbacks that the send, pay and result tasks of this package report to (GiftSendListener, RenvaTia,
 * PayResultListener, SendResultCallback post their tasks on {@link #handler}).
 */
public class ErrorHandler extends DialogFragment {

    public static final String TAG = StringDecoder.decode("", "");
    public static final String DIALOG_TAG = StringDecoder.decode("", "");
    public static final String ERROR_KEY = StringDecoder.decode("", "");

    /** A caller that waits for the result of a send it asked for (by key in {@link #callbacks}). */
    public interface ResultCallback {
        void notifyResult(int status, Product product, String tag);
    }

    /** A caller that orders a product through {@link #submitOrder} and gets its result back. */
    public interface OrderCallback extends ResultCallback {
        void onProductResult(int status, Product product, String tag);

        @Override
        default void notifyResult(int status, Product product, String tag) {
            onProductResult(status, product, tag);
        }
    }

    /** The seat (guest) side of the room, told of each send and asked to retry. */
    public interface SeatCallback {
        void onSend(Product product, String tag, int status, String summary);

        void onRetry();
    }

    /** Counts of the bag's special, big and small gifts. */
    public interface StatsCallback {
        void onCountsChanged(int specialCount, int bigCount, int smallCount);
    }

    /** The room's listener for shares, type checks and the seat counts. */
    public interface ErrorCallback {
        void onShareRequest();

        void onTypeCheck(short command, int type, String message);

        void onCounts(int bonusCount, int bonusTotal, int pendingSeat);

        void onDone();

        void onIdle();
    }

    /** The chat room's listener for errors and the seat counts. */
    public interface EventListener {
        void onError(short command, int code, String message);

        void onSizeChanged(int bonusCount, int bonusTotal, int pendingSeat);

        void onStart();

        void onStop();

        void onReset();
    }

    /** Told when a product is picked for someone else (the egg pool). */
    public interface ProductListener {
        void onProductSelected(Product product);
    }

    /** Opens what the panel's banner (JalleRaView) points at: its key, a page url, or a type the room handles itself. */
    public interface BannerHandler {
        void open(String key);

        void openUrl(String url);

        boolean handleType(int type, String key);
    }

    /** Told how a send went. */
    public interface ProgressListener {
        void onSuccess();

        void onFailure();
    }

    public enum PanelState {
        NORMAL,
        COUNTDOWN,
        HIDDEN
    }

    /** The progress bar's actions on the selected gift. */
    public static class ActionCallback implements GiftPanelView.OnGiftProgressListener {
        public final ErrorHandler outer;

        public ActionCallback(ErrorHandler outer) {
            this.outer = outer;
        }

        public void onAction() {
            outer.sendSelected();
        }

        public void onProgressClick() {
            outer.sendSelected();
        }

        @Override
        public void execute() {
            outer.sendSelected();
        }

        @Override
        public boolean isLiveRoom() {
            return outer.roomListener != null;
        }

        @Override
        public int getSelectedMode() {
            return outer.currentMode();
        }

        @Override
        public String getSessionId() {
            return outer.liveId;
        }
    }

    /** The tab strip's clicks select the tab. */
    public static class TabSelectCallback implements TabStrip.TabSelectListener {
        public final ErrorHandler owner;

        public TabSelectCallback(ErrorHandler owner) {
            this.owner = owner;
        }
    }

    /** The count popup's choice. */
    public static class DialogClick implements LayoutUtils.Marker2 {
        public final ErrorHandler owner;

        public DialogClick(ErrorHandler owner) {
            this.owner = owner;
        }
    }

    /** A gift page's clicks. */
    public static class PageListener implements GoodsListView.PageCallback {
        public final ErrorHandler errorHandler;

        public PageListener(ErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
        }
    }

    /** The group countdown's ticks. */
    public static class ErrorDialogCallback implements CountdownPoller.TickListener {
        public final ErrorHandler outer;
        public boolean finished;

        public ErrorDialogCallback(ErrorHandler outer) {
            this.outer = outer;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }
    }

    /** The gift pages' host: the pages read the dialog's selected gift through it. */
    public static class HostCallback implements GiftPanelFragment.GiftHost {
        public final ErrorHandler outer;

        public HostCallback(ErrorHandler outer) {
            this.outer = outer;
        }
    }

    /** A banner row of the dialog. */
    public static class Holder {
        public final ErrorHandler owner;

        public Holder(ErrorHandler owner) {
            this.owner = owner;
        }
    }

    /** The gift pages: each page observes {@link #pageObservable} while it lives. */
    public static class GridPagerAdapter {
        public final ErrorHandler host;

        public GridPagerAdapter(ErrorHandler host) {
            this.host = host;
        }
    }

    public Context context;
    public Context activityContext;
    public Dialog dialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler = handler;

    public final Map<String, ResultCallback> callbacks = new HashMap<>();
    public final Map<String, Map<String, Product>> groupSent = new HashMap<>();
    public final Map<String, Long> groupCountdowns = new HashMap<>();
    public final Set<String> pendingKeys = new HashSet<>();
    public final List<Product> pendingProducts = new ArrayList<>();
    public List<Product> productList = new ArrayList<>();
    public final Observable pageObservable = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };
    public final AtomicBoolean guideShowing = new AtomicBoolean(false);

    public SeatCallback seatCallback;
    public SeatCallback retryCallback;
    public StatsCallback statsCallback;
    public ProgressListener progressListener;
    public ProductListener productListener;
    public BannerHandler bannerHandler;
    public ChatListCallback.ErrorListener errorListener;
    public Object roomListener;
    public PlaybackNotifier playbackNotifier;
    public PlaybackNotifier.Player player;

    public AppTextView coinView;
    public AppTextView balanceView;
    public AppTextView countView;
    public AppTextView countText;
    public View coinIcon;
    public View countButton;
    public View backgroundView;
    public LinearLayout actionLayout;
    public Animator firstAnimator;
    public Animator secondAnimator;
    public AnimatorSet chargeAnimatorSet;
    public boolean loopSecond;

    public PlaybackNotifier.Player selectedItem;
    /** Told when a count option was picked for the selected item (gift3.ItemClickListener); null while none is set. */
    public ItemSelector itemSelector;
    public Product selectedGift;
    public Product product;
    /** The room's send-gift guide that this panel steps on (null while the room hands none in). */
    public GuideState2 guideManager;
    public int selectedCount = 1;
    public String liveId;
    /** The query the banner's page url ends with (JalleRaView appends it after the live id). */
    public String pageParam;
    public String hostId;
    public int sourceType;
    public int status;
    public int mode;
    public boolean destroyed;
    public boolean finished;
    public boolean noticeEnabled;
    public boolean privateRoom;
    public boolean hostMode;
    public boolean guestMode;
    public boolean comboActive;
    public boolean sending;
    public String statusText = "";

    /** The gift list of the dialog's tabs; the three names are the one list. */
    public List<ChatMessage> messages = new ArrayList<>();
    public List<ChatMessage> messageList = messages;
    public List<ChatMessage> chatMessages = messages;
    public MessageItem pendingItem;
    public RoomLevelPresenterContract<ItemInfo> itemPanel;
    public GiftSelectedInfo selectedInfo;
    public GiftSelectedInfo giftInfo;
    public Settings2 settings;
    public SendGiftTargetInfo giftTarget;
    public Object sessionInfo;
    public Fragment dialogHost;
    public String firstArg;
    public String userId;
    public boolean hintEnabled;
    public String hintText;
    public StatusInfo selectedOption;
    public ZensaVanPresenter bannerPresenter;
    public HandGiftBusiness handGift;
    public ZensaZaPanel countdownPanel;
    public View giftIcon;
    public String comboKey = "";
    // the combo panel's send (chat.ui2.ClickDispatcher kind 5) reads the callbacks and sets source/scene
    public Object sendCallback;
    public Object sendFailCallback;
    public int sendSource;
    public int sendScene;
    public boolean released;
    public PanelState panelState = PanelState.NORMAL;
    public boolean landscape;
    public int guideType;
    public int guideStep;
    public boolean guideDone;
    public int page = -1;
    public int pageIndex = -1;
    public short rechargeSource;
    public int rechargeCode;
    public String rechargeTag;

    public ErrorHandler() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activityContext = getActivity() != null ? getActivity() : context;
        destroyed = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ---- the send tasks' steps ----

    public static void reportGift(ErrorHandler eh, String event, String productId, int code, String info, int width) {
        Log.i(TAG, event + productId + code + info + width);
    }

    public static void reportSend(ErrorHandler eh, String event, Object pendingState, int code, String info, int mode) {
        Log.i(TAG, event + pendingState + code + info + mode);
    }

    public static String buildErrorText(ErrorHandler eh, Object result) {
        return result == null ? "" : result.toString();
    }

    public static String extractError(ErrorHandler eh, Object result) {
        return buildErrorText(eh, result);
    }

    public static void recordFailure(Object result) {
        Log.w(TAG, String.valueOf(result));
    }

    public static void logError(Object result) {
        recordFailure(result);
    }

    public static void handle(Object data) {
        recordFailure(data);
    }

    public static void showError(Object data) {
        recordFailure(data);
    }

    public static void applyGiftResult(ErrorHandler eh, Product product, GiftMessageRequest.ParsedInfo info, Object target) {
        eh.markSent(product);
    }

    public static void applySendResult(ErrorHandler eh, Product product, GiftMessageRequest.ParsedInfo info, Object target) {
        eh.markSent(product);
    }

    public static void handleValidSuccess(ErrorHandler eh, Product product, GiftMessageRequest.ParsedInfo info, Object target) {
        applySendResult(eh, product, info, target);
    }

    public static void handleDefaultSuccess(ErrorHandler eh, Product product, GiftMessageRequest.ParsedInfo info, Object target) {
        applyGiftResult(eh, product, info, target);
    }

    public static boolean shouldShowEffect(ErrorHandler eh, String source) {
        return eh.isShowing() && !TextUtils.isEmpty(source);
    }

    public static boolean shouldShowNotice(ErrorHandler eh, String source) {
        return shouldShowEffect(eh, source);
    }

    public static void showEffect(ErrorHandler eh, Product product, GiftMessageRequest.ParsedInfo info) {
        if (eh.playbackNotifier != null && eh.player != null) {
            if (eh.player instanceof ChatItemWrapper) {
                eh.playbackNotifier.notifyWithSource((ChatItemWrapper) eh.player, info.source);
            }
        }
    }

    public static void showGiftPopup(ErrorHandler eh, Product product, GiftMessageRequest.ParsedInfo info) {
        showEffect(eh, product, info);
    }

    public static void updateCombo(ErrorHandler eh, Product product, boolean fromBag) {
        eh.selectedGift = product;
    }

    public static void updateBadge(ErrorHandler eh, Product product, boolean show) {
        eh.pageObservable.notifyObservers(product);
    }

    public static void afterSend(ErrorHandler eh, Product product) {
        eh.hideLoading();
    }

    public static void finishGift(ErrorHandler eh, Product product) {
        afterSend(eh, product);
    }

    public static void clearPending(ErrorHandler eh) {
        eh.pendingProducts.clear();
        eh.pendingKeys.clear();
    }

    public static void handleEmpty(ErrorHandler eh) {
        eh.selectedItem = null;
        eh.selectedCount = 1;
    }

    // ---- the dialog's state ----

    public boolean isShowing() {
        Dialog shown = dialog != null ? dialog : getDialog();
        return shown != null && shown.isShowing();
    }

    public boolean isActivityAlive() {
        return !destroyed && getActivity() != null && !getActivity().isFinishing();
    }

    public boolean isHostMode() {
        return hostMode;
    }

    public boolean isGuestMode() {
        return guestMode;
    }

    public boolean isPrivateRoom() {
        return privateRoom;
    }

    public boolean isComboActive() {
        return comboActive;
    }

    public boolean isShowingCombo(Product product) {
        return comboActive && product != null && product == selectedGift;
    }

    public int currentMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getHostId() {
        return hostId;
    }

    public void showMessage(String text) {
        statusText = text;
    }

    public void setStatusText(String text) {
        showMessage(text);
    }

    public void hideLoading() {
        sending = false;
    }

    public void resetSending() {
        sending = false;
    }

    public void finishSend() {
        hideLoading();
    }

    public void refreshList() {
        pageObservable.notifyObservers(null);
    }

    public void markSent(Product product) {
        if (product != null && !TextUtils.isEmpty(product.groupId)) {
            Map<String, Product> sent = groupSent.get(product.groupId);
            if (sent == null) {
                sent = new HashMap<>();
                groupSent.put(product.groupId, sent);
            }
            sent.put(product.id, product);
        }
    }

    public void resetGroup() {
        groupSent.clear();
    }

    public void setGroupCountdown(String groupId, long seconds) {
        groupCountdowns.put(groupId, seconds);
        pageObservable.notifyObservers(groupId);
    }

    public List<Product> getGroupProducts(String groupId) {
        List<Product> products = new ArrayList<>();
        for (Product item : productList) {
            if (item != null && TextUtils.equals(groupId, item.groupId)) {
                products.add(item);
            }
        }
        return products;
    }

    public List<Product> getProductList(String groupId) {
        return getGroupProducts(groupId);
    }

    public void removeProduct(String productId) {
        Iterator<Product> iterator = productList.iterator();
        while (iterator.hasNext()) {
            Product item = iterator.next();
            if (item != null && TextUtils.equals(productId, item.id)) {
                iterator.remove();
            }
        }
        refreshList();
    }

    /** The first product of the given kind (Product.status holds the kind code). */
    public Product getProduct(int kind) {
        for (Product item : productList) {
            if (item != null && item.status == kind) {
                return item;
            }
        }
        return null;
    }

    public void selectProduct(Product product) {
        if (product != null) {
            selectGift(product, null, true);
        }
    }

    public Product findProduct(String productId) {
        return findProduct(productId, productList);
    }

    public Product findProduct(String productId, List<Product> products) {
        if (products == null || TextUtils.isEmpty(productId)) {
            return null;
        }
        for (Product item : products) {
            if (item != null && TextUtils.equals(productId, item.id)) {
                return item;
            }
        }
        return null;
    }

    public void unregister(String key) {
        callbacks.remove(key);
    }

    public void selectTab(int index) {
        pageObservable.notifyObservers(Integer.valueOf(index));
    }

    public void sendSelected() {
        if (selectedItem instanceof Product) {
            sendProduct((Product) selectedItem);
        }
    }

    public void sendProduct(Product product) {
        if (product != null && !pendingProducts.contains(product)) {
            pendingProducts.add(product);
        }
    }

    /** Sends the panel's gift of that id (the VIP tools dialog's send button), as the gift set dialog sends its gifts. */
    public void sendGift(String giftId) {
        sendProduct(findProduct(giftId));
    }

    /** The combo panel was tapped: the sends that follow are combo sends until the panel resets (hideEffects). */
    public void onComboClicked() {
        comboActive = true;
    }

    public void selectGift(Product gift, String tabKey, boolean fromClick) {
        selectedGift = gift;
        selectedItem = gift;
        player = gift;
        pageObservable.notifyObservers(tabKey);
    }

    public void selectGift(GiftSelectedInfo gift, Settings2 settings) {
        selectedInfo = gift;
        giftInfo = gift;
        this.settings = settings;
        if (gift != null) {
            Product product = findProduct(gift.giftId);
            if (product != null) {
                selectGift(product, String.valueOf(gift.tabId), false);
            }
        }
    }

    public void resetSelection() {
        selectedItem = null;
        selectedGift = null;
        player = null;
        selectedOption = null;
        selectedCount = 1;
        refreshList();
    }

    public void refreshSelection() {
        selectGift(selectedGift, null, false);
    }

    public void refresh() {
        pageObservable.notifyObservers(hintText);
    }

    public void onCountSelected() {
        pageObservable.notifyObservers(selectedOption);
    }

    /** The hand-drawn gift's count (HandGiftBusiness.refreshPrice), at most limit, becomes the panel's count for that gift. */
    public void applyGift(Product gift, int count, int limit) {
        if (gift == null) {
            return;
        }
        selectedGift = gift;
        selectedCount = limit > 0 ? Math.min(count, limit) : count;
        onCountSelected();
    }

    public List<Product> getProducts(String coverUrl) {
        List<Product> products = new ArrayList<>();
        for (Product item : productList) {
            if (item != null && TextUtils.equals(coverUrl, item.getCoverUrl())) {
                products.add(item);
            }
        }
        return products;
    }

    public void submitOrder(Product product, String cancelId, int giftCode, String tag) {
        if (product == null) {
            return;
        }
        if (!TextUtils.isEmpty(cancelId)) {
            pendingKeys.add(cancelId);
        }
        sourceType = giftCode;
        sendProduct(product);
    }

    public void sendMessage(boolean show, String text, Object data, Object extra) {
        if (show) {
            showMessage(text);
        } else {
            statusText = text;
        }
    }

    public void showRecharge(short source, int giftCode, String tag) {
        rechargeSource = source;
        rechargeCode = giftCode;
        rechargeTag = tag;
        if (isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    public void showDialog(FragmentManager manager, int page, int index) {
        this.page = page;
        this.pageIndex = index;
        if (!isAdded() && manager != null) {
            show(manager, DIALOG_TAG);
        }
    }

    public void setPanelState(PanelState state) {
        panelState = state;
        setViewVisible(giftIcon, state != PanelState.COUNTDOWN);
    }

    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void hideEffects() {
        comboActive = false;
    }

    public void restoreViews() {
        released = false;
        setPanelState(PanelState.NORMAL);
    }

    public void applyMode(int mode, boolean landscape) {
        this.mode = mode;
        this.landscape = landscape;
    }

    public void updateGuideState(int type, int step, boolean done) {
        guideType = type;
        guideStep = step;
        guideDone = done;
    }

    public void refreshGuide() {
        guideShowing.set(!guideDone && guideStep > 0);
    }

    public void hideOverlays() {
        setViewVisible(backgroundView, false);
    }

    public View findView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}

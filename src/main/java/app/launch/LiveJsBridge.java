/*
 * Connects a web page embedded in a live room to the app's native room components. Most methods
 * take a string, usually JSON, from the page, read a few keys and forward the result to a listener
 * or holder stored on the DialogPanel given to the constructor. Holders are null-checked and cast
 * to concrete presenter or callback types before use, so the cast throws if a holder has any other
 * type. Work that touches views or presenters is posted to the main thread with MainHandler.post2,
 * while getters answer on the caller's thread and fall back to "" or null when their listener is
 * absent. Shared state lives on the panel (the cached vibrator, the card-shown flag) and in
 * UserManager.instance.
 */
package app.launch;

import app.net.json.JsBridge.JsBridgeHost;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import android.app.Activity;
import android.os.Build;
import android.os.VibrationEffect;
import android.text.TextUtils;

import app.dispatch.GameNoticeTask;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.pk.ranked.PkNotStartReason;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.act.ShowGoldDialogTask;
import com.valnelor.video.chat.presenter.act.ActPresenterCallback;
import com.valnelor.video.chat.presenter.telnevel.ITelneVelPresenter;
import com.valnelor.video.chat.presenter.goldcard.IGoldCardPresenter;
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter;
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter$PkCallback;
import com.valnelor.video.chat.presenter.wishlist.WishListPresenter$WishCallback;
import com.valnelor.video.chat.presenter.wishlist.bean.WishBean;
import com.zego.ve.Log;

import app.util2.Analytics;
import app.config10.RemoteConfig;

import app.live.room.BheListenerHolder;
import app.live.room.ChatActionHandler;
import app.live.room.LiveRoomFragment$NortaLioCallback;
import app.live.room.SayHiListener;
import app.live.room.LiveRoomFragment3;

import app.gift3.GiftListCache;
import app.gift3.ListRequest2;
import app.gift3.ResultForwarder;

import app.logging.FileLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.beam.util.CommodityParser;

import app.commodity.Commodity;

import app.dialog.presenter.CallbackAdapter;
import app.dialog.presenter.ResetStateCallback;
import app.dialog.presenter.RendaBexControl;

import app.ui7.UserProfileLauncher;

import app.task5.MainHandler;

import app.adapter.SwitchTask;

import app.report4.AppUtils;

import app.util8.DigestUtil;
import app.util8.ToastCompat;

import app.data2.ItemSummary;

import app.startup.tasks.DeferredTask;

import util.strings.StringDecoder;

import live.room.GameItem;

import app.core2.CountryResolver;

import pkmatch.PkMatchManager;
import pkmatch.PkRoomInfo;

import pkstate.PkStateUtil;

import pkview.NortaLioView;

import app.storage.CacheUtils;
import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.wishlist.WishListPresenter;

public class LiveJsBridge extends JsBridgeHost {

    /**
     * Every listener, view and holder is read from this panel at call time, so a listener set or
     * cleared after construction takes effect on the next call.
     */
    public final DialogPanel room;

    public LiveJsBridge(DialogPanel room) {
        this.room = room;
    }

    /**
     * Returns the info listener's extra data, or "" when no info listener is set; the anchor
     * view's size is read first and plays no part in the result.
     */
    @Override public String getExtraData() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        int width = this.room.anchorView.getWidth();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        int height = this.room.anchorView.getHeight();
        if (this.room.infoListener != null){
            return this.room.infoListener.getExtraData();
        }
        return "";
    }

    /**
     * Malformed JSON leaves type and count at 0, so nothing is changed and no listener is called.
     */
    @Override public void onGiftResult(String data) {
        int type = 0;
        int count = 0;
        try {
            JSONObject jsonObject = new JSONObject(data);
            type = jsonObject.optInt(StringDecoder.decode("", ""));
            count = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only type 1 is acted on; the info listener gets the raw string even when count is 0 or
        // negative and the score is left alone.
        if (type == 1) {
            if (count > 0) {
                // The count is subtracted from the user's current rankScore and the difference is
                // stored, e.g. rankScore 500 and count 30 store 470.
                int newImageType = UserManager.instance.getUser().rankScore - count;
                UserManager.instance.setCount(newImageType);
            }
            if (this.room.infoListener != null){
                this.room.infoListener.onGiftResult(data);
            }
        }
    }

    @Override public String getAccessToken() {
        if (this.room.infoListener != null){
            return this.room.infoListener.getAccessToken();
        }
        return "";
    }

    @Override public GameItem getGameItem() {
        if (this.room.infoListener != null){
            return this.room.infoListener.getGameItem();
        }
        return null;
    }

    /**
     * optString gives "" for an absent key, so missing fields become empty strings on RoomInfo;
     * only unparseable JSON stops the call, and then the fragment is not told.
     */
    @Override public void showRoomInfo(String userInfoString) {
        if (this.room.sayHiHolder != null){
            LiveRoomFragment3 fragment = ((SayHiListener)this.room.sayHiHolder).fragment;
            try {
                JSONObject jsonObject = new JSONObject(userInfoString);
                RoomInfo roomInfo = new RoomInfo();
                roomInfo.key = jsonObject.optString(StringDecoder.decode("", ""));
                roomInfo.nickname = jsonObject.optString(StringDecoder.decode("", ""));
                roomInfo.note = jsonObject.optString(StringDecoder.decode("", ""));
                fragment.showRoomInfo(roomInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parsing happens on the caller's thread and a parse failure returns before anything is
     * posted; the work itself runs later on the main thread through DeferredTask.
     */
    @Override public void handleChatAction(String uid) {
        if (this.room.chatActionHolder != null){
            LiveRoomFragment3 fragment = ((ChatActionHandler)this.room.chatActionHolder).fragment;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(uid);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            String action = jsonObject.optString(StringDecoder.decode("", ""));
            String title = jsonObject.optString(StringDecoder.decode("", ""));
            String content = jsonObject.optString(StringDecoder.decode("", ""));
            // optJSONObject yields null when the key is absent or not an object, so DeferredTask
            // can receive null params.
            JSONObject params = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            MainHandler.post2(new DeferredTask(fragment, params, action, title, content));
        }
    }

    @Override public void openUrl(String url) {}

    @Override public void onAction(String uid) {
        if (this.room.infoListener != null){
            this.room.infoListener.onAction(uid);
        }
    }

    /**
     * Everything, including the restricted-mode check, runs on the main thread. In restricted mode
     * getString throws for any missing key, and that exception is only logged.
     */
    @Override public void showCard(String cardJson) {
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                if (CommonsSDK.isRestricted()) {
                    if (!TextUtils.isEmpty(cardJson)) {
                        // only checks that all required keys are present
                        try {
                            JSONObject jsonObject = new JSONObject(cardJson);
                            jsonObject.getString(DialogPanel.PARAM_KEY);
                            jsonObject.getString(StringDecoder.decode("", ""));
                            jsonObject.getString(StringDecoder.decode("", ""));
                            jsonObject.getString(StringDecoder.decode("", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    DialogFactoryProvider session = SessionHolder.getInstance().session;
                    Activity activity = (Activity) room.context;
                } else if (room.cardHelper.acceptCard(cardJson)) {
                    room.cardHelper.setShowing(Boolean.TRUE);
                    room.cardShown = true;
                }
            }
        });
    }

    /**
     * The list is filtered on the caller's thread, and the update is skipped when the host
     * activity is no longer alive or the payload is empty.
     */
    @Override public void updateWishList(String cardListJson) {
        if (this.room.wishHolder != null) {
            WishListPresenter$WishCallback callback = (WishListPresenter$WishCallback)this.room.wishHolder;
            if (((BaseFra) callback.this$0.host).isActivityAlive() && !TextUtils.isEmpty(cardListJson)) {
                try {
                    ArrayList list = new ArrayList<>();
                    JSONArray array = new JSONArray(cardListJson);
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        WishBean bean = WishBean.parse(array.getJSONObject(i));
                        if (bean != null) {
                            // beans limited to regions only show in those regions
                            List<String> regions = bean.regions;
                            // A null or empty region list means the bean is shown everywhere; e.g.
                            // a bean limited to regions A and B is dropped when the current region
                            // is C.
                            if (regions == null || regions.size() <= 0 || bean.regions.contains(CountryResolver.getRegion())) {
                                list.add(bean);
                            }
                        }
                    }
                    // The filtered list goes to the main thread tagged 28. Any exception from a
                    // bad array or element lands in the catch, so one bad element drops the whole
                    // update.
                    MainHandler.post2(new SwitchTask(callback, list, 28));
                } catch (Exception e) {
                    Log.i(StringDecoder.decode("", ""), e.toString());
                }
            }
        }
    }

    @Override public void selectGame(String gameId) {}

    /**
     * Type 1 evaluates the given URL in the anchor view with an argument chosen by
     * RemoteConfig.isEnabled(). Type 2 needs a timeProvider and passes the time for the key. Any
     * other type, or type 2 without a provider, is ignored.
     */
    @Override public void loadWebContent(String gameUrl) {
        try {
            JSONObject jsonObject = new JSONObject(gameUrl);
            int type = jsonObject.optInt(StringDecoder.decode("", ""));
            if (type == 1) {
                String url = jsonObject.optString(StringDecoder.decode("", ""));
                MainHandler.post2(new Runnable() {
                    @Override public void run() {
                        CacheUtils.evaluateJs(room.anchorView, url, null, StringDecoder.decode(RemoteConfig.isEnabled() ? "" : "", ""));
                    }
                });
            } else if (type == 2 && this.room.timeProvider != null) {
                String url = jsonObject.optString(StringDecoder.decode("", ""));
                String key = jsonObject.optString(StringDecoder.decode("", ""));
                // The time is read on the caller's thread before posting, so the page receives the
                // value as of the call, not as of when the runnable runs.
                long time = this.room.timeProvider.getTime(key);
                MainHandler.post2(new Runnable() {
                    @Override public void run() {
                        CacheUtils.evaluateJs(room.anchorView, url, null, String.valueOf(time));
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty input returns at once. Otherwise the JSON is parsed on the main thread and routed on
     * its type field, and a parse failure is only logged.
     */
    @Override public void dispatchStatus(String gameStatus) {
        if (TextUtils.isEmpty(gameStatus)) {
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                try {
                    JSONObject e = new JSONObject(gameStatus);
                    String type = e.optString(StringDecoder.decode("", ""));
                    if(TextUtils.equals(type, StringDecoder.decode("", ""))) {
                        int itemId = e.optInt(StringDecoder.decode("", ""));
                        int num = e.optInt(StringDecoder.decode("", ""));
                        if(room.stateHolder != null) {
                            IGoldCardPresenter goldCardPresenter = ((BheListenerHolder)room.stateHolder).owner.goldCardPresenter;
                            if(goldCardPresenter != null) {
                                // Starts the gold-card timer for the given item and amount; with
                                // absent keys optInt passes 0 for either.
                                goldCardPresenter.startTimer(itemId, num);
                            }
                        }
                    } else if(TextUtils.equals(type, StringDecoder.decode("", ""))) {
                        if(room.onDismissListener != null) {
                            ActPresenterCallback callback = (ActPresenterCallback)room.onDismissListener;
                            if (!TextUtils.isEmpty(gameStatus)) {
                                try {
                                    // This branch parses the whole payload again into an
                                    // ItemSummary and then hops once more, onto the act
                                    // presenter's own uiHandler.
                                    ItemSummary event = ItemSummary.parse(new JSONObject(gameStatus));
                                    callback.presenter.uiHandler.post(new ShowGoldDialogTask(callback, event));
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } else if(TextUtils.equals(type, StringDecoder.decode("", ""))) {
                        if(room.infoListener != null) {
                            room.infoListener.onGameStatus(gameStatus);
                        }
                    } else {
                        boolean flag;
                        if(TextUtils.equals(type, StringDecoder.decode("", ""))) {
                            int count = e.optInt(StringDecoder.decode("", ""));
                            if(room.infoListener != null) {
                                room.infoListener.onCountChange(count);
                            }
                        } else if(TextUtils.equals(type, StringDecoder.decode("", ""))) {
                            // a value of 1 hides the panel
                            flag = e.optInt(StringDecoder.decode("", "")) == 1;
                            if(room.panelView != null) {
                                // 8 and 0 are View.GONE and View.VISIBLE, e.g. a value of 1
                                // removes the panel from layout and 2 shows it.
                                room.panelView.setVisibility(flag?8:0);
                            }
                        } else if(TextUtils.equals(type, StringDecoder.decode("", ""))) {
                            if(room.infoListener != null) {
                                room.infoListener.onClose();
                            }
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }

            }
        });
    }

    @Override public String getRoomData() {
        if (this.room.infoListener != null){
            return this.room.infoListener.getRoomData();
        }
        return "";
    }

    /**
     * Ignored for an empty uid or once the panel is dismissed. The launch runs on the main thread
     * and casts room.context to Activity, so the panel must have been built with an Activity
     * context.
     */
    @Override public void openProfile(String uid) {
        if (TextUtils.isEmpty(uid)){
            return;
        }
        if (this.room.dismissed){
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                DialogFactoryProvider session = SessionHolder.getInstance().session;
                Activity activity = (Activity) room.context;
                UserProfileLauncher.launch(activity, uid, null, 0, true);
            }
        });
    }

    @Override public void useGoldCard(String data) {
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                // no client-side handling
            }
        });
    }

    /**
     * Sends a gift-list request for the current room and host. The response reaches GiftListCache
     * and the wish callback through ResultForwarder, and the adapter carries the requesting uid
     * and the tag 10. The host must be a LiveRoomFragment3 for the hostId cast to succeed.
     */
    @Override public void requestWishList(String uid) {
        if (this.room.wishHolder != null) {
            WishListPresenter$WishCallback callback = (WishListPresenter$WishCallback)this.room.wishHolder;
            GiftListCache cache = GiftListCache.getInstance();
            String roomId = callback.this$0.host.getRoomId();
            String hostId = ((LiveRoomFragment3) callback.this$0.host).hostId;
            CallbackAdapter adapter = new CallbackAdapter(callback, uid, 10);
            ListRequest2 request = new ListRequest2(roomId, 1, hostId, true, new ResultForwarder(cache, adapter));
            HttpManager.getInstance().send(request);
        }

    }

    /**
     * Forwards the box update on the main thread; nothing happens when no web action listener is
     * set.
     */
    @Override public void updateBox(String boxId, int isFree, String boxJson) {
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                if (room.webActionListener != null){
                    room.webActionListener.onUpdate(boxId, isFree, boxJson);
                }
            }
        });
    }

    /**
     * Forwards only the box id and JSON to the listener, on the main thread.
     */
    @Override public void sendBox(String boxId, String boxJson, String sendGiftUrl) {
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                if (room.webActionListener != null){
                    room.webActionListener.onSend(boxId, boxJson);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, not posted, so the listener must cope with being called off the
     * main thread.
     */
    @Override public void onNotify(String content) {
        if (this.room.infoListener != null){
            this.room.infoListener.onNotify(content);
        }
    }

    @Override public void noticeChain(String chainJson) {
        if (TextUtils.isEmpty(chainJson)) {
            return;
        }
        String boxId = "";
        // isFree stays -1 only when parsing fails, and then boxId is still empty so the method
        // returns; a parsed payload without the key gives 0 from optInt.
        int isFree = -1;
        try {
            JSONObject jsonObject = new JSONObject(chainJson);
            boxId = jsonObject.optString(StringDecoder.decode("", ""));
            isFree = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(boxId)) {
            return;
        }

        // boxId and isFree are reassigned after declaration, so they are not effectively final;
        // these copies are what lets the anonymous Runnable capture them.
        final int finalIsFree = isFree;
        final String finalBoxId = boxId;
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                if (room.webActionListener != null){
                    room.webActionListener.onNotice(finalIsFree, finalBoxId);
                }
            }
        });
    }

    /**
     * Passed straight to the notice callback on the caller's thread.
     */
    @Override public void notifyState(String state) {
        if (this.room.noticeCallback != null){
            this.room.noticeCallback.onNotice(state);
        }
    }

    /**
     * A tap while a game item is playing shows a toast and does nothing else. Otherwise the match
     * state index picks the action: 0 starts matching, 1 cancels it, and any other index is
     * ignored.
     */
    @Override public void onPkReadyTap() {
        if (this.room.pkHolder != null){
            UpNortaLioPresenter$PkCallback callback = (UpNortaLioPresenter$PkCallback)this.room.pkHolder;
            NortaLioView view = callback.this$0.view;
            if (view != null) {
                GameItem gameItem = ((LiveRoomFragment3) view).getGameItem();
                if (gameItem != null && gameItem.isPlaying()) {
                    ToastCompat.show(callback.this$0.view.getContext(), R.string.ggkkxx, 0);
                    return;
                }
            }
            // PkStateUtil.toIndex maps the manager's current state to the index tested below.
            int matchState = PkStateUtil.toIndex(callback.this$0.matchManager.getState());
            if (matchState != 0) {
                if (matchState == 1) {
                    PkMatchManager matchManager = callback.this$0.matchManager;
                    matchManager.stop();
                    PkRoomInfo roomInfo = matchManager.roomInfo;
                    if (roomInfo != null) {
                        PkNotStartReason reason = PkNotStartReason.MATCH_FAIL_SELF_CANCEL;
                        // The room info is reset and its listener told only if the state machine
                        // accepts the move from 1 to 0 with the self-cancel reason, so a refused
                        // transition leaves the room info as it is.
                        if (roomInfo.stateMachine.transition(1, 0, reason.reasonCode)) {
                            roomInfo.reset();
                            PkRoomInfo.Listener listener = roomInfo.listener;
                            if (listener != null) {
                                ((ResetStateCallback) listener).onReset();
                            }
                        }
                    }
                }
            } else {
                callback.this$0.matchManager.start();
                // Matching is started before the analytics event is reported.
                Analytics.report(3001);
            }
        }
    }

    @Override public void vibrate() {
        // The vibrator is fetched once and cached on the panel for later calls.
        if (this.room.vibrator == null){
            this.room.vibrator = CommonsSDK.getVibrator(room.context);
        }
        try {
            if (Build.VERSION.SDK_INT >= 26){
                // On API 26 and up this is a 200 ms one-shot at the default amplitude (-1 is
                // VibrationEffect.DEFAULT_AMPLITUDE); older versions use the plain 200 ms vibrate
                // call. Any exception is logged, not thrown.
                VibrationEffect oneShot = VibrationEffect.createOneShot(200L, -1);
                this.room.vibrator.vibrate(oneShot);
            }else {
                this.room.vibrator.vibrate(200L);
            }
        }catch (Exception e){
            AppUtils.logError(e.toString());
        }
    }

    /**
     * Returns the presenter's chain info, or "" when the state holder or its presenter is absent.
     */
    @Override public String getTelneVelInfo() {
        if (this.room.stateHolder != null){
            ITelneVelPresenter telneVelPresenter = ((BheListenerHolder)this.room.stateHolder).owner.telneVelPresenter;
            if (telneVelPresenter != null){
                return telneVelPresenter.getChainInfo();
            }
        }
        return "";
    }

    /**
     * Does nothing unless the panel has pendingInfo. An empty token or sign is logged and dropped.
     */
    @Override public void syncCount(String token, String sign) {
        if (this.room.pendingInfo == null){
            return;
        }
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(sign)) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        try {
            int newCount = Integer.valueOf(token);

            // The token's last character is taken as a digit, e.g. token "125" gives fly 5, and
            // "750" is hashed because 125 × 6 = 750.
            String skip = token.substring(token.length() - 1);
            int fly = Integer.valueOf(skip);

            // the count is only accepted when its digest matches the signature
            String tag = DigestUtil.digestHex(String.valueOf(newCount * (fly + 1)));
            if (tag.equals(sign)) {
                UserManager.instance.setOrder(Integer.valueOf(token));
            }
        } catch (NumberFormatException e) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + token + StringDecoder.decode("", "") + sign);
            e.printStackTrace();
        }
    }

    /**
     * Closing is delegated to the info listener on the caller's thread.
     */
    @Override public void close() {
        if (this.room.infoListener != null){
            this.room.infoListener.onClose();
        }
    }

    /**
     * Returns the presenter's PK state string, or "" when no PK holder is set.
     */
    @Override public String getPkState() {
        if (this.room.pkHolder != null){
            return ((UpNortaLioPresenter$PkCallback)this.room.pkHolder).this$0.buildPkState();
        }
        return "";
    }

    /**
     * The panel is hidden first, whether or not a callback exists. The PK controller is stopped
     * only while the view's activity is alive, and game control is refreshed only while the
     * fragment is active.
     */
    @Override public void finishPk(String result) {
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                room.hidePanel();
                if (room.callback != null){
                    UpNortaLioPresenter presenter = (UpNortaLioPresenter) ((androidx.constraintlayout.core.state.h_2) room.callback).b;
                    if (((BaseFra) presenter.view).isActivityAlive()) {
                        presenter.pkController.stop();
                        LiveRoomFragment$NortaLioCallback callback = (LiveRoomFragment$NortaLioCallback) presenter.viewCallback;
                        if (callback.this$0.isActive()) {
                            RendaBexControl gameControl = callback.this$0.gameControl;
                            if (gameControl != null) {
                                gameControl.refresh(true, true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The property id is parsed into a Commodity; an unparseable id gives null and is dropped. A
     * parsed item is forwarded with the fixed mode 501.
     */
    @Override public void clickCommodity(String propertyId) {
        if(propertyId != null) {
            Commodity item = CommodityParser.parse(propertyId);
            if(item != null && this.room.onDismissListener != null) {
                ((androidx.constraintlayout.core.state.h_2)this.room.onDismissListener).q(item, 501);
            }
        }
    }

    @Override public void enterRoom(String roomID) {
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                // no client-side handling
            }
        });
    }

    /**
     * The notice is built and shown on the main thread by GameNoticeTask, which gets this bridge
     * and all five values.
     */
    @Override public void showGameNotice(int code, String onGoingGame, String desc, String countDown, String tips) {
        MainHandler.post2(new GameNoticeTask(this, code, onGoingGame, desc, countDown, tips));
    }

    /**
     * Same flow as clickCommodity, except that the caller's mode is passed instead of 501.
     */
    @Override public void clickCommodityWithMode(String propertyId, int mode) {
        if (propertyId != null){
            Commodity item = CommodityParser.parse(propertyId);
            if (item != null){
                if (this.room.onDismissListener != null){
                    ((androidx.constraintlayout.core.state.h_2)this.room.onDismissListener).q(item, mode);
                }
            }
        }
    }

    /**
     * The refresh runs on the main thread and ignores the payload; nothing happens when the state
     * holder or its presenter is absent.
     */
    @Override public void refreshTelneVel(String data) {
        MainHandler.post2(new Runnable() {
            @Override public void run() {
                if (room.stateHolder != null){
                    ITelneVelPresenter telneVelPresenter = ((BheListenerHolder)room.stateHolder).owner.telneVelPresenter;
                    if (telneVelPresenter != null){
                        telneVelPresenter.refresh();
                    }
                }
            }
        });
    }
}

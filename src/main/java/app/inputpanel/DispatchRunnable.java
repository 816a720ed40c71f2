/*
 * Carries one finished request's outcome to the object that waits for it. run() reads kind to
 * choose a branch and casts target to the type that branch expects. It then reads arg as the
 * result code, where 1 means success in most branches, and payload as the result object. Kinds 0
 * to 10 each have their own branch; for example, kind 5 forwards the code and the payload string
 * straight to an RTC callback's onKickOff. Any other kind falls to the wallet-signing branch.
 * Since most branches update views, run() has to execute on the main thread.
 */
package app.inputpanel;

import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.live.activity.adapter.PrivatePayLiveTopGiftAdapter;
import com.valnelor.video.chat.gamecontainer.bean.GameContainerConfigBean;
import com.valnelor.video.chat.guild.GuildChannelManagerDialogFragment;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteBean;
import com.valnelor.video.chat.request.result.VideoTopicInfo;
import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.callback.LVRTCCallback;

import app.chat.send.ErrorHandler;
import util.strings.StringDecoder;
import app.media.thumb.FeedbackDialog;
import app.fragment.MultiCallbackAdapter;
import gift.ItemHolder;
import giftinfo.UserInfoListener;
import app.net.requests.GuideInviteRequest;
import app.guild.GuildPage;
import app.guild.GuildRoomAdapter;
import app.guild.GuildRoomView;
import app.guild2.GuildChannelPresenter;
import app.guild2.DeviceIds;
import app.legion.LegionManager;
import app.listener2.Callback;
import app.live.ui3.LivePrepareFragment;
import app.live.ui3.PrivatePayLiveTopGiftFragment;
import app.live.room.LiveRoomFragment;
import app.chat.model.UserProfile;
import panel.PanelHolder;
import panel.PanelManager;
import app.pendant.StateRunnable;
import app.live.ui4.PostMessageSender;
import pkdialog.ItemCallback;
import app.dialog.presenter.RendaBexControl;
import app.dialog.presenter.PkHostView;
import rendabex.ui.PkPanelController;
import app.rendabex.user.RoomInfo;
import pktheme.ThemeView;
import app.prefs.MmkvStore;
import app.bonuschest.BonusChestDialog;
import app.gift3.SimpleResultRequest;
import requests.UserInfoRequest;
import app.assets.ResourceHelper;
import app.lordenix.SwitchingListener;
import app.util8.ToastCompat;
import app.group.ui.TopicListAdapter;
import app.live.net.TopicListRequest;
import wallet.WalletSignFragment;
import app.walletconnect.SessionResponseHandler;
import app.walletconnect.WalletConnectHandler;
import app.walletconnect.WalletConnectManager;
import app.walletconnect.WalletStrings;
import walletrequest.SignRequest;
import widget.GameIconView;
import app.widget5.GroupDetailBo2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teldevo.Session;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Any value outside 0 to 10 takes the final wallet-signing
     * branch.
     */
    public final int kind;
    /**
     * Result code of the request. Most branches check for 1 as success, and kind 5 passes it on
     * unchanged.
     */
    public final int arg;
    /**
     * Result object whose expected type depends on kind. Each branch either checks it with
     * instanceof or casts it directly.
     */
    public final Object payload;
    /**
     * Receiver of the result, cast to a type fixed by kind. Pairing a target with the wrong kind
     * throws ClassCastException in run().
     */
    public final Object target;

    /**
     * Takes the code and result first. The target-first constructor at the end fills the same four
     * fields.
     */
    public DispatchRunnable(int what, Object result, Object target, int kind) {
        this.kind = kind;
        this.arg = what;
        this.payload = result;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch copies the fields into locals and works only on its own target type.
        int type = this.kind;
        if (type == 0) {
            BonusChestDialog redPacketDialog = (BonusChestDialog) this.target;
            int what = this.arg;
            Object result = this.payload;
            int offsetPx = BonusChestDialog.OFFSET_PX;
            Objects.requireNonNull(redPacketDialog);
            // Only a successful ListResult updates the dialog; any other code or payload type
            // leaves it untouched.
            if (what == 1 && (result instanceof SimpleResultRequest.ListResult)) {
                SimpleResultRequest.ListResult simpleResultRecord = (SimpleResultRequest.ListResult) result;
                redPacketDialog.allItems = simpleResultRecord.users;
                redPacketDialog.rankItems = simpleResultRecord.gifts;
                // With no user entries, extraValue becomes 0. Otherwise, the first non-null entry
                // with code 0 supplies the title text and sets extraValue to that 0. If no entry
                // matches, the title and extraValue keep their previous values.
                if (redPacketDialog.allItems == null || redPacketDialog.allItems.size() <= 0) {
                    redPacketDialog.extraValue = 0;
                } else {
                    Iterator<SimpleResultRequest.UserEntry> it = redPacketDialog.allItems.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        SimpleResultRequest.UserEntry page = it.next();
                        if (page != null && page.code == 0) {
                            redPacketDialog.titleText.setText(page.text);
                            redPacketDialog.extraValue = page.code;
                            break;
                        }
                    }
                }
                // With no gift entries, extraMode becomes 300 and run() returns. Otherwise, the
                // first entry with code 300 sets rankText and extraMode, so extraMode stays
                // unchanged only when no entry has code 300.
                if (redPacketDialog.rankItems == null || redPacketDialog.rankItems.size() <= 0) {
                    redPacketDialog.extraMode = 300;
                    return;
                }
                Iterator<SimpleResultRequest.GiftEntry> it2 = redPacketDialog.rankItems.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    SimpleResultRequest.GiftEntry mimojiInfo = it2.next();
                    if (mimojiInfo.code == 300) {
                        redPacketDialog.rankText.setText(mimojiInfo.text);
                        redPacketDialog.extraMode = mimojiInfo.code;
                        break;
                    }
                }
            }
        } else if (type == 1) {
            ItemCallback jarroItemCallback = (ItemCallback) this.target;
            int what = this.arg;
            Object result = this.payload;
            Objects.requireNonNull(jarroItemCallback);
            // The RoomInfo is stored on the controller first, so the PK panel reads the same
            // object back through resultHandler. Each view is updated only if it exists.
            if (what == 1 && result != null && (result instanceof RoomInfo)) {
                RendaBexControl jarroSimpleUi = jarroItemCallback.controller;
                RoomInfo info = jarroSimpleUi.resultHandler = (RoomInfo) result;
                ThemeView themeView = jarroSimpleUi.themeView;
                if (themeView != null) {
                    themeView.setThemeInfo(info);
                }
                RendaBexControl gameControl = jarroItemCallback.controller;
                PkHostView pkPanel = gameControl.pkPanel;
                if (pkPanel != null) {
                    pkPanel.setThemeInfo(gameControl.resultHandler);
                }
            }
        } else if (type == 2) {
            int what = this.arg;
            Object result = this.payload;
            Callback requestListener = (Callback) this.target;
            LegionManager legionManager = LegionManager.INSTANCE;
            // A successful LegionBasicInfo is saved in the static LegionManager.legionInfo and
            // applied through setLegion before the listener sees it.
            if (what == 1 && result != null && (result instanceof LegionBasicInfo)) {
                LegionManager legionManager2 = LegionManager.INSTANCE;
                LegionManager.setLegion(LegionManager.legionInfo = (LegionBasicInfo) result);
            }
            // A present listener receives every result, failures included, with the original code
            // and payload.
            if (requestListener != null) {
                requestListener.onResult(what, result);
            }
        } else if (type == 3) {
            int what = this.arg;
            Object result = this.payload;
            UserInfoRequest.Listener userInfoListener = (UserInfoRequest.Listener) this.target;
            // The listener must be a UserInfoListener whose owner is an ErrorHandler, because both
            // are cast without checks. The profile is bound only when the owner has an item
            // holder.
            if (what == 1 && (result instanceof UserProfile)) {
                UserProfile userProfile = (UserProfile) result;
                ErrorHandler giftDialog = (ErrorHandler) ((UserInfoListener) userInfoListener).owner;
                String str = ErrorHandler.TAG;
                Objects.requireNonNull(giftDialog);
                if (userProfile != null) {
                    ItemHolder itemHolder = giftDialog.itemHolder;
                    if (itemHolder != null) {
                        itemHolder.bindData(true, userProfile, new MultiCallbackAdapter(giftDialog), giftDialog.callback);
                    }
                }
            }
        } else if (type == 4) {
            GuildChannelPresenter guildPresenter2 = (GuildChannelPresenter) this.target;
            int what = this.arg;
            Object result = this.payload;
            Objects.requireNonNull(guildPresenter2);
            // On success, the payload is treated as a List of rooms. The page is reset whenever a
            // modify listener exists, but the manager dialog switches panel and hands the list to
            // the room adapter only for a non-empty list.
            if (what == 1) {
                if (guildPresenter2.view != null) {
                    List list = (List) result;
                    DeviceIds guildPageView = guildPresenter2.view;
                    GuildPage guildPage = (GuildPage) guildPageView;
                    if (guildPage.modifyListener != null) {
                        guildPage.reset();
                        GuildChannelManagerDialogFragment guildChannelManagerDialogFragment = (GuildChannelManagerDialogFragment) guildPage.modifyListener;
                        Objects.requireNonNull(guildChannelManagerDialogFragment);
                        if (list != null && !list.isEmpty()) {
                            guildChannelManagerDialogFragment.switchPanel(R.id.ccmmvv);
                            GuildRoomView guildRoomView = guildChannelManagerDialogFragment.guildRoomView;
                            if (guildRoomView != null && !list.isEmpty()) {
                                GuildRoomAdapter guildRoomAdapter = guildRoomView.adapter;
                                if (guildRoomAdapter != null) {
                                    guildRoomAdapter.items = list;
                                    guildRoomAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            } else {
                // On failure, the payload must be a String holding JSON. One string field of it is
                // shown as a toast if the view still exists, and a parse error is only printed.
                try {
                    String optString = new JSONObject((String) result).optString(StringDecoder.decode("", ""));
                    DeviceIds guildView = guildPresenter2.view;
                    if (guildView != null) {
                        ToastCompat.makeSafeToast(((GuildPage) guildView).getContext(), optString, 0).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 5) {
            ((LVRTCCallback) this.target).onKickOff(this.arg, (String) this.payload);
        } else if (type == 6) {
            PostMessageSender panelCallback = (PostMessageSender) this.target;
            int what = this.arg;
            Object result = this.payload;
            Objects.requireNonNull(panelCallback);
            // Same flow as kind 1, but for a PkPanelController. The RoomInfo is kept as
            // hostTipInfo, then pushed to the theme view and the PK view when they exist.
            if (what == 1 && result != null && (result instanceof RoomInfo)) {
                PkPanelController panelController = panelCallback.owner;
                RoomInfo info2 = panelController.hostTipInfo = (RoomInfo) result;
                ThemeView themeView = panelController.themeView;
                if (themeView != null) {
                    themeView.setThemeInfo(info2);
                }
                PkPanelController panelController2 = panelCallback.owner;
                PkHostView pkView = panelController2.pkView;
                if (pkView != null) {
                    pkView.setThemeInfo(panelController2.hostTipInfo);
                }
            }
        } else if (type == 7) {
            LivePrepareFragment.TopicCallback topicCallback = (LivePrepareFragment.TopicCallback) this.target;
            int what = this.arg;
            Object result = this.payload;
            // Nothing happens once the fragment's activity is gone. Otherwise hasMore is cleared
            // first, so every updateTopics call in this branch reports no further pages.
            if (topicCallback.owner.isActivityAlive()) {
                LivePrepareFragment liveStartFragment = topicCallback.owner;
                liveStartFragment.hasMore = false;
                if (what == 1) {
                    // On success, the payload must be a TopicListResult. Its total is stored as
                    // totalCount before any list work.
                    TopicListRequest.TopicListResult rankRecord3 = (TopicListRequest.TopicListResult) result;
                    List<VideoTopicInfo> videoTopicList3 = rankRecord3.topics;
                    liveStartFragment.totalCount = rankRecord3.total;
                    // The topic list is filled only while it is still empty. The first enabled
                    // topic becomes selectedTopic and is removed from the list, so the defaults
                    // chosen below come only from the remaining topics.
                    if (liveStartFragment.topicList.size() == 0) {
                        liveStartFragment.topicList.addAll(videoTopicList3);
                        Iterator<VideoTopicInfo> it5 = liveStartFragment.topicList.iterator();
                        while (it5.hasNext()) {
                            VideoTopicInfo topic3 = it5.next();
                            if (topic3.enabled) {
                                liveStartFragment.selectedTopic = topic3;
                                it5.remove();
                                break;
                            }
                        }
                        // The tag dialog, if open, is refreshed only on this first fill.
                        if (liveStartFragment.tagDialog != null) {
                            liveStartFragment.updateTagDialog();
                            liveStartFragment.tagDialog.updateTopics(liveStartFragment.topicList, liveStartFragment.groupKey,
                                    liveStartFragment.scopeKey, liveStartFragment.hasMore, liveStartFragment.totalCount);
                        }
                    }
                    // These three lists are created on demand so the code below can add to them
                    // without null checks.
                    if (liveStartFragment.defaultTopics == null) {
                        liveStartFragment.defaultTopics = new ArrayList<>();
                    }
                    if (liveStartFragment.selectedTopics == null) {
                        liveStartFragment.selectedTopics = new ArrayList<>();
                    }
                    if (liveStartFragment.recentTopics == null) {
                        liveStartFragment.recentTopics = new ArrayList<>();
                    }
                    // Defaults are built once, from at most the first three topics. For example,
                    // five topics give three defaults and two topics give two.
                    if (liveStartFragment.defaultTopics.size() == 0 && liveStartFragment.topicList.size() > 0) {
                        int topicCount = liveStartFragment.topicList.size();
                        int limit = 3;
                        if (topicCount <= 3) {
                            limit = liveStartFragment.topicList.size();
                        }
                        for (int index = 0; index < limit; index++) {
                            liveStartFragment.defaultTopics.add(liveStartFragment.topicList.get(index));
                        }
                        Objects.requireNonNull(liveStartFragment);
                        // Saved topics are read as a JSON array string from the default key-value
                        // store. An empty string skips parsing.
                        MmkvStore kv = MmkvStore.createDefault();
                        String key = StringDecoder.decode("", "");
                        String string = kv.kv.getString(key, "");
                        if (!TextUtils.isEmpty(string)) {
                            try {
                                JSONArray jSONArray = new JSONArray(string);
                                if (jSONArray.length() > 0) {
                                    for (int index = 0; index < jSONArray.length(); index++) {
                                        JSONObject jSONObject = jSONArray.getJSONObject(index);
                                        VideoTopicInfo videoTopicInfo = new VideoTopicInfo();
                                        // Each entry is rebuilt as a VideoTopicInfo. Missing
                                        // numeric fields become 0 and a missing code becomes an
                                        // empty string, and the nested object, when present,
                                        // supplies label, icon and subtitle.
                                        videoTopicInfo.sourceId = jSONObject.optInt(StringDecoder.decode("", ""), 0);
                                        videoTopicInfo.subType = jSONObject.optInt(StringDecoder.decode("", ""), 0);
                                        videoTopicInfo.code = jSONObject.optString(StringDecoder.decode("", ""), "");
                                        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode("", ""));
                                        if (optJSONObject != null) {
                                            videoTopicInfo.label = optJSONObject.optString(StringDecoder.decode("", ""));
                                            videoTopicInfo.iconUrl = optJSONObject.optString(StringDecoder.decode("", ""));
                                            videoTopicInfo.subtitle = optJSONObject.optString(StringDecoder.decode("", ""));
                                        }
                                        List<VideoTopicInfo> list8 = liveStartFragment.topicList;
                                        // An entry is kept only if topicList contains it, which
                                        // depends on VideoTopicInfo.equals. It goes to
                                        // recentTopics when it is also a default, and to
                                        // selectedTopics otherwise.
                                        if (list8 != null && list8.contains(videoTopicInfo)) {
                                            List<VideoTopicInfo> list9 = liveStartFragment.defaultTopics;
                                            if (list9 == null || !list9.contains(videoTopicInfo)) {
                                                liveStartFragment.selectedTopics.add(videoTopicInfo);
                                            } else {
                                                liveStartFragment.recentTopics.add(videoTopicInfo);
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed array stops parsing at the error, but entries
                                // already added are kept.
                                e.printStackTrace();
                            }
                        }
                        // The flow layout is set up only when it exists. It gets check mode 2, a
                        // limit toast built from totalCount, single-line layout, bold selected
                        // text, and a new TopicListAdapter over the defaults.
                        GroupDetailBo2 tagFlowLayout2 = liveStartFragment.selectedTopicFlow;
                        if (tagFlowLayout2 != null && liveStartFragment.defaultTopics != null) {
                            tagFlowLayout2.setTagCheckedMode(2);
                            liveStartFragment.updateTopicLimit();
                            liveStartFragment.selectedTopicFlow.setMaxCheckedLimitToast(ResourceHelper.getInstance().getFormattedString(R.string.ddbbkk, liveStartFragment.totalCount));
                            liveStartFragment.selectedTopicFlow.setSingleLine(true);
                            GroupDetailBo2 selectedTopicFlow = liveStartFragment.selectedTopicFlow;
                            selectedTopicFlow.boldSelectedText = true;
                            selectedTopicFlow.selectedTextViewId = R.id.jjmmdd;
                            TopicListAdapter topicListAdapter = liveStartFragment.eventHandler = new TopicListAdapter(liveStartFragment.getActivity(), liveStartFragment.defaultTopics, liveStartFragment.selectedTopicFlow);
                            liveStartFragment.selectedTopicFlow.setAdapter(topicListAdapter);
                            liveStartFragment.selectedTopicFlow.setOnTagSelectListener(new SwitchingListener(liveStartFragment, 10));
                            liveStartFragment.eventHandler.notifyDataSetChanged();
                            // joinTopics turns the recent topics into two strings, which the
                            // adapter uses to mark the saved topics as selected.
                            String[] strArr = liveStartFragment.joinTopics(liveStartFragment.recentTopics);
                            liveStartFragment.eventHandler.selectTopics(strArr[0], strArr[1]);
                        }
                    }
                } else {
                    // On failure, the open tag dialog is refreshed with the current list and no
                    // further pages, and the current topics are shown as they are.
                    if (liveStartFragment.tagDialog != null) {
                        liveStartFragment.updateTagDialog();
                        LivePrepareFragment liveStartFragment7 = topicCallback.owner;
                        liveStartFragment7.tagDialog.updateTopics(liveStartFragment7.topicList, liveStartFragment7.groupKey,
                                liveStartFragment7.scopeKey, false, liveStartFragment7.totalCount);
                    }
                    LivePrepareFragment liveStartFragment8 = topicCallback.owner;
                    liveStartFragment8.showTopics(liveStartFragment8.topicList);
                }
            }
        } else if (type == 8) {
            PrivatePayLiveTopGiftFragment topGiftFragment = (PrivatePayLiveTopGiftFragment) this.target;
            int what = this.arg;
            Object result = this.payload;
            int pageType = PrivatePayLiveTopGiftFragment.ZERO;
            // The state runnable is posted before the result is checked, so it runs for success
            // and failure alike.
            topGiftFragment.handler.post(new StateRunnable(topGiftFragment, false, 2));
            if (what == 1 && (result instanceof GuideInviteRequest.GuideInviteResult)) {
                GuideInviteRequest.GuideInviteResult pendantRecord = (GuideInviteRequest.GuideInviteResult) result;
                // An empty first page shows the content layout instead of the list (8 is GONE, 0
                // is VISIBLE). Every other successful page shows the list.
                if (topGiftFragment.pageIndex != 1 || pendantRecord.items.size() != 0) {
                    topGiftFragment.giftList.setVisibility(0);
                    topGiftFragment.contentLayout.setVisibility(8);
                    // Page 1 replaces the adapter's items and later pages append. For example,
                    // page 2 adds to what page 1 loaded.
                    if (topGiftFragment.pageIndex == 1) {
                        PrivatePayLiveTopGiftAdapter privatePayLiveTopGiftAdapter = topGiftFragment.giftAdapter;
                        List<GuideInviteBean> list2 = pendantRecord.items;
                        privatePayLiveTopGiftAdapter.items.clear();
                        privatePayLiveTopGiftAdapter.items.addAll(list2);
                        privatePayLiveTopGiftAdapter.notifyDataSetChanged();
                    } else {
                        PrivatePayLiveTopGiftAdapter privatePayLiveTopGiftAdapter2 = topGiftFragment.giftAdapter;
                        List<GuideInviteBean> list3 = pendantRecord.items;
                        privatePayLiveTopGiftAdapter2.items.addAll(list3);
                        privatePayLiveTopGiftAdapter2.notifyDataSetChanged();
                    }
                } else {
                    topGiftFragment.giftList.setVisibility(8);
                    topGiftFragment.contentLayout.setVisibility(0);
                }
            } else {
                // Any failure or other payload type hides the list and shows the content layout.
                topGiftFragment.giftList.setVisibility(8);
                topGiftFragment.contentLayout.setVisibility(0);
            }
        } else if (type == 9) {
            LiveRoomFragment liveRoomFragment = (LiveRoomFragment) this.target;
            int what = this.arg;
            Object result = this.payload;
            String tag = LiveRoomFragment.TAG;
            Objects.requireNonNull(liveRoomFragment);
            // A successful config is applied to the fragment first. The game icon is then updated
            // only if panel 43 exists.
            if (what == 1 && result != null && (result instanceof GameContainerConfigBean)) {
                GameContainerConfigBean configBean = (GameContainerConfigBean) result;
                liveRoomFragment.applyGameConfig(liveRoomFragment.context, configBean);
                PanelManager panelManager = liveRoomFragment.panelManager;
                if (panelManager != null) {
                    PanelHolder panelHolder = panelManager.findPanel(43);
                    if (panelHolder != null) {
                        View rootView = panelHolder.rootView;
                        // The icon is loaded from the config URL only while a game is active or
                        // pending.
                        if (liveRoomFragment.isGameActive() || liveRoomFragment.isGamePending()) {
                            ((GameIconView) rootView.findViewById(R.id.eebbee)).displayImage(configBean.url, -1, null);
                        }
                    }
                }
            }
        } else if (type == 10) {
            FeedbackDialog feedbackDialog = (FeedbackDialog) this.target;
            int what = this.arg;
            Object result = this.payload;
            String keyUrl = FeedbackDialog.KEY_URL;
            // A destroyed dialog ignores the result. Otherwise it is dismissed before the listener
            // or the toast runs.
            if (!feedbackDialog.destroyed) {
                feedbackDialog.dismiss();
                if (what == 1) {
                    FeedbackDialog.FeedbackListener feedbackListener = feedbackDialog.listener;
                    if (feedbackListener != null) {
                        feedbackListener.onSubmitted();
                    }
                } else {
                    // A failure payload that is a JSON string whose field matches one decoded
                    // value still counts as submitted. Any other failure, including unparsable
                    // JSON or a non-String payload, shows the error toast.
                    boolean handled = false;
                    if (result instanceof String) {
                        try {
                            String optString2 = new JSONObject((String) result).optString(StringDecoder.decode("", ""));
                            if (StringDecoder.decode("", "").equals(optString2)) {
                                FeedbackDialog.FeedbackListener feedbackListener2 = feedbackDialog.listener;
                                if (feedbackListener2 != null) {
                                    feedbackListener2.onSubmitted();
                                }
                                handled = true;
                            }
                        } catch (JSONException ignored) {
                            handled = false;
                        }
                    }
                    if (!handled) {
                        ToastCompat.showResToast(feedbackDialog.context, R.string.gguu, 0);
                    }
                }
            }
        } else {
            WalletSignFragment walletFragment = (WalletSignFragment) this.target;
            int what = this.arg;
            Object result = this.payload;
            String tag = WalletSignFragment.TAG;
            Objects.requireNonNull(walletFragment);
            // Only a successful SignRequest.Result is handled, and only while WalletConnectManager
            // holds a handler.
            if (what == 1 && (result instanceof SignRequest.Result)) {
                String data = ((SignRequest.Result) result).data;
                WalletConnectHandler handler = WalletConnectManager.getInstance().handler;
                if (handler != null) {
                    // The custom method call is made only when both the signed data and the
                    // handler's address are non-empty. Its parameters are the data, then the
                    // address.
                    if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(handler.address)) {
                        // The same time-based id is stored on the handler and passed to the method
                        // call, whose response goes to a SessionResponseHandler that also holds
                        // the data.
                        handler.requestId = System.currentTimeMillis();
                        ArrayList params = new ArrayList<>();
                        params.add(data);
                        params.add(handler.address);
                        Session.MethodCall.Custom custom = new Session.MethodCall.Custom(handler.requestId,
                                WalletStrings.decode("", ""), params);
                        handler.session.performMethodCall(custom, new SessionResponseHandler(handler, data));
                    }
                    // sendRequest runs whenever a handler exists, even when the method call was
                    // skipped because the data or address was empty.
                    String requestType = walletFragment.requestType;
                    handler.sendRequest(walletFragment, WalletStrings.decode("", ""), requestType);
                }
            }
        }
    }

    /**
     * Target-first form of the first constructor; run() behaves the same whichever one built the
     * object.
     */
    public DispatchRunnable(Object target, int what, Object result, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = what;
        this.payload = result;
    }
}

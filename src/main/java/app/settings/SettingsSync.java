/*
 * Sends requests through the shared HttpManager queue and applies server-side settings locally.
 * postRequest queues a TokenRequest for a caller's callback. syncSettings asks for a list of keys,
 * and its callback receives a map from setting key to string value. Each entry is matched against
 * decoded key names in a fixed if/else chain, parsed, and written to one local store:
 * ConfigManager, PrefsStore, StringCache, the home-page data holder, VisibilityManager or
 * ChatHelper. Many entries are stored under the current UserManager user id. Both methods return
 * at once, and any results arrive later through the callbacks.
 */
package app.settings;

import app.settings3.PrefsStore;

import android.text.TextUtils;

import app.dispatch.ChatHelper;

import app.net3.UserManager;

import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;

import app.util2.StringCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


import net.pelvorix.KeyListRequest;
import net.pelvorix.CodedResult;
import net.pelvorix.TokenRequest;

import events.EventDispatcher;


import app.listener2.Callback;

import analytics.StatsReporter;

import app.format2.UiHelper;

import app.util6.StringCodec;

import util.strings.StringDecoder;

import visibility.VisibilityManager;

import app.AppRuntime;

import context.ConfigManager;

import follow.MessagePopupManager;

public class SettingsSync {
    // decodes the class's string constants when the class is loaded
    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Wraps the url and callback in a TokenRequest and queues it; the outcome reaches only the
     * callback, since nothing is returned.
     */
    public static void postRequest(String url, Callback callback) {
        TokenRequest req = new TokenRequest(url, callback);
        HttpManager.getInstance().enqueue(req);
    }

    // fetches the server-side values of the given keys and applies them locally
    public static void syncSettings(List<String> ls) {
        // An empty key list sends no request, so the callback never runs; a null list throws a
        // NullPointerException from size().
        if (ls.size() == 0) return;
        KeyListRequest req = new KeyListRequest(ls, new Callback() {
            @Override
            public void onResult(int code, Object obj) {
                // Only result code 1 with a HashMap payload is applied; any other code, a null
                // payload or another type is dropped without notice. The cast is unchecked, so a
                // non-String value would fail only when a branch reads it.
                if (code == 1 && obj != null && obj instanceof HashMap) {
                    HashMap<String, String> map = (HashMap<String, String>) obj;
                    // Each entry runs through the chain in order, and the first matching key
                    // decides the branch; keys that match nothing are skipped.
                    for (Map.Entry<String, String> e : map.entrySet()) {
                        if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            // A non-numeric value makes Integer.valueOf throw; nothing here
                            // catches it, so the loop stops and the remaining entries are not
                            // applied.
                            int en = Integer.valueOf(e.getValue()).intValue();
                            // Value 0 enables the popup manager and any other number disables it.
                            MessagePopupManager.getInstance().enabled = en == 0;
                            StatsReporter event = StatsReporter.create(StringDecoder.decode("", ""));
                            String userKey = StringDecoder.decode("", "");
                            String userId = UserManager.instance.getUserId();
                            // A missing user id is reported as an empty string instead of null.
                            event.put(userKey, userId != null ? userId : "");
                            String labelKey = StringDecoder.decode("", "");
                            // The label code is 1 when the value is 0 and 2 otherwise, so a value
                            // of 3 gives 2.
                            String label = StatsReporter.buildLabel(en == 0 ? 1 : 2, event.values, labelKey, "", "");
                            StatsReporter.report(1, event.values, label, event);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int showUnlockTip = Integer.valueOf(e.getValue()).intValue();
                            // Only exactly 1 stores true; values such as 2 or -1 store false.
                            ConfigManager.getInstance().putBoolean(ConfigManager.KEY_SHOW_UNLOCK_TIP, showUnlockTip == 1);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int broadcastSetting = Integer.valueOf(e.getValue()).intValue();
                            // The broadcast flag is kept per user, keyed by the current user id.
                            PrefsStore.getInstance(AppRuntime.application).setBroadcastEnabled(UserManager.instance.getUserId(), broadcastSetting == 1);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int hideJourney = Integer.valueOf(e.getValue()).intValue();
                            ConfigManager.getInstance().putBoolean(ConfigManager.KEY_HIDE_JOURNEY, hideJourney == 1);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int hideLikes = Integer.valueOf(e.getValue()).intValue();
                            ConfigManager.getInstance().putBoolean(ConfigManager.KEY_HIDE_LIKES, hideLikes == 1);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int isReceiveChat = Integer.valueOf(e.getValue()).intValue();
                            // The raw int is stored, so any number is kept and not just 0 or 1;
                            // the next two branches do the same.
                            PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_RECEIVE_CHAT, isReceiveChat);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int isReceiveVocalChat = Integer.valueOf(e.getValue()).intValue();
                            PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_RECEIVE_VOCAL_CHAT, isReceiveVocalChat);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int isAutoDeliver = Integer.valueOf(e.getValue()).intValue();
                            PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_AUTO_DELIVER, isAutoDeliver);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int openPushGuide = Integer.valueOf(e.getValue()).intValue();
                            // The CodedResult is posted only if something subscribes to that type,
                            // and the value is saved for the user afterwards either way.
                            if (EventDispatcher.getInstance().hasSubscriber(CodedResult.class)) {
                                EventDispatcher.getInstance().post(new CodedResult("", openPushGuide));
                            }
                            PrefsStore.getInstance(AppRuntime.application).setOpenPushGuide(UserManager.instance.getUserId(), openPushGuide);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int isCloseTimelineDetail = Integer.valueOf(e.getValue()).intValue();
                            PrefsStore.getInstance(AppRuntime.application).setCloseTimelineDetail(UserManager.instance.getUserId(), isCloseTimelineDetail);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            String autoDeliverGreeting = e.getValue();
                            // The greeting text is stored as received, with no parsing or checks.
                            PrefsStore.getInstance(AppRuntime.application).setAutoDeliverGreeting(UserManager.instance.getUserId(), autoDeliverGreeting);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            String autoDeliverStatus = e.getValue();
                            // The switch is on only when the value equals this decoded constant;
                            // any other string gives false.
                            boolean switchState = TextUtils.equals(StringDecoder.decode("", ""), autoDeliverStatus);
                            PrefsStore.getInstance(AppRuntime.application).setAutoDeliverStatus(UserManager.instance.getUserId(), switchState);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            // Parsing and then formatting the value normalises it, so "+05" is
                            // cached as "5", and a non-number throws before anything is cached.
                            int pushLevel = Integer.parseInt(e.getValue());
                            StringCache.getInstance().putString(StringDecoder.decode("", ""), Integer.toString(pushLevel));
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int enabled = Integer.parseInt(e.getValue());
                            StringCache.getInstance().putBoolean(StringDecoder.decode("", ""), enabled == 1);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int isReceiveAllChat = Integer.parseInt(e.getValue());
                            // This branch gets the store from AppRuntime.getContext() rather than
                            // AppRuntime.application.
                            PrefsStore.getInstance(AppRuntime.getContext()).setReceiveAllChat(UserManager.instance.getUserId(), isReceiveAllChat);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            String tabIndex = e.getValue().toString();
                            // One string is assigned to both featureTip and tabIndex on the shared
                            // holder instance.
                            HomePageDataMgr.Holder.INSTANCE.featureTip = HomePageDataMgr.Holder.INSTANCE.tabIndex = tabIndex;
                            PrefsStore speedPreferences = UiHelper.getClient();
                            String key = StringCodec.decode("", "");
                            // The flag under the decoded key is set to false twice, once through
                            // the editor and once through put. The RefreshEvent is posted only
                            // after both writes.
                            speedPreferences.editor.putBoolean(key, false);
                            speedPreferences.put(key, Boolean.FALSE);
                            EventDispatcher.getInstance().post(new RefreshEvent());
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int vaildForAll = Integer.valueOf(e.getValue()).intValue();
                            // Value 1 maps to visibility 2 and anything else to 1, set for the
                            // current user with the fixed argument 3.
                            VisibilityManager.Holder.INSTANCE.setVisibility(UserManager.instance.getUserId(), 3, vaildForAll == 1 ? 2 : 1);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            int followState = Integer.parseInt(e.getValue());
                            // Only exactly 1 turns the follow state on.
                            ConfigManager.getInstance().setFollowState(followState == 1);
                        } else if (TextUtils.equals(e.getKey(), StringDecoder.decode("", ""))) {
                            // The store is fetched once and reused for both the read and the
                            // submit below.
                            boolean isOpen = Integer.parseInt(e.getValue()) == 1;
                            PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
                            // The same prefs instance supplies the value read for the current user
                            // id and is passed on again with isOpen.
                            ChatHelper.appendAndSubmit("", "", androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId()),
                                    "", "", prefs, isOpen);
                        }
                    }
                }
            }
        });
        // The request is queued only after its callback is built, and the method returns before
        // any response arrives.
        HttpManager.getInstance().enqueue(req);
    }
}

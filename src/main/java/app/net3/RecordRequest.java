/*
 * Builds a POST request whose parameters carry an account, a fixed 10000 timeout, a type, an
 * optional extra and a login type, and handles its reply by publishing a FollowItem. When the
 * listener is an AbstractEventHandler, its FollowItem becomes the body, and on an unfollow that
 * user id is removed from an id list stored per current user. Otherwise a FollowItem is built from
 * account and isLogin. In both cases the home page data is marked dirty and a daily event is
 * recorded.
 */
package app.net3;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.browser.trusted.p_2;

import app.AppRuntime;
import app.ad.model.AbstractEventHandler;
import app.bridge3.AppBridge;
import app.text.BuilderUtils;
import app.dialog10.NetRequest;
import app.event.AppEventBus;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net6.AppConfig;
import app.prefs.MmkvStore;
import util.strings.StringDecoder;
import app.user.list.FollowItem;
import app.util2.ActivityLifecycleTracker2;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.HashMap;
import java.util.Map;

public class RecordRequest extends ApiManager.BaseRequest {
    /**
     * The MmkvStore file that holds the id list is named by this prefix plus the current user id
     * from UserManager; prefsKey is the entry inside that file.
     */
    public static final String prefsKeyPrefix = StringDecoder.decode("", "");
    public static final String prefsKey = StringDecoder.decode("", "");
    public String account;
    public String extra;
    public boolean isLogin;
    public int loginType;
    public int timeout;
    public int type = 0;

    /**
     * The task's fields are copied under different names: isSilent becomes isLogin, url becomes
     * account and channel becomes loginType. A null callback is replaced by a NoopListener, so
     * later code can always call the listener.
     */
    public RecordRequest(NetRequest.RequestTask requestTask, Callback callback) {
        super(true);
        this.isLogin = requestTask.isSilent;
        this.account = requestTask.url;
        this.timeout = 10000;
        this.type = requestTask.type;
        this.extra = requestTask.extra;
        this.loginType = requestTask.channel;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
        this.mIsAsync = true;
        this.usePost = true;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode("", ""), this.account);
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(this.timeout));
        BuilderUtils.putIntEntry(new StringBuilder(), this.type, "", hashMap, StringDecoder.decode("", ""));
        // extra is sent only when it is non-empty; a null or empty extra leaves its key out of the
        // map.
        if (!TextUtils.isEmpty(this.extra)) {
            hashMap.put(StringDecoder.decode("", ""), this.extra);
        }
        BuilderUtils.putIntEntry(new StringBuilder(), this.loginType, "", hashMap, StringDecoder.decode("", ""));
        // Only login type 6 adds the current user id from AppBridge as one more parameter.
        if (this.loginType == 6) {
            hashMap.put(UiHelper.putAndBuild("", "", hashMap, StringDecoder.decode("", ""), "", ""), AppBridge.getUserId());
        }
        return hashMap;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getUrl() {
        StringBuilder builder;
        String path;
        if (this.isLogin) {
            builder = new StringBuilder();
            builder.append(AppConfig.getRootUrl());
            path = "";
        } else {
            builder = new StringBuilder();
            builder.append(AppConfig.getRootUrl());
            path = "";
        }
        return p_2.b(path, "", builder);
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String str) {
        if (this.listener instanceof AbstractEventHandler) {
            FollowItem followItem = ((AbstractEventHandler) this.listener).callback;
            this.body = followItem;
            // Only an unfollow with a non-empty user id edits the stored list; a follow leaves the
            // list as it is.
            if (!followItem.followed && !TextUtils.isEmpty(followItem.userId)) {
                // drop the user from the locally stored id list
                MmkvStore create = MmkvStore.create(AppRuntime.application, prefsKeyPrefix + UserManager.instance.c());
                String string = create.getString(prefsKey, "");
                if (!TextUtils.isEmpty(string)) {
                    // The rewrite runs only when the first entry is non-empty. Each remaining id
                    // is written back followed by the separator, so the stored string keeps a
                    // trailing separator: for ids A, B, C with B unfollowed, the result is A,
                    // separator, C, separator.
                    String[] split = string.split(StringDecoder.decode("", ""));
                    if (split != null && split.length > 0 && !TextUtils.isEmpty(split[0])) {
                        StringBuilder sb = new StringBuilder();
                        for (String str2 : split) {
                            if (!str2.equals(followItem.userId)) {
                                sb.append(TextHelper.newBuilder(str2).append(StringDecoder.decode("", "")).toString());
                            }
                        }
                        SharedPreferences.Editor edit = create.edit();
                        edit.putString(prefsKey, sb.toString());
                        edit.apply();
                    }
                }
            }
            AppEventBus.getInstance().post(followItem);
            int pageVersion = HomePageDataMgr.pageVersion;
            HomePageDataMgr.Companion.instance.dirty = true;
        } else {
            // Without an event handler the reply text is not read. The follow state comes from the
            // request itself, with account as the user id and isLogin as followed.
            FollowItem followItem2 = new FollowItem();
            followItem2.userId = this.account;
            followItem2.followed = this.isLogin;
            AppEventBus.getInstance().post(followItem2);
            int pageVersion = HomePageDataMgr.pageVersion;
            HomePageDataMgr.Companion.instance.dirty = true;
        }
        ((ActivityLifecycleTracker2) AppRuntime.tracker).recordDailyEvent(this.account, this.isLogin);
        // Returns 1 in every case, so ResponseHandler reports 1 unless the body's result code is
        // 404.
        return 1;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        return null;
    }
}

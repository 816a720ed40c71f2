/*
 * Holds the process-wide current user as a RoomInfo, restores it from ConfigManager at start-up
 * and writes it back on each change. The singleton is built when the class loads. It always
 * creates a guest default user with login type 100 and a generated key, and uses the saved user
 * only when a login type and parsable user JSON were both stored. Each field setter edits the live
 * current user and then calls z. z merges or replaces the user, clears pkLevel, saves or wipes the
 * stored keys and compares the old and new users for the listeners. The many getters are aliases
 * for a few single-letter accessors.
 */
package app.net3;

import android.os.Looper;
import android.text.TextUtils;

import app.AppRuntime;
import app.adapter.SwitchTask;
import app.ad.model.LocalizedInfo;
import app.text.TextCodec;
import app.task5.MainHandler;
import app.util2.ActivityLifecycleTracker2;

import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;
import com.tallavik.immsgmodel.BaseContent;

import context.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    /** Whether the floating window shows over the home page (it then shows its floating container and lifts the bottom bar). */
    public boolean floatingWindowShown;

    public boolean isFloatingWindowShown() {
        return floatingWindowShown;
    }

    /** Set by the web pages' closeParticleCheChest (both JsBridges): whether the particle chest was closed. */
    public boolean cloudAvatarE6Checked;

    /**
     * loadedTime is set only when the constructor restores a saved user.
     */
    public static volatile long loadedTime;
    public static volatile long syncTime;
    public static final String idPrefix = TextCodec.combine("", "");
    public static final String loginTypeKey = TextCodec.combine("", "");
    public static final String accountKey = TextCodec.combine("", "");
    public static final String userInfoKey = TextCodec.combine("", "");
    public static final String tokenKey = TextCodec.combine("", "");
    // declared after the keys, the constructor reads them
    public static UserManager instance = new UserManager();
    public static final UserManager INSTANCE = instance;
    // the name the callers written against a Kotlin companion use for the same manager
    public static final UserManager Companion = instance;
    public boolean dirty;
    public List<UserStateListener> listeners;
    public RoomInfo currentUser;
    public RoomInfo defaultUser;
    public RequestManager settings;
    public LocalizedInfo store;

    /**
     * Receives 1 when a user is missing or the key changed, 2 when the note changed and 3 when the
     * room title changed, as k decides.
     */
    public interface UserStateListener {
         void onStateChanged(int i);
    }

    public UserManager() {
        ILoginRunner$LOGIN_TYPE ilogin_type = null;
        RoomInfo loaded = null;
        this.listeners = null;
        RoomInfo roomInfo = new RoomInfo();
        this.defaultUser = roomInfo;
        roomInfo.loginType.typeCode = 100;
        roomInfo.accountId = "";
        // The guest key joins idPrefix, the current time in milliseconds and the SDK info, so each
        // start of the process makes a new guest id.
        roomInfo.key = idPrefix + System.currentTimeMillis() + TextCodec.combine("", "") + ((ActivityLifecycleTracker2) AppRuntime.tracker).getSdkInfo();
        this.defaultUser.note = "";
        // The saved login type is the one z writes under loginTypeKey. An empty value means there
        // is no saved login, and the user JSON is then not read.
        String string = ConfigManager.getInstance().getString(loginTypeKey, "");
        if (!TextUtils.isEmpty(string)) {
            ilogin_type = new ILoginRunner$LOGIN_TYPE(Integer.parseInt(string));
        }
        if (ilogin_type != null) {
            RoomInfo fromJson = RoomInfo.fromJson(ConfigManager.getInstance().getString(userInfoKey, ""), 1);
            if (fromJson != null) {
                fromJson.loginType = ilogin_type;
                loaded = fromJson;
            }
        }
        this.currentUser = loaded;
        // Without a restored user, the current user starts as a clone of the guest, and loadedTime
        // is stamped only for a restored user.
        if (this.currentUser == null) {
            this.currentUser = this.defaultUser.clone();
        } else {
            loadedTime = System.currentTimeMillis();
        }
        this.settings = new RequestManager();
        this.store = new LocalizedInfo();
    }

    public static UserManager d() {
        return instance;
    }

    // The callers' names for the members below: the current user, its id, whether one is logged in.
    public RoomInfo getUser() {
        return a();
    }

    public RoomInfo getProfile() {
        return a();
    }

    public String getUserId() {
        return c();
    }

    public boolean isLoggedIn() {
        return f();
    }

    public boolean isAuthorized() {
        return i();
    }

    public static UserManager getInstance() {
        return instance;
    }

    public RoomInfo getAccount() {
        return a();
    }

    public RoomInfo getCurrentUser() {
        return a();
    }

    public RoomInfo getCurrent() {
        return a();
    }

    public RoomInfo getUserInfo() {
        return a();
    }

    public RoomInfo getRoomInfo() {
        return a();
    }

    public String getUid() {
        return c();
    }

    public String getCurrentUserId() {
        return c();
    }

    public String getCurrentUid() {
        return c();
    }

    public String getAccountId() {
        return a().accountId;
    }

    public boolean isGuest() {
        return !f();
    }

    public boolean isVip() {
        return g();
    }

    public boolean isSuperVip() {
        return h();
    }

    public LocalizedInfo getStore() {
        return b();
    }

    public RequestManager getConfig() {
        return e();
    }

    // the title an item shows when it has none of its own: the localized one from the store
    public String getDefaultTitle() {
        LocalizedInfo info = b();
        return info != null && info.title != null ? info.title : "";
    }

    public void setUser(RoomInfo roomInfo) {
        z(roomInfo);
    }

    public void save(RoomInfo roomInfo) {
        z(roomInfo);
    }

    public void reset() {
        j();
    }

    // the user's level is kept in onlineCount (RoomInfo.isNewbie())
    public void setLevel(int level) {
        m(level);
    }

    // the coin balance is kept in rankScore (the callers pass rankScore less what was spent)
    public void setCount(int count) {
        r(count);
    }

    public void setConfigValue(int value) {
        n(value);
    }

    public RoomInfo get() {
        return a();
    }

    // the user id (callers put it under the request's user key)
    public String getValue() {
        return c();
    }

    // the gold balance is goldCoin (callers compare it with getUser().gold first)
    public void setAmount(double amount) {
        p(amount);
    }

    public void setShowPoster(boolean show) {
        u(show);
    }

    public void addListener(UserStateListener listener) {
        w(listener);
    }

    public void removeListener(UserStateListener listener) {
        A(listener);
    }

    public void A(UserStateListener userStateListener) {
        List<UserStateListener> list;
        // Removing does nothing for a null listener or before any listener was added, since w
        // creates the list only when it is first needed.
        if (userStateListener == null || (list = this.listeners) == null) {
            return;
        }
        list.remove(userStateListener);
    }

    public RoomInfo a() {
        RoomInfo roomInfo;
        // The result is the live current user, not a copy. This is why the setters below can
        // change it in place and then pass it to z.
        synchronized (this) {
            roomInfo = this.currentUser;
        }
        return roomInfo;
    }

    public LocalizedInfo b() {
        LocalizedInfo localizedInfo;
        synchronized (this) {
            localizedInfo = this.store;
        }
        return localizedInfo;
    }

    /**
     * The id falls back from the current user's key to the guest key, and to an empty string if
     * both are empty, so callers always get a non-null id.
     */
    public String c() {
        String str = null;
        RoomInfo roomInfo = this.currentUser;
        if (roomInfo != null) {
            str = roomInfo.key;
        }
        if (TextUtils.isEmpty(str) && this.defaultUser != null) {
            str = this.defaultUser.key;
        }
        return !TextUtils.isEmpty(str) ? str : "";
    }

    public RequestManager e() {
        RequestManager requestManager;
        synchronized (this) {
            requestManager = this.settings;
        }
        return requestManager;
    }

    /**
     * A user counts as logged in unless it is missing or has login type 100, the type given to the
     * guest default.
     */
    public boolean f() {
        return (this.currentUser == null || this.currentUser.loginType.typeCode == 100) ? false : true;
    }

    public boolean g() {
        // Reads through the singleton rather than this. A missing vipLevelInfo means not VIP, and
        // sub-level 1 (sub-rank 1 in h) marks the tier.
        BaseContent.VipLevelInfo vipLevelInfo = instance.a().vipLevelInfo;
        return vipLevelInfo != null && vipLevelInfo.subLevel == 1;
    }

    public boolean h() {
        BaseContent.VipLevelInfo vipLevelInfo = instance.a().vipLevelInfo;
        return vipLevelInfo != null && vipLevelInfo.subRank == 1;
    }

    public boolean i() {
        if (this.currentUser == null) {
            return false;
        }
        return this.currentUser.isAuthorized();
    }

    public void j() {
        synchronized (this) {
            // currentUser is cleared and z(null) is tried, with any exception printed and ignored.
            // The current user then ends as a fresh guest clone, all under the manager's lock.
            this.currentUser = null;
            try {
                z(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.currentUser = this.defaultUser.clone();
        }
    }

    public final void k(RoomInfo roomInfo, RoomInfo roomInfo2) {
        // Reports only the first difference, checked in the order key, note, room title. Equal
        // users raise no event, and a null on either side counts as a user change (1).
        if (roomInfo == null || roomInfo2 == null) {
            l(1);
        } else if (!roomInfo.key.equals(roomInfo2.key)) {
            l(1);
        } else if (!roomInfo.note.equals(roomInfo2.note)) {
            l(2);
        } else if (!TextUtils.equals(roomInfo.roomTitle, roomInfo2.roomTitle)) {
            l(3);
        }
    }

    public final void l(int i) {
        // Listeners are called in the order they were added, on the caller's thread.
        if (this.listeners == null) {
            return;
        }
        for (UserStateListener userStateListener : this.listeners) {
            userStateListener.onStateChanged(i);
        }
    }

    public void m(int i) {
        // a() returns the live user, so the field changes in place before z saves it.
        RoomInfo a2 = a();
        a2.onlineCount = i;
        z(a2);
    }

    public void n(int i) {
        synchronized (this) {
            // Unlike the other setters, this changes only the settings object, under the lock, and
            // neither saves it nor notifies the listeners.
            this.settings.state.resultCode = i;
        }
    }

    public void o(double d) {
        RoomInfo a2 = a();
        a2.money = d;
        z(a2);
    }

    public void p(double d) {
        RoomInfo a2 = a();
        a2.goldCoin = d;
        z(a2);
    }

    public void q(int i) {
        RoomInfo a2 = a();
        a2.createTime = i;
        z(a2);
    }

    public void r(int i) {
        RoomInfo a2 = a();
        a2.rankScore = i;
        z(a2);
    }

    public void s(int i) {
        RoomInfo a2 = a();
        a2.liveLimit = i;
        z(a2);
    }

    public void t(BadgeStyle badgeStyle) {
        RoomInfo a2 = a();
        a2.badgeInfo.meta = badgeStyle;
        z(a2);
    }

    // the name the home screen calls t(..) by: keeps the user's marquee (badge) style
    public void setMarquee(BadgeStyle badgeStyle) {
        t(badgeStyle);
    }

    public void u(boolean z) {
        RoomInfo a2 = a();
        // Showing puts a poster built from hostNickName at the front, unless an equal one is
        // already in the list. Hiding removes the first poster only when its position is 1, the
        // position such a poster gets.
        if (z) {
            RoomInfo.PosterItem posterItem = new RoomInfo.PosterItem(a2.hostNickName, a2.hostNickName, 1);
            if (!a2.posters.contains(posterItem)) {
                a2.posters.add(0, posterItem);
            }
        } else if (a2.posters.size() > 0 && a2.posters.get(0).position == 1) {
            a2.posters.remove(0);
        }
        instance.z(a2);
    }

    public void v(BaseContent.VipLevelInfo vipLevelInfo) {
        RoomInfo a2 = a();
        a2.vipLevelInfo = vipLevelInfo;
        z(a2);
    }

    public void w(UserStateListener userStateListener) {
        // Null listeners are ignored. The list is created on the first add, and adding the same
        // listener twice registers it twice.
        if (userStateListener == null) {
            return;
        }
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        this.listeners.add(userStateListener);
    }

    public final void x(RoomInfo roomInfo, RoomInfo roomInfo2) {
        // Copies the room and display fields from the second user onto the first; a null source
        // changes nothing, and the target has to be non-null.
        if (roomInfo2 == null) {
            return;
        }
        roomInfo.posters = roomInfo2.posters;
        roomInfo.bannerList = roomInfo2.bannerList;
        roomInfo.labels = roomInfo2.labels;
        roomInfo.keywords = roomInfo2.keywords;
        roomInfo.allowEnter = roomInfo2.allowEnter;
        roomInfo.allowGift = roomInfo2.allowGift;
        roomInfo.allowMic = roomInfo2.allowMic;
        roomInfo.allowSpeak = roomInfo2.allowSpeak;
        roomInfo.allowDanmu = roomInfo2.allowDanmu;
        roomInfo.allowVideo = roomInfo2.allowVideo;
        roomInfo.announcement = roomInfo2.announcement;
        roomInfo.welcomeText = roomInfo2.welcomeText;
        roomInfo.shopUrl = roomInfo2.shopUrl;
        roomInfo.shopName = roomInfo2.shopName;
        roomInfo.isVerified = roomInfo2.isVerified;
        roomInfo.startTime = roomInfo2.startTime;
        roomInfo.endTime = roomInfo2.endTime;
        roomInfo.latitude = roomInfo2.latitude;
        roomInfo.longitude = roomInfo2.longitude;
        roomInfo.sendCount = roomInfo2.sendCount;
        roomInfo.tagModels = roomInfo2.tagModels;
        roomInfo.contributionScore = roomInfo2.contributionScore;
        roomInfo.isHidden = roomInfo2.isHidden;
        roomInfo.consumeCount = roomInfo2.consumeCount;
        roomInfo.streakCount = roomInfo2.streakCount;
        roomInfo.liveTag = roomInfo2.liveTag;
        roomInfo.charmLevel = roomInfo2.charmLevel;
        roomInfo.starCount = roomInfo2.starCount;
        roomInfo.medalIcon = roomInfo2.medalIcon;
        roomInfo.medalName = roomInfo2.medalName;
        roomInfo.followCount = roomInfo2.followCount;
        roomInfo.hostNickName = roomInfo2.hostNickName;
        roomInfo.isAdmin = roomInfo2.isAdmin;
        roomInfo.medalLevel = roomInfo2.medalLevel;
        roomInfo.rankLevel = roomInfo2.rankLevel;
        roomInfo.tagText = roomInfo2.tagText;
        roomInfo.wxId = roomInfo2.wxId;
        roomInfo.shopInfo = roomInfo2.shopInfo;
        roomInfo.nobilityInfo = roomInfo2.nobilityInfo;
        roomInfo.pendant = roomInfo2.pendant;
        roomInfo.nameplate = roomInfo2.nameplate;
        roomInfo.mountIcon = roomInfo2.mountIcon;
        roomInfo.wealthLevel = roomInfo2.wealthLevel;
        roomInfo.guardInfo = roomInfo2.guardInfo;
    }

    public final void y(RoomInfo roomInfo, RoomInfo roomInfo2) {
        // Copies the identity and account fields, key and note included, then the room fields
        // through x. A null target changes nothing, while the source has to be non-null.
        if (roomInfo == null) {
            return;
        }
        roomInfo.key = roomInfo2.key;
        roomInfo.accountId = roomInfo2.accountId;
        roomInfo.gender = roomInfo2.gender;
        roomInfo.winCount = roomInfo2.winCount;
        roomInfo.attackCount = roomInfo2.attackCount;
        roomInfo.drawCount = roomInfo2.drawCount;
        roomInfo.note = roomInfo2.note;
        roomInfo.nickname = roomInfo2.nickname;
        roomInfo.balance = roomInfo2.balance;
        roomInfo.appVersion = roomInfo2.appVersion;
        roomInfo.accountType = roomInfo2.accountType;
        roomInfo.headUrl = roomInfo2.headUrl;
        roomInfo.rankScore = roomInfo2.rankScore;
        roomInfo.cardType = roomInfo2.cardType;
        roomInfo.isBanned = roomInfo2.isBanned;
        roomInfo.onlineCount = roomInfo2.onlineCount;
        roomInfo.roomUrl = roomInfo2.roomUrl;
        roomInfo.followCount = roomInfo2.followCount;
        roomInfo.lastSeenTime = roomInfo2.lastSeenTime;
        x(roomInfo, roomInfo2);
    }

    public synchronized void z(RoomInfo roomInfo) {
        // A clone of the user as it was before the save. It is the old state the listeners are
        // compared against, and the source of the room fields kept in the second case below.
        RoomInfo roomInfo2 = null;
        RoomInfo roomInfo3 = this.currentUser;
        if (roomInfo3 != null) {
            roomInfo2 = roomInfo3.clone();
        }
        // There are three cases. A verified user with a non-zero pkLevel is merged into the
        // existing current object through y. An unverified user replaces it, and takes the room
        // fields from the old snapshot only when the old user was verified and pkLevel is
        // non-zero. Anything else, null included, simply replaces it.
        if (roomInfo != null && roomInfo.isVerified && roomInfo.pkLevel != 0) {
            y(this.currentUser, roomInfo);
        } else if (roomInfo != null && !roomInfo.isVerified) {
            RoomInfo roomInfo4 = this.currentUser;
            if (roomInfo4 == null || !roomInfo4.isVerified || roomInfo.pkLevel == 0) {
                this.currentUser = roomInfo;
            } else {
                this.currentUser = roomInfo;
                x(roomInfo, roomInfo2);
            }
        } else {
            this.currentUser = roomInfo;
        }
        // pkLevel is cleared after each save, so it acts as a one-shot flag that steers only the
        // next call.
        this.currentUser.pkLevel = 0;
        // A guest or missing user wipes all four saved keys. A logged-in user stores its login
        // type, its account id, its note under the token key and its full JSON, which the
        // constructor reads back on the next start.
        if (this.currentUser == null || this.currentUser.loginType.typeCode == 100) {
            ConfigManager.getInstance().putString(loginTypeKey, "");
            ConfigManager.getInstance().putString(accountKey, "");
            ConfigManager.getInstance().putString(tokenKey, "");
            ConfigManager.getInstance().putString(userInfoKey, "");
        } else {
            ConfigManager.getInstance().putString(loginTypeKey, "" + this.currentUser.loginType.typeCode);
            ConfigManager.getInstance().putString(accountKey, this.currentUser.accountId);
            ConfigManager.getInstance().putString(tokenKey, this.currentUser.note);
            ConfigManager.getInstance().putString(userInfoKey, this.currentUser.toJsonString());
        }
        // The listener comparison happens on the main thread. Off that thread, the old snapshot is
        // posted in a SwitchTask through MainHandler; on it, k runs at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandler.post2(new SwitchTask(this, roomInfo2, 1));
        } else {
            k(roomInfo2, this.currentUser);
        }
    }
}

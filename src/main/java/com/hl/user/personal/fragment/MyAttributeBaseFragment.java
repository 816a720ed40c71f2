/*
 * Base fragment whose screen-opening methods return early unless the host activity is alive, and
 * which, except for openFollowingPage, record an analytics event id first. User data is refreshed
 * in two ways: requestInfo's result returns as a 200 message through handler into
 * handleUserUpdate, while refreshInfo saves the fetched user itself and then posts 202. Both ways
 * copy login-type fields from the currently saved user onto the fetched one before UserManager
 * saves it. The empty hooks and refreshData can be overridden by subclasses.
 */
package com.hl.user.personal.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.net3.LoginRequest;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;

import live.room.AccountBindActivity;

import app.bridge3.AppBridge;

import app.listener2.Callback;

import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.checkin.presenter.utils.CheckInUtil;
import com.hl.user.fra.BaseFra;

import context.ConfigManager;

import app.bridge2.FollowConstants;

import app.dialog13.GoldCardActivity;

import java.util.Objects;

import app.net6.ErrorReporter;

import app.AppRuntime;

import app.util2.ActivityLifecycleTracker2;
import app.util2.Analytics;
import app.util2.StepCounter;

import app.ui7.UserListActivity;
import app.ui7.UserProfileLauncher;

import app.launch.WebActivity;

public class MyAttributeBaseFragment extends BaseFra {


	/**
	 * Created with no Looper argument, so it binds to the thread that builds the fragment. It
	 * drops messages once the host activity is gone, and onDestroy clears its queue.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!MyAttributeBaseFragment.this.isActivityAlive()) {
				return;
			}
			if (msg == null) {
				return;
			}
			// Receives both the 200 results from requestInfo and the 202 signals. Here only 200
			// has an effect, and a subclass overriding handleUserUpdate sees both.
			handleUserUpdate(msg);
		}
	};

	public boolean visible = false;
	public boolean loading = false;
	/**
	 * Time of the last accepted openLiveRoom click. Rejected clicks do not move it.
	 */
	public long lastClickTime;
	/**
	 * Time of the last accepted openRechargeThrottled call, passed to CommonsSDK.isFastClick.
	 */
	public long lastActionTime;
	public static final String pageKindKey;

	public void openRechargePage() {
		if (!this.isActivityAlive()) {
			return;
		}
		Analytics.onEvent(1506);
		RoomInfo userInfo = UserManager.instance.getUser();
		UserProfileLauncher.launch(this.hostActivity, UserManager.instance.getUserId(), null, null, 0, false, userInfo, true);
	}

	/**
	 * The unread count the profile tab's badge shows (the home page's bottom bar puts a dot on the tab while it is above 0):
	 * the new fans StepCounter.computeDelta stored before the bar was told to update.
	 */
	public static int getUnreadCount() {
		return ConfigManager.getInstance().getInt(StepCounter.PREF_TODAY_STEPS, 0);
	}

	public static int getSavedPageKind() {
		// Returns -1 when nothing has been stored under pageKindKey. The key is assigned in the
		// static block, which runs before any static call.
		return ConfigManager.getInstance().getInt(pageKindKey, -1);
	}

	public void openFollowingPage() {
		if (!this.isActivityAlive()) {
			return;
		}
		Activity activity = this.hostActivity;
		String tag = UserListActivity.TAG;
		Intent intent = new Intent(activity, UserListActivity.class);
		intent.putExtra(UserListActivity.EXTRA_PAGE_KIND, FollowConstants.PageKind.FOLLOWING);
		intent.putExtra(StringDecoder.decode("", ""), 2);
		activity.startActivity(intent);
		StringDecoder.decode("", "");
		new ContentValues();
	}

	public void openBlacklist() {
		if (!this.isActivityAlive()) {
			return;
		}
		Analytics.onEvent(1528);
		AppRuntime.Tracker tracker = AppRuntime.tracker;
		Context activity = this.hostActivity;
		// fails fast when no tracker is installed
		Objects.requireNonNull((ActivityLifecycleTracker2) tracker);

		Intent intent = new Intent(activity, AccountBindActivity.class);
		activity.startActivity(intent);
	}

	public void openLiveRoom() {
		if (!this.isActivityAlive()) {
			return;
		}
		// Debounces by one second. If a click at 5000 ms is accepted, a click at 5600 ms is
		// ignored (600 < 1000), and one at 6100 ms goes through and becomes the new reference.
		if (System.currentTimeMillis() - this.lastClickTime < 1000L) {
			return;
		}
		Analytics.onEvent(1503);
		this.lastClickTime = System.currentTimeMillis();

		GoldCardActivity.startSafely(this.hostActivity, 258, 1, (short) 32, 202, null);
	}

	public void openRechargeThrottled() {
		if (!this.isActivityAlive()) {
			return;
		}
		if (CommonsSDK.isFastClick(this.lastActionTime)) {
			return;
		}
		// Launches the same profile screen as openRechargePage, but with event 1501 and a
		// fast-click guard.
		Analytics.onEvent(1501);
		this.lastActionTime = System.currentTimeMillis();
		RoomInfo userInfo = UserManager.instance.getUser();
		UserProfileLauncher.launch(this.hostActivity, UserManager.instance.getUserId(), null, null, 0, false, userInfo, true);
	}

	public void toggleSwitch() {
		if (!this.isActivityAlive()) {
			return;
		}

		Analytics.onEvent(1502);

		// One flag picks the user agent and, inverted, the third argument. The result comes back
		// under request code 259.
		boolean enabled = ErrorReporter.isSpecialAccount();
		String userAgent = ErrorReporter.buildUserAgent(enabled);
		WebActivity.startForResult(this.hostActivity, userAgent, !enabled, 259);
	}

	public void handleUserUpdate(Message msg) {
		int what = msg.what;
		// Only a 200 message whose arg1 is 1 and whose obj is a RoomInfo is saved; anything else
		// is ignored.
		if (what != 200) {
			return;
		}
		int result = msg.arg1;
		if (result != 1) {
			return;
		}

		RoomInfo userInfo = (RoomInfo) msg.obj;
		if (userInfo == null) {
			return;
		}

		// The saved user must exist, because its login type and fans level are carried onto the
		// fetched user. Without this, save would overwrite them with whatever the server returned.
		RoomInfo curUser = UserManager.instance.getUser();
		userInfo.loginType.typeCode = curUser.loginType.typeCode;
		userInfo.loginType.verifiable = curUser.loginType.verifiable;
		userInfo.fansLevel = curUser.fansLevel;
		UserManager.instance.save(userInfo);
	}

	public void requestInfo() {
		String userId = UserManager.instance.getUserId();
		String action = StringDecoder.decode("", "");
		String country = AppBridge.getCountry();
		Callback callback = new Callback() {

			@Override
			public void onResult(int status, Object data) {
				// Reads the handler field at callback time and posts a 200 message with the status
				// and data, so handleUserUpdate runs on the handler's thread.
				Handler h = handler;
				if (h == null) {
					return;
				}
				Message msg = h.obtainMessage();
				msg.what = 200;
				msg.arg1 = status;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		int id = RequestHelper.DEFAULT_ID;
		LoginRequest request = new LoginRequest(userId, action, country, callback);
		request.useCache = false;
		request.tag = null;
		HttpManager.getInstance().execute(request);
	}

	public void refreshInfo() {
		// Keeps at most one fetchRoomInfo request in flight. Any callback result clears the flag,
		// whatever its status.
		if (loading) {
			return;
		}

		loading = true;
		String roomId = UserManager.instance.getUserId();
		RequestHelper.fetchRoomInfo(roomId, 1, new Callback() {
			@Override
			public void onResult(int status, Object data) {
				loading = false;
				if (status == 1) {
					RoomInfo userInfo = (RoomInfo) data;
					if (userInfo != null) {
						// Unlike handleUserUpdate, only the two login-type fields are carried
						// over, so fansLevel is saved as fetched.
						RoomInfo curUser = UserManager.instance.getUser();
						userInfo.loginType.typeCode = curUser.loginType.typeCode;
						userInfo.loginType.verifiable = curUser.loginType.verifiable;
						UserManager.instance.save(userInfo);
						handler.sendEmptyMessage(202);
					}
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message, so no 200 or 202 is handled after
		// destruction.
		this.handler.removeCallbacksAndMessages(null);
	}

	// the home page shows the page again: reload everything it shows
	public void refreshData() {
		refreshData(true, true, true, true);
	}

	// the parts the page reloads (its subclasses add the lists and settings they show)
	public void refreshData(boolean refreshUser, boolean refreshFeed, boolean refreshList, boolean refreshPage) {
		if (!isActivityAlive()) {
			return;
		}
		// Here only the first two flags act: refreshUser takes the 200 path through requestInfo
		// and refreshFeed takes the refreshInfo path.
		if (refreshUser) {
			requestInfo();
		}
		if (refreshFeed) {
			refreshInfo();
		}
	}

	// the saved user's VIP level changed: show the saved user again (202, as after refreshInfo)
	public void refreshVip() {
		handler.sendEmptyMessage(202);
	}

	public void onPageShow() {
	}

	public void onPageHide() {
	}

	public void onEventMainThread(CheckInUtil.CheckInStatus status) {
		// Any status other than SUCCESS is ignored.
		if (status == CheckInUtil.CheckInStatus.SUCCESS) {
			onCheckedIn();
		}
	}

	public void onCheckedIn() {
	}

	public void onDataLoaded() {
	}

	static {
		StringDecoder.decode("", "");
		pageKindKey = StringDecoder.decode("", "");
		StringDecoder.decode("", "");
	}
}

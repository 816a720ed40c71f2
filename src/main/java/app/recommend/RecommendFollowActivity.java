/*
 * Shows a three-column grid of recommended users, lets the user select some or type a search text,
 * then follows them, moves to the next page or skips the page. onCreate reads the type and source
 * extras, builds the views and adapter, and sends the recommend request. uiHandler handles results
 * on the main thread: message 10 loads a user list into the adapter, and message 11, posted by
 * followSelected's callback, finishes a follow. selectedUsers is the shared selection: the adapter
 * reaches it through ActivityHolder, followSelected joins its keys, and the success branch reports
 * each entry before closing. Back presses are ignored.
 */
package app.recommend;

import app.analytics.AnalyticsReporter;
import app.AppRuntime;
import base.BaseActivity;
import events.EventDispatcher;
import app.util2.Analytics;
import app.live.ui.TextHolder;
import app.format.TextHelper;
import app.listener2.Callback;
import gift.player.AppLog;
import app.nav.AppNavigator;
import app.settings3.PrefsStore;
import app.push3.PushNotificationManager;
import app.request5.InitRequest;
import request.RecommendUserRequest;
import app.chat6.StateHolder;
import analytics.StatsReporter;
import util.strings.StringDecoder;
import app.adapter.TaskRunnable;
import app.utils.AppHelper;
import app.utils.HandlerMessenger;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.report.LoginRegisterNewReportUtils;

import app.net3.FeedEntry;
import app.net3.HashBucket;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Recommended users page: follow the selected users, change the batch or skip.
 */
public class RecommendFollowActivity extends BaseActivity implements View.OnClickListener{
    /**
     * source tag handed to the adapter
     */
    public static final String sourceTag = StringDecoder.decode("", "");

    /**
     * intent extra key of recommendType
     */
    public static final String recommendTypeKey = StringDecoder.decode("", "");

    /**
     * intent extra key of recommendSource
     */
    public static final String recommendSourceKey = StringDecoder.decode("", "");
    // the launchers' names for the two extras
    public static final String EXTRA_SOURCE = recommendSourceKey;
    public static final String EXTRA_MODE = recommendTypeKey;

    /**
     * recommendation type from the intent, 1 by default
     */
    public int recommendType;

    /**
     * recommendation source from the intent, 1 by default
     */
    public int recommendSource;

    /**
     * grid of recommended users
     */
    public RecyclerView recyclerView;

    /**
     * adapter of the recommended users
     */
    public RecommendUserAdapter adapter;

    /**
     * change batch
     */
    public TextView changeButton;

    /**
     * follow
     */
    public TextView followButton;

    /**
     * skip recommendation
     */
    public View turnOffButton;

    /**
     * selected users
     */
    public List<FeedEntry> selectedUsers = new ArrayList<>();

    /**
     * Created lazily in followSelected the first time a follow is sent.
     */
    public Analytics recommendHelper = null;

    /**
     * ids of the followed users, joined
     */
    public String userIdList;
    /**
     * Any non-empty text here enables the follow button and makes a follow click send a search
     * request instead of following the selection.
     */
    public EditText searchInput;

    public Dialog loadingDialog;

    /**
     * Handler for the request results
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive after the page closes; dropping them keeps the views of a
            // finishing or destroyed activity untouched.
            if (msg == null || isFinishing() || isDestroyed()) {
                return;
            }

            if (msg.what == 10) {
                // recommended users loaded
                dismissLoading();
                // arg1 of 1 means success; any other state, or a payload that is not a list, is
                // only logged.
                if (msg.arg1 == 1 && msg.obj instanceof List) {
                    List users = (List) msg.obj;
                    if (users.size() > 0) {
                        // The previous selection is dropped because it belonged to the old list.
                        selectedUsers.clear();
                        if (!users.isEmpty()) {
                            adapter.items = users;
                            adapter.currentPage = 0;
                            // nine users per page
                            adapter.pageCount = users.size() / 9 + (users.size() % 9 != 0 ? 1 : 0);
                            // Reported with true, as on a page change; followSelected reports the
                            // selected users with false.
                            adapter.reportExposure(users, true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Runs for any successful result, including an empty list, which leaves the
                    // old items and selection in place.
                    updateFollowButton(RecommendFollowActivity.this);
                } else {
                    AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } else if (msg.what == 11) {
                // follow result
                dismissLoading();
                if (msg.arg1 == 1) {

                    showToastRes(R.string.follow_success);
                    if (selectedUsers != null && !selectedUsers.isEmpty()) {
                        for (int i = 0; i < selectedUsers.size(); i ++) {
                            FeedEntry item = selectedUsers.get(i);
                            if (item != null) {
                                // Labels are joined with a decoded string between them and none
                                // after the last; an entry with null labels reports an empty
                                // string.
                                String labels = "";
                                List<String> tags = item.labels;
                                if (tags != null) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int j = 0; j < tags.size(); j ++) {
                                        builder.append(tags.get(j));
                                        if (j != tags.size() - 1) {
                                            builder.append(StringDecoder.decode("", ""));
                                        }
                                    }

                                    labels = builder.toString();
                                }

                                // recommendType 1 reports as 1 and any other value as 3; every
                                // report on this page uses the same mapping.
                                int recFowType = recommendType == 1 ? 1 : 3;
                                RoomInfo anchor = item.info;
                                // The last argument is 1 for a locked anchor and 2 otherwise.
                                AppHelper.recordEvent(recFowType,
                                        anchor.key,
                                        item.flag,
                                        labels,
                                        (anchor.isLocked ? 1 : 2));
                            }
                        }
                    }

                    // Second pass reports a follow status of type 9 per key and stops at the first
                    // null entry or null info, skipping the entries after it.
                    if (selectedUsers != null && !selectedUsers.isEmpty()) {
                        for (FeedEntry item : selectedUsers) {
                            if(item != null) {
                                HashBucket roomInfo = item.info;
                                if(roomInfo != null) {
                                    // type=9
                                    boolean follow = true;
                                    app.ad.model.AnalyticsReporter.reportStatus(follow, 9, roomInfo.key);
                                }else {
                                    break;
                                }
                            }else {
                                break;
                            }
                        }
                    }

                    // Broadcasts the joined ids saved by followSelected; skipped when no ids were
                    // stored.
                    if (!TextUtils.isEmpty(userIdList)) {
                        EventDispatcher.getInstance().post(new TextHolder(userIdList));
                    }

                    // The page closes only on a successful follow; a failure leaves it open after
                    // the log line.
                    closeActivity();

                } else {
                    AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }
        }
    };

    /**
     * follow button is enabled when users are selected or a search text is entered
     */
    public static void updateFollowButton(RecommendFollowActivity activity) {
        boolean enable;
        // searchInput must already be bound, so this is only valid after onCreate has found the
        // views.
        if (activity.hasSelection() || !TextUtils.isEmpty(activity.searchInput.getText())) {
            enable = true;
        } else {
            enable = false;
        }

        activity.followButton.setEnabled(enable);
    }

    /**
     * follow the selected users
     */
    public final void followSelected() {
        // Keys are appended in selection order, and an extra step runs on the list after every key
        // except the last.
        String list = "";
        for (int i = 0; i < selectedUsers.size(); i ++) {
            list = TextHelper.newBuilder(list)
                    .append(selectedUsers.get(i).info.key)
                    .toString();
            if (i != selectedUsers.size() - 1) {
                list = com.android.billingclient.api.c_2.n("", "", TextHelper.newBuilder(list));
            }
        }

        // An empty selection yields an empty list, so no request, loading dialog or report
        // happens.
        if (TextUtils.isEmpty(list)) {
            return;
        }

        // Saved for the follow-success branch of uiHandler, which posts it as an event.
        userIdList = list;

        showLoading();
        // The callback forwards state and payload as message 11, so uiHandler processes the result
        // on the main looper.
        RequestHelper.sendKeyValue(String.valueOf(10001), list, new Callback() {
            @Override
            public void onResult(int state, Object data) {
                Message msg = Message.obtain();
                msg.obj = data;
                msg.what = 11;
                msg.arg1 = state;
                uiHandler.sendMessage(msg);
            }
        });

        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        // each call stores a value and returns the key of the next one
        String typeKey = StringDecoder.decode("", "");
        // Stored in order: the mapped type, the source, 2, then 3 in the call that also receives
        // the reporter.
        String sourceKey = TextHelper.putIntWithKey(recommendType == 1 ? 1 : 3, reporter.params, typeKey, "", "");
        String actionKey = TextHelper.putIntWithKey(recommendSource, reporter.params, sourceKey, "", "");
        String valueKey = TextHelper.putIntWithKey(2, reporter.params, actionKey, "", "");
        TextHelper.putIntAndRun(3, reporter.params, valueKey, reporter);

        // Selected users of types 1 and 6 are counted separately, one report per type.
        AppHelper.buildValues(recommendType == 1 ? 1 : 3, 1, 1, AppHelper.countByType(1, selectedUsers), false);
        AppHelper.buildValues(recommendType == 1 ? 1 : 3, 6, 1, AppHelper.countByType(6, selectedUsers), false);

        if(recommendHelper == null){
            recommendHelper = new Analytics();
        }
        // Selected users are reported with false, unlike the true used when a page of users is
        // shown.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            adapter.reportExposure(selectedUsers, false);
        }
    }

    /**
     * hasSelection
     *
     * @return whether any user is selected
     */
    public final boolean hasSelection() {
        // Null and empty both count as no selection.
        return !(selectedUsers == null || selectedUsers.isEmpty());
    }

    public final void closeActivity() {

        // Shared exit for the follow-success and skip paths.
        AppNavigator.exitApp(this);

    }

    @Override
    public void onClick(View v) {
        // hide keyboard
        PushNotificationManager.hideSoftInput(this);
        // The keyboard is hidden for every click, including on content_layout, which matches no
        // branch below and so only hides it.
        int id = v.getId();
        if (id == R.id.follow_button) {
            //follow
            LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.REGISTER_RECOMMEND_FOLLOW,
                    LoginRegisterNewReportUtils.ButtonName.JUMP_HOME);
            // Search text takes priority: any typed text is sent as a search request instead of
            // following the selection.
            if (TextUtils.isEmpty(searchInput.getText())) {
                followSelected();
            } else {

                showLoading();
                final String searchKeys = String.valueOf(searchInput.getText());
                InitRequest request = new InitRequest(searchKeys, new androidx.constraintlayout.core.state.h_2(this, 3));
                HttpManager.getInstance().send(request);
            }

        } else if (id == R.id.change_button) {
            // next batch
            if (adapter != null) {
                // Advances the page; the selection is then cleared because it belongs to the
                // previous page.
                adapter.currentPage ++;
                if (adapter.listener != null) {
                    // The cast requires an ActivityHolder; the one set in onCreate points back to
                    // this activity, so its own selection is cleared.
                    List<FeedEntry> selectedUsers = ((ActivityHolder) adapter.listener).activity.selectedUsers;
                    if (selectedUsers != null) {
                        selectedUsers.clear();
                    }
                }

                // Reported with true, as when a list is loaded.
                adapter.reportExposure(adapter.items, true);
                adapter.notifyDataSetChanged();
            }

            // Same login-type report and prefs save as in onCreate and the skip branch.
            AnalyticsReporter.mapCode(UserManager.instance.getUser().loginType.typeCode);
            PrefsStore.getInstance(AppRuntime.getContext()).save();

            StatsReporter data = StatsReporter.fromName(StringDecoder.decode("", ""));
            //推荐类型
            data.params.put(StringDecoder.decode("", ""), Integer.valueOf(recommendType == 1 ? 1 : 3));
            data.params.put(StringDecoder.decode("", ""), Integer.valueOf(recommendSource));
            // The last two values are 2 and 2 for a page change; the skip branch stores 2 and 1.
            data.params.put(StringDecoder.decode("", ""), Integer.valueOf(2));
            data.params.put(StringDecoder.decode("", ""), Integer.valueOf(2));
            data.prepare();

            LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.REGISTER_RECOMMEND_FOLLOW,
                    LoginRegisterNewReportUtils.ButtonName.CHANGE_RECOMMEND);

        } else if (id == R.id.turn_off_button) {
            //skip
            StatsReporter data = StatsReporter.fromName(StringDecoder.decode("", ""));
            data.params.put(StringDecoder.decode("", ""), Integer.valueOf(recommendType == 1 ? 1 : 3));
            data.params.put(StringDecoder.decode("", ""), Integer.valueOf(recommendSource));
            data.params.put(StringDecoder.decode("", ""), Integer.valueOf(2));
            data.params.put(StringDecoder.decode("", ""), Integer.valueOf(1));
            data.prepare();

            // The third argument is 2 here versus 1 in followSelected, with a count of 0.
            AppHelper.buildValues(recommendType == 1 ? 1 : 3, 0, 2, 0, false);
            AnalyticsReporter.mapCode(UserManager.instance.getUser().loginType.typeCode);
            PrefsStore.getInstance(AppRuntime.getContext()).save();

            LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.REGISTER_RECOMMEND_FOLLOW,
                    LoginRegisterNewReportUtils.ButtonName.TURN_OFF_RECOMMEND);

            // Skip always closes the page, even with nothing selected.
            closeActivity();
        }
    }

    /**
     * Left empty without calling super, so the back key cannot close the page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebinds all items so the cells pick up the new configuration.
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_follow);

        ((LinkedList) StateHolder.getListInstance().list).add(new WeakReference(this));

        // Missing extras default to 1 for both type and source.
        recommendType = getIntent().getIntExtra(recommendTypeKey, 1);
        recommendSource = getIntent().getIntExtra(recommendSourceKey, 1);

        // Stores true under a key built from the user id and KEY_SUFFIX each time the page opens.
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application.getApplicationContext());
        prefs.putBoolean(androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId())
                        .append(PrefsStore.KEY_SUFFIX).toString(), true);

        // The holder lets the adapter reach this activity and its selectedUsers list.
        adapter = new RecommendUserAdapter(new ActivityHolder(this));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        changeButton = (TextView) findViewById(R.id.change_button);
        followButton = (TextView) findViewById(R.id.follow_button);
        turnOffButton = findViewById(R.id.turn_off_button);
        searchInput = (EditText) findViewById(R.id.search_input);
        // Three columns per row, so a page of nine users fills three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        recyclerView.setAdapter(adapter);

        adapter.reporter = recommendHelper;
        adapter.source = sourceTag;

        // Clicks on the content area reach onClick only to hide the keyboard.
        findViewById(R.id.content_layout).setOnClickListener(this);
        changeButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        turnOffButton.setOnClickListener(this);

        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // dismissLoading is called in both message branches of uiHandler.
        showLoading();

        // 请求接口，拉取推荐用户数据
        AppHelper.getInstance();
        RecommendUserRequest recommendRequest = new RecommendUserRequest(new HandlerMessenger(this));
        HttpManager.getInstance().send(recommendRequest);

        searchInput.post(new TaskRunnable(this, 3));

        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        // each call stores a value and returns the key of the next one
        String typeKey = StringDecoder.decode("", "");
        // Stored in order: the mapped type, the source, 1, then 0, versus 2 and 3 for a follow.
        String sourceKey = TextHelper.putIntWithKey(recommendType == 1 ? 1 : 3, reporter.params, typeKey, "", "");
        String actionKey = TextHelper.putIntWithKey(recommendSource, reporter.params, sourceKey, "", "");
        String valueKey = TextHelper.putIntWithKey(1, reporter.params, actionKey, "", "");
        TextHelper.putIntAndRun(0, reporter.params, valueKey, reporter);

        AnalyticsReporter.mapCode(UserManager.instance.getUser().loginType.typeCode);
        PrefsStore.getInstance(AppRuntime.getContext()).save();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages and callbacks so no result is handled after destruction.
        uiHandler.removeCallbacksAndMessages(null);
    }


}

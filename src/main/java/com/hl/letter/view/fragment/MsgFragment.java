/*
 * Displays the conversations held in ConversationManager.mainList through a MsgAdapter, and
 * handles taps, state toggles and deletes on its rows. onCreateView wires the header buttons, the
 * bottom menu dialog and swipe-to-refresh; onViewCreated then binds the adapter and registers this
 * fragment as the manager's msgView and fragmentRef. notifyItemRemovedAt, notifyRangeChanged and
 * refreshAll are the entry points for list changes, and each checks the calling thread first.
 * onResume, onHiddenChanged and onStart refresh the list, the level filter, the banner and the
 * one-time guides and reminders, with the resumed and hidden flags deciding when that refresh
 * runs. onJump starts chat and entry screens with request codes 17 to 25, and onActivityResult
 * acts on four of them when they succeed.
 */
package com.hl.letter.view.fragment;

import app.handlers.SwitchCallback;

import app.chat.ui.MsgLoadMoreTask;
import app.chat.ui.MsgDialogCallback;
import app.chat.ui.RecoveryDialogCallback;
import app.chat.ui.DialogCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.invite.UnfollowActivity;
import app.invite.SysMsgActivity;
import app.invite.GroupChatActivity;
import app.invite.ChatTabActivity;
import invite.ChatBoxActivity;

import app.chat4.ChatActivity;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.adapter.MsgAdapter;
import com.hl.letter.view.dialog.LetterChatBoxGuideDialog;
import com.hl.letter.view.dialog.LetterChatBoxRemindDialog;
import com.hl.live.utils.CommonsSDK;
import com.hl.search.fragment.ChatSearchFragment;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.tallavik.immsgmodel.BaseContent;

import dialogs.PermissionDialog;

import app.legion.view.ThemedTextView;
import app.legion.view.SlidingButtonScrollView;

import app.live.ui2.ZensaVanView;

import app.banner.BannerView;

import bannerdata.BannerItem;

import app.util2.ChatUtils;
import app.util2.StringCache;
import app.util2.Analytics;

import app.config10.RemoteConfig;

import app.boost.UpliveJoinDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.request2.CheckRequest;
import app.request2.DeviceBindRequest;

import app.widget5.BitmapSafeImageView;
import app.widget5.SafeLinearLayoutManager;

import app.chat6.ChatMessageSender;
import app.chat6.ControllerView;
import app.chat6.StateHolder;

import app.dialog10.DialogFactory;
import app.dialog10.MsgMenuClickListener;

import app.bridge2.PermissionUtils;

import app.userlist2.ChatItem;
import app.userlist2.UserList;

import app.model16.ContentItem;
import app.model16.PagedResult;

import bannerdata.BannerData;
import bannerdata.BannerEntry;
import bannerdata.TaskItem;
import bannerdata.TaskList;

import app.legion.LegionManager;
import app.legion.request.IndexedRequest;

import app.chat.sync.ConversationManager;
import app.chat.sync.UnreadCountManager;

import app.ui.dialog.SafeDialog;

import app.util8.DisplayUtils;

import app.AppRuntime;

import app.download2.CallbackDispatcher;


import app.listener2.Callback;

import app.ui.anim.CommonHelper;

import app.settings3.PrefsStore;
import app.config.ThreadGuard;

import app.vcall.ninebeam.VcallUtils;

import discovery.ListRequest;

import base.BaseActivity;

import events.EventHub;

import eventmodel.LevelChangedEvent;

import util.strings.StringDecoder;
import app.text.KeyDecoder;

import logging.LogUtil;

import letterstats.LetterStats;

import app.letter.MessageConverter;

import analytics.StatsReporter;

import app.recovery.RecoveryChecker;

/**
 * Acts as the listener for the adapter's jump, click and action callbacks and as the holder and
 * host that ConversationManager keeps a reference to, so one object serves both the rows and the
 * manager.
 */
public class MsgFragment extends BaseFra implements ConversationManager.MsgFragmentHolder, MsgAdapter.MsgActionListener, ConversationManager.FragmentHost, MsgAdapter.ItemClickListener, MsgAdapter.ItemActionListener {
    public RecyclerView recyclerView = null;
    public ViewGroup contentContainer = null;
    public ViewGroup searchHint = null;
    public ChatSearchFragment chatSearchFragment;
    public ViewGroup emptyView = null;
    /**
     * Inflated at most once, by updateEmptyState, when the list is empty; emptyView stays null
     * until then, so code that reads it checks for null.
     */
    public ViewStub emptyStub = null;
    public ViewGroup loadingView = null;

    public SwipeRefreshLayout swipeRefresh;
    public BitmapSafeImageView menuButton, helpButton;
    public ThemedTextView guideView;
    public Dialog menuDialog = null;

    public LinearLayoutManager layoutManager = null;

    public MsgAdapter adapter = null;

    /**
     * Set once emptyStub has been inflated. A ViewStub can be inflated only once, and a second
     * inflate would throw, so this flag guards that call.
     */
    public volatile boolean emptyInflated = false;

    /**
     * True while a requestMsgData call is in flight, which drops overlapping requests; the result
     * callback clears it before it checks anything else.
     */
    public volatile boolean loading;
    public FrameLayout searchContainer;
    public ZensaVanView bannerView;
    /**
     * Latest PagedResult from requestMsgData. handleData reads it on the UI thread, and
     * buildMsgList turns it into banner entries.
     */
    public PagedResult pendingData;
    public static final String TAG = MsgFragment.class.getCanonicalName();
    /**
     * Key under which newInstance stores its argument in the fragment's Bundle.
     */
    public static final String ARG_KEY = StringDecoder.decode("", "");
    /**
     * Counts live fragments across the process: onCreate increments it and onDestroyView
     * decrements it. The manager's references to a fragment are cleared only when it drops to
     * zero.
     */
    public static int instanceCount;

    /**
     * Set by the swipe-refresh listener; while it is true, further pull-to-refresh gestures return
     * without fetching again.
     */
    public boolean refreshing = false;

    /**
     * Set when a one-to-one chat is opened from the list. onStart considers the
     * notification-permission prompt only after this flag is true.
     */
    public boolean needPermissionCheck = false;

    public MsgFragment() {
    }

    /**
     * Creates the fragment with param1 placed in its arguments under ARG_KEY. Arguments must be
     * set before the fragment is attached, which is why this happens right after construction.
     */
    public static MsgFragment newInstance(String param1) {
        MsgFragment fragment = new MsgFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Activity received in onAttach(Activity) and cleared in onDetach. Most screen starts and
     * dialogs use it, and callers check it for null or finishing because a callback can arrive
     * after detach.
     */
    public Activity hostActivity3 = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity3 = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the decrement in onDestroyView, which uses the count to decide when to
        // release the manager's references.
        ++instanceCount;

        // Registration lets EventHub deliver LevelChangedEvent and String events to the
        // onEventMainThread overloads. It stays active until onDestroy, so events also arrive
        // while the view is destroyed.
        EventHub.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHub.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.eeww, container, false);

        // The header is pushed below the status bar. In the tablet layout, only the top margin of
        // one child view grows; otherwise the whole content view gets top padding. Example: at
        // density 3, 6 dp is 18 px, and with a 72 px status bar the offset is 90 px.
        if (CommonsSDK.isTabletLayout()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.findViewById(R.id.eeffgg).getLayoutParams();
            int statusBarHeight = DisplayUtils.getStatusBarHeight(hostActivity);
            params.topMargin = DisplayUtils.dpToPx(6.0F) + statusBarHeight;
        } else {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(hostActivity);
            contentView.setPadding(0, DisplayUtils.dpToPx(6.0F) + statusBarHeight, 0, 0);
        }

        searchContainer = (FrameLayout) contentView.findViewById(R.id.hhddee);
        contentContainer = (ViewGroup) contentView.findViewById(R.id.eebbqq);
        emptyStub = (ViewStub) contentView.findViewById(R.id.hhooqq);
        menuButton = (BitmapSafeImageView) contentView.findViewById(R.id.ffjjuu);
        helpButton = (BitmapSafeImageView) contentView.findViewById(R.id.ffjjll);
        guideView = (ThemedTextView) contentView.findViewById(R.id.ffjjtt);

        PrefsStore sp = PrefsStore.getInstance(AppRuntime.getContext());
        // Key for the per-user "guide already seen" flag. It is composed from the current user id
        // and ends with PrefsStore.KEY_GUIDE_SUFFIX, so each account sees the guide once.
        String key = androidx.browser.trusted.p_2.c(sp, UserManager.instance.getUserId())
                .append(KeyDecoder.decode("", ""))
                .append(PrefsStore.KEY_GUIDE_SUFFIX).toString();


        boolean hasSeenGuide = sp.getBoolean(key, false);
        guideView.setVisibility(hasSeenGuide ? View.GONE : View.VISIBLE);
        if (!hasSeenGuide) {
            // The hide runnable is kept in guide.retryTask so that onDestroyView can remove it if
            // the view is destroyed within the 5000 ms delay.
            ThemedTextView guide = guideView;
            // Hide the guide automatically after a few seconds and remember it was shown
            guide.postDelayed(guide.retryTask = new Runnable() {
                @Override
                public void run() {
                    guideView.setVisibility(View.GONE);
                    PrefsStore.getInstance(AppRuntime.getContext()).setGuideShown(UserManager.instance.getUserId(), true);
                }
            }, 5000L);
        }


        bannerView = (ZensaVanView) contentView.findViewById(R.id.ttcc);
        // Reports event 1401, then opens ChatTabActivity for the current user with 0 as its last
        // argument.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.reportEvent(1401);
                ChatTabActivity.start(hostActivity3, UserManager.instance.getUserId(), 0);
            }
        });

        // Any tap on the menu button also dismisses the guide for good, the same as the timeout
        // does, then reports a stats event and builds the bottom menu dialog.
        menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                guideView.setVisibility(View.GONE);
                PrefsStore sp = PrefsStore.getInstance(AppRuntime.getContext());
                sp.setGuideShown(UserManager.instance.getUserId(), true);
                StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
                String statsKey = StringDecoder.decode("", "");
                StatsReporter.report(1, reporter.params, statsKey, reporter);

                // The dialog is built only while the host activity exists and is not finishing.
                // Otherwise dialog stays null, and so menuDialog becomes null and nothing is
                // shown.
                final Activity activity = hostActivity3;
                DialogFactory.DialogListener dialogListener = new MenuHelper.MenuCallback(new MenuHelper(MsgFragment.this));
                Dialog dialog;
                if (activity != null && !activity.isFinishing()) {

                    dialog = com.android.billingclient.api.c_2.u(activity,
                            R.style.kkrr, 1, R.layout.ssjj);
                    // Anchors the dialog window to the bottom edge at full width with height
                    // wrapping its content, so it appears as a bottom sheet.
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wl = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM);
                    wl.x = 0;
                    wl.y = 0;
                    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(wl);


                    // One listener serves every menu row. It gets the activity, the dialog itself
                    // and the MenuCallback that wraps this fragment, so it can dismiss the menu
                    // and reach the page.
                    MsgMenuClickListener listener = new MsgMenuClickListener(activity, dialog, dialogListener);
                    View scanQrCode = dialog.findViewById(R.id.eebbdd);
                    View payLayout = dialog.findViewById(R.id.bbpppp);
                    View sound = dialog.findViewById(R.id.ddxxii);
                    View call = dialog.findViewById(R.id.ddxxmm);

                    TextView isDoNotDisturb = (TextView) dialog.findViewById(R.id.jjddkk);

                    View pip = dialog.findViewById(R.id.eebboo);
                    View more = dialog.findViewById(R.id.ddwwss);
                    more.setOnClickListener(listener);

                    // The pay row and the ppmm background depend on coinCount being exactly 1. Any
                    // other value, including 0 or 2, hides the pay row and uses the nnee drawable.
                    boolean isVip = UserManager.instance.getUser().coinCount == 1 ? true : false;
                    if (isVip) {
                        payLayout.setVisibility(View.VISIBLE);
                        payLayout.setOnClickListener(listener);
                        dialog.findViewById(R.id.ppmm).setBackgroundResource(R.drawable.oojj);
                    } else {
                        payLayout.setVisibility(View.GONE);
                        dialog.findViewById(R.id.ppmm).setBackgroundResource(R.drawable.nnee);
                    }

                    scanQrCode.setOnClickListener(listener);
                    sound.setOnClickListener(listener);
                    call.setOnClickListener(listener);

                    // The same UserList.hasStoredFlag() value picks the do-not-disturb label here
                    // and the reported event when the menu is shown, 10004 if set and 10001 if
                    // not.
                    isDoNotDisturb.setText(UserList.hasStoredFlag() ? R.string.ddkkdd : R.string.ddkkee);

                    // The pip row gets its listener only when isFeatureEnabled() is true;
                    // otherwise it keeps whatever visibility the layout gives it and stays without
                    // a click handler.
                    if (PrefsStore.getInstance(activity).isFeatureEnabled()) {
                        pip.setVisibility(View.VISIBLE);
                        pip.setOnClickListener(listener);
                    }
                } else {
                    dialog = null;
                }
                menuDialog = dialog;

                // Checks hostActivity3 again before show() and before counting the menu view in
                // analytics, so no event is reported for a dialog that was not shown.
                if(menuDialog != null) {
                    if(hostActivity3 != null && !hostActivity3.isFinishing() ) {
                        menuDialog.show();
                        Analytics.reportEvent(UserList.hasStoredFlag() ? 10004 : 10001);
                    }
                }
            }
        });

        // Back finishes the host only when it is a BaseActivity that is neither finishing nor
        // destroyed, so a late tap during teardown does nothing.
        View back = contentView.findViewById(R.id.ccuuzz);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostActivity != null && hostActivity instanceof BaseActivity) {
                    if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                        ((BaseActivity) hostActivity).finishWithTransition();
                    }
                }
            }
        });

        layoutManager = new SafeLinearLayoutManager(this.hostActivity3);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.ffeepp);

        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the many notifyItemRangeChanged calls made by the refresh methods
        // redraw rows in place without change animations.
        recyclerView.setItemAnimator(null);
        searchHint = (ViewGroup) contentView.findViewById(R.id.ddbbjj);
        // The search hint starts hidden; hideSearchResult hides it again when a search result is
        // dismissed.
        searchHint.setVisibility(View.GONE);

        loadingView = (ViewGroup) contentView.findViewById(R.id.eeaaww);


        swipeRefresh = (SwipeRefreshLayout) contentView.findViewById(R.id.hhppyy);
        swipeRefresh.setEnabled(true);
        StringDecoder.decode("", "");

        // A pull asks the manager for the first page of the group list with fetchGroupList(0);
        // repeated pulls are dropped while refreshing is true.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshing) {
                    return;
                }
                refreshing = true;
                recyclerView.setItemAnimator(null);
                ConversationManager.getInstance().fetchGroupList(0);
            }
        });


        // Run once per view creation; it may set the manager's permissionCheckPending flag,
        // depending on the prompt settings and today's date.
        checkStartupPrompt();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (--instanceCount == 0) {
            ConversationManager manager = ConversationManager.getInstance();
            manager.msgView = null;
            manager.fragmentRef = null;
        }
        adapter.unregisterAdapterDataObserver(dataObserver);
        ThemedTextView guide = guideView;
        Runnable task = guide.retryTask;
        if (task != null) {
            guide.removeCallbacks(task);
        }
    }

    @Override
    public void onJump(MsgAdapter.JUMP_TO to, int position) {
        String emptyId = "";
        switch (to) {
            case TO_SYS: {
                ConversationManager manager = ConversationManager.getInstance();
                // Marks the item read, reports the click with an empty string in place of a
                // missing account, and then converts the item to RoomInfo and back to UserInfo. If
                // either conversion returns null, no chat opens. Otherwise followCount is set to 2
                // on the copy before the chat starts with request code 17.
                ChatItem item = manager.mainList.get(position);
                if (item != null) {
                    manager.markRead(item.user.userId, 5);
                    UserInfo user = item.user;
                    String nickname = user.account;
                    LetterStats.reportClick(user.unreadCount, user.userId, user.extra,
                            TextUtils.isEmpty(nickname) ? "" : nickname, item.user.sourceType, 4);
                    Activity activity = hostActivity3;
                    RoomInfo contact = MessageConverter.convertToBoe(item);
                    if (contact != null) {
                        UserInfo info = UserInfo.fromRemote(contact);
                        if (info != null) {
                            info.followCount = 2;
                            ChatActivity.startChatForResult(activity, 17, info, 1, false);
                        }
                    }
                }
                break;
            }
            case TO_FOLLOW: {
                ConversationManager manager = ConversationManager.getInstance();
                // Positions at or beyond the current size are ignored, so a tap on a row that has
                // since been removed does nothing.
                if (position < manager.getMainSize()) {
                    ChatItem item = manager.mainList.get(position);
                    if (item != null) {
                        manager.markRead(item.user.userId, 2);
                        UserInfo info = UserInfo.fromRemote(MessageConverter.convertToBoe(item));
                        ChatActivity.startChatAsCaller(hostActivity3, 18, info, 1);
                        // Opening a chat arms the notification-permission check that onStart
                        // performs when this screen comes back.
                        needPermissionCheck = true;
                    }
                }
                break;
            }
            // Same as TO_FOLLOW, but without marking the item read and with request code 22.
            case TO_NOT_FOLLOW: {
                ConversationManager manager = ConversationManager.getInstance();
                if (position < manager.getMainSize()) {
                    ChatItem item = manager.mainList.get(position);
                    if (item != null) {
                        UserInfo info = UserInfo.fromRemote(MessageConverter.convertToBoe(item));
                        ChatActivity.startChatAsCaller(hostActivity3, 22, info, 1);
                        needPermissionCheck = true;
                    }
                }
                break;
            }
            // The position is ignored here; the entry row is looked up by type 9. When type-1
            // conversations exist, the lastMsgTime of the first one plus 1 is stored under
            // KEY_UNFOLLOW_TIME; for example, 1700 becomes 1701. Marking read and the start of
            // UnfollowActivity with code 19 then follow.
            case TO_NOT_FOLLOW_ENTRY: {
                ConversationManager manager = ConversationManager.getInstance();
                ChatItem item = manager.findItem(9, StringDecoder.decode("", ""));
                if (item != null) {
                    if (manager.getCountOfType(1) != 0) {
                        PrefsStore prefs = PrefsStore.getInstance(hostActivity3);
                        long time = manager.getItemOfType(1, 0).user.lastMsgTime + 1L;
                        prefs.putLong(PrefsStore.KEY_UNFOLLOW_TIME, time);
                    }
                    manager.markRead(item.user.userId, 3);
                    Activity activity = hostActivity3;
                    if (activity == null) {
                        break;
                    }
                    activity.startActivityForResult(new Intent(activity, UnfollowActivity.class), 19);
                }
                break;
            }
            // If this conversation's id equals the current legion's id, ignoring case, groupType
            // is set to 2 before the chat opens. The chat is started through hostActivity with
            // request code 20 and mode 4.
            case TO_GROUP: {
                ConversationManager manager = ConversationManager.getInstance();
                if (position < manager.getMainSize()) {
                    ChatItem item = manager.mainList.get(position);
                    LegionBasicInfo legion = LegionManager.currentLegion;
                    String legionId = legion != null ? legion.id : emptyId;
                    if (item.user.userId.equalsIgnoreCase(legionId)) {
                        item.user.groupType = 2;
                    }
                    manager.markRead(item.user.userId, 1);
                    ChatActivity.startChatForResult(hostActivity, 20, manager.mainList.get(position).user, 4, false);
                }
                break;
            }
            // The family and legion entries both call markRead with an empty id and type 6, and
            // then open GroupChatActivity with codes 21 and 23 and modes 1 and 2 respectively.
            case TO_MY_FAMILY_ENTRY: {
                ConversationManager manager = ConversationManager.getInstance();
                if (position < manager.getMainSize() && manager.mainList.get(position) != null) {
                    manager.markRead("", 6);
                    GroupChatActivity.start(hostActivity3, 21, 1);
                }
                break;
            }
            case TO_MY_LEGION_ENTRY: {
                ConversationManager manager = ConversationManager.getInstance();
                if (position < manager.getMainSize() && manager.mainList.get(position) != null) {
                    manager.markRead("", 6);
                    GroupChatActivity.start(hostActivity3, 23, 2);
                }
                break;
            }
            // The search fragment is created once and added into the same container that was just
            // made visible. commitAllowingStateLoss avoids an exception after state is saved, but
            // the commit is asynchronous, so on the first tap searchInput may not exist yet and
            // focus is not requested.
            case TO_SEARCH: {
                searchContainer.setVisibility(View.VISIBLE);
                if (chatSearchFragment == null) {
                    chatSearchFragment = new ChatSearchFragment();
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.hhddee, chatSearchFragment, StringDecoder.decode("", ""))
                            .commitAllowingStateLoss();
                }
                ChatSearchFragment fragment = chatSearchFragment;
                EditText searchInput = fragment.searchInput;
                if (searchInput != null && !searchInput.hasFocus()) {
                    fragment.searchInput.requestFocus();
                    fragment.showKeyboard();
                }
                break;
            }
            // The system and chat box entries check only that the row still exists, and then start
            // their screens with codes 24 and 25; a detached fragment skips the start.
            case TO_SYS_ENTRY: {
                ConversationManager manager = ConversationManager.getInstance();
                if (position < manager.getMainSize() && manager.mainList.get(position) != null) {
                    Activity activity = hostActivity3;
                    if (activity == null) {
                        break;
                    }
                    activity.startActivityForResult(new Intent(activity, SysMsgActivity.class), 24);
                }
                break;
            }
            case TO_CHAT_BOX_ENTRY: {
                ConversationManager manager = ConversationManager.getInstance();
                if (position < manager.getMainSize() && manager.mainList.get(position) != null) {
                    Activity activity = hostActivity3;
                    if (activity == null) {
                        break;
                    }
                    activity.startActivityForResult(new Intent(activity, ChatBoxActivity.class), 25);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemClick(ChatItem item, View view, int position) {
        if (item == null) {
            return;
        }

        if (!CommonsSDK.isBlockedMode()) {
            Integer getGroupResult = ChatMessageSender.getInstance().getGroupState(item.user.userId);
            int state;
            if (getGroupResult != null && getGroupResult.intValue() == 1) {
                state = 0;
            } else {
                state = 1;
            }
            UserInfo user = item.user;
            int type = user.followCount;
            if (type == 1) {
                ConversationManager.getInstance().setGroupType(state, type, user.userId);

                String userId = item.user.userId;
                // The request carries 2 when the new state is 0, and 1 when it is 1. The local
                // update was already applied above, without waiting for the response.
                CheckRequest request = new CheckRequest(userId, state == 0 ? 2 : 1, SwitchCallback.TWO_HANDLER);
                HttpManager.getInstance().execute(request);
            } else if (type == 4) {
                // For the current legion, the legion's own state flips via 1 - state (0 becomes 1,
                // 1 becomes 0). The local group state then follows the group detail's maxLevel (1
                // gives 1, anything else gives 0), and the request sends the computed state.
                LegionBasicInfo info = LegionManager.currentLegion;
                String legionId = info != null ? info.id : "";
                if (user.userId.equalsIgnoreCase(legionId)) {
                    LegionBasicInfo current = LegionManager.currentLegion;
                    if (current != null) {
                        LegionManager.setLegionState(1 - current.state);
                    }

                    GroupDetailBo boe = LegionManager.getGroupDetail();
                    ConversationManager.getInstance().setGroupState(boe.maxLevel != 1 ? 0 : 1, boe.getUserInfo().userId);

                    IndexedRequest request = new IndexedRequest(item.user.userId, state, 0);
                    HttpManager.getInstance().execute(request);
                } else {
                    // Any other type-4 conversation is updated locally with the computed state,
                    // and then a DeviceBindRequest is sent with the item's extra code.
                    ConversationManager.getInstance().setGroupState(state, item.user.userId);
                    DeviceBindRequest request = new DeviceBindRequest(item.user.userId, item.getExtraCode(), state, SwitchCallback.TWO_HANDLER);
                    HttpManager.getInstance().execute(request);
                }
            }
        }
    }

    @Override
    public void onItemDelete(ChatItem item, View view, int position) {
        view.setClickable(false);
        ConversationManager manager = ConversationManager.getInstance();
        LogUtil.info(ConversationManager.TAG, KeyDecoder.decode("", "") + position);
        // Only positions from 0 to size - 1 are processed; for example, with 4 items, position 4
        // is skipped, and the row stays unclickable.
        if (position >= 0 && position <= manager.mainList.size() - 1) {
            ChatItem current = manager.mainList.get(position);
            manager.topList.removeItem(current, true);
            ChatItem removed = manager.mainList.removeAt(position);
            ConversationManager.MsgFragmentHolder holder = manager.msgView;
            if (holder != null) {
                ((MsgFragment) holder).notifyItemRemovedAt(position);
            }
            if (removed != null) {
                int type = removed.user.followCount;
                if (type == 1 || type == -5) {
                    manager.userCache.remove(removed);
                }
                manager.persist();
            }
            if (current != null) {
                UserInfo user = current.user;
                int unread = user.unreadCount;
                if (unread > 0) {
                    manager.clearUnread(1, user.followCount, user.userId, unread);
                    current.user.unreadCount = 0;
                }
            }
            manager.deleteConversations(current.user.followCount,
                    new ArrayList<>(Collections.singletonList(current.user.userId)), true, manager);
        }
    }

    @Override
    public void onItemAction(View view, int position) {

    }

    /**
     * Shows the two onboarding guides in order, tracked by bits in the stored flags. While bit 4
     * is clear, only the first guide is tried, and the method returns even if nothing could be
     * shown. Once bit 4 is set, the second guide runs while bit 2 is clear. Example: flags 4 leads
     * to scrollToSearchItem; flags 6 shows nothing.
     */
    public final void showGuideIfNeeded() {
        if (!UserList.hasStoredFlag()) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        int flag = PrefsStore.getInstance(AppRuntime.getContext()).getFlags();

        if ((flag & 4) != 4) {
            UserList data = ConversationManager.getInstance().mainList;
            int index = data.indexOf(data.find(-12, StringDecoder.decode("", "")));
            if (index >= 0 && index < data.items.size()) {
                // scrollToPosition only takes effect on the next layout, and findViewByPosition
                // returns only rows that are already laid out. So v may be null, and then the
                // guide is skipped until a later call.
                layoutManager.scrollToPosition(0);
                View v = layoutManager.findViewByPosition(index);
                if (v != null) {
                    View anchor = v.findViewById(R.id.ccuuvv);
                    if (anchor != null) {
                        int[] pos = new int[2];
                        anchor.getLocationOnScreen(pos);
                        // Step 1 of the guide is positioned at the anchor's on-screen coordinates
                        // and mirrored by the row's layout direction; CallbackDispatcher with code
                        // 13 is what the dialog calls back on this fragment.
                        LetterChatBoxGuideDialog.showGuide(getChildFragmentManager(), pos, 1, v.getLayoutDirection(),
                                new CallbackDispatcher(this, 13));
                    }
                }
            }
            return;
        }
        if ((flag & 2) != 2) {
            scrollToSearchItem();
        }
    }


    /**
     * Finds the first conversation whose followCount is 4, scrolls to it and shows step 2 of the
     * guide at its anchor. The same layout-timing limit applies as in showGuideIfNeeded. If the
     * row is a SlidingButtonScrollView, it is expanded together with the guide.
     */
    public final void scrollToSearchItem() {
        UserList data = ConversationManager.getInstance().mainList;
        if(data != null && data.items.size() > 0) {
            ChatItem item = null;
            for (ChatItem item1 : data.items) {
                if (item1.user.followCount == 4) {
                    item = item1;
                    break;
                }
            }

            if (item == null) {
                return;
            }

            int index = data.indexOf(item);

            if (index >= 0 && index < data.size()) {
                layoutManager.scrollToPosition(index);
                View v = layoutManager.findViewByPosition(index);
                if (v != null) {
                    View anchor = v.findViewById(R.id.ccuuvv);
                    if (anchor != null) {
                        int[] pos = new int[2];
                        anchor.getLocationOnScreen(pos);
                        LetterChatBoxGuideDialog.showGuide(getChildFragmentManager(), pos, 2, v.getLayoutDirection(), null);
                        if (v instanceof SlidingButtonScrollView) {
                            ((SlidingButtonScrollView) v).expand();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 19:
                    // svc is declared in this case and reused in the later ones, because all cases
                    // of a switch share one block scope.
                    ConversationManager svc = ConversationManager.getInstance();
                    svc.refreshUnfollowEntry();
                    break;
                case 21:
                    svc = ConversationManager.getInstance();
                    svc.clearRecentUnread(StringDecoder.decode("", ""));
                    break;
                case 23:
                    svc = ConversationManager.getInstance();
                    svc.clearRecentUnread(StringDecoder.decode("", ""));
                    break;
                case 24:
                    svc = ConversationManager.getInstance();
                    svc.clearSystemUnread();
                    break;
            }
        }
    }

    /**
     * Posts the update 50 ms later on uiHandler, so it may be called from any thread, and each run
     * reads the list size current at that moment. The loading view is always hidden. If the list
     * is empty, the empty view is shown and the content hidden, and the reverse otherwise. A null
     * mainList leaves both as they were.
     */
    public final void updateEmptyState() {

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);

                ConversationManager service = ConversationManager.getInstance();
                if (service.mainList == null) {
                    return;
                }
                if (service.getMainSize() == 0) {
                    if (emptyStub != null && !emptyInflated) {
                        try {
                            // If inflation throws, the error is printed and emptyView stays null,
                            // so only the content container is hidden in this pass.
                            emptyStub.inflate();
                            emptyInflated = true;
                            emptyView = (ViewGroup) contentView.findViewById(R.id.eecccc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    contentContainer.setVisibility(View.GONE);
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    contentContainer.setVisibility(View.VISIBLE);
                }
            }
        }, 50L);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so that later callbacks see null instead of a destroyed activity; the code
        // that starts screens checks for this.
        hostActivity3 = null;
    }

    /**
     * resumed is true between onResume and onPause; hidden follows onHiddenChanged and
     * setUserVisibleHint. Together they decide whether refreshOnResume and level changes run.
     */
    public boolean resumed = false;
    public boolean hidden = false;

    /**
     * Level changes are applied only while resumed, and reloadAll runs only when the level really
     * differs from the manager's minLevel. While the fragment is paused, the event is dropped, and
     * refreshOnResume later reads the stored levels instead.
     */
    public void onEventMainThread(LevelChangedEvent event) {
        if (resumed && event != null) {
            int level = event.level;
            ConversationManager manager = ConversationManager.getInstance();
            if (level != manager.minLevel) {
                manager.minLevel = level;
                manager.reloadAll();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            boolean hasClickSystemLetter = StringCache.getInstance().getBoolean(StringDecoder.decode("", ""), false);
            if (!hasClickSystemLetter) {
                ConversationManager.getInstance().removeSystemItem();
            }
            requestMsgData();
            this.refreshBanner();
            // Resume the banner's auto scroll when it stopped between pages
            BannerView banner = bannerView.bannerView;
            List<BannerItem> items = banner.items;
            // Needs at least two items and a position that is not a multiple of the item count.
            // Example: 3 items at position 4 gives 4 % 3 = 1, so the auto-jump is posted; at
            // position 6 it gives 0, so nothing is posted.
            if (items != null && items.size() >= 2 && banner.position % banner.items.size() != 0) {
                banner.handler.post(banner.autoJumpRunnable);
            }
        }
        if (!hidden && resumed) {
            refreshOnResume();
        }
        StringDecoder.decode("", "");
    }

    /**
     * Refreshes everything that depends on the current user when the list comes into view, in this
     * order: group list, level filter, system summary, top list, the reminder dialog, and last the
     * guides.
     */
    public final void refreshOnResume() {
        ConversationManager serviceInstance = ConversationManager.getInstance();
        serviceInstance.fetchGroupList(0);

        int min = PrefsStore.getInstance(hostActivity3).getMinLevel(UserManager.instance.getUserId());
        int max = PrefsStore.getInstance(hostActivity3).getMaxLevel(UserManager.instance.getUserId());

        BaseContent.VipLevelInfo vipInfo = UserManager.instance.getUser().vipLevelInfo;
        // The maximum level filter applies only at VIP level 5 or more; otherwise it is forced to
        // -1. Example: stored min 0 and max 10 with VIP level 3 gives max -1, and if the manager
        // already holds 0 and -1, no reload happens.
        if (vipInfo == null || vipInfo.level < 5) {
            max = -1;
        }

        if (serviceInstance.minLevel != min || serviceInstance.maxLevel != max) {
            serviceInstance.minLevel = min;
            serviceInstance.maxLevel = max;
            serviceInstance.reloadAll();
        }

        serviceInstance.updateSystemSummary();

        // Users with the stored flag who are not high VIP get the system section disabled; all
        // others reload the top list from the server.
        if (UserList.hasStoredFlag() && !UserList.isHighVip()) {
            serviceInstance.setSystemEnabled(false);
        } else {
            serviceInstance.topList.loadFromServer();
        }

        UnreadCountManager topList = serviceInstance.topList;
        UserList pending = null;
        if (!topList.isExpired()) {
            int total = topList.totalCount;
            // Integer percentage check. Example: total 5 and mentionCount 3 gives 300 / 5 = 60,
            // which qualifies; mentionCount 2 gives 40, which does not. The total must also exceed
            // 3, and at least one urgent count is required.
            if (total > 3 && topList.urgentCount > 0 && topList.mentionCount * 100 / total >= 60) {
                UserList list = serviceInstance.mainList;
                if (list != null) {
                    List<ChatItem> listItems = list.items;
                    if (listItems != null && listItems.size() > 0) {
                        // Replaces any earlier pending list with the items whose badge is 3.
                        // pending is set whenever mainList has items, even if none has badge 3.
                        topList.pendingConversations = new UserList();

                        for(ChatItem item : list.items) {
                            if (item.badge == 3) {
                                topList.pendingConversations.add(item);
                            }
                        }
                        pending = topList.pendingConversations;
                    }
                }
            }
        }

        if (pending != null) {
            FragmentActivity activity = getActivity();
            FragmentManager fm = getChildFragmentManager();

            // The static isShowing flag keeps a second reminder from stacking on one that is
            // already visible, and the activity must still be alive to host it.
            if (!LetterChatBoxRemindDialog.isShowing && SafeDialog.isActivityAlive(activity)) {
                LetterChatBoxRemindDialog df = new LetterChatBoxRemindDialog();
                df.hostActivity = activity;
                df.chatHistory = pending;
                df.showDialog(fm, StringDecoder.decode("", ""));
            }
        }

        showGuideIfNeeded();

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            boolean bVal = StringCache.getInstance().getBoolean(StringDecoder.decode("", ""), false);
            if (!bVal) {
                ConversationManager.getInstance().removeSystemItem();
            }
            refreshOnResume();
        }
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        ConversationManager manager = ConversationManager.getInstance();
        boolean removed = false;
        ChatItem item;
        if (CommonsSDK.isRestricted() && (item = manager.mainList.find(-10, KeyDecoder.decode("", ""))) != null) {
            manager.mainList.remove(item);
            removed = true;
        }
        if (PrefsStore.getInstance(AppRuntime.getContext()).shouldHideNoticeEntry()) {
            ChatItem noticeItem = manager.mainList.find(-7, KeyDecoder.decode("", ""));
            if (noticeItem != null) {
                manager.mainList.remove(noticeItem);
                removed = true;
            }
        }
        if (removed) {
            manager.refreshList(null);
        }
        if (!needPermissionCheck) {
            return;
        }
        // Ask once for the notification permission after the user opened a chat
        if (!PermissionUtils.areNotificationsEnabled()) {
            PrefsStore prefs = PrefsStore.getInstance(this.hostActivity);
            if (!prefs.getBoolean(KeyDecoder.decode("", ""), false)) {
                Activity activity = this.hostActivity;
                PermissionDialog.OriginType type = PermissionDialog.OriginType.NOTIFICATION_PERMISSION_LETTER;
                DialogCallback callback = new DialogCallback(this);
                LMDialogProxy proxy = new PermissionDialog(activity, type, callback);
                PrefsStore editPrefs = PrefsStore.getInstance(this.hostActivity);
                String shownKey = KeyDecoder.decode("", "");
                // The shown flag is written through the editor and through put before the dialog
                // appears, so the check above fails on later starts even if this dialog is
                // dismissed without a choice.
                editPrefs.editor.putBoolean(shownKey, true);
                editPrefs.put(shownKey, Boolean.TRUE);
                proxy.show();
                Analytics.reportEvent(1530);
            }
        }
    }

    /**
     * Skipped when the feature is off, before the view exists, or while a request is already
     * loading. The callback clears loading on every outcome, so a failed or late response does not
     * block the next call; it keeps only a code-1 PagedResult.
     */
    public final void requestMsgData() {
        if (!CommonHelper.isFeatureOn()) {
            return;
        }

        if (contentView == null) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;

        CommonHelper.requestData(1, 5, StringDecoder.decode("", ""), new Callback() {
            @Override
            public void onResult(int paramInt, Object paramObject) {
                loading = false;
                if (!isActivityAlive())
                    return;
                if (paramInt != 1)
                    return;
                if (!(paramObject instanceof PagedResult))
                    return;

                pendingData = (PagedResult) paramObject;
                // handleData is posted only when the banner already holds an item of type 1;
                // otherwise the result just waits in pendingData.
                if (bannerView.hasBannerType(1)) {
                    uiHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                handleData(MsgFragment.this);
                            }
                        }
                    );

                }
            }
        });
    }

    /**
     * Static and given the fragment, so it reads only state that still exists on the UI thread. It
     * requires an alive activity and a result with non-null items and a non-empty title. In all
     * three branches, the data is added to the banner as type 2 only when the content banner is
     * enabled for this user.
     */
    public static void handleData(MsgFragment fm) {
        if (!fm.isActivityAlive())
            return;

        PagedResult result = fm.pendingData;
        if (result == null) {
            return;
        }
        List<ContentItem> data = result.items;
        if (data == null || TextUtils.isEmpty(result.title)) {
            return;
        }

        boolean bannerEnabled = PrefsStore.getInstance(fm.hostActivity).isContentBannerEnabled(UserManager.instance.getUserId());
        if (data.size() <= 0) {
            if (bannerEnabled) {
                fm.bannerView.addBannerItem(fm.buildMsgList(fm.pendingData), 2);
            }
        } else if (TextUtils.isEmpty(data.get(0).url)) {
            if (bannerEnabled) {
                fm.bannerView.addBannerItem(fm.buildMsgList(fm.pendingData), 2);
            }
        } else {
            if (fm.isVisible()) {
                boolean isEnable;
                // The join prompt may appear only when it is enabled for this user and enough time
                // has passed since the stored timestamp. The interval comes from remote config in
                // seconds, 360 by default, and is compared in milliseconds, so with a stored value
                // of 0 the first check passes.
                if (PrefsStore.getInstance(AppRuntime.getContext()).isPromptEnabled(UserManager.instance.getUserId())) {
                    PrefsStore dialoghis = PrefsStore.getInstance(AppRuntime.getContext());
                    long lastTime = dialoghis.getLong(KeyDecoder.decode("", ""), 0L);
                    long diff = System.currentTimeMillis() - lastTime;
                    isEnable = diff > RemoteConfig.getInt(KeyDecoder.decode("", ""),
                            KeyDecoder.decode("", ""), 360) * 1000;
                } else {
                    isEnable = false;
                }

                // The dialog shows the first content item and is recorded with sendRecord, but
                // only while the fragment is visible and the result's type is the string "1".
                if (isEnable && "1".equals(fm.pendingData.type)) {
                    Activity activity = fm.hostActivity;
                    ContentItem first = data.get(0);
                    new UpliveJoinDialog(activity, first, 2).show();
                    CommonHelper.sendRecord(data.get(0).name, data.get(0).url, 11, 0);
                }
            }
            if (bannerEnabled) {
                fm.bannerView.addBannerItem(fm.buildMsgList(fm.pendingData), 2);
            }
        }
    }

    /**
     * Keeps the type-1 banner entry in step with the per-user banner setting. When the setting is
     * off, the first type-1 entry is removed and the banner refreshed. When it is on, page 0 with
     * 15 items is requested only if remote config equals 1 and no type-1 entry exists yet;
     * MsgDialogCallback receives the response.
     */
    public final void refreshBanner() {
        boolean hasBannerItem = PrefsStore.getInstance(AppRuntime.getContext()).isBannerEnabled(UserManager.instance.getUserId());
        if(bannerView != null) {
            if(!hasBannerItem) {
                if(bannerView.bannerData.data != null && bannerView.bannerView != null) {
                    for(int i=0; i<bannerView.bannerData.data.size(); ++i) {
                        if(bannerView.bannerData.data.get(i).getCustomType() == 1) {
                            // Returns right after the first removal, so the loop never continues
                            // over shifted indexes; at most one type-1 entry is removed per call.
                            bannerView.bannerData.data.remove(i);
                            bannerView.bannerView.setBannerData(bannerView.bannerData);
                            bannerView.bannerView.refresh();
                            return;
                        }
                    }
                    return;
                }
            } else {
                final boolean e = RemoteConfig.getInt(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 0) == 1;
                boolean stillEnabled = PrefsStore.getInstance(AppRuntime.getContext()).isBannerEnabled(UserManager.instance.getUserId());
                boolean hasAdded = bannerView.hasBannerType(1);
                if (e && stillEnabled && !hasAdded) {
                    int pageIndex = 0;
                    ListRequest request = new ListRequest(pageIndex, 15, new MsgDialogCallback(this));
                    HttpManager.getInstance().execute(request);
                }
            }
        }
    }

    /**
     * Sets the manager's permissionCheckPending when the local flag is off, when the remote value
     * is not 1, or when the saved prompt date equals today's formatted date. Otherwise the flag is
     * left as it is. It runs from onCreateView and from the matching String event.
     */
    public final void checkStartupPrompt() {
        boolean enabled = PrefsStore.getInstance(AppRuntime.application).isEnabledFlag();
        int config     = RemoteConfig.getInt(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 0) == 1 ? 1 : 0;
        Calendar cal                = Calendar.getInstance();
        String dateStr              = VcallUtils.formatDate(cal, 1, new StringBuilder() , "", 6);
        String savedDate            = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_PROMPT_DATE, "");

        if (!enabled || config == 0 || TextUtils.equals(savedDate, dateStr)) {
            ConversationManager manager = ConversationManager.getInstance();
            KeyDecoder.decode("", "");
            Log.getStackTraceString(new Throwable());
            manager.permissionCheckPending = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean hasClickSystemLetter = StringCache.getInstance().getBoolean(StringDecoder.decode("", ""), false);
        if (hasClickSystemLetter) {
            final int systemType = -11;
            // Adds a synthetic row of type -11 with rank 3 when the cached flag is set; otherwise
            // any such system row is removed.
            ChatItem item = new ChatItem();
            item.user.followCount = systemType;
            item.rank = 3;
            ConversationManager service = ConversationManager.getInstance();
            service.mainList.add(item);
        } else {
            ConversationManager.getInstance().removeSystemItem();
        }

        ConversationManager sm = ConversationManager.getInstance();
        MsgAdapter msgAdapter = new MsgAdapter(hostActivity3, sm.mainList, MsgAdapter.PAGE_TYPE.MAJOR, this);
        adapter = msgAdapter;
        msgAdapter.clickListener = this;
        msgAdapter.actionListener = this;
        recyclerView.setAdapter(msgAdapter);
        recyclerView.addOnScrollListener(new MsgLoadMoreTask(this));
        sm.msgView = this;
        sm.fragmentRef = this;
        sm.fetchGroupList(0);

        // The empty/content switch runs now only if the top list is empty or rows are already
        // present; otherwise the loading view stays up until a later update.
        boolean cond = sm.topEmpty || sm.getMainSize() > 0;
        if (cond) {
            updateEmptyState();
        }

        requestMsgData();
        this.refreshBanner();
        // Registered after the first data requests; onDestroyView unregisters this same observer.
        adapter.registerAdapterDataObserver(dataObserver);

        ((ControllerView) StateHolder.getInstance().controller).clearAll();
        // The recovery check runs only when the feature is enabled and the stored flag is true or
        // absent, since absent defaults to true; RecoveryDialogCallback handles the response.
        if (PrefsStore.getInstance(getContext()).isFeatureEnabled()) {
            boolean flag = PrefsStore.getInstance(getContext()).getBoolean(KeyDecoder.decode("", ""), true);
            if(flag) {
                RecoveryChecker request = new RecoveryChecker(new RecoveryDialogCallback(this));
                HttpManager.getInstance().execute(request);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hidden = !isVisibleToUser;
    }

    /**
     * Only removals add behaviour: after a range is removed, updateEmptyState runs, so deleting
     * the last row shows the empty view. The other callbacks just pass through to super.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            StringDecoder.decode("", "");
            super.onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            super.onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            super.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            VcallUtils.concat("", "", "",
                    "", "", "");
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }
    };

    /**
     * Acts only while searchResultShown is true: it clears that flag, scrolls the content back to
     * the origin and hides the hint.
     */
    public final void hideSearchResult() {
        if (searchResultShown) {
            searchResultShown = false;
            contentContainer.scrollTo(0, 0);
            searchHint.setVisibility(View.GONE);
        }
    }

    /**
     * When ChatUtils is initialized, a call off the owner thread is logged, handed to
     * checkOnOwnerThread and dropped. When it is not initialized, the call is reported and
     * replayed on uiHandler as a range change only. On the owner thread, the row is removed and
     * every row after it is rebound. Example: size 5 after removal and index 2 gives rows 2 to 4
     * changed; index 5 gives a full refresh.
     */
    public void notifyItemRemovedAt(final int index) {
        LogUtil.info(TAG, StringDecoder.decode("", "") + index + StringDecoder.decode("", ""));

        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
                return;
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            // Off the owner thread: report it and repeat the update on the UI handler
            ((ControllerView) StateHolder.getInstance().controller).showException(new Throwable());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    int size = ConversationManager.getInstance().getMainSize();
                    // The size is read when the runnable runs, not when it was posted, so the
                    // rebound range matches the list at that moment.
                    int k = size - index;
                    if (k > 0) {
                        adapter.notifyItemRangeChanged(index, k);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    updateEmptyState();
                }
            };
            uiHandler.post(runnable);
            return;
        }

        adapter.notifyItemRemoved(index);

        int n = ConversationManager.getInstance().getMainSize() - index;
        if (n > 0) {
            adapter.notifyItemRangeChanged(index, n);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    /**
     * Rebinds rows [start, start + count) only when that range lies inside the current list.
     * Example: with 10 rows, start 8 and count 2 passes, while count 3 is skipped. The posted
     * variant checks again at run time, since the list may have changed in between.
     */
    public void notifyRangeChanged(final int start, final int count) {
        LogUtil.info(TAG, StringDecoder.decode("", "") + start
                + StringDecoder.decode("", "") + count + StringDecoder.decode("", ""));

        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
                return;
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().controller).showException(new Throwable());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (start >= 0 && count >= 1 && start + count <= ConversationManager.getInstance().getMainSize()) {
                        adapter.notifyItemRangeChanged(start, count);
                    }
                }
            };
            uiHandler.post(runnable);
            return;
        }

        if (start >= 0 && count >= 1 && start + count <= ConversationManager.getInstance().getMainSize()) {
            adapter.notifyItemRangeChanged(start, count);
        }
    }

    /** The top-right menu of the letters page; MsgMenuClickListener reaches the page through its callback. */
    public static class MenuHelper {
        public final MsgFragment fragment;

        public MenuHelper(MsgFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Carries the MenuHelper, and through it the fragment, into MsgMenuClickListener, which
         * receives it when the menu dialog is built.
         */
        public static class MenuCallback implements DialogFactory.DialogListener {
            public final MenuHelper helper;

            public MenuCallback(MenuHelper helper) {
                this.helper = helper;
            }
        }
    }

    /**
     * Same thread handling as notifyItemRemovedAt. It hides any search result, rebinds all rows or
     * fully refreshes an empty list, and updates the empty view. On the owner thread, an
     * IllegalStateException, which RecyclerView raises when notified during layout, is printed,
     * and the refresh is skipped.
     */
    public void refreshAll() {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
                return;
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().controller).showException(new Throwable());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    hideSearchResult();
                    int size = ConversationManager.getInstance().getMainSize();
                    RecyclerView.Adapter current = adapter;
                    if (current != null) {
                        if (size > 0) {
                            // A range change with a count of 0 would do nothing, so an empty list
                            // uses notifyDataSetChanged to drop rows that are still shown.
                            current.notifyItemRangeChanged(0, size);
                        } else {
                            current.notifyDataSetChanged();
                        }
                    }
                    updateEmptyState();
                }
            };
            uiHandler.post(runnable);
            return;
        }
        try {
            hideSearchResult();
            int size = ConversationManager.getInstance().getMainSize();
            RecyclerView.Adapter current = this.adapter;
            if (current != null) {
                if (size > 0) {
                    current.notifyItemRangeChanged(0, size);
                } else {
                    current.notifyDataSetChanged();
                }
            }
            updateEmptyState();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read and cleared by hideSearchResult.
     */
    public boolean searchResultShown;

    /**
     * Converts content items into banner entries of type 2 (avatar as image, url as link), or
     * tasks into type 1 (iconUrl, jumpUrl). Example: three ContentItems give three entries of type
     * 2. A null list or any other input returns a new BannerData whose type and entries are left
     * unset.
     */
    public final BannerData buildMsgList(Object data) {
        BannerData bannerData = new BannerData();
        ArrayList<BannerEntry> list = new ArrayList<>();
        if (data instanceof PagedResult) {
            PagedResult result = (PagedResult) data;
            List<ContentItem> items = result.items;
            if (items == null) {
                return bannerData;
            }
            for (int i = 0; i < items.size(); i++) {
                BannerEntry entry = new BannerEntry();
                entry.imageUrl = items.get(i).avatar;
                entry.jumpUrl = items.get(i).url;
                list.add(entry);
            }
            bannerData.type = 2;
            bannerData.entries = list;
        } else if (data instanceof TaskList) {
            TaskList taskList = (TaskList) data;
            List<TaskItem> tasks = taskList.tasks;
            if (tasks == null) {
                return bannerData;
            }
            for (int i = 0; i < tasks.size(); i++) {
                BannerEntry entry = new BannerEntry();
                entry.imageUrl = tasks.get(i).iconUrl;
                entry.jumpUrl = tasks.get(i).jumpUrl;
                list.add(entry);
            }
            bannerData.type = 1;
            bannerData.entries = list;
        }
        return bannerData;
    }

    /**
     * Reacts only to one specific non-empty event string while the local flag is enabled, by
     * running checkStartupPrompt again.
     */
    public void onEventMainThread(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (!event.equals(StringDecoder.decode("", ""))) {
            return;
        }
        if (!PrefsStore.getInstance(AppRuntime.application).isEnabledFlag()) {
            return;
        }
        checkStartupPrompt();
    }
}

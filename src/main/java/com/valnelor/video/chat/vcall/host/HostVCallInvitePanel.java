/*
 * Drives the host's video-call panel, which has two lists. The invite list shows recent and friend
 * users and can be narrowed by a search box. The apply list shows users who asked to join and is
 * loaded page by page over HTTP. Taps on invite rows go to the hint manager's handler, and the
 * apply switch asks the live host's vcall control to change the apply state, then redraws the
 * button, label and list from its callback. Loaded pages come back through ApplyListLoadCallback
 * and are merged on uiHandler, and updateApplyView keeps applyCount, its text and the empty view
 * in step with applyUsers. The constructor sets no views or adapters, so they must be assigned
 * before the list and filter methods run.
 */
package com.valnelor.video.chat.vcall.host;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.net3.UserManager;
import app.AppRuntime;
import app.vcall2.HostApplyUserListener;
import app.vcall.ui.ApplyUserAdapter;
import app.util2.ChatUtils;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyRequest;
import constants.Constants;
import app.format.TextHelper;
import app.live.room.LiveHostFragment;
import app.recording.LivePusherBase;
import com.tallavik.immsgmodel.LiveTipsMsgContent;
import levelup.LevelUpInfo;
import app.pulltorefresh.PullRefreshLayout;
import app.report4.EventReporter;
import app.assets.ResourceHelper;
import app.ui.dialog.SafeDialog;
import util.strings.StringDecoder;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallControl;
import app.widget5.LoadingImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HostVCallInvitePanel implements View.OnClickListener, TextWatcher, VCallUserAdapter.UserClickListener, TextView.OnEditorActionListener {
    public View contentContainer;
    public View headerView;
    public View applyTabView = null;
    public View inviteTabView = null;
    /**
     * Handler on which loaded apply pages and search results are posted back to the views.
     */
    public Handler uiHandler;
    public EditText searchInput;
    public ListView applyListView;
    public ListView userListView;
    public View emptyListView;
    // the hint's container and the call's start and end views, as the panel's view binder finds them
    public View hintContainer;
    public View startView;
    public View endView;
    public LoadingImageView applyButton;
    public LinearLayout searchBarLayout;
    public LinearLayout bottomLayout;
    public PullRefreshLayout dataRefresher;
    public LMTextView emptyHintView;
    public LMTextView applyStatusText;
    /**
     * Adapter of the invite list; it is fed by buildDisplayList with all users and by filterUsers
     * with the matches.
     */
    public VCallUserAdapter adapter;
    public ApplyUserAdapter applyAdapter;
    public Activity hostActivity;
    public String roomId;
    public String userId;
    /**
     * Apply state. The switch requests 1 when this is 0 and 0 otherwise. A callback with result 1
     * replaces it with the reported state, and the value 1 selects the aaqqhh icon and clears the
     * apply list.
     */
    public int applyStatus;
    public BaseDialog dialog;
    public HostVCallHostCallbacks host;
    public int roomType;
    public HostVCallHintManage hintManager;
    public LoadingImageView toggleButton;
    /**
     * Flipped by each tap on the jjppuu view; it picks the toggle icon, ddyyoo when true and
     * aaqqgg when false.
     */
    public boolean micEnabled = true;
    /**
     * Recent users; buildDisplayList keeps only the first 20 and tags each one with listType 3.
     */
    public List<VCallUser> recentUsers = new ArrayList<>();
    /**
     * Friend users; buildDisplayList tags each one with listType 2 and lists them after the recent
     * users.
     */
    public List<VCallUser> friendUsers = new ArrayList<>();
    /**
     * Recent users followed by friend users, as last built. The search filters this list, not the
     * two source lists.
     */
    public List<VCallUser> displayUsers = new ArrayList<>();
    /**
     * Derived from applyUsers.size() in updateApplyView and reset to 0 by clearApplyList.
     */
    public int applyCount = 0;
    /**
     * Paging offset sent with each apply request as decimal text; a pull refresh resets it to 0.
     */
    public long nextOffset;
    public LMTextView applyCountText = null;
    public TextView hintText = null;
    /**
     * Users who applied. After each update applyAdapter points at this same list, and
     * ApplyListUpdateTask may replace it with a loaded list on refresh.
     */
    public List<GroupLiveApplyOrCancelData.ApplyUserInfo> applyUsers = new ArrayList();
    /**
     * While true, the apply switch only shows a toast; setApplyEnabled also shows or hides
     * hintText to match.
     */
    public boolean applyEnabled = false;

    /**
     * Stores the room context and reads the current user's id once. The count and hint arguments
     * are not stored, and applyCount starts at 0 until a list is loaded.
     */
    public HostVCallInvitePanel(Activity activity,
                                int applyCount, String hint, String roomId,
                                Handler uiHandler, HostVCallHostCallbacks host, int roomType,
                                HostVCallHintManage hintManager, int unusedParam, int applyStatus) {
        System.currentTimeMillis();
        StringDecoder.decode("", "");
        this.hostActivity = activity;
        this.roomId = roomId;
        this.uiHandler = uiHandler;
        this.host = host;
        this.roomType = roomType;
        this.userId = UserManager.instance.getUserId();

        this.hintManager = hintManager;
        this.applyStatus = applyStatus;
    }

    /**
     * Hides the keyboard even for a null user, so a tap during search always closes it. A non-null
     * user is sent to the hint manager's handler as message 2, with the user as the message
     * object.
     */
    @Override
    public void onUserClick(VCallUser vCallUser) {
        this.hideKeyboard();
        if (vCallUser == null) {
            return;
        }

        if (this.hintManager != null) {
            this.hintManager.handler.sendMessage(this.hintManager.handler.obtainMessage(2, vCallUser));
        }
    }

    /**
     * Empties applyUsers in place, zeroes the count and re-binds the adapter. It does nothing
     * until both the list and applyAdapter exist, and it does not touch the count text, so the
     * caller refreshes that afterwards.
     */
    public void clearApplyList() {
        if (null == this.applyUsers || null == this.applyAdapter) {
            return;
        }

        this.applyUsers.clear();
        this.applyCount = 0;
        this.applyAdapter.applyUsers = this.applyUsers;
        this.applyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Flips the toggle, swaps its icon and lets the hint manager toggle its hint.
        if (v.getId() == R.id.jjppuu) {
            this.micEnabled = !this.micEnabled;
            this.toggleButton.setImageResource(this.micEnabled ? R.drawable.ddyyoo : R.drawable.aaqqgg);
            if (this.hintManager != null) {
                this.hintManager.toggleHint();
            }
        } else if (v.getId() == R.id.ffttqq) {
            // A refused switch returns before the button is disabled, so the button stays usable.
            if (this.applyEnabled) {
                ToastCompat.show(AppRuntime.application, R.string.aauudd, 0);
                return;
            }

            // The button stays disabled until onIndexChanged fires, which blocks repeated taps
            // while a request is pending.
            this.applyButton.setEnabled(false);
            // Requests the opposite state: 0 becomes 1, and any other value becomes 0. For
            // example, applyStatus 1 gives mode 0.
            final int mode = (applyStatus == 0) ? 1 : 0;

            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    final HostVCallHostCallbacks callbacks = HostVCallInvitePanel.this.host;
                    if (callbacks != null) {
                        int requestMode = mode;
                        VcallControl.IndexCallback indexCallback = new VcallControl.IndexCallback() {
                            @Override
                            public void onIndexChanged(int result, int state) {
                                // Re-enabled on every callback, whatever the result.
                                applyButton.setEnabled(true);

                                // Only result 1 adopts the reported state. Any other result keeps
                                // the old applyStatus but still redraws the button from it.
                                if (result == 1) {
                                    applyStatus = state;
                                }

                                HostVCallHostCallbacks currentHost = HostVCallInvitePanel.this.host;
                                if (currentHost != null) {
                                    if ((((LiveHostFragment) currentHost)).liveStatusView != null) {
                                        (((LiveHostFragment) currentHost)).liveStatusView.showDefault();
                                    }
                                }

                                // State 1 records status value 1, shows the aaqqhh icon and the
                                // ffiixx label, and drops any pending applicants; the count text
                                // then reads 0. Every other state records 0 and shows the aaqqgg
                                // icon with the ffjjcc label.
                                if (applyStatus == 1) {
                                    EventReporter.saveStatus(31, 1, roomId, 1);
                                    applyButton.setImageResource(R.drawable.aaqqhh);
                                    applyStatusText.setAppText(R.string.ffiixx);
                                    clearApplyList();
                                    updateApplyCountText();
                                } else {
                                    EventReporter.saveStatus(31, 1, roomId, 0);
                                    applyButton.setImageResource(R.drawable.aaqqgg);
                                    applyStatusText.setAppText(R.string.ffjjcc);
                                }
                            }
                        };

                        // The host must be a LiveHostFragment for this cast. The request is sent
                        // only in vcall mode and only when a vcall control exists.
                        final LiveHostFragment liveHost = (LiveHostFragment) callbacks;
                        if (liveHost.isVCallMode()) {
                            VcallControl vcallControl = liveHost.vcallControl;
                            if (vcallControl != null) {
                                vcallControl.setIndexCallback(requestMode, indexCallback, false);
                            }
                        }
                    }
                }
            };

            // The runnable runs at once, except when a host exists and the requested mode is 0.
            if (host != null && mode == 0) {
                HostVCallHostCallbacks hostCallbacks = host;
                Objects.requireNonNull(hostCallbacks);
            } else {
                runnable.run();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH. The search key filters by the current text,
        // hides the keyboard and consumes the event; other actions return false so the default
        // handling runs.
        if (i == 3) {
            filterUsers(this.searchInput.getText().toString());
            hideKeyboard();
            return true;
        } else {
            return false;
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void afterTextChanged(Editable editable) {
        // Filters on every edit, so typing narrows the list as it goes and clearing the text
        // restores the full list.
        filterUsers(this.searchInput.getText().toString());
    }

    public final void hideKeyboard() {
        // Any failure, such as a null searchInput or an unavailable service, is caught and
        // printed, so callers can call this at any time.
        try {
            InputMethodManager imm = (InputMethodManager) this.hostActivity.getSystemService(StringDecoder.decode("", ""));
            imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts loading one page of applicants. A pull refresh resets nextOffset to 0 and always
     * sends a request. A paging load at offset 0 sends nothing and reports a null result, which
     * ApplyListUpdateTask treats as no change, though it still redraws the view.
     */
    public final void loadApplyList(boolean isPullRefresh) {
        String tabName = StringDecoder.decode("", "");

        // Room type 8 requests a different tab name.
        if (roomType == 8) {
            tabName = StringDecoder.decode("", "");
        }

        ApplyListLoadCallback callback = new ApplyListLoadCallback(this, isPullRefresh);

        if (isPullRefresh) {
            nextOffset = 0L;
        }

        if (nextOffset == 0L && !isPullRefresh) {
            callback.onMessage(null);
        } else {
            // The offset is sent as text, so nextOffset 40 goes as "40". HostApplyUserListener
            // receives both the panel and the callback for the response.
            GroupLiveApplyRequest request = new GroupLiveApplyRequest(tabName, roomId,
                    TextHelper.newBuilder("").append(this.nextOffset).toString(),
                    new HostApplyUserListener(this, callback));
            HttpManager.getInstance().send(request);
        }
    }

    public void filterUsers(final String filterText) {
        // An empty query shows the full list again
        if (ChatUtils.isEmpty(filterText)) {
            // buildDisplayList also resets the listType 1 tags that a search left on users.
            buildDisplayList();
        } else {
            final List<VCallUser> resultList = new ArrayList();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.iiyy));

            // With no displayed users, nothing is searched and the views are left as they are.
            if (this.displayUsers != null && this.displayUsers.size() > 0) {
                resultList.clear();

                for (VCallUser user : this.displayUsers) {
                    String userName = user.name.toUpperCase();
                    // Both the name and the query are upper-cased, so the match ignores case:
                    // "anna" matches "NN" at index 1.
                    String filterUpper = filterText.toUpperCase();
                    int index = userName.indexOf(filterUpper);

                    if (index != -1) {
                        SpannableStringBuilder highlighted = new SpannableStringBuilder(user.name);
                        // The span covers the query's length from the match start. For the name
                        // "Anna" and the query "nn", index 1 gives a span from 1 to 3.
                        int length = filterText.length();
                        // listType 1 makes the adapter show highlightName. These are the same user
                        // objects held in displayUsers, so the tag stays until the list is
                        // rebuilt.
                        user.listType = 1;
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the colour does not
                        // spread onto text inserted at either edge.
                        highlighted.setSpan(colorSpan, index, index + length, 33);
                        user.highlightName = highlighted;
                        resultList.add(user);
                    }
                }

                // No match shows the empty hint at once. Matches are shown through a post to
                // uiHandler, which hides the hint and hands the results to the adapter.
                if (resultList.size() <= 0) {
                    emptyHintView.setVisibility(View.VISIBLE);
                    userListView.setVisibility(View.GONE);
                } else {
                    uiHandler.post(new Runnable() {
                        public void run() {
                            emptyHintView.setVisibility(View.GONE);
                            userListView.setVisibility(View.VISIBLE);
                            adapter.setUsers(resultList);
                        }
                    });
                }

                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                String roomIdKey = StringDecoder.decode("", "");

                String roomId = this.roomId != null ? this.roomId : "";
                if (!TextUtils.isEmpty(roomId)) {
                    roomId = roomId.replace(Constants.decode("", ""), Constants.decode("", ""));
                }
                values.put(roomIdKey, roomId);

                String userId = StringDecoder.decode("", "");
                String userIdValue = this.userId != null ? this.userId : "";
                if (!TextUtils.isEmpty(userIdValue)) {
                    userIdValue = userIdValue.replace(Constants.decode("", ""), Constants.decode("", ""));
                }
                values.put(userId, userIdValue);

                String typeKey = StringDecoder.decode("", "");
                values.put(typeKey, 2);
            }
        }
    }

    /**
     * Derives applyCount from applyUsers, so the list is the only source of the count. The adapter
     * is re-pointed and notified only when refreshAdapter is true. The empty view is shown only in
     * room type 8 with no applicants.
     */
    public final void updateApplyView(boolean refreshAdapter) {
        if (refreshAdapter && this.applyAdapter != null) {
            this.applyAdapter.applyUsers = this.applyUsers;
            this.applyAdapter.notifyDataSetChanged();
        }

        this.applyCount = this.applyUsers.size();
        this.updateApplyCountText();

        if (this.emptyListView != null) {
            this.emptyListView.setVisibility(this.roomType == 8 && this.applyCount <= 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows hintText only while applying is enabled, then refreshes the count and the empty view
     * without touching the adapter.
     */
    public void setApplyEnabled(boolean applyEnabled) {
        this.applyEnabled = applyEnabled;

        if (this.hintText != null) {
            if (!applyEnabled) {
                this.hintText.setVisibility(View.GONE);
            } else {
                this.hintText.setVisibility(View.VISIBLE);
            }
        }

        this.updateApplyView(false);
    }

    /**
     * Rebuilds displayUsers as up to 20 recent users followed by all friend users, tagging each
     * with its list type. It shows the empty hint when both lists are empty. Nothing happens while
     * the activity is not alive or the adapter is unset.
     */
    public void buildDisplayList() {
        if (!SafeDialog.isActivityAlive(this.hostActivity)) {
            return;
        }

        if (this.adapter == null) {
            return;
        }

        // Keeps the first 20; for example, 25 recent users become users 0 to 19. subList returns a
        // view backed by the previous list.
        if (this.recentUsers.size() > 20) {
            this.recentUsers = this.recentUsers.subList(0, 20);
        }

        // Cleared in place, because filterUsers reads this same list object.
        this.displayUsers.clear();

        for (VCallUser recentUser : this.recentUsers) {
            // Null entries are skipped when tagging but are still added to displayUsers.
            if (recentUser != null) {
                recentUser.listType = 3;
            }
        }

        for (VCallUser friendUser : this.friendUsers) {
            if (friendUser != null) {
                friendUser.listType = 2;
            }
        }

        this.displayUsers.addAll(this.recentUsers);
        this.displayUsers.addAll(this.friendUsers);

        if (this.displayUsers.size() <= 0) {
            this.emptyHintView.setVisibility(View.VISIBLE);
            this.userListView.setVisibility(View.GONE);
        } else {
            this.emptyHintView.setVisibility(View.GONE);
            this.userListView.setVisibility(View.VISIBLE);
            this.adapter.setUsers(this.displayUsers);
        }
    }

    /**
     * Formats applyCount into the aauuff string; for example, a count of 3 is passed as "3".
     * Nothing happens until applyCountText is set.
     */
    public final void updateApplyCountText() {
        if (this.applyCountText != null) {
            this.applyCountText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aauuff,
                    TextHelper.newBuilder("").append(this.applyCount).toString()));
        }
    }

    /** The host room the panel works for (LiveHostFragment implements it). */
    public interface HostVCallHostCallbacks {
        int getBadgeCount();

        void onLevelChanged(LevelUpInfo info);

        void onPageVisible(boolean visible);

        boolean isBlkPageDisabled();

        int getOnlineCount();

        void initInputFragment();

        String getCurrentUserId();

        LivePusherBase.MixturePictureParam getStreamInfo();

        void setVideoDelegate(LivePusherBase.DelegateCallbacks delegate);

        void sendMixStreamMessage();

        void setRemotePreviewId(String userId);

        void setRemoteVolume(String userId, int volume);

        void shutdownRemoteVideo(String userId);

        int stopVcallSession();

        void onVcallStateChanged(boolean active, boolean isHost, String roomKey);

        int getGuestCount();

        void onSwitchCamera(int cameraId);

        void setVolumeMute(boolean muted, String userId);

        void onLiveStatusChanged(boolean mutable, boolean mute, String userId, String roomId);

        void onSeatUpdate(int seatIndex, String userId);

        void clearCallbacks();

        void onCellsChanged();

        void onLiveTips(LiveTipsMsgContent liveTipsMsgContent);

        void onShareRequested();

        void onLiveStatus(boolean live);

        void initDialogManager();

        void onInit();

        void onSeatCountChanged(int count);

        boolean isLandscape();

        void onItemClick(View view, String s);

        void onRoomReady();

        void onRelease();

        boolean isFloating();

        void onPanelClosed();

        boolean isHost();
    }
}

/*
 * Runs the chat message input row of a live room. It shows and hides the row, moves between the
 * keyboard, fans-board and emoji popup states held in panelMode, and restyles the input
 * background, check box and hint from the host's room state, a nobility level and darkTheme. Send
 * taps and IME send actions go to textSendListener or emojiSendListener, depending on isPanelOpen.
 * Views are bound in onViewCreated, so methods that use inputBox, checkBox, inputBackground,
 * sendView or adminMsgList without a null check must run after it. A GroupManager listener, added
 * in onViewCreated and removed in onDestroy, keeps the rank views and fans board in step with
 * group data.
 */
package com.valnelor.video.chat.emoji;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import admin.AdminState;

import live.feed.ItemInfo;

import app.bridge2.NotifyBridge;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.letter.view.adapter.AdminInputMsgListAdapter;
import com.hl.letter.view.adapter.AdminMsgListAdapter;
import com.hl.letter.view.emoji.EmojiPopup;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.gift.anim.DanmakuManager;

import app.util8.DisplayUtils;

import app.drawable2.GradientPillDrawable;

import emoji.EmojiIconUpdater;

import app.group.dialog.FansBoardView;
import app.group.dialog.GroupManager;
import app.group.dialog.RankUserView;

import app.gift3.GiftListCache;

import app.widget.InputBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.logging.FileLogger;

import app.model7.ExtendedInfo;

import app.liveroom.NobilityManager;

import app.report4.AppUtils;

import app.assets.ResourceHelper;

import app.live.room.LiveRoomController;

import app.AppRuntime;

import app.vcall.ninebeam.VcallUtils;

import app.util2.AppPrefs;
import app.util2.Analytics;

import app.widget5.BitmapSafeImageView;
import widget.EmojiToggleView;
import app.widget5.SafeImageView;

/**
 * ChatHost, EmojiHost and AdminHost are empty interfaces, and the code casts them to
 * LiveRoomController binding classes to reach their owner. A host of any other class makes those
 * casts throw ClassCastException.
 */
public class MsgInputFragment extends BaseFra implements View.OnClickListener {
    public static final int DEFAULT_MODE;
    /**
     * Read only in onViewCreated to set bottomArea's visibility, so it must be set before the view
     * is created to have any effect.
     */
    public boolean showBottomArea;
    public View bottomArea;
    public RankUserView rankUserView;
    public SafeImageView rankEntryView;
    public FansBoardView fansBoardView;
    /**
     * Chosen when isPanelOpen is false; emojiSendListener is chosen when it is true. Both receive
     * sendView as the clicked view, whether the trigger was a tap or the IME send action.
     */
    public View.OnClickListener textSendListener;
    public View.OnClickListener emojiSendListener;
    /**
     * Looked up each time the InputBarView calls back, so it can be set or replaced after the view
     * exists.
     */
    public InputBarView.InputListener msgListener;
    public ChatHost chatHost;
    public ChatFraSdk chatFraSdk;
    /**
     * Kept by showInput and hideInput; onViewCreated hides the row when it is false, so a fragment
     * created before showInput starts hidden.
     */
    public boolean inputVisible;
    public boolean adminRestricted;
    /**
     * Passed with roomId to GroupManager.loadGroupDetail on every resume and every switch to mode
     * 1, and handed to fansBoardView in onViewCreated.
     */
    public String hostId;
    public AdminInputMsgListAdapter adminMsgAdapter;
    public EmojiPopup emojiPopup;
    public EmojiHost emojiHost;
    public AdminHost adminHost;
    public String roomId;
    public View inputRow;
    public View inputArea;
    public InputBarView inputView;
    public View inputBackground;
    public LMEditText inputBox;
    public BitmapSafeImageView thinkLeafView;
    public CheckBox checkBox;
    public LMTextView sendView;
    public EmojiToggleView emojiButton;
    public View toolbarView;
    // 0 = closed, 1 = keyboard, 2 = fans board, 3 = emoji panel
    public int panelMode = 0;
    /**
     * Flipped only by toggleEmojiMode. It picks which send listener fires, which hint and text
     * colour refreshInputHint applies, and whether the background comes from updateToggleStyle or
     * the plain drawable.
     */
    public boolean isPanelOpen = false;
    /**
     * Time of the last accepted check-box toggle, used by the 500 ms debounce in onClick.
     */
    public long lastToggleTime = 0L;
    /**
     * Set to 0 when the configuration orientation is landscape and to 1 otherwise.
     * applyPanelLayout only re-shows a hidden sendView when this is 1.
     */
    public int isScreenPortrait = 1;
    /**
     * When 1, switchPanel(1) focuses the InputBarView's edit text and applyPanelLayout shows that
     * bar instead of inputArea. switchPanel(0) resets it to 0.
     */
    public int inputMode = 0;
    public int pendingState = 0;
    public RecyclerView adminMsgList = null;
    /**
     * Group data can change after the activity is gone, so the callback checks isActivityAlive
     * before touching views in refreshFansGroup.
     */
    public GroupManager.GroupChangeListener liveListener = new GroupManager.GroupChangeListener() {
        @Override
        public void onChanged() {
            if (!MsgInputFragment.this.isActivityAlive()) {
                return;
            }
            MsgInputFragment.this.refreshFansGroup();
        }
    };
    /**
     * When true, it overrides the background chosen by updateToggleStyle, applyPanelLayout,
     * switchPanel and toggleEmojiMode with the aammzz drawable.
     */
    public boolean darkTheme = false;
    public boolean checkBoxVisible = true;
    // set by the room fragments that host the input
    public String liveId;
    public boolean inputLocked;
    public boolean isAudience;
    public boolean isHost;
    public boolean autoFocus = true;
    public boolean fullScreen = true;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Removes every newline and then trims the ends, so " hi\nthere " becomes "hithere". Null
     * comes back as null.
     */
    public static String trimMessage(String str) {
        return str != null ? str.replace("\n", "").trim() : str;
    }

    /**
     * Gives "" when the fragment is not added or inputBox is not bound yet. Otherwise it gives the
     * box text after trimMessage, so input of "  \n" comes back as "".
     */
    public String getInputText() {
        if (isAdded()) {
            EditText editText = this.inputBox;
            if (editText != null) {
                String text = editText.getText().toString();
                if (!adminRestricted && !TextUtils.isEmpty(text)) {
                    return trimMessage(text);
                }
                return trimMessage(text);
            }
        }
        return "";
    }

    /**
     * Counts whitespace-only and newline-only input as empty, because getInputText trims it first.
     */
    public boolean isInputEmpty() {
        return TextUtils.isEmpty(getInputText());
    }

    public boolean isInputShowing() {
        return inputVisible;
    }

    // shows the input row and opens the keyboard
    public void showInput() {
        // The row is made visible before switchPanel(1) asks for focus and the soft keyboard,
        // because a view that is GONE cannot take focus.
        inputVisible = true;
        setInputVisibility(View.VISIBLE);
        switchPanel(1);
    }

    // closes the panel (mode 0: keyboard and panels closed) and hides the input row
    public void hideInput(int mode) {
        inputVisible = false;
        // switchPanel returns early when panelMode already equals mode, so hideInput(0) on an
        // already closed panel only clears the flag and hides the row.
        switchPanel(mode);
        setInputVisibility(View.GONE);
    }

    /**
     * Refreshes the hint before asking the input method to hide. Any exception, such as
     * getActivity() returning null after detach, is caught and printed rather than thrown.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(StringDecoder.decode("", ""));
            refreshInputHint();
            inputMethodManager.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for every mode other than 0, including modes 2 and 3, where the keyboard is hidden or
     * only the popup is toggled.
     */
    public boolean isPanelActive() {
        return panelMode != 0;
    }

    /**
     * Flips isPanelOpen and reports the new value to the host owner. When it opens, the row is
     * restyled by updateToggleStyle, and the SDK dialog is dismissed only when no panel is active.
     * When it closes, the check box, hint and plain background are restored. Nothing happens if
     * the fragment is not added.
     */
    public void toggleEmojiMode() {
        if (isAdded()) {
            boolean open = isPanelOpen ^= true;
            ChatHost host = chatHost;
            if (host != null) {
                ((LiveRoomController.ChatHostBinding) host).owner.onMessageModeChanged(open);
            }
            if (isPanelOpen) {
                updateToggleStyle();
                if (panelMode == 0) {
                    ChatFraSdk sdk = chatFraSdk;
                    if (sdk != null) {
                        sdk.dismissDialog();
                    }
                }
                refreshInputHint();
            } else {
                checkBox.setButtonDrawable(R.drawable.ddaakk);
                refreshInputHint();
                // thinkLeafView is hidden only inside this null check, so it keeps its visibility
                // when inputBackground was never bound.
                View background = this.inputBackground;
                if (background != null) {
                    background.setBackgroundResource(darkTheme ? R.drawable.aammzz : R.drawable.aannaa);
                    thinkLeafView.setVisibility(8);
                }
            }
        }
    }

    /**
     * Shows rankEntryView when GroupManager has no selected group; otherwise it shows rankUserView
     * at a 36 dp height bound to that group. It then rebuilds the fans board: the worn badge,
     * pages of four members each, and one indicator dot per page. Both parts are skipped unless
     * both rank views are bound.
     */
    public final void refreshFansGroup() {
        if (rankEntryView != null && rankUserView != null) {
            ExtendedInfo currentGroup = GroupManager.getInstance().findSelected();
            if (currentGroup == null) {
                rankEntryView.setVisibility(0);
                rankUserView.setVisibility(8);
            } else {
                rankEntryView.setVisibility(8);
                rankUserView.setVisibility(0);
                int height = rankUserView.getLayoutParams().height = DisplayUtils.dpToPx(36.0F);
                rankUserView.measure(-2, height);
                rankUserView.bindInfo(currentGroup);
            }
            FansBoardView board = fansBoardView;
            if (board != null) {
                // Pages are cleared first, so repeated refreshes from liveListener replace the
                // pages instead of appending copies.
                board.pages.clear();
                ArrayList<ExtendedInfo> groups = GroupManager.getInstance().members;
                if (groups != null && !groups.isEmpty()) {
                    board.emptyView.setVisibility(8);
                    board.pageList.setVisibility(0);
                    ArrayList<ExtendedInfo> allGroups = GroupManager.getInstance().members;
                    if (allGroups != null && !allGroups.isEmpty()) {
                        ExtendedInfo wornGroup = null;
                        // The first active group becomes the worn badge; any later active groups
                        // are ignored.
                        for (ExtendedInfo group : allGroups) {
                            if (group.isActive()) {
                                wornGroup = group;
                                break;
                            }
                        }
                        if (wornGroup != null) {
                            board.wornBadgeLayout.setVisibility(0);
                            board.noBadgeView.setVisibility(8);
                            ItemInfo badge = wornGroup.detail;
                            if (badge != null) {
                                board.badgeIcon.displayImage(badge.url, 0);
                                board.badgeName.setText(badge.name);
                            }
                            board.badgeIcon.setTag(wornGroup);
                            board.badgeName.setTag(wornGroup);
                        } else {
                            board.wornBadgeLayout.setVisibility(8);
                            board.noBadgeView.setVisibility(0);
                        }
                    }
                    // four groups per page
                    int pageCount;
                    // Ceiling division by four: 8 groups give 2 pages, and 9 groups give 9 / 4 + 1
                    // = 3 pages.
                    if (groups.size() % 4 == 0) {
                        pageCount = groups.size() / 4;
                    } else {
                        pageCount = groups.size() / 4 + 1;
                    }
                    LinearLayout indicators = board.indicatorLayout;
                    if (indicators != null) {
                        // Old dots are removed so that each refresh leaves exactly pageCount
                        // indicators.
                        indicators.removeAllViews();
                    }
                    int nextPage;
                    // Each pass adds one dot and one page slice [page*4, min(nextPage*4, size)).
                    // With 9 groups, page 2 computes end = 12, clamps it to 9, and takes
                    // subList(8, 9), a single item.
                    for (int page = 0; page < pageCount; page = nextPage) {
                        View dot = new View(board.getContext());
                        dot.setBackgroundResource(R.drawable.bbaaff);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
                        params.setMarginEnd(DisplayUtils.dpToPx(8.0F));
                        dot.setEnabled(false);
                        dot.setLayoutParams(params);
                        LinearLayout indicatorLayout = board.indicatorLayout;
                        if (indicatorLayout != null) {
                            indicatorLayout.addView(dot);
                        }
                        int size = groups.size();
                        nextPage = page + 1;
                        int end = nextPage * 4;
                        if (size <= end) {
                            end = groups.size();
                        }
                        List<ExtendedInfo> pageItems = groups.subList(page * 4, end);
                        // The sublist is copied into its own ArrayList, so a stored page does not
                        // remain a view backed by GroupManager's members list.
                        ArrayList<ExtendedInfo> pageList = new ArrayList<>();
                        pageList.addAll(pageItems);
                        board.pages.add(pageList);
                    }
                    if (board.indicatorLayout != null) {
                        // Enables only the dot at currentPage. If currentPage is at or past
                        // pageCount, no dot is enabled, and scrollToPosition gets that
                        // out-of-range page.
                        for (int index = 0; index < board.indicatorLayout.getChildCount(); index++) {
                            View childAt = board.indicatorLayout.getChildAt(index);
                            if (childAt != null) {
                                if (index == board.currentPage) {
                                    childAt.setEnabled(true);
                                } else {
                                    childAt.setEnabled(false);
                                }
                            }
                        }
                    }
                    RecyclerView groupList = board.pageList;
                    if (groupList != null) {
                        groupList.scrollToPosition(board.currentPage);
                    }
                    // The list is non-empty here, so pageCount is at least 1, and a single page
                    // hides the indicator row.
                    if (pageCount <= 1) {
                        LinearLayout indicatorLayout = board.indicatorLayout;
                        if (indicatorLayout != null) {
                            indicatorLayout.setVisibility(8);
                        }
                    } else {
                        LinearLayout indicatorLayout = board.indicatorLayout;
                        if (indicatorLayout != null) {
                            indicatorLayout.setVisibility(0);
                        }
                    }
                    board.pageAdapter.notifyDataSetChanged();
                } else {
                    board.emptyView.setVisibility(0);
                    board.pageList.setVisibility(8);
                }
            }
        }
    }

    /**
     * Resets the text colour first, so a colour set while the panel was open does not stay after
     * it closes. With the panel closed, only the aapphh hint is set. With it open, roomState and
     * the nobility level choose the colour, and a roomState of zero or less shows a hint formatted
     * with GiftListCache's pageSize.
     */
    public final void refreshInputHint() {
        inputBox.setTextColor(-15263977);
        if (!isPanelOpen) {
            inputBox.setAppHint(R.string.aapphh);
        } else {
            ChatHost host = chatHost;
            int roomState;
            if (host != null) {
                // roomState is taken as 0 when there is no chat host, which leads to the
                // pageSize-formatted hint.
                roomState = ((LiveRoomController.ChatHostBinding) host).owner.roomState;
            } else {
                roomState = 0;
            }
            if (roomState != 175 && roomState != 176) {
                int nobleLevel = NobilityManager.getInstance().getCount(StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                if (nobleLevel == 3030) {
                    inputBox.setTextColor(-15263977);
                } else if (nobleLevel == 3060) {
                    inputBox.setTextColor(-7517170);
                } else if (nobleLevel == 1401 && NobilityManager.getInstance().colorTheme != null) {
                    inputBox.setTextColor(NobilityManager.getInstance().colorTheme.endColor);
                }
            } else {
                inputBox.setTextColor(-1);
            }
            if (roomState > 0) {
                inputBox.setAppHint(R.string.bbbbgg);
            } else {
                inputBox.setAppHint(ResourceHelper.getInstance().getFormattedString(R.string.bbbbff, Integer.valueOf(GiftListCache.getInstance().pageSize)));
            }
        }
    }

    /**
     * A null string is ignored, while "" clears the box.
     */
    public void setInputText(String str) {
        EditText editText = this.inputBox;
        if (editText != null && str != null) {
            editText.setText(str);
        }
    }

    /**
     * Dark mode uses the ffaaii row background, hides the toolbar and the aammzz background, and
     * hides a visible sendView. Turning it off brings back the toolbar and the ccwwii row
     * background, but leaves sendView and inputBackground as they are.
     */
    public void setDarkTheme(boolean z) {
        darkTheme = z;
        View view = this.inputRow;
        if (view != null) {
            view.setBackgroundResource(z ? R.drawable.ffaaii : R.drawable.ccwwii);
        }
        View view2 = this.toolbarView;
        if (view2 != null) {
            view2.setVisibility(z ? 8 : 0);
        }
        if (z) {
            View background = this.inputBackground;
            if (background != null) {
                background.setBackgroundResource(R.drawable.aammzz);
            }
            TextView send = this.sendView;
            if (send != null && send.getVisibility() == 0) {
                this.sendView.setVisibility(8);
            }
        }
    }

    /**
     * Applies the visibility only when inputRow is bound. Either way it logs the value, with a
     * flag showing whether the row was missing.
     */
    public void setInputVisibility(int i) {
        View view = this.inputRow;
        int missing;
        if (view != null) {
            view.setVisibility(i);
            missing = 0;
        } else {
            missing = 1;
        }
        String tag = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        VcallUtils.appendMixed("", "", sb, i,
                "", "");
        FileLogger.logMessage(tag, sb.append(StringDecoder.decode(missing != 0 ? "" : "", "")).toString());
    }

    /**
     * Builds the popup once, on first use, anchored on inputArea with EmojiIconUpdater callbacks.
     * A resource provider and touch handling are added only when the emoji host reports the
     * feature enabled and AppPrefs agrees. It then calls switchPanel(1), which opens the keyboard;
     * the popup itself is toggled by mode 3 or the emoji button.
     */
    public void showEmojiPanel() {
        if (emojiPopup == null) {
            View area = this.inputArea;
            EmojiPopup.Builder builder = new EmojiPopup.Builder(area);
            builder.listener = new EmojiIconUpdater(this);
            builder.dismissCallback = new EmojiIconUpdater(this);
            builder.heightListener = new EmojiIconUpdater(this);
            builder.shownListener = new EmojiIconUpdater(this);
            builder.animationStyle = R.style.aaffcc;
            EmojiHost host = emojiHost;
            if (host != null && ((LiveRoomController.EmojiHostBinding) host).owner.isFeatureEnabled() && AppPrefs.isEnabled()) {
                builder.resourceProvider = new InputFragmentCallbacks(this);
                builder.touchable = true;
            }
            emojiPopup = builder.build(inputBox);
        }
        switchPanel(1);
    }

    /**
     * Stores the value so that onViewCreated can reapply it once the check box exists. The
     * inputBox left margin is set to 6 dp whichever way z goes, and only when the box sits in a
     * RelativeLayout.
     */
    public void setCheckBoxVisible(boolean z) {
        this.checkBoxVisible = z;
        CheckBox box = this.checkBox;
        if (box != null) {
            box.setVisibility(z ? 0 : 8);
        }
        EditText editText = this.inputBox;
        if (editText != null && editText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) this.inputBox.getLayoutParams()).leftMargin = DisplayUtils.dpToPx(6.0F);
        }
    }

    /**
     * Focuses the view at once and asks for the soft keyboard 100 ms later on the base fragment's
     * handler. A failure at that point is logged, not thrown. Nothing happens once the fragment is
     * detached.
     */
    public final void showKeyboardFor(View view) {
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(StringDecoder.decode("", ""));
        view.requestFocus();
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    inputMethodManager.showSoftInput(view, 2);
                } catch (Exception e) {
                    AppUtils.logError(StringDecoder.decode("", ""));
                }
            }
        }, 100L);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hhgggg) {
            // Leaving an open panel with a send tap hides the keyboard first.
            if (isPanelOpen && panelMode != 0) {
                hideKeyboard();
            }
            if (!isPanelOpen) {
                View.OnClickListener listener = textSendListener;
                if (listener != null) {
                    listener.onClick(sendView);
                }
            }
            if (isPanelOpen) {
                View.OnClickListener listener = emojiSendListener;
                if (listener != null) {
                    listener.onClick(sendView);
                }
            }
            // After a send in text mode the box is always cleared. After a send in emoji mode it
            // is cleared only when the remaining input trims to empty, so emoji-mode text survives
            // unless the listener emptied it.
            if (!isPanelOpen || TextUtils.isEmpty(getInputText())) {
                inputBox.setText("");
            }
        } else if (id == R.id.aavvrr) {
            // ignore toggles within 500 ms of the previous one
            if (System.currentTimeMillis() - lastToggleTime < 500L) {
                return;
            }
            // Only accepted toggles record the time, so quick taps are measured from the last
            // toggle that went through, not from the last tap.
            lastToggleTime = System.currentTimeMillis();
            toggleEmojiMode();
        } else if (id != R.id.bbnnnn && id != R.id.bbnnmm) {
            if (id == R.id.bbhhyy) {
                EmojiPopup popup = emojiPopup;
                if (popup != null) {
                    popup.toggle();
                }
                // Throws NullPointerException before tracking when AppRuntime.tracker is null.
                Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                Analytics.trackEvent(8001);
            }
        } else {
            switchPanel(2);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; every other value, including
        // undefined, counts as portrait.
        if (configuration.orientation == 2) {
            isScreenPortrait = 0;
        } else {
            isScreenPortrait = 1;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so the root's layout_ parameters are not applied here.
        return View.inflate(getActivity(), R.layout.zzbb, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onViewCreated. Because this runs in onDestroy and not
        // onDestroyView, a recreated view adds it again while the old one is still registered.
        GroupManager.getInstance().removeListener(liveListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads group detail on every resume; the results come back through liveListener into
        // refreshFansGroup.
        GroupManager.getInstance().loadGroupDetail(hostId, roomId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        (thinkLeafView = (BitmapSafeImageView) view.findViewById(R.id.emoji_think_leaf)).setAlpha(20);
        (checkBox = (CheckBox) view.findViewById(R.id.aavvrr)).setOnClickListener(this);
        // Reapplies a visibility that may have been set before the view existed.
        setCheckBoxVisible(checkBoxVisible);
        toolbarView = view.findViewById(R.id.bbmmjj);
        inputBackground = view.findViewById(R.id.bbhhss);
        (inputBox = (LMEditText) view.findViewById(R.id.bbhhuu)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On ACTION_DOWN the box switches to keyboard mode. Returning false leaves the
                // touch to the EditText, so cursor placement still works.
                if (event != null && event.getAction() == 0) {
                    StringDecoder.decode("", "");
                    System.currentTimeMillis();
                    MsgInputFragment fragment = MsgInputFragment.this;
                    int mode = MsgInputFragment.DEFAULT_MODE;
                    fragment.switchPanel(1);
                }
                return false;
            }
        });
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // 4 = IME send action
                if (actionId == 4) {
                    MsgInputFragment fragment = MsgInputFragment.this;
                    // In text mode the box is cleared only when a text listener exists to take the
                    // message. Returning false lets the IME go on with its default handling.
                    if (!fragment.isPanelOpen) {
                        View.OnClickListener listener = fragment.textSendListener;
                        if (listener != null) {
                            listener.onClick(fragment.sendView);
                            MsgInputFragment.this.inputBox.setText("");
                        }
                    }
                    MsgInputFragment fragment1 = MsgInputFragment.this;
                    if (fragment1.isPanelOpen) {
                        View.OnClickListener listener = fragment1.emojiSendListener;
                        if (listener != null) {
                            listener.onClick(fragment1.sendView);
                        }
                    }
                    // Clears leftover whitespace-only input after either kind of send.
                    if (TextUtils.isEmpty(MsgInputFragment.this.getInputText())) {
                        MsgInputFragment.this.inputBox.setText("");
                    }
                }
                return false;
            }
        };
        inputBox.setOnEditorActionListener(editorActionListener);
        // Requests focus at creation; the keyboard opens only when switchPanel(1) runs.
        inputBox.requestFocus();
        (sendView = (LMTextView) view.findViewById(R.id.hhgggg)).setOnClickListener(this);
        (emojiButton = (EmojiToggleView) view.findViewById(R.id.bbhhyy)).setOnClickListener(this);
        (bottomArea = view.findViewById(R.id.bbnnoo)).setVisibility(showBottomArea ? 0 : 8);
        rankUserView = (RankUserView) view.findViewById(R.id.bbnnnn);
        rankEntryView = (SafeImageView) view.findViewById(R.id.bbnnmm);
        (fansBoardView = (FansBoardView) view.findViewById(R.id.bbmmoo)).setOnFansBoardListener(new FansBoardView.OnFansBoardListener() {});
        fansBoardView.setHostId(hostId);
        rankUserView.setOnClickListener(this);
        rankEntryView.setOnClickListener(this);
        // The board is filled once from current data before the listener is added, so it is not
        // blank until the first change event.
        refreshFansGroup();
        GroupManager.getInstance().addListener(liveListener);
        inputRow = view.findViewById(R.id.bbhhvv);
        // Reset so that the first switchPanel call on a recreated view is not skipped by
        // switchPanel's same-mode check.
        panelMode = 0;
        if (!inputVisible) {
            setInputVisibility(8);
        }
        inputArea = view.findViewById(R.id.input_area);
        (inputView = (InputBarView) view.findViewById(R.id.worldmsg_input)).setMsgListener(new InputBarView.InputListener() {
            @Override
            public void onInputChanged(String str) {
                InputBarView.InputListener listener = MsgInputFragment.this.msgListener;
                if (listener != null) {
                    listener.onInputChanged(str);
                }
            }

            @Override
            public void onSendMessage(String str) {
                InputBarView.InputListener listener = MsgInputFragment.this.msgListener;
                if (listener != null) {
                    listener.onSendMessage(str);
                }
            }
        });
        (adminMsgList = (RecyclerView) view.findViewById(R.id.ggssqq))
                .setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // Item taps are handled by AdminMsgItemListener, which holds this fragment.
        AdminInputMsgListAdapter adapter = adminMsgAdapter = new AdminInputMsgListAdapter(getContext(),
                new AdminMsgItemListener(this));
        adminMsgList.setAdapter(adapter);
    }

    /**
     * Styles the check box, background and thinkLeafView. Room states 175 and 176 get their own
     * drawables. Other states are checked in order: listed nobility levels, then login state, the
     * DanmakuManager code and roomState 1. darkTheme then overrides the background. For example,
     * level 3020 gives ddaakk with aanngg, and levels 0 and 3010 fall to ddaajj with aanncc.
     */
    public final void updateToggleStyle() {
        ChatHost host = chatHost;
        int roomState;
        if (host == null) {
            roomState = 0;
        } else {
            // A missing host counts as roomState 0, which selects the nobility path.
            roomState = ((LiveRoomController.ChatHostBinding) host).owner.roomState;
        }
        if (roomState != 175 && roomState != 176) {
            int nobleLevel = NobilityManager.getInstance().getCount(StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            if (nobleLevel == 3003) {
                inputBackground.setBackgroundResource(R.drawable.aannjj);
                checkBox.setButtonDrawable(R.drawable.ffeeqq);
                thinkLeafView.setVisibility(8);
            } else if (nobleLevel == 3020) {
                checkBox.setButtonDrawable(R.drawable.ddaakk);
                thinkLeafView.setVisibility(8);
                inputBackground.setBackgroundResource(R.drawable.aanngg);
            } else if (nobleLevel == 3030) {
                checkBox.setButtonDrawable(R.drawable.ddaakk);
                thinkLeafView.setVisibility(8);
                inputBackground.setBackgroundResource(R.drawable.aannee);
            } else if (nobleLevel == 3050) {
                checkBox.setButtonDrawable(R.drawable.ddaakk);
                thinkLeafView.setVisibility(8);
                inputBackground.setBackgroundResource(R.drawable.aannff);
            } else if (nobleLevel == 3040) {
                checkBox.setButtonDrawable(R.drawable.ddaakk);
                thinkLeafView.setVisibility(8);
                inputBackground.setBackgroundResource(R.drawable.aanndd);
            } else if (nobleLevel != 0 && nobleLevel != 3010) {
                if (nobleLevel == 3060) {
                    checkBox.setButtonDrawable(R.drawable.ddaakk);
                    thinkLeafView.setVisibility(8);
                    inputBackground.setBackgroundResource(R.drawable.aannbb);
                } else if (nobleLevel == 1401) {
                    checkBox.setButtonDrawable(R.drawable.ddaakk);
                    thinkLeafView.setVisibility(8);
                    // The pill is sized from inputBackground's current width and height, which are
                    // 0 before the first layout pass.
                    GradientPillDrawable pill = new GradientPillDrawable(NobilityManager.getInstance().colorTheme.colors, inputBackground.getWidth(), inputBackground.getHeight());
                    inputBackground.setBackground(pill);
                } else if (UserManager.Companion.getInstance().isLoggedIn()) {
                    inputBackground.setBackgroundResource(R.drawable.aannjj);
                    checkBox.setButtonDrawable(R.drawable.ffeeqq);
                    thinkLeafView.setVisibility(8);
                } else if (DanmakuManager.resolveCode(UserManager.Companion.getInstance().getUserId()) == 3020) {
                    checkBox.setButtonDrawable(R.drawable.ddaakk);
                    thinkLeafView.setVisibility(8);
                    inputBackground.setBackgroundResource(R.drawable.aanngg);
                } else if (roomState == 1) {
                    checkBox.setButtonDrawable(R.drawable.ddaajj);
                    inputBackground.setBackgroundResource(darkTheme ? R.drawable.aammzz : R.drawable.aannaa);
                    thinkLeafView.setVisibility(8);
                } else {
                    checkBox.setButtonDrawable(R.drawable.ddaajj);
                    thinkLeafView.setVisibility(8);
                    inputBackground.setBackgroundResource(R.drawable.aanncc);
                }
            } else {
                checkBox.setButtonDrawable(R.drawable.ddaajj);
                thinkLeafView.setVisibility(8);
                inputBackground.setBackgroundResource(R.drawable.aanncc);
            }
        } else if (roomState == 175) {
            checkBox.setButtonDrawable(R.drawable.ddaakk);
            thinkLeafView.setVisibility(8);
            inputBackground.setBackgroundResource(R.drawable.aannhh);
        } else if (roomState == 176) {
            checkBox.setButtonDrawable(R.drawable.ddaakk);
            thinkLeafView.setVisibility(8);
            inputBackground.setBackgroundResource(R.drawable.aannii);
        }
        // Dark mode replaces every background with aammzz but resets the check box only for room
        // states 175 and 176.
        if (darkTheme) {
            if (roomState == 175 || roomState == 176) {
                checkBox.setButtonDrawable(R.drawable.ddaajj);
            }
            inputBackground.setBackgroundResource(R.drawable.aammzz);
        }
    }

    /**
     * Logs the request, then does nothing when mode already equals panelMode, so repeated calls
     * are cheap. Mode 0 hides the keyboard, resets the modes and style and hides the board. Mode 1
     * refreshes the hint, opens the keyboard and lays out the input. Mode 2 hides the keyboard and
     * shows the board. Mode 3 lays out the input and toggles the popup. Other values only log.
     */
    public final void switchPanel(int i) {
        FileLogger.logMessage(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + i);
        if (panelMode == i) {
            return;
        }
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        panelMode = 3;
                        applyPanelLayout();
                        EmojiPopup popup = emojiPopup;
                        if (popup != null) {
                            popup.toggle();
                        }
                    }
                } else {
                    hideKeyboard();
                    // Mode 2 does not call applyPanelLayout, so inputArea and the input bar keep
                    // their current visibility under the board.
                    panelMode = 2;
                    FrameLayout board = fansBoardView;
                    if (board != null) {
                        board.setVisibility(0);
                    }
                    refreshAdminList(false);
                }
            } else {
                // The hint is refreshed before focus moves, and panelMode is set before
                // applyPanelLayout, which restyles from isPanelOpen.
                refreshInputHint();
                InputBarView inputBarView;
                if (inputMode == 1 && (inputBarView = this.inputView) != null) {
                    showKeyboardFor(inputBarView.getEditText());
                } else {
                    showKeyboardFor(inputBox);
                }
                panelMode = 1;
                applyPanelLayout();
                GroupManager.getInstance().loadGroupDetail(hostId, roomId);
            }
        } else {
            hideKeyboard();
            panelMode = 0;
            inputMode = 0;
            if (isPanelOpen) {
                updateToggleStyle();
            } else {
                inputBackground.setBackgroundResource(darkTheme ? R.drawable.aammzz : R.drawable.aannaa);
            }
            pendingState = 0;
            FrameLayout board = fansBoardView;
            if (board != null) {
                board.setVisibility(8);
            }
            // Passing false hides and empties the admin list whatever the host state, as mode 2
            // does.
            refreshAdminList(false);
        }
    }

    /**
     * Shows either the InputBarView or inputArea depending on inputMode. For inputArea it also
     * restyles the background, and in portrait it re-shows a hidden sendView. It then hides the
     * fans board and re-evaluates the admin list with true, so moving from mode 2 to mode 3 hides
     * the board.
     */
    public final void applyPanelLayout() {
        if (inputMode == 1) {
            View area = this.inputArea;
            if (area != null) {
                area.setVisibility(8);
            }
            FrameLayout inputBarView = this.inputView;
            if (inputBarView != null) {
                inputBarView.setVisibility(0);
            }
        } else {
            View area = this.inputArea;
            if (area != null) {
                area.setVisibility(0);
            }
            FrameLayout inputBarView = this.inputView;
            if (inputBarView != null) {
                inputBarView.setVisibility(8);
            }
            if (isPanelOpen) {
                updateToggleStyle();
            } else {
                View background = this.inputBackground;
                if (background != null) {
                    background.setBackgroundResource(darkTheme ? R.drawable.aammzz : R.drawable.aannaa);
                }
            }
            // In landscape a hidden sendView stays hidden, for example after setDarkTheme(true).
            if (sendView.getVisibility() == 8 && isScreenPortrait == 1) {
                sendView.setVisibility(0);
            }
        }
        FrameLayout board = fansBoardView;
        if (board != null) {
            board.setVisibility(8);
        }
        refreshAdminList(true);
    }

    /**
     * With z true, the list is shown only when an admin host exists, its state is enabled or
     * active, and it has at least one message. The messages are copied in order with duplicates
     * dropped by equals, so [a, b, a] becomes [a, b]. Every other case hides the list and empties
     * the adapter.
     */
    public final void refreshAdminList(boolean z) {
        if (z) {
            AdminHost host = adminHost;
            if (host != null) {
                AdminState state = ((LiveRoomController.AdminListBinding) host).owner.adminState;
                boolean enabled = state.enabled;
                int i = 0;
                // The ternary gives 1 when either flag is set, so an active but disabled state
                // still shows the list.
                if ((!enabled && !state.active ? 0 : 1) != 0 && ((LiveRoomController.AdminListBinding) host).owner.adminMessages != null && ((LiveRoomController.AdminListBinding) host).owner.adminMessages.size() > 0) {
                    adminMsgList.setVisibility(0);
                    AdminInputMsgListAdapter adapter = adminMsgAdapter;
                    List<AdminMsgListAdapter.MsgItem> messages = ((LiveRoomController.AdminListBinding) adminHost).owner.adminMessages;
                    // The adapter's items are cleared before copying, so the list mirrors the
                    // host's messages instead of growing on each call.
                    adapter.items.clear();
                    for (; i < messages.size(); i++) {
                        if (!adapter.items.contains(messages.get(i))) {
                            adapter.items.add(messages.get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        adminMsgList.setVisibility(8);
        AdminInputMsgListAdapter adapter = adminMsgAdapter;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Carries no methods; showEmojiPanel casts it to EmojiHostBinding to read isFeatureEnabled.
     */
    public interface EmojiHost {}

    /** An admin's quick message that is tapped goes into the input box (AdminInputClickListener). */
    public static class AdminMsgItemListener implements AdminInputMsgListAdapter.OnItemClickListener {
        /**
         * Keeps a reference to the fragment for as long as the adapter holds this listener.
         */
        public final MsgInputFragment owner;

        public AdminMsgItemListener(MsgInputFragment owner) {
            this.owner = owner;
        }
    }

    public interface AdminHost {}

    public interface ChatHost {}
}

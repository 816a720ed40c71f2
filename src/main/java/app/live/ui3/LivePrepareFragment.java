package app.live.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.live.activity.adapter.PrepareGoldGameListAdapter;
import com.hl.live.activity.dialog.UpliveTagDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.group.ui.TopicListAdapter;
import app.live.countdown.CountDownView;
import app.model16.StateFlags;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.report4.OnceLogger;
import app.util8.DisplayUtils;
import app.widget3.LiveRoomCountdownView;
import app.widget5.GroupDetailBo2;
import app.widget5.MentionEditText;
import app.layout.DynamicLayoutData;
import live.room.GameItem;
import live.room.LiveRoomActivity;
import live.room.RoomInfoBean;
import util.strings.StringDecoder;

/**
 * The page a host fills in before going live (title, topics, cover, private/pay live, gold games),
 * shown by the live room over its preview. The room hands it its mode and ids; the page's listeners
 * (app.live.callback) act on the fields and methods here.
 */
public class LivePrepareFragment extends Fragment implements CountDownView.CountDownEndListener {

    public static final String TAG = StringDecoder.decode("", "");

    /** Result states of the page: the topic layout is shown / the page is busy. */
    public static final int STATE_TOPIC_SHOWN = 257;
    public static final int STATE_BUSY = 260;
    /** Handler messages: dismiss the location tip / dismiss the help guide. */
    public static final int MSG_HIDE_TIP = 259;
    public static final int MSG_HIDE_GUIDE = 261;

    /** Title mode the room hands in; multi-topic selection when it is 2. */
    public static boolean multiTopicMode;

    /** Callback of the cover/share dialogs opened from this page. */
    public interface Callback {
        void onCameraClick();

        void onAction();

        void onAttachClicked();
    }

    /** Receives the chosen topics as (subType/sourceId list, code list). */
    public interface TopicSelectListener {
        void onTopicsSelected(String typeSources, String codes);
    }

    /** Result of the topic list request; hands the topics back to its page. */
    public static class TopicCallback {
        public final LivePrepareFragment owner;

        public TopicCallback(LivePrepareFragment owner) {
            this.owner = owner;
        }
    }

    /** Listener of the topic dialog; the dialog writes the chosen topics into {@link #outer}. */
    public static class UpliveTopicListener implements UpliveTagDialog.OnTagChangeListener {
        public final LivePrepareFragment outer;

        public UpliveTopicListener(LivePrepareFragment outer) {
            this.outer = outer;
        }
    }

    /** A title label: its id, the titles it proposes and its colour. */
    public static class TitleLabel {
        public int id;
        public List<String> words = new ArrayList<>();
        public String colorCode;
    }

    /** Works out how far a horizontal list must scroll to bring an item to its centre. */
    public static class ScrollHelper {
        public final RecyclerView list;

        public ScrollHelper(RecyclerView list) {
            this.list = list;
        }

        public int getScrollOffset(int position) {
            RecyclerView.LayoutManager manager = list.getLayoutManager();
            if (manager == null || manager.getChildCount() == 0) {
                return 0;
            }
            int center = list.getWidth() / 2;
            View item = manager.findViewByPosition(position);
            if (item != null) {
                return (item.getLeft() + item.getRight()) / 2 - center;
            }
            View first = manager.getChildAt(0);
            int firstPosition = manager.getPosition(first);
            return first.getLeft() + (position - firstPosition) * first.getWidth() + first.getWidth() / 2 - center;
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_TIP) {
                dismissPopup(tipPopup);
            } else if (msg.what == MSG_HIDE_GUIDE) {
                dismissPopup(guidePopup);
                guidePopup = null;
            } else if (msg.what == STATE_TOPIC_SHOWN || msg.what == STATE_BUSY) {
                resultState = msg.what;
            }
        }
    };
    public final Handler uiHandler = handler;

    public LiveRoomActivity hostActivity;
    public LiveRoomActivity hostActivity12;
    public final OnceLogger logger = new OnceLogger();

    // handed in by the room
    public int liveMode;
    public int subMode;
    public int titleMode;
    public int durationType;
    public int pageType;
    public String liveId;
    public String roomId;
    public String sourceId = "";
    public String anchorId;
    public String anchorName;
    public ArrayList<String> tags;
    public StateFlags prepareConfig;
    public GameItem gameItem;
    public HashMap<String, DynamicLayoutData> gameList;
    /** The room card picked in the room list (RoomListAdapter). */
    public dynamic.DynamicLayoutData selectedRoom;

    // views
    public Activity attachedActivity;
    public View rootView;
    public View contentView;
    public View previewLayout;
    public View topicImage;
    public LMTextView titleText;
    public LMTextView subtitleText;
    public LMTextView tagTitleText;
    public GroupDetailBo2 topicTagFlow;
    public View containerView;
    public View guideView;
    public View guideImage;
    public View toggleView;
    public View topicLayout;
    public View tagGroup;
    public View titleBox;
    public View menuLayout;
    public View helpButton;
    public View locationSwitch;
    public View confirmButton;
    public View option1;
    public View option2;
    public View option4;
    public View agreeBox;
    public View[] optionViews;
    public EditText titleEdit;
    public MentionEditText descEdit;
    public LMTextView topicView;
    public ImageView switchButton;
    public ImageView topicButton;
    public LiveRoomCountdownView warningBar;
    public CountDownView infoBar;
    public PopupWindow guidePopup;
    public PopupWindow tipPopup;

    // page state
    public boolean hasCreated;
    public boolean isCoverPicked;
    public boolean isTagsReady;
    public int categoryId;
    public int categoryType;
    public int pendingTagId;
    public String tagTitle;
    public String selectedTopicId;
    public String linkUrl;
    public String extraParam;
    public Object imageUploader;
    public int resultState;
    public boolean keyboardShown;
    public boolean isGoldEnabled;
    public boolean giftVisible;
    public boolean settingsVisible = true;
    public int selectedId = -1;
    public int selectedIndex = -1;
    public long price;
    public String selectedName = "";
    public String selectedValue = "";
    public String keyword;
    public String sourceTag;
    public String musicInfo;
    public List<TitleLabel> labelList = new ArrayList<>();
    public TitleLabel selectedLabel;

    // topics
    public Object topicSelector;
    public UpliveTagDialog tagDialog;
    public String groupKey = "";
    public String scopeKey = "";
    public boolean hasMore;
    public int totalCount;
    public String topicTitle;
    public String topicId;
    public List<VideoTopicInfo> topicList = new ArrayList<>();
    public VideoTopicInfo selectedTopic;
    public List<VideoTopicInfo> defaultTopics;
    public List<VideoTopicInfo> selectedTopics;
    public List<VideoTopicInfo> recentTopics;
    public List<VideoTopicInfo> presetTopics = new ArrayList<>();
    public List<VideoTopicInfo> selectedPresetTopics = new ArrayList<>();
    public List<VideoTopicInfo> selectedCustomTopics = new ArrayList<>();
    public GroupDetailBo2 selectedTopicFlow;
    public TopicListAdapter eventHandler;
    public final TopicSelectListener topicCallback = new TopicSelectListener() {
        @Override
        public void onTopicsSelected(String typeSources, String codes) {
            if (eventHandler != null) {
                eventHandler.selectTopics(typeSources, codes);
            }
        }
    };

    // gold games
    public ArrayList goldGameList = new ArrayList();
    public PrepareGoldGameListAdapter goldGameAdapter;
    public ViewGroup goldGameLayout;
    public RecyclerView gameListView;
    public LinearLayoutManager gameLayoutManager;
    public ScrollHelper scrollHelper;
    public boolean gameListLoaded;
    public int currentGamePosition;
    public int selectedPosition;

    public static boolean isVerified() {
        RoomInfo user = UserManager.instance.getCurrentUser();
        return user != null && user.isVerified;
    }

    public static boolean isMultiTopicMode() {
        return multiTopicMode;
    }

    public static void clearTitleFocus(LivePrepareFragment fragment) {
        if (fragment.titleEdit != null) {
            fragment.titleEdit.clearFocus();
        }
    }

    /** Shows the private-live privilege guide (the help popup) once the page is laid out. */
    public static void showPrivilegeDialog(LivePrepareFragment fragment) {
        if (fragment.guidePopup != null && fragment.helpButton != null && fragment.isActivityAlive()) {
            try {
                fragment.guidePopup.showAsDropDown(fragment.helpButton);
                fragment.handler.sendEmptyMessageDelayed(MSG_HIDE_GUIDE, 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            attachedActivity = (Activity) context;
        }
        if (context instanceof LiveRoomActivity) {
            hostActivity = (LiveRoomActivity) context;
            hostActivity12 = hostActivity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        multiTopicMode = titleMode == 2;
        int layoutId = getLayoutId2();
        View root = layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
        rootView = root;
        contentView = root;
        containerView = root;
        initViews();
        return root;
    }

    /** The page's layout; 0 gives a plain container. */
    public int getLayoutId2() {
        return 0;
    }

    /** Looks up the page's views once its layout is inflated. */
    public void initViews() {
        initLocation();
        initTopicViews();
    }

    public void initTopicViews() {
        if (topicTagFlow != null) {
            topicTagFlow.setTagCheckedMode(isMultiTopicMode() ? 2 : 1);
        }
        isTagsReady = true;
    }

    public void initLocation() {
        if (locationSwitch != null) {
            locationSwitch.setVisibility(View.VISIBLE);
        }
    }

    public <T extends View> T findView(int id) {
        return contentView != null ? contentView.<T>findViewById(id) : null;
    }

    public void setBottomMargin(boolean hasMargin) {
        if (contentView != null) {
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                    contentView.getPaddingRight(), hasMargin ? DisplayUtils.dpToPx(12.0F) : 0);
        }
    }

    /** The title proposed when the host writes none: the host's own name. */
    public String getDefaultTitle() {
        RoomInfo user = UserManager.instance.getCurrentUser();
        return user != null ? user.nickname : "";
    }

    /** Where the cover comes from: 1 the page's default. */
    public int getSourceCode() {
        return 1;
    }

    public void switchToTopicMode() {
        titleMode = 1;
        updateTabs();
    }

    public void switchToDefault() {
        titleMode = 0;
        updateTabs();
    }

    public void switchToVoiceMode() {
        liveMode = 10;
        refreshUi();
    }

    public void switchToCamera() {
        liveMode = 1;
        refreshUi();
    }

    public void switchToNormal() {
        liveMode = 1;
        isGoldEnabled = false;
        refreshUi();
    }

    public void switchToPrize() {
        isGoldEnabled = true;
        refreshUi();
    }

    public void onStartClick() {
        startLive();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        dismissPopup(guidePopup);
        dismissPopup(tipPopup);
        guidePopup = null;
        super.onDestroyView();
    }

    public boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && isAdded();
    }

    public boolean isActive() {
        return isActivityAlive() && !isRemoving();
    }

    public boolean isRecordMode() {
        return liveMode == 2;
    }

    public boolean isVoiceMode() {
        return liveMode == 10;
    }

    public boolean isTopicMode() {
        return titleMode != 0;
    }

    /** The host's name is checked against the blocked words before a normal live starts. */
    public boolean needsNameCheck() {
        return !isRecordMode();
    }

    public RoomInfoBean getPrivilegeInfo() {
        return hostActivity12 != null ? hostActivity12.bannerView : null;
    }

    public void setRootVisible(boolean visible) {
        if (rootView != null) {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setGuideVisible(boolean visible) {
        if (guideView != null) {
            guideView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showGuide(int visibility) {
        if (guideImage != null) {
            guideImage.setVisibility(visibility);
        }
    }

    public void setLoading(boolean loading) {
        resultState = loading ? STATE_BUSY : 0;
        if (confirmButton != null) {
            confirmButton.setEnabled(!loading);
        }
    }

    public void setGiftVisible(boolean visible) {
        giftVisible = visible;
        if (switchButton != null) {
            switchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSettingsVisible(boolean visible) {
        settingsVisible = visible;
        if (menuLayout != null) {
            menuLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setGameList(HashMap<String, DynamicLayoutData> games) {
        gameList = games;
    }

    public void onTitleChanged(String title) {
        if (titleEdit != null && !TextUtils.isEmpty(title)) {
            titleEdit.setText(title);
            titleEdit.setSelection(titleEdit.getText().length());
        }
    }

    public void onFocusLost() {
        hideKeyboard();
        hideTagGroup();
    }

    public void onKeyboardHidden() {
        clearTitleFocus(this);
    }

    public void hideTagGroup() {
        if (tagGroup != null) {
            tagGroup.setVisibility(View.GONE);
        }
    }

    public void hideKeyboard() {
        View focus = titleEdit != null ? titleEdit : rootView;
        Activity activity = getActivity();
        if (focus != null && activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public void showKeyboard() {
        Activity activity = getActivity();
        if (titleEdit != null && activity != null) {
            titleEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void selectItem(int index) {
        selectedIndex = index;
        if (optionViews != null) {
            for (int i = 0; i < optionViews.length; i++) {
                if (optionViews[i] != null) {
                    optionViews[i].setSelected(i == index);
                }
            }
        }
    }

    /** Ends the private live privilege when its countdown runs out. */
    public void resetPrivilege() {
        if (warningBar != null) {
            warningBar.setVisibility(View.GONE);
        }
        if (switchButton != null) {
            switchButton.setSelected(false);
        }
        selectItem(selectedIndex);
        setSettingsVisible(true);
    }

    /** Starts the live with the private-live privilege (or without it). */
    public void buyPrivateLive(boolean usePrivilege) {
        if (hostActivity != null && usePrivilege && getPrivilegeInfo() != null) {
            hostActivity.bannerView = getPrivilegeInfo();
        }
        startLive();
    }

    public void submit() {
        if (confirmButton != null) {
            confirmButton.performClick();
        } else {
            startLive();
        }
    }

    /** Hands the title to the room and starts the live. */
    public void startLive() {
        hideKeyboard();
        if (hostActivity == null) {
            return;
        }
        if (titleEdit != null) {
            hostActivity.liveTitle = titleEdit.getText().toString();
        }
        hostActivity.startScreenRecord();
    }

    public void startShareIntent() {
        if (hostActivity != null) {
            hostActivity.openImagePicker();
        }
    }

    public void reportClick(int action) {
        logger.report(action, sourceId == null ? "" : sourceId);
    }

    public void sendEvent(int action) {
        logger.reportOnce(action, sourceId == null ? "" : sourceId);
    }

    public void refreshUi() {
        setSettingsVisible(switchButton == null || !switchButton.isSelected());
    }

    public void updateTabs() {
        if (topicButton != null) {
            topicButton.setVisibility(isTopicMode() ? View.VISIBLE : View.GONE);
        }
    }

    public void updateFilterButton() {
        if (toggleView != null) {
            toggleView.setVisibility(isRecordMode() ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the topic layout. */
    public void showTagDialog() {
        hideTagGroup();
        hideKeyboard();
        if (topicLayout != null) {
            topicLayout.setVisibility(View.VISIBLE);
            topicLayout.setTranslationY(0f);
        }
        resultState = STATE_TOPIC_SHOWN;
    }

    /** Sets the selected topic's id and name that the topic dialog is updated with. */
    public void updateTagDialog() {
        if (selectedTopic != null) {
            groupKey = selectedTopic.id;
            scopeKey = selectedTopic.name;
        }
    }

    public void updateTopicLimit() {
        if (selectedTopicFlow != null) {
            selectedTopicFlow.setTagCheckedMode(isMultiTopicMode() ? 2 : 1);
        }
    }

    public void showTopics(List<VideoTopicInfo> topics) {
        if (topicView != null && topics != null && !topics.isEmpty()) {
            topicView.setAppText(topics.get(0).name);
        }
    }

    public void refreshTopicViews() {
        List<VideoTopicInfo> all = new ArrayList<>(selectedPresetTopics);
        all.addAll(selectedCustomTopics);
        showTopics(all);
    }

    /** Joins topics as {"subType_sourceId,...", "code,..."}, the form TopicListAdapter.selectTopics reads. */
    public String[] joinTopics(List<VideoTopicInfo> topics) {
        StringBuilder typeSources = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        if (topics != null) {
            String separator = StringDecoder.decode("", "");
            String pair = StringDecoder.decode("", "");
            for (VideoTopicInfo topic : topics) {
                if (typeSources.length() > 0) {
                    typeSources.append(separator);
                    codes.append(separator);
                }
                typeSources.append(topic.subType).append(pair).append(topic.sourceId);
                codes.append(topic.code);
            }
        }
        return new String[]{typeSources.toString(), codes.toString()};
    }

    /** Slides a panel out of the page and closes it. */
    public void slideOutView(final View view) {
        resultState = 0;
        if (view == null) {
            return;
        }
        view.animate().translationY(view.getHeight()).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    private static void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}

/*
 * Adds a two-mode setup panel to the live-prepare screen. A pair of toggle buttons shows either a
 * content container or a secondary panel, and two tabs pick category 1 or 2. Tapping the info text
 * or its copy button puts the text on the clipboard. A single click listener serves these
 * controls, reporting a click code and often an event for each. The start click passes through
 * gates before the parent start runs: a one-time overlay-permission prompt on API 23 and up, a
 * required share URL, and, in enabled mode, a link load that sets resultState to 260.
 * showRetryDialog and isUrlReachable support that loading path. Every mode-switch override
 * notifies the host activity after the parent has switched.
 */
package app.live.ui3;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.dialog14.ChoiceDialog;
import app.dialog14.PermissionDialog;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.home.ShareActivity;
import app.home.adapter.TopicItem;
import app.home.ui.Item;
import app.home.ui.ItemStore;
import app.home.ui.TagAdapter2;
import app.home.ui.AppendingCallback;
import app.home.ui.LoadListRequest;
import app.homefeed.TopicRegistry;
import app.bridge2.TextPatternMatcher;
import app.launch.WebActivity;
import app.live.callback.ClearDialogClickListener;
import app.live.callback.DismissDialogClickListener;
import app.live.callback.DismissListener;
import app.live.callback.ItemSelectCallback;
import app.live.callback.ListResultCallback;
import app.live.callback.ReloadTask;
import app.live.callback.ResetRunnable;
import app.live.callback.SlideAnimatorListener;
import app.live.callback.StateCallback;
import app.live.callback.ToggleCheckListener;
import app.live.callback.TranslationAnimatorUpdate;
import app.live.ui.UrlRequest;
import app.media2.ImagePicker;
import app.net3.UploadRequests;
import app.net3.UserManager;
import app.task5.ThreadPools;
import app.util2.StringCache;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;
import app.settings3.PrefsStore;
import util.strings.StringDecoder;
import context.ConfigManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class LiveRoomFragment extends LivePrepareFragment {

   public static final int initialType =  0;

    /**
     * Holds the latest title so initViews can show it even when onTitleChanged ran before infoText
     * was looked up.
     */
    public String infoContent;

    public TextView infoText;

    public LoadingImageView copyButton;

    public ProgressBar loadingBar;

    public ViewGroup contentContainer;

    /**
     * Read by onStartClick: while it is false in enabled mode, a start click begins a load instead
     * of starting.
     */
    public boolean isLoaded;

    public LoadingImageView toggleOnButton;
    public LoadingImageView toggleOffButton;

    /**
     * True while the toggle-on side is selected. It decides which web page actionButton opens and
     * whether onStartClick must load first. Its default of true is why initViews highlights
     * toggleOnButton.
     */
    public boolean isEnabledMode = true;

    /**
     * Built at most once by showRetryDialog while the field is null, and cancelled and cleared in
     * onDestroy.
     */
    public CustomAlertDialog retryDialog;

    public View headerView;
    public LoadingImageView uploadTipView;

   public LoadingImageView leftPanel2;
   public LoadingImageView rightPanel;

    public LabelImageView actionButton;
    public View secondaryPanel;
    public LMTextView locationText;

    public AppCompatCheckBox agreeCheckBox;

    public ChoiceDialog choiceDialog;

    /**
     * Set the first time the overlay dialog is shown, so the prompt appears at most once per
     * fragment instance even if permission is still missing.
     */
    public boolean overlayRequested;

   /**
    * Branches on view identity, so each click runs exactly one branch. Views not matched here fall
    * through with no effect.
    */
   public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tabs swap their backgrounds, show the panel that belongs to the chosen tab, and
            // record categoryId 1 or 2.
            if (v == firstTab) {
                firstTab.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.rrbb));
                secondTab.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.rraa));
                leftPanel2.setVisibility(View.GONE);
                rightPanel.setVisibility(View.VISIBLE);
                categoryId = 1;
                reportClick(203);
            } else if (v == secondTab) {
                secondTab.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.rrbb));
                firstTab.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.rraa));
                reportClick(204);
                leftPanel2.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.GONE);
                categoryId = 2;
            } else if (v == toggleOnButton) {
                // Enabled mode also clears isCoverPicked, so getSourceCode goes back to 2 until
                // onStartClick sets the flag again.
                contentContainer.setVisibility(View.VISIBLE);
                secondaryPanel.setVisibility(View.GONE);
                toggleOffButton.setBackgroundResource(0);
                toggleOnButton.setBackgroundResource(R.drawable.ffbboo);
                isEnabledMode = true;
                isCoverPicked = false;
                reportClick(201);
                sendEvent(11);
            } else if (v == toggleOffButton) {
                contentContainer.setVisibility(View.GONE);
                secondaryPanel.setVisibility(View.VISIBLE);
                toggleOnButton.setBackgroundResource(0);
                toggleOffButton.setBackgroundResource(R.drawable.ffbboo);
                isEnabledMode = false;
                reportClick(202);
                sendEvent(10);
            } else if (v == infoText || v == copyButton) {
                // Copies what the view currently shows, not infoContent, so text set straight on
                // the view is what lands on the clipboard.
                String text = infoText.getText().toString();
                ClipboardManager clipboardManager = (ClipboardManager) getContext()
                        .getSystemService(StringDecoder.decode("", ""));
                ClipData clipData = ClipData.newPlainText("", text);
                clipboardManager.setPrimaryClip(clipData);
                ToastCompat.showToast(hostActivity, ResourceHelper.getInstance().getString(R.string.aattpp),
                        Toast.LENGTH_SHORT);
            } else if (v == actionButton) {
                // The mode picks the page: the report page in enabled mode, the share page
                // otherwise.
                if (isEnabledMode) {
                    WebActivity.startWithTitle(hostActivity, ShareActivity.REPORT_TAG, "");
                } else {
                    WebActivity.startWithTitle(hostActivity, ShareActivity.SHARE_TAG, "");
                }
                reportClick(207);
                sendEvent(12);
            }
        }
    };

    public View secondTab;
    public View firstTab;

    /**
     * Adds a 12 dp bottom margin to contentContainer when asked and removes it otherwise. Before
     * initViews has found the container, only the parent handles the call. The cast requires the
     * container's parent to be a RelativeLayout.
     */
    @Override
    public void setBottomMargin(boolean hasMargin) {
        super.setBottomMargin(hasMargin);
        if (contentContainer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
            if (hasMargin) {
                params.bottomMargin = DisplayUtils.dpToPx(12.0F);
            } else {
                params.bottomMargin = 0;
            }
            contentContainer.setLayoutParams(params);
        }
    }

    /**
     * A non-empty room title of the user's own wins. A null or empty one falls back to the
     * manager's default title.
     */
    @Override
    public String getDefaultTitle() {
        String custom = UserManager.instance.getUser().roomTitle;
        String system = UserManager.instance.getDefaultTitle();
        if (!TextUtils.isEmpty(custom)) {
            return custom;
        } else {
            return system;
        }
    }

    /**
     * Returns 3 once onStartClick has taken the cover-picked path, and 2 otherwise. Selecting
     * toggle-on resets it to 2.
     */
    @Override
    public int getSourceCode() {
        if (isCoverPicked) {
            return 3;
        }
        return 2;
    }

    /**
     * Like the other switch overrides below, this lets the parent change mode first and then tells
     * the host activity, so the host sees the new state.
     */
    @Override
    public void switchToTopicMode() {
        super.switchToTopicMode();
        hostActivity.notifyHostChanged();
    }

    @Override
    public void switchToVoiceMode() {
        super.switchToVoiceMode();
        hostActivity.notifyHostChanged();
    }

    @Override
    public void switchToDefault() {
        super.switchToDefault();
        hostActivity.notifyHostChanged();
    }

    @Override
    public void switchToCamera() {
        super.switchToCamera();
        hostActivity.notifyHostChanged();
    }

    @Override
    public void switchToNormal() {
        super.switchToNormal();
        hostActivity.notifyHostChanged();
    }

    @Override
    public void switchToPrize() {
        super.switchToPrize();
        hostActivity.notifyHostChanged();
    }

    /**
     * The lookup order matters. The panels must be found before firstTab.performClick runs its
     * branch. contentContainer and secondaryPanel must exist before toggleOnButton.performClick,
     * since both branches change their visibility.
     */
    @Override
    public void initViews() {

        initLocation();
        contentView.setBackgroundResource(R.drawable.bbllcc);
        secondaryPanel = findView(R.id.ccaann);
        secondaryPanel.setVisibility(View.VISIBLE);

        firstTab = contentView.findViewById(R.id.ggxxuu);
        secondTab = contentView.findViewById(R.id.ggyyaa);

        leftPanel2 = (LoadingImageView) contentView.findViewById(R.id.hhffjj);

        agreeCheckBox = (AppCompatCheckBox) contentView.findViewById(R.id.aabbbb);

        rightPanel = (LoadingImageView) contentView.findViewById(R.id.hhffkk);

        LoadingImageView leftIcon = (LoadingImageView) contentView.findViewById(R.id.ddnnyy);

        LoadingImageView rightIcon = (LoadingImageView) contentView.findViewById(R.id.ddqqrr);

       actionButton = (LabelImageView) contentView.findViewById(R.id.ddllgg);

        firstTab.setOnClickListener(clickListener);
        // The listener is attached before the programmatic click, so category 1 is selected and
        // click 203 is reported during setup.
        firstTab.performClick();
        secondTab.setOnClickListener(clickListener);

        locationText = (LMTextView) findView(R.id.ffbbnn);

        // Both tabs get the same square side derived from the screen width, so they stay equal.
        // The casts require the tabs to sit in a FrameLayout.
        int cellSize = TextHelper.computeIndex(50.0F, DisplayUtils.getScreenWidth(), 2);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) secondTab.getLayoutParams();
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) firstTab.getLayoutParams();
        params.width = cellSize;
        params.height = cellSize;
        secondTab.setLayoutParams(params);
        params3.width = cellSize;
        params3.height = cellSize;
        firstTab.setLayoutParams(params3);

        actionButton.setOnClickListener(clickListener);

        actionButton.setVisibility(View.VISIBLE);

        titleText.setAppText(R.string.dduuhh);
        subtitleText.setAppText(R.string.dduupp);

        uploadTipView = (LoadingImageView) findView(R.id.ddlldd);
        // The upload tip starts visible only for account type 2. startShareIntent and
        // onActivityResult change it later.
        if (UserManager.instance.getUser().accountType == 2) {
            uploadTipView.setVisibility(View.VISIBLE);
        } else {
            uploadTipView.setVisibility(View.GONE);
        }
        headerView = findView(R.id.ggxxyy);

        toggleOnButton = (LoadingImageView) findView(R.id.ddqqii);
        toggleOnButton.setOnClickListener(clickListener);
        toggleOffButton = (LoadingImageView) findView(R.id.ddqqmm);
        toggleOffButton.setOnClickListener(clickListener);

        contentContainer = (ViewGroup) findView(R.id.iittgg);

        if (isEnabledMode) {
            toggleOffButton.setBackgroundResource(0);
            toggleOnButton.setBackgroundResource(R.drawable.ffbboo);
        } else {
            toggleOnButton.setBackgroundResource(0);
            toggleOffButton.setBackgroundResource(R.drawable.ffbboo);
        }
        infoText = (TextView) findView(R.id.iiuuii);
        infoText.setText(infoContent);
        copyButton = (LoadingImageView) findView(R.id.ddqqjj);
        loadingBar = (ProgressBar) findView(R.id.gglluu);
        infoText.setOnClickListener(clickListener);
        copyButton.setOnClickListener(clickListener);
        helpButton.setVisibility(View.GONE);

        if (isActivityAlive()) {
            // Marks the flag as shown the first time this runs. Reading it changes nothing on
            // screen here.
            boolean showed = PrefsStore.getInstance(hostActivity).getBoolean(PrefsStore.KEY_FLAG, false);
            if (!showed) {
                PrefsStore.getInstance(hostActivity).putBoolean(PrefsStore.KEY_FLAG, true);
            }
        }
        // Selects enabled mode at startup through the same path as a tap. That hides the secondary
        // panel made visible above, reports click 201 and sends event 11.
        toggleOnButton.performClick();

        // Records only an initially checked box. Later changes are handled by ToggleCheckListener.
        if (agreeCheckBox.isChecked()) {
            StringCache.getInstance().putBoolean(StringDecoder.decode("", ""), true);
        }

        agreeCheckBox.setOnCheckedChangeListener(new ToggleCheckListener(this));
    }

    public String shareUrl;

    public List<Item> tagList;
    public TagAdapter2 tagAdapter2;

    /**
     * Sends the first tag page request (page 0), whose results go through AppendingCallback into
     * the item store and on to ListResultCallback. tagList is a fresh empty list, so the showTags
     * call below hides the tag flow. isTagsReady is set first, because showTags ignores every call
     * until it is true.
     */
    @Override
    public void initTopicViews() {
        tagList = new ArrayList<>();
        ItemStore itemStore = ItemStore.Holder.INSTANCE;
        ListResultCallback resultCallback = new ListResultCallback(this);
        LoadListRequest tagRequest = new LoadListRequest(new AppendingCallback(itemStore, resultCallback));
        tagRequest.page = 0;
        HttpManager.getInstance().send(tagRequest);
        topicTagFlow.setTagCheckedMode(1);
        tagAdapter2 = new TagAdapter2(hostActivity);
        topicTagFlow.setAdapter(tagAdapter2);
        if (!TextUtils.isEmpty(tagTitle)) {
            tagTitleText.setAppText(tagTitle);
        }
        topicTagFlow.setOnTagSelectListener(new ItemSelectCallback(this));

        isTagsReady = true;
        showTags(tagList);

        // Tapping the topic image slides the topic layout back out.
        topicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOutView(topicLayout);
            }
        });
        tagTitleText.setAppText(R.string.ccddss);
        // Also used by onStartClick when there is no share URL. It hides the keyboard, tints the
        // topic layout by theme (theme 8 gets an opaque purple, others a translucent black),
        // slides it in over 400 ms as the fraction runs from 1 to 0, and records the topic-select
        // key with the user id.
        tagTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) titleEdit.getContext()
                        .getSystemService(StringDecoder.decode("", ""));
                imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
                if (hostActivity.themeType == 8) {
                    topicLayout.setBackgroundColor(0xff380561);
                } else {
                    topicLayout.setBackgroundColor(0x4d000000);
                }
                // The width is read at click time, so it is the laid-out size. Before layout it
                // would be 0.
                int width = previewLayout.getWidth();
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0f);
                animator.setDuration(400);
                animator.addUpdateListener(new TranslationAnimatorUpdate(LiveRoomFragment.this, width));
                animator.addListener(new SlideAnimatorListener(LiveRoomFragment.this));
                animator.start();
                StringDecoder.decode("", "");
                new ContentValues();
                PrefsStore prefs = PrefsStore.getInstance(hostActivity);
                String value = UserManager.instance.getUserId();
                TextHelper.sendChatText(ChatHelper.newBuilder(prefs), PrefsStore.KEY_TOPIC_SELECT, value, prefs, true);
            }
        });

    }

    /**
     * Appends the items to the adapter instead of replacing them. If a tag id is pending, the
     * matching chip is clicked. The lookup builds a probe Item carrying only the id, so it depends
     * on Item's equality check.
     */
    public final void showTags(List<Item> list) {
        if (!isTagsReady) {
            return;
        }
        if (list == null || list.isEmpty()) {
    		topicTagFlow.setVisibility(View.INVISIBLE);
    	} else {
            topicTagFlow.setVisibility(View.VISIBLE);
            tagAdapter2.items.addAll(list);
            tagAdapter2.notifyDataSetChanged();
            if (pendingTagId != 0) {
                Item sample = new Item();
                sample.id = pendingTagId;
                int index = list.indexOf(sample);
                // The index must also be below the flow's child count, because the chips may not
                // be laid out yet. Example: pendingTagId 7 at list index 2 with 3 children clicks
                // child 2. With only 2 children, nothing is clicked.
                if (index < list.size() && index >= 0 && index < topicTagFlow.getChildCount()) {
                    View view = topicTagFlow.getChildAt(index);
                    view.performClick();
                }
            } else {
                pendingTagId = 0;
            }
    	}
    }

    /**
     * Offers a choice dialog. Choice 1 clears the status through an upload request, and it does so
     * only when imageUploader exists. Any other choice falls back to the parent's share flow.
     */
    @Override
    public void startShareIntent() {
        choiceDialog = new ChoiceDialog(attachedActivity);
        choiceDialog.setCanceledOnTouchOutside(true);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the field on dismiss keeps onDestroy from cancelling a dialog that is already
        // gone.
        choiceDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                choiceDialog = null;
            }
        };
        choiceDialog.listener = new ChoiceDialog.ChoiceListener() {
            @Override
            public void onChoice(int which) {
                if (which == 1) {
                    if (imageUploader != null) {
                        app.listener2.Callback callback = new app.listener2.Callback() {
                            @Override
                            public void onResult(final int code, Object o) {
                                // Checked on the thread that delivers the result. The posted
                                // runnable then runs on the UI thread. Only code 1 shows the
                                // upload tip and sends message 260.
                                if (!isActivityAlive()) {
                                    return;
                                }
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (code == 1) {
                                            uploadTipView.setVisibility(View.VISIBLE);
                                            handler.sendEmptyMessage(260);
                                        }
                                    }
                                });
                            }
                        };
                        HttpManager.getInstance().send(new UploadRequests.ClearStatusRequest(true, 2, callback));
                    }
                } else {
                    LiveRoomFragment.super.startShareIntent();
                }
            }
        };
        choiceDialog.show();
    }

    public PermissionDialog overlayDialog;

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
    }

    /**
     * Gates run in order, and each gate that fires returns early. Only a click that passes all of
     * them sets selectedTopicId and reaches the parent start.
     */
    @Override
    public void onStartClick() {
        // Settings.canDrawOverlays exists only from API 23. The prompt also depends on a config
        // flag that defaults to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(attachedActivity) && !overlayRequested
                    && ConfigManager.getInstance().getBoolean(ConfigManager.KEY_SHOW_OVERLAY_TIP, true)) {
                overlayRequested = true;
                overlayDialog = new PermissionDialog(attachedActivity);
                overlayDialog.setCanceledOnTouchOutside(true);
                overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                overlayDialog.show();
                return;
            }
        }
        // Without a share URL, this opens the topic panel through tagTitleText's click instead of
        // starting.
        if (TextUtils.isEmpty(shareUrl)) {
            tagTitleText.performClick();
            return;
        }
        if (isEnabledMode && !isLoaded) {
            if (isLoaded && resultState == 260) {
                isCoverPicked = true;
                confirmButton.performClick();
            } else {
                // A visible loading bar means a load is in flight, so repeated taps do nothing. A
                // non-empty extraParam runs ReloadTask on a named thread. Otherwise linkUrl is
                // requested with StateCallback.
                if (loadingBar.getVisibility() != View.VISIBLE) {
                    loadingBar.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(extraParam)) {
                        ThreadPools.startNamedThread(new ReloadTask(LiveRoomFragment.this), StringDecoder.decode("", ""), 0);
                    } else {
                        HttpManager.getInstance().send(new UrlRequest(linkUrl, new StateCallback(this)));
                    }
                    // 260 marks a load as pending. showRetryDialog shows its dialog only in this
                    // state.
                    resultState = 260;
                }
            }
            return;
        }
        // Runs just before the parent start so selectedTopicId reflects the current title.
        extractTopicId();
        super.onStartClick();
    }

    // Takes the id of the first known topic whose name appears as a tag in the title.
    private void extractTopicId() {
        TopicRegistry topicRegistry = TopicRegistry.getInstance();
        String input = titleEdit.getText().toString();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String topicId;
        // A match leaves this labeled block with break and skips the fallback. Any other way out
        // assigns an empty id.
        match: {
            // Scans only a non-empty title that contains the marker string, and only when the
            // registry has topics.
            if (!TextUtils.isEmpty(input) && input.contains(StringDecoder.decode("", "")) && !topicRegistry.topics.isEmpty()) {
                // All tag matches and their positions are collected before the lock is taken.
                Matcher matcher = new TextPatternMatcher().pattern.matcher(input);
                List<TextPatternMatcher.Tag> tags = new ArrayList<>();
                while (matcher.find()) {
                    TextPatternMatcher.Tag tag = new TextPatternMatcher.Tag();
                    tag.start = matcher.start();
                    tag.end = matcher.end();
                    tag.name = matcher.group();
                    tags.add(tag);
                }
                // The registry list is read under its lock. Topics are the outer loop, so registry
                // order decides the winner, not title order. Example: title tags A then B, with
                // registry [B, A], yields B's id.
                synchronized (TopicRegistry.LOCK) {
                    for (int i = 0; i < topicRegistry.topics.size(); i++) {
                        TopicItem topic = topicRegistry.topics.get(i);
                        for (int j = 0; j < tags.size(); j++) {
                            TextPatternMatcher.Tag tag = tags.get(j);
                            if (topic != null && tag != null && !TextUtils.isEmpty(topic.name) && !TextUtils.isEmpty(tag.name)
                                    && topic.name.equals(tag.name)) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                // A matched topic with a null or empty id still ends the search,
                                // with an empty id.
                                topicId = TextUtils.isEmpty(topic.id) ? "" : topic.id;
                                break match;
                            }
                        }
                    }
                }
            }
            topicId = "";
        }
        selectedTopicId = topicId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A successful image pick hides the upload tip.
        if (resultCode == -1 && ImagePicker.isPickerRequest(requestCode)) {
            uploadTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks creation for code that checks hasCreated.
        hasCreated = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three dialogs are cancelled so none outlives the fragment. The overlay dialog is
        // cancelled and cleared only while it is showing.
        if (retryDialog != null) {
            retryDialog.cancel();
            retryDialog = null;
        }
        if (choiceDialog != null) {
            choiceDialog.cancel();
            choiceDialog = null;
        }
        if (overlayDialog != null && overlayDialog.isShowing()) {
            overlayDialog.cancel();
            overlayDialog = null;
        }
    }

    @Override
    public void onTitleChanged(String newTitle) {
        // The view may not exist yet. The value is kept either way so initViews can apply it.
        if (infoText != null) {
            infoText.setText(newTitle);
        }
        infoContent = newTitle;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.bbccqq;
    }

    /**
     * Always hides the loading bar. The dialog is built only when none exists, the activity is
     * alive and a load is pending (resultState 260). Its buttons go to DismissDialogClickListener
     * and ClearDialogClickListener.
     */
    public static void showRetryDialog(final LiveRoomFragment fragment) {
        fragment.loadingBar.setVisibility(View.GONE);
        if (fragment.retryDialog == null && fragment.isActivityAlive()
                && fragment.resultState == 260)
        {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(fragment.hostActivity);
            builder.setTitle2(R.string.ddvvjj);
            builder.setPositiveButton(R.string.ddvvii, new DismissDialogClickListener(fragment));
            builder.setNegativeButton(R.string.ddvvhh, new ClearDialogClickListener(fragment));
            fragment.retryDialog = builder.create();
            fragment.retryDialog.dismissListener = new DismissListener(fragment);
            fragment.retryDialog.show();
        }

    }

    /**
     * Blocks on the network with 5-second connect and read timeouts, so it cannot run on the main
     * thread. It returns true only when at least one body byte arrives. An empty body returns
     * false with no reset. An IOException, including the one getInputStream throws for an HTTP
     * error status, posts ResetRunnable to the UI thread and returns false.
     */
    public static boolean isUrlReachable(LiveRoomFragment fragment, String Url) {
        try {
            HttpURLConnection urlc = (HttpURLConnection) (new URL(Url).openConnection());
            urlc.setDoInput(true);
            urlc.setConnectTimeout(5000);
            urlc.setReadTimeout(5000);
            if (urlc.getInputStream().read() != -1) {
                return true;
            }
        } catch (IOException e) {
            fragment.uiHandler.post(new ResetRunnable(fragment));
        }
        return false;
    }

}

/*
 * Builds the chat input bar for a one-to-one letter chat: a text field with @mentions, a voice
 * recorder, an emoji panel, a grid of extra actions, an image strip, a quick text/gift strip and a
 * fragment panel for games. initView inflates the layout and wires the buttons to onClick, which
 * dispatches by view id and passes sent text, images and game choices to the ChatKeyboardCallback
 * set by the host. The context is cast to Activity, FragmentActivity and ChatActivity, so the view
 * expects to be hosted by a ChatActivity. setUserInfo, setDefaultKeyboard and refreshGiftList read
 * the peer, so they belong after the peer is known.
 */
package app.chat4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bridge2.NotifyBridge;
import app.bridge2.PermissionUtils;
import app.chat.model.Product;
import app.chat6.ChatMessageSender;
import app.codec.TextHelper;
import app.config10.RemoteConfig;
import app.dispatch.BottomIcon;
import app.dispatch.ItemListAdapter;
import app.dispatch.LengthLimitFilter;
import app.dispatch.MenuItemClickListener;
import gift.GiftSender;
import app.dispatch.TouchListener;
import app.dispatch.ToastRunnable;
import app.gallery.ImageFolderActivity;
import app.gallery3.ImageFolderStore;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.preview.gl.AppHelper;
import app.prefs.MmkvStore;
import app.push3.PushNotificationManager;
import app.task5.MainHandler;
import app.util2.Analytics;
import app.util2.ActivityUtil;
import app.util2.ServerConfig;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.KeyboardVisibilityWatcher;
import app.widget5.LoadingImageView;
import callback.ActivityCallback;
import callback.ChatHelper;
import context.ConfigManager;
import gallery.ImageChangeObserver;
import keys.KeyJoiner;
import live.room.MusicActivity;
import app.net3.UserManager;
import ui.listener.ItemClickListener;

import com.highlive.live.R;
import com.hl.game.match.dao.GameBean;
import com.hl.letter.Gallery.adapter.ImageRecycleAdapter;
import com.hl.letter.Gallery.bean.ImageFolderBean;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.adapter.IMQuickGiftAdapter;
import com.hl.letter.view.adapter.IMQuickTextAdapter;
import com.hl.letter.view.emoji.EmojiPopup;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LetterChatView extends RelativeLayout implements View.OnClickListener, ItemClickListener, ChatHelper {
    public LinearLayout textPanel;
    public View voicePanel;
    public ViewGroup quickPanel;
    public LinearLayout emojiPanel;
    public GridView gridView;
    public View moreButton;
    public EmojiEditText emjIconEditText;
    public LMTextView sendButton;
    public LoadingImageView emjIconButton;
    public BitmapSafeImageView switchButton;
    public VoiceRecordView letterChatAudioSendView;
    public BitmapSafeImageView giftButton;
    public LoadingImageView emjView;
    public RecyclerView quickList;
    public boolean keyboardShown = false;
    public UserInfo userInfo;
    public boolean isPending;
    public EmojiPopup emjPopup;
    /**
     * When true, every click routed to onClick becomes a microphone permission request instead of
     * its action; set by setFollowoff(1).
     */
    public boolean followOff;
    /**
     * Time of the last text send in milliseconds; -1 means nothing has been sent yet, which turns
     * off the one-second throttle in onClick.
     */
    public long lastSendTime = -1L;
    // Character that ends an @mention in the input text
    public char mentionSpaceChar = '\u2005';
    public String draftText = "";
    /**
     * Mentions inserted into the input; getAtList keeps only those whose name still appears in the
     * text.
     */
    public List<AtEntry> atEntries = new ArrayList<>();
    public ItemListAdapter bottomIconAdapter;
    /**
     * True while the voice recorder replaces the text field; saved per peer by updateKeyboardFlag
     * and restored by setDefaultKeyboard.
     */
    public boolean voiceMode = false;
    public IMQuickGiftAdapter quickGiftAdapter;
    public final String defaultKeyboardSettingUserID = KeyJoiner.join("", "");
    public MmkvStore defaultKeyboard;
    public final String recentAtIdsKey = KeyJoiner.join("", "");
    /**
     * Preference key for the voice/text choice; setDefaultKeyboard appends the peer's userId so
     * each conversation keeps its own mode.
     */
    public String keyboardKey = KeyJoiner.join("", "");
    public List<Object> quickGiftList;
    /**
     * Separator-joined list of peer user IDs already messaged, persisted under recentAtIdsKey and
     * trimmed by updateRecentAtIds once it holds more than 100 IDs.
     */
    public String recentAtIds;
    public Context context;
    // the gift panel (ChatFragment) that ChatActivity puts in this view's panel (R.id.eeqqvv)
    public ActivityCallback giftNotifyCallBack;
    /**
     * True while the more-actions grid is visible; hideGridView and hidePanels test this flag, not
     * the grid's own visibility.
     */
    public boolean gridShown;
    public ImageChangeObserver imageChangeObserver;
    public ChatKeyboardCallback keyboardCallback;
    public Handler workHandler;
    public ArrayList<BottomIcon> bottomIcons = new ArrayList<>();
    /**
     * Mirror of the quick list's Integer tag: 1 for quick texts, 2 for quick gifts, -1 before
     * either adapter has been set.
     */
    public int tagState = -1;
    /**
     * Quick text phrases held as one string and split by switchQuickAdapter; empty means no text
     * phrases are offered.
     */
    public String quickTexts = ServerConfig.getQuickTexts();
    public Handler handler;
    public ImageRecycleAdapter imageRecycleAdapter;
    // sends the gift picked in the quick gift list (IMQuickGiftAdapter)
    public GiftSender giftSender;

    public LetterChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LetterChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns false when the current user's isMuted flag is 1; otherwise reports whether the
     * shared ChatMessageSender is rate limited. Callers in onClick treat true as a reason to
     * request camera permission instead of sending.
     */
    public static boolean isChatRestricted() {
        if (UserManager.instance.getUser().isMuted == 1) {
            return false;
        }
        return ChatMessageSender.getInstance().isRateLimited();
    }

    public static void setShowKeyboardOf(LetterChatView letterChatView, boolean z10) {
        letterChatView.setShowKeyboard(z10);
    }

    private void setShowKeyboard(boolean z10) {
        if (this.keyboardShown != z10) {
            this.keyboardShown = z10;
        }
    }

    /**
     * With true, sends the cover Uri of each folder in the store's selected list; with false,
     * those in its hidden list. Each Uri goes separately to onSendImage and nothing is sent when
     * no callback is set. The hidden list is cleared in both cases, the selected list is not.
     */
    public void sendSelectedImages(boolean z10) {
        List<ImageFolderBean> list;
        if (z10) {
            list = ImageFolderStore.getInstance().selectedFolders;
        } else {
            list = ImageFolderStore.getInstance().hiddenFolders;
        }
        if (this.keyboardCallback != null) {
            for (ImageFolderBean bean : list) {
                this.keyboardCallback.onSendImage(bean.coverUri);
            }
        }
        ImageFolderStore.getInstance().hiddenFolders.clear();
    }

    public void hideKeyboard() {
        // Asks the input method manager to close the keyboard for the edit field's window; a
        // failure is only printed, so the focus change below still runs.
        try {
            ((InputMethodManager) this.context.getSystemService(KeyJoiner.join("", ""))).hideSoftInputFromWindow(this.emjIconEditText.getWindowToken(), 0);
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        // Hands focus to the edit field's parent once the keyboard has been asked to close.
        PushNotificationManager.requestParentFocus(this.emjIconEditText);
    }

    /**
     * Returns whether the grid was showing before the call, so a caller can tell whether anything
     * was hidden.
     */
    public boolean hideGridView() {
        boolean gridShown = this.gridShown;
        if (gridShown) {
            this.gridView.setVisibility(View.GONE);
            this.gridShown = false;
        }
        return gridShown;
    }

    /**
     * Hides both the more-actions grid and the emoji panel, returning true if either was visible;
     * it returns false only when both were already hidden.
     */
    public boolean hidePanels() {
        boolean z10;
        if (this.gridShown) {
            this.gridView.setVisibility(View.GONE);
            this.gridShown = false;
            z10 = true;
        } else {
            z10 = false;
        }
        if (this.emojiPanel.getVisibility() == View.VISIBLE) {
            this.emojiPanel.setVisibility(View.GONE);
            return true;
        }
        return z10;
    }

    /**
     * Called from both constructors. this.context is set before the layout is inflated, and it is
     * later cast to Activity for KeyboardVisibilityWatcher, so the view must be created with an
     * Activity context.
     */
    public final void initView(Context context) {
        this.context = context;
        this.workHandler = MainHandler.getHandler();
        // Layout params -1 and -2 are match_parent width and wrap_content height.
        addView(View.inflate(this.context, R.layout.bbhhgg, null), new ViewGroup.LayoutParams(-1, -2));
        switchButton = (BitmapSafeImageView) findViewById(R.id.ddhhpp);
        giftButton = (BitmapSafeImageView) findViewById(R.id.ddlljj);
        moreButton = findViewById(R.id.ddppee);
        emjView = (LoadingImageView) findViewById(R.id.eennqq);
        quickList = (RecyclerView) findViewById(R.id.hhaaee);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        quickList.setLayoutManager(layoutManager);
        // Restores the list of peers already messaged; shouldHideQuickList uses it to hide the
        // quick strip for them.
        recentAtIds = ConfigManager.getInstance().getString(recentAtIdsKey, null);

        // Unless the remote config value is exactly 1, R.id.eerrll stays hidden; setUserInfo can
        // also hide it later.
        if (RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) != 1) {
            findViewById(R.id.eerrll).setVisibility(GONE);
        }

        switchButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        emjView.setOnClickListener(this);
        textPanel = (LinearLayout) findViewById(R.id.eetthh);
        voicePanel = findViewById(R.id.bbsscc);
        gridView = (GridView) findViewById(R.id.ccjjjj);
        bottomIconAdapter = new ItemListAdapter(this.getContext());
        gridView.setAdapter(bottomIconAdapter);
        gridView.setOnItemClickListener(new MenuItemClickListener(this));
        quickPanel = findViewById(R.id.ccaaii);
        emojiPanel = (LinearLayout) findViewById(R.id.eeqqww);
        emjIconButton = (LoadingImageView) findViewById(R.id.iiaapp);
        emjIconButton.setOnClickListener(this);
        // 8 is View.GONE; the send-text button only appears after showVoiceButton(true).
        emjIconButton.setVisibility(8);

        sendButton = (LMTextView) findViewById(R.id.iittrr);
        sendButton.setOnClickListener(this);
        emjIconEditText = (EmojiEditText) findViewById(R.id.iiaaqq);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.aaiiyy);

        // The touch listener, length filter and mention watcher each receive this view, and
        // keyboard show/hide events reach it through PanelStateListener.
        emjIconEditText.setOnTouchListener(new TouchListener(this));
        emjIconEditText.setFilters(new InputFilter[]{new LengthLimitFilter(this)});
        emjIconEditText.addTextChangedListener(new MentionTextWatcher(this));
        KeyboardVisibilityWatcher.attach((Activity) this.context, new PanelStateListener(this));

        letterChatAudioSendView = (VoiceRecordView) findViewById(R.id.iiaaoo);
        RecyclerView imageListView = (RecyclerView) findViewById(R.id.ffeejj);

        // The image strip scrolls horizontally with auto-measure off and a fixed size, so item
        // changes do not re-measure the list.
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
        layout.setAutoMeasureEnabled(false);
        imageListView.setLayoutManager(layout);
        imageListView.setItemAnimator(new DefaultItemAnimator());
        imageListView.setHasFixedSize(true);

        findViewById(R.id.iittoo).setOnClickListener(this);
        findViewById(R.id.iiffxx).setOnClickListener(this);

        // The strip shows ImageFolderStore's folders and is created with the value 9, the same
        // value passed to ImageFolderActivity in onClick; item clicks come back to onItemClick.
        imageRecycleAdapter = new ImageRecycleAdapter(this.context, ImageFolderStore.getInstance().folders, 9);
        imageRecycleAdapter.itemClickListener = this;
        imageListView.setAdapter(imageRecycleAdapter);

    }

    /**
     * Opens the game panel: shows quickPanel, hides the voice and emoji panels and the keyboard,
     * then replaces the contents of R.id.ccaaii with a new GameTabFragment whose listener is
     * keyboardCallback. The transaction commit is scheduled rather than run at once, and any
     * exception, such as a context that is not a FragmentActivity, is only printed.
     */
    public final void showFragmentPanel() {
        this.quickPanel.setVisibility(0);
        this.voicePanel.setVisibility(8);
        this.emojiPanel.setVisibility(8);
        hideKeyboard();
        AppRuntime.Tracker tracker = AppRuntime.tracker;
        Context context = this.context;
        ChatKeyboardCallback keyboardCallback = this.keyboardCallback;
        Objects.requireNonNull((NotifyBridge) tracker);
        try {
            GameTabFragment fragment = new GameTabFragment();
            fragment.listener = keyboardCallback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.ccaaii, fragment).commit();
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    /**
     * Stores the peer; with null it returns right after storing and leaves the views unchanged. A
     * followCount other than 1 hides the gift button and R.id.eerrll, and shouldHideQuickList
     * decides whether the quick strip shows.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            return;
        }
        if (userInfo.followCount != 1) {
            this.giftButton.setVisibility(8);
            findViewById(R.id.eerrll).setVisibility(8);
        }
        this.quickList.setVisibility(shouldHideQuickList() ? 8 : 0);
    }

    /**
     * Closes the emoji panel if it is visible; opening it also scrolls the ChatActivity message
     * list to the newest message and redraws the image strip.
     */
    public void toggleEmojiPanel() {
        if (this.emojiPanel.getVisibility() == 0) {
            this.emojiPanel.setVisibility(8);
            return;
        }
        this.emojiPanel.setVisibility(0);
        ChatActivity chatActivity = (ChatActivity) this.context;
        MessageAdapter messageAdapter = chatActivity.messageAdapter;
        if (messageAdapter != null) {
            messageAdapter.scrollToLatest();
        }
        RecyclerView.Adapter imageRecycleAdapter = this.imageRecycleAdapter;
        if (imageRecycleAdapter != null) {
            imageRecycleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * true shows the send-text button in place of the voice switch, false does the reverse, so the
     * two are never visible together.
     */
    public final void showVoiceButton(boolean z10) {
        if (z10) {
            this.emjIconButton.setVisibility(View.VISIBLE);
            this.switchButton.setVisibility(View.GONE);
        } else {
            this.emjIconButton.setVisibility(View.GONE);
            this.switchButton.setVisibility(View.VISIBLE);
        }
    }

    public void showTextPanel() {
        this.voicePanel.setVisibility(View.GONE);
        this.textPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Focuses the edit field before showSoftInput, which acts on that view; flag 1 is
     * InputMethodManager.SHOW_IMPLICIT.
     */
    public final void showKeyboard() {
        PushNotificationManager.requestViewFocus(this.emjIconEditText);
        ((InputMethodManager) this.context.getSystemService(KeyJoiner.join("", ""))).showSoftInput(this.emjIconEditText, 1);
    }

    /**
     * Writes 1 for voice mode and 0 for text under keyboardKey; nothing is written until
     * setDefaultKeyboard has created defaultKeyboard.
     */
    public final void updateKeyboardFlag() {
        if (this.defaultKeyboard != null) {
            if (this.voiceMode) {
                AppHelper.putIntPref(this.keyboardKey, 1);
            } else {
                AppHelper.putIntPref(this.keyboardKey, 0);
            }
        }
    }

    /**
     * Builds a probe entry; AtEntry.equals compares only userId, so this is true when any mention
     * with that user ID exists, whatever its name.
     */
    public boolean hasAtEntry() {
        AtEntry atEntry = new AtEntry(ResourceHelper.getInstance().getString(R.string.jjii), KeyJoiner.join("", ""));
        return this.atEntries.contains(atEntry);
    }

    @Override
    public void onClick(View view) {
        // Gates run in order: followOff redirects to microphone permission; next, unless the view
        // is the gift button or ChatActivity.canStartCall(false) allows it, a toast is shown;
        // authorized users only get a tip. Only users that are not authorized reach the per-id
        // dispatch below.
        if (this.followOff) {
            ((ChatActivity) this.context).requestMicPermission();
            return;
        }
        if (view.getId() == R.id.ddlljj || ((ChatActivity) this.context).canStartCall(false)) {
            if (!UserManager.instance.isAuthorized()) {
                // Send-text button. Restricted users are sent to camera permission; blank or
                // whitespace-only text sends nothing, but the keyboard flag is still saved.
                if (view.getId() == R.id.iiaapp) {
                    if (isChatRestricted()) {
                        ((ChatActivity) this.context).requestCameraPermission();
                        return;
                    }
                    CharSequence text = this.emjIconEditText.getText();
                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.toString().trim())) {
                        if (keyboardCallback != null) {
                            // Throttle in whole seconds: sent at 10,000 ms and tapped at 10,800
                            // gives 800/1000 = 0, so a toast shows and the text stays; at 11,000
                            // it gives 1 and the send goes through.
                            if (this.lastSendTime != -1 && (System.currentTimeMillis() - this.lastSendTime) / 1000 < 1) {
                                app.format.TextHelper.showToast(R.string.hhhhss, context, 0);
                                return;
                            }
                            keyboardCallback.onTextSent(text.toString());
                        }

                        // The timestamp and the clearing of the field also run when no callback is
                        // set, so the text is discarded in that case.
                        this.lastSendTime = System.currentTimeMillis();

                        this.emjIconEditText.setText("");
                        RecyclerView recyclerView = this.quickList;
                        if (recyclerView != null) {
                            // Records this peer as messaged, persists the list and switches the
                            // quick strip to gifts.
                            updateRecentAtIds();
                            ConfigManager.getInstance().putString(this.recentAtIdsKey, this.recentAtIds);
                            switchQuickAdapter(2);
                        }
                    }
                    updateKeyboardFlag();
                    return;
                }
                if (view.getId() == R.id.ddqqnn) {
                    onEmojiButtonClick();
                    return;
                }
                if (view.getId() == R.id.dduuee) {
                    onPhotoClick();
                    return;
                }
                // Voice/text switch. Entering voice mode is refused while the chat is blocked;
                // leaving it restores the text field and shows the send button only if text
                // remains. Either way the choice is saved and the keyboard closed.
                if (view.getId() == R.id.ddhhpp) {
                    if (!this.voiceMode) {
                        if (((ChatActivity) this.context).checkChatBlocked()) {
                            return;
                        }
                        this.voiceMode = true;
                        this.emojiPanel.setVisibility(View.GONE);
                        this.emjIconEditText.setVisibility(View.GONE);
                        showVoiceButton(false);
                        this.letterChatAudioSendView.setVisibility(View.VISIBLE);
                        this.switchButton.setImageResource(R.drawable.aaoouu);
                        this.emjView.setVisibility(View.GONE);
                    } else {
                        this.voiceMode = false;
                        this.emojiPanel.setVisibility(View.GONE);
                        this.emjIconEditText.setVisibility(View.VISIBLE);
                        if (this.emjIconEditText.getText().toString().length() > 0) {
                            showVoiceButton(true);
                        }
                        this.letterChatAudioSendView.setVisibility(View.GONE);
                        this.switchButton.setImageResource(R.drawable.aaoott);
                        this.emjView.setVisibility(View.VISIBLE);
                    }
                    updateKeyboardFlag();
                    hideKeyboard();
                    return;
                }
                // Camera capture: a fresh output Uri is set on the activity's picker before the
                // intent is built from that picker. A null intent posts ToastRunnable to the main
                // handler; otherwise the intent starts after the permission check, with request
                // code 128.
                if (view.getId() == R.id.iiffxx) {
                    if (((ChatActivity) this.context).checkChatBlocked()) {
                        return;
                    }
                    PhotoPicker picker = ((ChatActivity) this.context).getPicker();
                    String a10 = KeyJoiner.join("", "");
                    Objects.requireNonNull(picker);
                    picker.outputUri = ImagePicker.createOutputUri("", a10);
                    Intent buildIntent = ImagePicker.buildIntent(((ChatActivity) this.context).getPicker());
                    if (buildIntent != null) {
                        AppRuntime.Tracker tracker = AppRuntime.tracker;
                        ChatActivity chatActivity = (ChatActivity) this.context;
                        String[] strings = ActivityUtil.permissionsTwo;
                        Objects.requireNonNull((NotifyBridge) tracker);
                        PermissionUtils.startForResultWithPermissions(chatActivity, buildIntent, strings, null, 128);
                        return;
                    }
                    workHandler.post(new ToastRunnable(this));
                    return;
                }

                // Opens ImageFolderActivity with the current selection and the value 9 as extras
                // under request code 1, then clears the strip's selection, resets the send button
                // label and hides the grid.
                if (view.getId() == R.id.iittoo) {
                    if (((ChatActivity) this.context).checkChatBlocked()) {
                        return;
                    }
                    Activity activity = (Activity) context;
                    ArrayList<ImageFolderBean> mImageLists = (ArrayList<ImageFolderBean>) ImageFolderStore.getInstance().selectedFolders;
                    Intent intent = new Intent(activity, ImageFolderActivity.class);
                    intent.putExtra(KeyJoiner.join("", ""), mImageLists);
                    intent.putExtra(KeyJoiner.join("", ""), 9);

                    AppRuntime.Tracker tracker = AppRuntime.tracker;
                    String[] permissions = ActivityUtil.permissionPairOne;
                    Objects.requireNonNull((NotifyBridge) tracker);
                    PermissionUtils.startForResultWithPermissions(activity, intent, permissions, null, 1);

                    if (imageRecycleAdapter != null) {
                        imageRecycleAdapter.clearSelected();
                        VcallUtils.setTextFromId(R.string.ddkkuu, sendButton);
                    }

                    hideGridView();
                    return;
                }

                // Restricted users are sent to camera permission; otherwise the selected images
                // are sent, then the selection is cleared, the label reset and the grid hidden.
                if (view.getId() == R.id.iittrr) {
                    if (((ChatActivity) this.context).checkChatBlocked()) {
                        return;
                    }
                    boolean isBlack = isChatRestricted();

                    if (isBlack) {
                        ((ChatActivity) this.context).requestCameraPermission();
                        return;
                    }

                    sendSelectedImages(true);

                    if (imageRecycleAdapter != null) {
                        imageRecycleAdapter.clearSelected();
                        VcallUtils.setTextFromId(R.string.ddkkuu, sendButton);
                    }

                    hideGridView();
                    return;
                }
                // Gift button: shows voicePanel and hides the text, emoji and quick panels.
                // giftNotifyCallBack is called without a null check, so it must be set before this
                // button is used.
                if (view.getId() == R.id.ddlljj) {
                    this.voicePanel.setVisibility(View.VISIBLE);
                    this.textPanel.setVisibility(View.GONE);
                    this.emojiPanel.setVisibility(View.GONE);
                    this.quickPanel.setVisibility(View.GONE);
                    hideKeyboard();
                    this.giftNotifyCallBack.onPause2();
                    hideGridView();
                    return;
                } else {
                    // Game button: logs an event, then closes the fragment panel if it is open or
                    // opens it otherwise.
                    if (view.getId() == R.id.ddllaa) {
                        if (((ChatActivity) this.context).checkChatBlocked()) {
                            return;
                        }
                        hideGridView();
                        AppRuntime.Tracker tracker2 = AppRuntime.tracker;
                        String a11 = KeyJoiner.join("", "");
                        ((NotifyBridge) tracker2).logEvent(a11);
                        if (this.quickPanel.getVisibility() == 0) {
                            hideQuickPanel();
                            return;
                        } else {
                            showFragmentPanel();
                            return;
                        }
                    }
                    // More button: if the grid already shows, only the emoji panel is hidden and
                    // the keyboard opened, with gridShown left true; otherwise the keyboard closes
                    // and the grid appears.
                    if (view.getId() == R.id.ddppee) {
                        if (this.gridShown) {
                            this.emojiPanel.setVisibility(View.GONE);
                            showKeyboard();
                            return;
                        }
                        this.emojiPanel.setVisibility(View.GONE);
                        hideKeyboard();
                        this.gridView.setVisibility(View.VISIBLE);
                        this.gridShown = true;
                        return;
                    }
                    if (view.getId() == R.id.eennqq) {
                        // emjPopup is used without a null check, so setEmjPopup must have been
                        // called before this button is tapped.
                        this.emjPopup.toggle();
                        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                        Analytics.track(8001);
                        return;
                    }
                    return;
                }
            }
            // Authorized users get a tip instead of the action; the gift button passes true, every
            // other view false.
            if (this.context instanceof Activity) {
                if (view.getId() == R.id.ddlljj) {
                    ((NotifyBridge) AppRuntime.tracker).showTip((Activity) this.context, true);
                } else {
                    ((NotifyBridge) AppRuntime.tracker).showTip((Activity) this.context, false);
                }
            }
            return;
        }
        // Reached when the view is not the gift button and canStartCall(false) returned false.
        app.format.TextHelper.showToast(R.string.ddllkk, this.context, 1000);
    }

    /**
     * Toggles the emoji panel and closes the keyboard, grid and quick panel, so only one input
     * surface stays open; refused while the chat is blocked.
     */
    public final void onEmojiButtonClick() {
        if (((ChatActivity) this.context).checkChatBlocked()) {
            return;
        }
        toggleEmojiPanel();
        hideKeyboard();
        hideGridView();
        hideQuickPanel();
    }

    /**
     * Refused while the chat is blocked, or with a toast while the callback reports isBusy;
     * otherwise closes the other inputs and starts MusicActivity for a result with request code
     * 205 and argument 2.
     */
    public final void onPhotoClick() {
        if (((ChatActivity) this.context).checkChatBlocked()) {
            return;
        }
        ChatKeyboardCallback chatKeyboardCallback = this.keyboardCallback;
        if (chatKeyboardCallback != null && chatKeyboardCallback.isBusy()) {
            ToastCompat.showResToast(AppRuntime.application, R.string.iillxx, 0);
            return;
        }
        this.emojiPanel.setVisibility(View.GONE);
        hideKeyboard();
        hideGridView();
        AppRuntime.Tracker tracker = AppRuntime.tracker;
        ChatActivity chatActivity = (ChatActivity) this.context;
        Objects.requireNonNull((NotifyBridge) tracker);
        MusicActivity.startForResult(chatActivity, 205, 2);
    }

    public void hideQuickPanel() {
        this.quickPanel.setVisibility(View.GONE);
    }

    public LoadingImageView getEmjView() {
        return this.emjView;
    }

    public EmojiEditText getEmjIconEditText() {
        return this.emjIconEditText;
    }

    public VoiceRecordView getLetterChatAudioSendView() {
        return this.letterChatAudioSendView;
    }

    public ActivityCallback getGiftNotifyCallBack() {
        return this.giftNotifyCallBack;
    }

    /**
     * Opens the store, builds the per-peer key and, when the saved value is 1, puts the bar
     * straight into voice mode with the same view changes the switch button makes. Must run after
     * initView, since it touches the inflated views, and before updateKeyboardFlag can write
     * anything.
     */
    public void setDefaultKeyboard(UserInfo userInfo) {
        this.defaultKeyboard = MmkvStore.create(getContext(), this.defaultKeyboardSettingUserID);
        this.keyboardKey = this.defaultKeyboardSettingUserID;
        if (userInfo != null) {
            this.keyboardKey += userInfo.userId;
        }
        if (AppHelper.loadIntSetting(this.defaultKeyboard, this.keyboardKey, 0) == 1) {
            this.voiceMode = true;
            this.emojiPanel.setVisibility(View.GONE);
            showTextPanel();
            this.emjIconEditText.setVisibility(View.GONE);
            showVoiceButton(false);
            this.letterChatAudioSendView.setVisibility(View.VISIBLE);
            hideKeyboard();
            this.switchButton.setImageResource(R.drawable.aaoouu);
            this.emjView.setVisibility(View.GONE);
        }
    }

    public void setIsBlack(int i10) {
    }

    public void setEmjPopup(EmojiPopup emojiPopup) {
        this.emjPopup = emojiPopup;
    }

    public void setAudioViewMoveListener(VoiceRecordView.AudioMoveListener audioMoveListener) {
        this.letterChatAudioSendView.setAudioViewMoveListener(audioMoveListener);
    }

    /**
     * Only 1 turns followOff on; every other value turns it off.
     */
    public void setFollowoff(int i10) {
        if (i10 == 1) {
            this.followOff = true;
        } else {
            this.followOff = false;
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Collects user IDs for mentions still in the text: entries with the excluded ID are skipped,
     * each ID is added once, and a mention counts only if the text contains the prefix, the name
     * and mentionSpaceChar in a row. An entry whose name was partly deleted from the text is
     * therefore left out.
     */
    public List getAtList() {
        ArrayList arrayList = new ArrayList();
        for (int i10 = 0; i10 < this.atEntries.size(); i10++) {
            if (!this.atEntries.get(i10).userId.equals(KeyJoiner.join("", ""))) {
                if (!arrayList.contains(this.atEntries.get(i10).userId) && this.emjIconEditText.getText().toString().contains(KeyJoiner.join("", "") + this.atEntries.get(i10).name + this.mentionSpaceChar)) {
                    arrayList.add(this.atEntries.get(i10).userId);
                }
            }
        }
        return arrayList;
    }

    public void setILetterChatKeyboardViewCallBack(ChatKeyboardCallback chatKeyboardCallback) {
        this.keyboardCallback = chatKeyboardCallback;
    }

    /**
     * Replaces the grid's items; the same list object is kept in bottomIcons and in the adapter.
     */
    public void setBottomIconList(ArrayList<BottomIcon> arrayList) {
        ItemListAdapter itemListAdapter = this.bottomIconAdapter;
        if (itemListAdapter != null) {
            this.bottomIcons = arrayList;
            itemListAdapter.items = arrayList;
            itemListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses the quick strip content: 1 sets a fresh quick-text adapter built from quickTexts, 2
     * reuses the single quick-gift adapter. The list's tag is read first so tagState matches it, a
     * mode already active is left alone, and any other value does nothing.
     */
    public final void switchQuickAdapter(int i10) {
        if (this.quickList == null) {
            return;
        }
        Object tag = this.quickList.getTag();
        if (tag instanceof Integer) {
            this.tagState = ((Integer) tag).intValue();
        }
        if (i10 == 1) {
            if (this.tagState == 1) {
                return;
            }

            this.quickList.setTag(1);

            String[] split = quickTexts.split(KeyJoiner.join("", ""));
            IMQuickTextAdapter iMQuickTextsAdapter = new IMQuickTextAdapter(split);

            iMQuickTextsAdapter.listener = new QuickClickListener();
            this.quickList.setAdapter(iMQuickTextsAdapter);
        } else if (i10 == 2) {
            if (this.tagState == 2) {
                return;
            }
            this.quickList.setTag(2);
            if (this.quickGiftAdapter == null) {
                this.quickGiftAdapter = new IMQuickGiftAdapter();
            }
            IMQuickGiftAdapter iMQuickGiftAdapter = this.quickGiftAdapter;
            iMQuickGiftAdapter.listener = new QuickClickListener();
            this.quickList.setAdapter(iMQuickGiftAdapter);
        }
    }

    /**
     * Checks in order: no peer, an empty peer ID, followCount not 1 or the excluded ID hide the
     * strip; then it hides when there are neither quick texts nor gifts, or when the peer is in
     * recentAtIds and there are no gifts. For example, a followed peer already messaged keeps the
     * strip only while quickGiftList has items.
     */
    public final boolean shouldHideQuickList() {
        int i10;
        List<Object> list = this.quickGiftList;
        if (list != null && list.size() > 0) {
            i10 = 1;
        } else {
            i10 = 0;
        }
        if (this.userInfo == null) {
            return true;
        }
        if (TextUtils.isEmpty(this.userInfo.userId)) {
            return true;
        }
        if (this.userInfo.followCount != 1) {
            return true;
        }
        if (KeyJoiner.join("", "").equalsIgnoreCase(this.userInfo.userId)) {
            return true;
        }
        if (TextUtils.isEmpty(this.quickTexts) && i10 == 0) {
            return true;
        }
        return !TextUtils.isEmpty(this.recentAtIds) && this.recentAtIds.contains(this.userInfo.userId) && i10 == 0;
    }

    /**
     * Appends the peer's ID after a separator, or starts the list with it when the list is null;
     * with no userInfo nothing changes. Past 100 IDs, everything up to and including the first
     * separator is cut, so 101 entries become 100; only one entry is dropped per call.
     */
    public final void updateRecentAtIds() {
        String str2 = this.recentAtIds;
        if (str2 != null && this.userInfo != null) {
            this.recentAtIds = this.recentAtIds + KeyJoiner.join("", "") + this.userInfo.userId;
        } else if (str2 == null) {
            UserInfo info = this.userInfo;
            if (info != null) {
                this.recentAtIds = info.userId;
            }
        }
        String str3 = this.recentAtIds;
        if (str3 != null) {
            String[] split = str3.split(KeyJoiner.join("", ""));
            if (split != null && split.length > 100) {
                String str4 = this.recentAtIds;
                this.recentAtIds = str4.substring(str4.indexOf(KeyJoiner.join("", "")) + 1, this.recentAtIds.length());
            }
        }
    }

    @Override
    public void refreshGiftList() {
        if (this.quickGiftAdapter == null) {
            this.quickGiftAdapter = new IMQuickGiftAdapter();
        }
        if (this.quickList == null) {
            return;
        }
        AppRuntime.Tracker tracker = AppRuntime.tracker;
        String userId = this.userInfo.userId;
        Objects.requireNonNull((NotifyBridge) tracker);

        SessionCache sessionCache = SessionCache.getInstance();
        Objects.requireNonNull(sessionCache);
        ArrayList<Object> arrayList = new ArrayList<>();
        String key = SessionCache.orEmpty(userId);
        Map<String, List<Product>> productMap = sessionCache.sessionsByKey;
        List<Product> combine;
        if (productMap != null && productMap.size() > 0 && sessionCache.sessionsByKey.containsKey(key)
                && (combine = sessionCache.sessionsByKey.get(key)) != null && combine.size() > 0) {
            for (int i10 = 0; i10 < combine.size(); i10++) {
                Product product = combine.get(i10);
                if (product.status == 28) {
                    arrayList.add(product);
                }
            }
        } else {
            arrayList = null;
        }
        this.quickGiftList = arrayList;
        this.quickList.setVisibility(shouldHideQuickList() ? 8 : 0);
        IMQuickGiftAdapter iMQuickGiftAdapter = this.quickGiftAdapter;
        iMQuickGiftAdapter.items = this.quickGiftList;
        iMQuickGiftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        sendButton.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddkkzz, Integer.valueOf(imageRecycleAdapter.selected.size())));
    }



    /**
     * One mention in the input: the displayed name and the user ID it stands for.
     */
    public static class AtEntry {
        public String name;
        public String userId;

        public AtEntry(String str, String str2) {
            this.name = str;
            this.userId = str2;
        }

        /**
         * Equality uses userId only; hasAtEntry and the list lookups in this class depend on that.
         */
        @Override
        public boolean equals(Object obj) {
            return this.userId.equals(((AtEntry) obj).userId);
        }
    }


    /** What the quick text/gift adapters cast their listener to: it leads back to this chat view. */
    public abstract class ItemClickListener {
        public final LetterChatView chatView = LetterChatView.this;
    }

    public class QuickClickListener extends ItemClickListener implements IMQuickTextAdapter.TextClickListener, IMQuickGiftAdapter.GiftClickListener {

    }



    /**
     * Implemented by the chat host; this view calls onTextSent, onSendImage and isBusy on it and
     * hands it to GameTabFragment as its listener.
     */
    public interface ChatKeyboardCallback {
        void onKeyboardShown();

        void onSendImage(Uri uri);

        void onTextSent(Object text);

        void onGameSelected(GameBean gameBean);

        void onGalleryOpened();

        void onGiftSend(Product product, ChatPresenter.SendListener sendListener);

        void onClearRequested();

        void onVoiceToggled(boolean z10);

        boolean isBusy();

        void onInputCleared();
    }

}

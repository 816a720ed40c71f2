/*
 * Shows one feed post with its comments and likes, plus an input bar for writing comments with
 * @-mentions and emoji. The static launch helpers put either a serialized DynamicBean or only a
 * feed id into the Intent. onCreate wires the views and listeners, reads those extras, and
 * finishes when no feed id can be found; otherwise it shows a loading view and sends a
 * DynamicDetailRequest, whose result goes through ToastCallback to DynamicBindCallback. Mention
 * picks come back through onActivityResult with request code 513, and the send button hands the
 * typed text to commentFragment. A menu tap sets pendingPermission so that a later permission
 * result with code 2 opens a report dialog, and onResume and onStop bracket a time span reported
 * to FeedReporter.
 */
package app.follow.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.invite.ChatTabActivity;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.fragment.CommentFragment;
import com.hl.follow.fragment.LikesFragment;
import com.hl.follow.impl.livedata.DynamicLiveData;
import com.hl.follow.impl.livedata.DynamicViewModel;

import indicator.TabIndicator;

import app.flash.FlashView;

import app.util2.Analytics;

import app.media.thumb.ReportDialog;

import app.dynamic.listener.MomentCardView;

import app.request4.ResultCallback;

import app.follow2.FollowActionCallback;
import app.follow2.FollowStateCallback;
import app.follow2.DynamicUpdateObserver;
import app.follow2.VolumeIconCallback;
import app.follow2.InputTextWatcher;
import app.follow2.MentionInputCallback;
import app.follow2.KeyboardStateCallback;
import app.follow2.DynamicBindCallback;

import app.widget5.LabelImageView;
import app.widget5.EmojiViewPager;
import app.widget5.LoadingImageView;
import app.widget5.AppTextView;
import app.widget5.EmptyView;
import app.widget5.MentionEditText;
import app.widget5.BitmapSafeImageView;

import app.dialog10.NetRequest;
import app.dialog10.DialogHelper;

import app.net.json.SessionHolder;

import app.ui7.UserProfileLauncher;

import app.assets.ResourceHelper;

import app.bridge2.NotifyBridge;

import app.comment.request.DynamicDetailRequest;

import app.follow3.FeedActions;
import app.follow3.ToastCallback;

import app.stats.FeedReporter;
import app.stats.KeyboardHeightWatcher;

import app.AppRuntime;

import app.util2.DialogLauncher;

import app.lifecycle2.DialogRegistry;

import app.text.StringFog;

import com.hl.letter.view.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.Objects;

import base.BaseActivity;

/**
 * This activity is the single click listener for every view it registers in onCreate. onClick
 * tells the views apart by reference, except the emoji toggle, which it matches by view id.
 */
public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the Intent extra keys. Each launch helper and onCreate must use the same constant
     * so that a value written by putExtra is found again by the matching getter.
     */
    public static final String EXTRA_DYNAMIC_BEAN = StringFog.decode("", "");
    public static final String EXTRA_POSITION = StringFog.decode("", "");
    public static final String EXTRA_FEED_ID = StringFog.decode("", "");
    public static final String EXTRA_FLAG = StringFog.decode("", "");

    /**
     * Comes from the Intent in onCreate when a bean was passed. The menu, share and report
     * handlers read it.
     */
    public DynamicBean dynamicBean;
    /**
     * Taken from the bean when one was passed, otherwise from the EXTRA_FEED_ID extra. If it is
     * empty, onCreate finishes the activity before any request is sent.
     */
    public String feedId;
    public int position;

    public View loadingView;

    public MomentCardView commentBar;
    public EmojiViewPager contentView;
    public LabelImageView backButton;
    public AvatarView avatarView;

    public BitmapSafeImageView imageButton;
    public BitmapSafeImageView sendButton;
    public MentionEditText inputEditText;
    public LoadingImageView emojiToggle;
    public FrameLayout contentContainer;
    public FlashView statsView;

    public AppTextView countView;
    public BitmapSafeImageView shareButton;
    public BitmapSafeImageView menuButton;
    public TabIndicator moreButton;

    /**
     * Set to true once a mention from the picker has been added to the input.
     */
    public boolean atMentioned;
    public EmojiPopup emojiPopup;

    public DynamicViewModel viewModel;

    /**
     * Read from EXTRA_POSITION, defaulting to -1. It is passed as the position argument on every
     * FeedReporter call here.
     */
    public int fromPosition;
    /**
     * sourceCode and sourceDetail are copied from the bean's getC and getD, but only when the
     * activity was launched with a bean.
     */
    public String sourceCode;
    public String sourceDetail;

    public CommentFragment commentFragment;
    public LikesFragment likesFragment;
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public final ArrayList<String> mentionNames = new ArrayList<>();
    public final String className = getClass().getName();
    /**
     * Stamped in onResume. onStop uses it as the start of the reported duration.
     */
    public long resumeTime;
    /**
     * Set by a menu tap and consumed by a permission result with code 2, which clears it so one
     * tap opens at most one report dialog.
     */
    public boolean pendingPermission = false;
    /**
     * A value of -1 means no id was passed; any other value is removed from DialogRegistry in
     * onDestroy.
     */
    public int requestId = -1;

    /**
     * Stores the activity's current bean in the process-wide DynamicLiveData singleton, then
     * points the view model at that singleton. Does nothing while viewModel is still null.
     */
    public static void syncLiveData(DynamicDetailActivity activity) {
        if (activity.viewModel != null) {
            int initFlag = DynamicLiveData.DEFAULT_VALUE;
            DynamicLiveData liveData = DynamicLiveData.InstanceHolder.INSTANCE;
            liveData.setBean(activity.dynamicBean);
            activity.viewModel.liveData = liveData;
        }
    }

    /**
     * Sends the whole post as a Serializable extra. onCreate then takes the feed id, source code
     * and source detail from the bean instead of from EXTRA_FEED_ID.
     */
    public static void launchWithBean(Context context, DynamicBean dynamicBean,
                                      int position, boolean flag) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_BEAN, dynamicBean);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * Same as launchWithBean, with a deeplink type added under its own key.
     */
    public static void launchWithBeanAndType(Context context, DynamicBean dynamicBean,
                                             int position, boolean flag, int deeplinkType) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_BEAN, dynamicBean);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(StringFog.decode("", ""), deeplinkType);
        context.startActivity(intent);
    }

    /**
     * Sends only the feed id. onCreate finds no bean, reads feedId from EXTRA_FEED_ID, and relies
     * on the detail request to load the post.
     */
    public static void launchWithFeedId(Context context, String feedId, int position) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra(EXTRA_FEED_ID, feedId);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * Feed-id launch that also carries a deeplink type under its own key.
     */
    public static void launchWithFeedIdAndType(Context context, String feedId, int position,
                                               int deeplinkType) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra(EXTRA_FEED_ID, feedId);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(StringFog.decode("", ""), deeplinkType);
        context.startActivity(intent);
    }

    /**
     * 清空输入框,并还原默认提示
     */
    public void resetInputHint() {
        // Returns early when called before onCreate has bound the input view.
        if (inputEditText == null) {
            return;
        }
        inputEditText.setText("");
        String hintText = ResourceHelper.getInstance().getString(R.string.hhffkk);
        inputEditText.setAppHint(hintText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the activity is finishing or destroyed, including through the inherited destroyed
        // flag, nothing is handled and nothing is forwarded to fragments.
        if (isFinishing() || isDestroyed() || destroyed) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // 513 is the request code onClick passes to ChatTabActivity.startForResult when the
            // image button is tapped.
            if (requestCode == 513) {
                // @何人
                String nick = data.getStringExtra(StringFog.decode("", ""));
                String uid = data.getStringExtra(StringFog.decode("", ""));
                if (!TextUtils.isEmpty(nick) && !TextUtils.isEmpty(uid)) {
                    // A nickname already mentioned in the input is ignored, so picking the same
                    // user twice inserts nothing.
                    if (!inputEditText.getMentions(true).contains(nick)) {
                        // 无,更新列表
                        DynamicAtBean atBean = new DynamicAtBean();
                        atBean.setAtType(1);
                        atBean.setNickName(nick);
                        atBean.setUser_id(uid);
                        // The DynamicAtBean is stored under its nickname in
                        // commentFragment.atUsers. If the fragment or the map is not ready, that
                        // step is skipped but the text is still inserted.
                        atMentioned = true;
                        if (commentFragment != null && commentFragment.atUsers != null) {
                            commentFragment.atUsers.put(nick, atBean);
                        }
                        String resultString = StringFog.decode("", "") + nick + "";
                        // Inserts the mention at the cursor rather than appending it, then focuses
                        // the input.
                        inputEditText.getText().insert(inputEditText.getSelectionStart(), resultString);
                        inputEditText.requestFocus();
                    }
                }
            }
        }

        // Forwards every result, not only 513, to all attached fragments so they can handle their
        // own request codes. Forwarding is skipped once state is saved.
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null && !fm.isStateSaved() && fm.getFragments() != null && fm.getFragments().size() > 0) {
            for (Fragment fragment : fm.getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == avatarView) {
            // A missing post or author makes the avatar tap do nothing.
            if (dynamicBean == null || dynamicBean.getUser() == null) {
                return;
            }
            // The cast and requireNonNull throw before any navigation if the session is not a
            // DialogLauncher.
            DialogLauncher dialogLauncher = (DialogLauncher) SessionHolder.getInstance().session;
            String uid = dynamicBean.getUser().getUid();
            Objects.requireNonNull(dialogLauncher);
            UserProfileLauncher.launch(this, uid, null, 0, true);
        } else if (view == menuButton) {
            // Set before the sheet opens, so a later permission result with code 2 knows the
            // report flow was started here.
            pendingPermission = true;
            if (dynamicBean.getUser() != null) {
                // Compares the post author's uid with the logged-in user's key. The result chooses
                // which variant of the action sheet DialogHelper builds.
                boolean isSelf = TextUtils.equals(dynamicBean.getUser().getUid(), UserManager.instance.getUser().key);
                Dialog dialog = DialogHelper.showActionSheet(this, isSelf, new FollowActionCallback(this));
                if (dialog != null) {
                    dialog.show();
                }
            }
        } else if (view == shareButton) {
            // The follow request uses NetRequest.requestCodeThird and reports its outcome to
            // FollowStateCallback.
            FeedActions.follow(dynamicBean, NetRequest.requestCodeThird, new FollowStateCallback(this));
        } else if (view == sendButton) {
            // Input that is only whitespace is ignored. Otherwise the untrimmed text is copied
            // into the fragment's own input, the fragment sends it, and this input is cleared.
            if (commentFragment != null && !TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                commentFragment.inputView.setText(inputEditText.getText().toString());
                commentFragment.sendComment();
                inputEditText.setText("");
            }
        } else if (view == commentBar || view == moreButton) {
            // Tapping the comment bar or the tab indicator hides the soft keyboard.
            hideKeyboard();
        } else if (view == imageButton) {
            Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
            ChatTabActivity.startForResult(this, 513);
        } else if (view.getId() == R.id.bbhhyy) {
            if (emojiPopup != null) {
                emojiPopup.toggle();
            }
            // 埋点
            Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
            Analytics.track(8001);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbllyy);
        // ViewModelProvider scoped to this activity returns the same DynamicViewModel after the
        // activity is recreated.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(DynamicViewModel.class);
        }

        loadingView = findViewById(R.id.ffhhgg);
        commentBar = findViewById(R.id.bbffdd);
        commentBar.setOnClickListener(this);
        moreButton = findViewById(R.id.ffhhcc);
        moreButton.setOnClickListener(this);
        contentView = findViewById(R.id.ffhhdd);

        AvatarView myAvatarView = findViewById(R.id.aannbb);
        int resId = R.drawable.aawwnn;
        // Admin users get the HIVE_AVART scene; everyone else gets DEFAULT. Both use the same
        // avatar source and placeholder.
        if (UserManager.instance.getUser().isAdminUser()) {
            myAvatarView.loadAvatar(UserManager.instance.getUser().note, resId, AvatarView.Scene.HIVE_AVART);
        } else {
            myAvatarView.loadAvatar(UserManager.instance.getUser().note, resId, AvatarView.Scene.DEFAULT);
        }

        EmptyView emptyView = findViewById(R.id.ffhhee);
        String value = ResourceHelper.getInstance().getString(R.string.bbooaa);
        emptyView.setText(value);

        inputEditText = (MentionEditText) findViewById(R.id.aanngg);
        commentBar.setMomentOnClickLisner(new VolumeIconCallback(this));
        inputEditText.setMentionTextColor(R.color.ddmm);

        imageButton = findViewById(R.id.aannaa);
        imageButton.setOnClickListener(this);
        sendButton = findViewById(R.id.aannoo);
        sendButton.setOnClickListener(this);

        TextWatcher watcher = new InputTextWatcher(this);
        inputEditText.addTextChangedListener(watcher);
        // Caps the input at 200 UTF-16 chars and keeps surrogate pairs whole at the cut. It is
        // registered after InputTextWatcher, so it is called after it on each change.
        MaxLengthWatcher maxLengthWatcher = new MaxLengthWatcher(200);
        inputEditText.addTextChangedListener(maxLengthWatcher);

        inputEditText.setOnMentionInputListener(new MentionInputCallback(this));

        backButton = findViewById(R.id.bbddvv);
        backButton.setOnClickListener(this);
        avatarView = findViewById(R.id.bbdduu);
        avatarView.setOnClickListener(this);

        contentContainer = findViewById(R.id.jjnnuu);
        statsView = findViewById(R.id.bbeerr);
        countView = findViewById(R.id.bbeexx);
        shareButton = findViewById(R.id.ddff);
        shareButton.setOnClickListener(this);
        menuButton = findViewById(R.id.bbeeqq);
        menuButton.setOnClickListener(this);

        // Keyboard open and close events go to KeyboardStateCallback.
        KeyboardHeightWatcher keyboardHeightWatcher = new KeyboardHeightWatcher(this);
        keyboardHeightWatcher.openListener = new KeyboardStateCallback(this);

        emojiToggle = findViewById(R.id.bbhhyy);
        emojiToggle.setOnClickListener(this);
        View content = findViewById(R.id.ddwwbb);
        // The popup is anchored on the root content view and built around inputEditText, so chosen
        // emoji go into the comment input.
        EmojiPopup.Builder builder = new EmojiPopup.Builder(content);

        builder.heightListener = new VolumeIconCallback(this);
        builder.dismissCallback = new VolumeIconCallback(this);
        builder.shownListener = new VolumeIconCallback(this);
        builder.listener = new VolumeIconCallback(this);
        builder.animationStyle = R.style.aaffcc;
        emojiPopup = builder.build(inputEditText);

        // Observing with this activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        if (viewModel != null) {
            viewModel.getLiveData().observe(this, new DynamicUpdateObserver(this));
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the caller sent no id, which tells onDestroy there is nothing to
            // remove.
            requestId = intent.getIntExtra(StringFog.decode("", ""), -1);
            dynamicBean = (DynamicBean) intent.getSerializableExtra(EXTRA_DYNAMIC_BEAN);
            fromPosition = intent.getIntExtra(EXTRA_POSITION, -1);
            // A bean takes priority over the feed id extra. For example, launchWithFeedId sends no
            // bean, so feedId comes from EXTRA_FEED_ID and the source fields stay null.
            if (dynamicBean == null) {
                feedId = intent.getStringExtra(EXTRA_FEED_ID);
            } else {
                feedId = dynamicBean.getFeed_id();
                sourceCode = dynamicBean.getC();
                sourceDetail = dynamicBean.getD();
            }
            // With no feed id there is nothing to load, so the activity closes without sending a
            // request.
            if (TextUtils.isEmpty(feedId)) {
                finish();
            } else {
                showLoadingSafely();

                DynamicBindCallback callback = new DynamicBindCallback(this);
                DynamicDetailRequest request = new DynamicDetailRequest(feedId, new ToastCallback(this, callback));
                HttpManager.getInstance().execute(request);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        int requestId = this.requestId;
        // Only ids the caller actually supplied are removed from DialogRegistry.
        if (requestId != -1) {
            int initFlag = DialogRegistry.NO_ID;
            DialogRegistry.DialogRegistryHolder.instance.remove(requestId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isFinishing() || isDestroyed() || destroyed) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // Code 2 opens the report dialog only when a menu tap set pendingPermission. Clearing the
        // flag first stops a repeated result from opening a second dialog.
        if (requestCode == 2 && pendingPermission) {
            pendingPermission = false;
            ReportDialog dialog = new ReportDialog(this);
            RoomInfo info = new RoomInfo();
            UserInfo userInfo = dynamicBean.getUser();
            // When the author is missing, RoomInfo keeps its default fields and info.key stays
            // whatever RoomInfo starts with.
            if (userInfo != null) {
                info.nickname = userInfo.getNickname();
                info.note = userInfo.getFace();
                info.key = userInfo.getUid();
                info.shopUrl = userInfo.getShort_id();
            }
            // When the dialog reports a result, the feed is reported with action 7, the launch
            // position and 1.
            dialog.listener = new ResultCallback() {
                @Override
                public void onResult(Object arg) {
                    FeedReporter.reportFeed(dynamicBean, 7, fromPosition, 1);
                }
            };
            // Passes the feed id, and passes the author's uid from info.key in two of the slots.
            dialog.setReportData(info, dynamicBean.getFeed_id(),
                    info.key, 13, info.key, null,
                    0, "");
            // Showing is skipped once state is saved, because a FragmentManager rejects commits
            // made after onSaveInstanceState.
            if (fm != null && !fm.isStateSaved()) {
                dialog.show2(fm, ReportDialog.class.getName());
            }
        } else {
            // Every other permission result is forwarded to all fragments, unless state is already
            // saved.
            if (fm == null || fm.isStateSaved()) {
                return;
            }
            for (Fragment fragment : fm.getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of the visible span that onStop reports.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        long attach = System.currentTimeMillis();
        // Reports the span from the last resume to this stop, with type 2 and the launch position.
        FeedReporter.reportPlayDuration(resumeTime, attach, 2, fromPosition);
    }


    /**
     * Limits an Editable to maxLength chars without leaving half of a surrogate pair at the cut.
     * onTextChanged records where the latest edit started and ended. afterTextChanged uses those
     * values to cut overflow, either in bulk or one char at a time from the end of the inserted
     * text. A guard mode (pendingSurrogate plus surrogateStart) then removes anything typed after
     * a recorded position until an edit ends before it.
     */
    public static class MaxLengthWatcher implements TextWatcher {

        /**
         * Compared with the hex form of the char at maxLength - 1 in needsTrim.
         */
        public static final String surrogateHex = StringFog.decode("", "");
        public int maxLength;
        public int selectionEnd = 0;
        public boolean pendingSurrogate = false;
        public int surrogateStart = 0;
        public int previousStart = 0;

        /**
         * @param maxLength 最大长度
         */
        public MaxLengthWatcher(int maxLength) {
            // A negative limit is clamped to 0.
            this.maxLength = Math.max(maxLength, 0);
        }

        /**
         * True when the text reaches the limit and the last char kept is a high surrogate, or
         * matches surrogateHex. In that case a cut exactly at maxLength would split a pair.
         */
        public final boolean needsTrim(Editable source) {
            return source.length() >= maxLength
                    && (Character.isHighSurrogate(source.charAt(maxLength - 1))
                    || Integer.toHexString(source.charAt(maxLength - 1)).equals(surrogateHex));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, two chars pasted at index 198 give start 198, count 2 and selectionEnd
            // 200. Deletes made by this watcher re-enter here, with count 0.
            this.selectionEnd = start + count;
            this.previousStart = start;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Bulk path, taken when the text is more than maxLength + 10 and the edit ended past
            // the limit. For example, with a limit of 200, pasting 20 chars at 195 gives length
            // 215 and selectionEnd 215, so [200, 215) is deleted unless a pair straddles the cut.
            if (s.length() > maxLength + 10 && maxLength >= 0
                    && selectionEnd >= 0 && maxLength < selectionEnd
                    && selectionEnd <= s.length()) {
                // 一次输入超过maxLength+10,直接截断
                if (surrogateStart > maxLength) {
                    s.delete(surrogateStart, selectionEnd);
                    return;
                }
                if (needsTrim(s)) {
                    trimSurrogate(s);
                } else {
                    s.delete(maxLength, selectionEnd);
                }
            }
            // 如果在触发maxLength后执行修改操作了,那么禁止代理对的尾部再内容出现安插,避免粘贴替换情况下出现破坏代理对的情况
            boolean guardStarted = false;
            // When an edit ended past the limit without starting exactly at it, and the char at
            // maxLength - 1 is either half of a pair, the current length is recorded as the guard
            // position. This happens only if no guard is active yet.
            if (selectionEnd > maxLength && previousStart != maxLength) {
                char nextChar = s.charAt(maxLength - 1);
                boolean untrimSurrogateWarning = Character.isHighSurrogate(nextChar) || Character.isLowSurrogate(nextChar);
                if (untrimSurrogateWarning && surrogateStart == 0 && !pendingSurrogate) {
                    surrogateStart = s.length();
                    pendingSurrogate = true;
                    guardStarted = true;
                }
            }
            // A later edit ending before the guard position, such as deleting back below it,
            // leaves guard mode.
            if (!guardStarted && selectionEnd < surrogateStart && pendingSurrogate && surrogateStart > 0) {
                // 顺利删除了截断的内容,那么直接恢复
                pendingSurrogate = false;
                surrogateStart = 0;
            }
            // 保护状态下删除保护位置之后新输入的内容
            if (pendingSurrogate) {
                while (true) {
                    if (s.length() <= surrogateStart) {
                        return;
                    }
                    if (surrogateStart >= selectionEnd) {
                        break;
                    }
                    s.delete(selectionEnd - (selectionEnd - surrogateStart), selectionEnd);
                }
                return;
            }
            // Trims one char at a time just before selectionEnd, which removes the newest input
            // first. For example, typing at index 100 in a full 200-char field gives length 201
            // and selectionEnd 101, so index 100 is deleted.
            while (s.length() > maxLength) {
                if (needsTrim(s)) {
                    // 达到截断修复的条件
                    trimSurrogate(s);
                    return;
                }
                // Stops when there is no char left before the cursor to remove.
                if (selectionEnd <= 0) {
                    return;
                }
                selectionEnd--;
                s.delete(selectionEnd, selectionEnd + 1);
            }
        }

        /**
         * Finds the first low surrogate from maxLength up to the end of the edit and deletes
         * everything after it. The pair that straddles the limit stays whole, so with a high
         * surrogate at 199 and a low one at 200, the text keeps 201 chars.
         */
        public final void trimSurrogate(Editable source) {
            for (int i = maxLength; i < selectionEnd; i++) {
                if (Character.isLowSurrogate(source.charAt(i))) {
                    source.delete(i + 1, selectionEnd);
                    return;
                }
            }
        }
    }

}

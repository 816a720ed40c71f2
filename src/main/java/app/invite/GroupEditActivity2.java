/*
 * Edits a group's name and description and lets the user pick a badge item from a horizontal list
 * fetched for the signed-in user. onCreate reads the intent extras and pre-fills the name field
 * from the description extra. It also attaches LengthWatcher limits (20 and 100 characters) that
 * gate the submit button, and requests the badge list. A submit click validates both fields
 * against emptiness and blocked words, then opens a confirmation dialog handled by
 * MessageDialogRunner. submitGroup sends the change request with a GroupDetailCallback. showResult
 * turns result codes into messages on the main thread. finish always returns a positive result
 * carrying the group detail, the selected item name and any result text.
 */
package app.invite;

import app.handlers.BadgeListListener;
import app.handlers.GroupBadgeListener;
import app.handlers.GroupDetailCallback;
import app.handlers.MessageDialogRunner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.adapter.GroupBadgeAdapter;
import com.hl.search.decoration.HorizontalItemOffsetDecoration;
import com.valnelor.video.chat.wordcheck.WordChecker;

import app.login2.FooterView;

import app.request2.ItemRequest;
import app.request2.LoginRequest;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import app.letter.ui.TwoButtonDialog;

import app.launch.WebActivity;

import app.userlist2.ItemList;

import app.format.TextHelper;

import app.assets.ResourceHelper;

import app.AppRuntime;

import app.util8.ToastCompat;

import app.task5.MainHandler;

import app.dialog13.GoldCardActivity;

import base.BaseActivity;

import app.level.LevelResources;

import util.strings.StringDecoder;

public class GroupEditActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the name extra, shown in the header text, and used in the confirmation text when
     * customName is empty.
     */
    public String groupName;
    public String userId;
    public String presetText;

    /**
     * Takes priority over groupName in the confirmation text whenever it is not empty.
     */
    public String customName = StringDecoder.decode("", "");
    public BitmapSafeImageView helpButton;
    public String initialName;
    public EditText nameInput;
    public int requestCount = 0;
    /**
     * Non-null from the start, so finish attaches it unless it has been replaced with null.
     */
    public GroupDetailBo groupDetail = new GroupDetailBo();
    public GroupBadgeAdapter badgeAdapter;
    public RecyclerView badgeList;
    public ProgressBar progressBar;
    public LabelImageView backButton;
    public LabelImageView headerView;
    /**
     * Attached to the returned intent only when not empty.
     */
    public String resultText;
    public String groupAccount;
    public FooterView messageHelper;
    public Button submitButton;
    public TextView groupNameText;
    /**
     * Its name is returned from finish when set, and submitGroup does nothing without an item.
     */
    public ItemList.Item selectedItem;
    public TextView nameCounter;
    public EditText descInput;
    public TextView descCounter;

    public static final String EXTRA_NAME;
    public static final String EXTRA_LIMIT;
    public static final String EXTRA_DESCRIPTION;
    public static final String EXTRA_TOKEN;

    static {
        StringDecoder.decode("", "");
        EXTRA_NAME = StringDecoder.decode("", "");
        EXTRA_LIMIT = StringDecoder.decode("", "");
        EXTRA_DESCRIPTION = StringDecoder.decode("", "");
        EXTRA_TOKEN = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    // Shows the typed length and enables the submit button only while the text fits the limit.
    public class LengthWatcher implements TextWatcher {
        /**
         * Negative limits are clamped to 0.
         */
        public int limit;
        public TextView counter;

        public LengthWatcher(int limit, TextView counter) {
            if (limit >= 0) {
                this.limit = limit;
            } else {
                this.limit = 0;
            }

            this.counter = counter;
        }

        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // The count is shown only while the length is within the limit. Past the limit the
            // counter keeps its last value and the shared submit button is disabled; a null
            // counter also disables it.
            if (this.counter != null && this.limit >= text.length()) {
                this.counter.setText(text.length() + "");
                GroupEditActivity2.this.submitButton.setEnabled(true);
            } else {
                GroupEditActivity2.this.submitButton.setEnabled(false);
            }

        }

        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Requires a non-empty group id and an item, and otherwise returns silently. Submit is
     * disabled and the progress bar shown before sending. The item id is turned into a string
     * through TextHelper, and the callback receives the name, description and item.
     */
    public static void submitGroup(final GroupEditActivity2 activity, String groupId, ItemList.Item item, String groupName, String groupDescription) {
        if (!TextUtils.isEmpty(groupId) && item != null) {
            activity.submitButton.setEnabled(false);
            activity.progressBar.setVisibility(View.VISIBLE);
            LoginRequest request = new LoginRequest(groupId, TextHelper.appendIntAndString(new StringBuilder(), item.id, ""), groupName, groupDescription, new GroupDetailCallback(activity, groupName, groupDescription, item));
            HttpManager.getInstance().send(request);
        }

    }


    /**
     * Puts the name, limit and description under the decoded extra keys and starts the screen for
     * a result with the caller's request code.
     */
    public static void launch(Activity activity, String description, String name, int limit, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupEditActivity2.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_LIMIT, limit);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        activity.startActivityForResult(intent, requestCode);
    }


    // Shows the outcome of a submit attempt on the main thread.
    public final void showResult(final int code) {
        MainHandler.post2(new Runnable() {
            public void run() {
                GroupEditActivity2.this.submitButton.setEnabled(true);
                GroupEditActivity2.this.progressBar.setVisibility(View.GONE);
                // Code 1 shows a toast formatted with the signed-in user's uid, and the screen
                // stays open.
                if (code == 1) {
                    String message = ResourceHelper.getInstance().getFormattedString(R.string.aazzdd, new Object[]{UserManager.instance.getUser().getUid()});
                    ToastCompat.showToast(AppRuntime.getContext(), message, Toast.LENGTH_SHORT);
                } else if (code == 35221) {
                    GroupEditActivity2.this.messageHelper.showMessage(R.string.iimmuu);
                    GoldCardActivity.start(GroupEditActivity2.this, -1, 11, 206, StringDecoder.decode("", ""));
                    GroupEditActivity2.this.finish();
                } else if (code == 52000) {
                    GroupEditActivity2.this.messageHelper.showMessage(R.string.iinnii);
                } else if (code == 51000) {
                    GroupEditActivity2.this.messageHelper.showMessage(R.string.iimmvv);
                } else if (code == 35232) {
                    GroupEditActivity2.this.messageHelper.showMessage(R.string.iilltt);
                } else if (code != 201812102 && code != 201812101) {
                    if (code == 35215) {
                        GroupEditActivity2.this.messageHelper.showMessage(R.string.iillvv);
                    } else {
                        GroupEditActivity2.this.messageHelper.showMessage(R.string.iilluu);
                    }
                } else {
                    GroupEditActivity2.this.messageHelper.showMessage(R.string.iillww);
                }

            }
        });
    }

    public void finish() {
        // The result is always -1 (RESULT_OK), with each extra added only when its value is
        // present.
        this.hideKeyboard();
        Intent it = new Intent();
        if (this.groupDetail != null) {
            it.putExtra(StringDecoder.decode("", ""), this.groupDetail);
        }

        if (this.selectedItem != null) {
            it.putExtra(StringDecoder.decode("", ""), this.selectedItem.name);
        }

        if (!TextUtils.isEmpty(this.resultText)) {
            it.putExtra(StringDecoder.decode("", ""), this.resultText);
        }

        this.setResult(-1, it);
        super.finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ccuuzz) {
            this.finish();
        } else if (id == R.id.ccyyii) {
            WebActivity.startWithHeader(this, LevelResources.helpUrl, true);
        } else if (id == R.id.xxxx) {
            // Checks run in order: empty name, empty description, blocked words in the name, then
            // in the description. The first failure stops the submit.
            if (TextUtils.isEmpty(this.nameInput.getText().toString())) {
                this.showResult(201812101);
                return;
            }

            if (TextUtils.isEmpty(this.descInput.getText().toString())) {
                this.showResult(201812102);
                return;
            }

            if (WordChecker.getInstance().hasBlockedWord(this.nameInput.getText().toString())) {
                ToastCompat.showResToast(AppRuntime.application, R.string.aayyll, Toast.LENGTH_SHORT);
                return;
            }

            if (WordChecker.getInstance().hasBlockedWord(this.descInput.getText().toString())) {
                ToastCompat.showResToast(AppRuntime.application, R.string.aayyll, Toast.LENGTH_SHORT);
                return;
            }

            // The dialog's callback gets the formatted confirmation text. The dialog title is
            // written into messageView after show(), and only when both the view and the title
            // exist.
            String s = !TextUtils.isEmpty(this.customName) ? this.customName : this.groupName;
            String confirmText = String.format(ResourceHelper.getInstance().getString(R.string.iillii), new Object[]{s});
            TwoButtonDialog dlg = new TwoButtonDialog(this);
            dlg.callback = new MessageDialogRunner(this, confirmText);
            dlg.show();
            String title = ResourceHelper.getInstance().getString(R.string.ddaakk);
            if (dlg.messageView != null && !TextUtils.isEmpty(title)) {
                dlg.messageView.setText(title);
            }
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.eehh);
        this.progressBar = (ProgressBar)this.findViewById(R.id.ffzzdd);
        this.headerView = (LabelImageView)this.findViewById(R.id.ccvvbb);
        this.backButton = (LabelImageView)this.findViewById(R.id.ccuuzz);
        this.helpButton = (BitmapSafeImageView)this.findViewById(R.id.ccyyii);
        this.backButton.setOnClickListener(this);
        this.helpButton.setOnClickListener(this);

        this.groupNameText = (TextView)this.findViewById(R.id.jjddmm);
        this.nameCounter = (TextView)this.findViewById(R.id.jjhhee);
        this.nameInput = (EditText)this.findViewById(R.id.bbggff);
        // The name is limited to 20 characters and the description to 100, each with its own
        // counter.
        this.nameInput.addTextChangedListener(new LengthWatcher(20, this.nameCounter));
        this.descCounter = (TextView)this.findViewById(R.id.jjddyy);
        this.descInput = (EditText)this.findViewById(R.id.bbffvv);
        this.descInput.addTextChangedListener(new LengthWatcher(100, this.descCounter));
        this.submitButton = (Button)this.findViewById(R.id.xxxx);
        this.submitButton.setOnClickListener(this);

        this.badgeList = (RecyclerView)this.findViewById(R.id.ggzzoo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.badgeList.setLayoutManager(layoutManager);
        this.badgeList.addItemDecoration(new HorizontalItemOffsetDecoration());
        this.badgeAdapter = new GroupBadgeAdapter(this);
        // Badge picks are handled by GroupBadgeListener, which is given the activity.
        this.badgeAdapter.listener = new GroupBadgeListener(this);
        this.badgeList.setAdapter(this.badgeAdapter);
        this.messageHelper = (FooterView)this.findViewById(R.id.jjvvrr);
        Intent intent = this.getIntent();
        this.groupName = intent.getStringExtra(EXTRA_NAME);
        this.presetText = intent.getStringExtra(EXTRA_DESCRIPTION);
        String token = (String) (Object) intent.getParcelableExtra(EXTRA_TOKEN);
        this.userId = UserManager.instance.getUserId();
        // The description extra pre-fills the name input. Every occurrence of one string resource
        // is replaced by another, so text without the marker is copied unchanged.
        if (this.presetText != null) {
            EditText input = this.nameInput;
            StringBuilder builder = new StringBuilder();
            String text = this.presetText;
            if (!TextUtils.isEmpty(text)) {
                String marker = ResourceHelper.getInstance().getString(R.string.ccmmbb);
                if (text.contains(marker)) {
                    text = text.replace(marker, ResourceHelper.getInstance().getString(R.string.ddcc));
                }
            }

            input.setText(builder.append(text).toString());
        }

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String name = this.groupName;
        this.groupNameText.setText(name);
        String currentUserId = this.userId;
        // The badge list is requested only when a signed-in user id is present, with results
        // handed to BadgeListListener.
        if (!TextUtils.isEmpty(currentUserId)) {
            ItemRequest request = new ItemRequest(currentUserId, new BadgeListListener(this));
            HttpManager.getInstance().send(request);
        }

    }
}

/*
 * Loads a group's details, lets the user edit its name, description and avatar, and submits the
 * edits. onCreate sends a GroupDetailRequest, and uiHandler then handles three message kinds: 2
 * carries the loaded GroupDetailBo, 1 is the avatar upload result posted by onResult, and 3 is the
 * outcome of the save request. LengthWatcher instances are attached only after the details arrive;
 * they cap field lengths, set nameChanged or descChanged and add field tags to changedFields,
 * while onActivityResult sets avatarPicked. The save button stays disabled until updateSaveButton
 * sees a change and a loaded groupDetail. Saving writes the trimmed texts into groupDetail and
 * sends it together with changedFields.
 */
package app.invite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.AppRuntime;
import app.chat6.ChatMessageSender;
import app.dialog10.DialogFactory;
import events.EventHub;
import gift.player.AppLog;
import app.feed.handlers.PopupManager;
import app.format.TextHelper;
import app.fragment.handlers.GroupPlaceholder;
import app.handlers.EmptyCallback;
import app.handlers.MessageForwarderFour;
import app.handlers.MessageForwarderTwo;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import app.nav.ImageUploader;
import app.net3.UserManager;
import app.request2.GroupCreateRequest;
import app.request2.GroupDetailRequest;
import util.strings.StringDecoder;
import constants.Constants;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.letter.view.BO.GroupDetailBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.wordcheck.WordChecker;

import base.BaseActivity;

import org.hybridsquad.android.library.CropFrom;

public class GroupEditActivity3 extends BaseActivity implements View.OnClickListener, PickerCallback, ImageUploader.UploadCallback {
    public static final int DEFAULT_FLAG;

    public BitmapSafeImageView backButton;
    
    /**
     * Created in onCreate and handed both to the share dialog and to callers of getPicker;
     * onImageCropped reads its fullScreen flag to decide whether to ignore a crop.
     */
    public PhotoPicker shareInfo;
    public LoadingImageView avatarView;
    public EditText nameEdit;
    public EditText descEdit;
    public LMTextView saveButton;
    
    /**
     * These three flags decide when the save button is enabled and, after a successful save, which
     * of the three report blocks in handler case 3 run.
     */
    public boolean avatarPicked;
    public boolean nameChanged;
    public boolean descChanged;
    /**
     * Read from the launch intent; used for the detail request and for the member-state check in
     * onResume.
     */
    public String groupId;
    public Activity activity;
    /**
     * Stays null until handler case 2 succeeds; the save path and onResult change it in place, and
     * case 3 returns it as the result extra.
     */
    public GroupDetailBo groupDetail;
    /**
     * Starts empty and collects one tag per edited part, joined by appendChangedField, then goes
     * out with the save request.
     */
    public String changedFields;
    /**
     * Uploads the decoded avatar bitmap; this activity is its UploadCallback, so the outcome comes
     * back through onResult.
     */
    public ImageUploader imageHelper;

    public Handler uiHandler;

    public GroupEditActivity3() {
        super();
        this.avatarPicked = false;
        this.nameChanged = false;
        this.descChanged = false;
        this.imageHelper = null;
        this.changedFields = "";
        // Handler() with no Looper binds to the thread that builds the activity, so every case
        // below runs on that thread and may touch views.
        this.uiHandler = new Handler() {
            @Override
            public void handleMessage(final Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    // Avatar upload outcome: arg1 1 records the avatar tag in changedFields;
                    // anything else shows a message built by PopupManager. Both paths dismiss the
                    // loading shown when the image was picked.
                    case 1: {
                        GroupEditActivity3.this.dismissLoading();
                        if (message.arg1 == 1) {
                            GroupEditActivity3.appendChangedField(GroupEditActivity3.this, StringDecoder.decode("", ""));
                            return;
                        }
                        final SpannableStringBuilder builder = PopupManager.buildMessage(String.valueOf(327684), StringDecoder.decode("", ""));
                        GroupEditActivity3.this.showToastText(builder);
                        return;
                    }
                    case 2: {
                        GroupEditActivity3.this.dismissLoading();
                        if (message.arg1 == 1) {
                        	groupDetail = (GroupDetailBo) message.obj;
                        	if (groupDetail != null) {
	                            if (!TextUtils.isEmpty(groupDetail.getUserInfo().avatarUrl)) {
	                                avatarView.displayImage(groupDetail.getUserInfo().avatarUrl, R.drawable.bbgghh, null);
	                            }
	                            // The avatar is made square with a side equal to the screen width,
	                            // e.g. on a 1080 px wide screen it becomes 1080 x 1080.
	                            final ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
	                            ViewGroup.LayoutParams layoutParams2 = layoutParams;
	                            final int screenWidth = DisplayUtils.getScreenWidth();
	                            layoutParams2.height = (layoutParams.width = screenWidth);
	                            avatarView.setLayoutParams(layoutParams);
	                            // descEdit shows groupName and nameEdit shows userInfo.account;
	                            // the save path writes them back the same way, so the two mappings
	                            // must stay matched.
	                            descEdit.setText(groupDetail.groupName);
	                            nameEdit.setText(groupDetail.getUserInfo().account);
	                            nameEdit.setSelection(nameEdit.getText().length());
	                            // The watchers are added after setText, so filling in the loaded
	                            // values does not mark either field as changed; the name is capped
	                            // at 20 characters and the description at 100.
	                            nameEdit.addTextChangedListener(new LengthWatcher(20, groupDetail.getUserInfo().account, 1));
	                            descEdit.addTextChangedListener(new LengthWatcher(100, groupDetail.groupName, 2));
                            }
                        }
                        else {
                        	// On failure groupDetail is not assigned, so updateSaveButton never
                        	// enables saving and the avatar tap does nothing.
                        	AppLog.logDebug(StringDecoder.decode("", ""));
                        }
                        return;
                    }
                    case 3: {
                        GroupEditActivity3.this.dismissLoading();
                        if (message.arg1 == 1) {
                            // For each changed part a ContentValues report is built, using index 3
                            // for the description, 1 for the name and 2 for the avatar, and filled
                            // with the current user's uid; a null uid becomes an empty string.
                            if (GroupEditActivity3.this.descChanged) {
                                final ContentValues newValues0 = VcallUtils.newValues("", "");
                                final String value0 = VcallUtils.putIntAndGet(3, newValues0, StringDecoder.decode("", ""), "", "");
                                String reportValue;
                                if ((reportValue = UserManager.instance.getUser().getUid()) == null) {
                                    reportValue = "";
                                }
                                newValues0.put(value0, !TextUtils.isEmpty(reportValue) ? reportValue.replace(Constants.decode("", ""), Constants.decode("", "")) : reportValue);
                            }
                            if (GroupEditActivity3.this.nameChanged) {
                                final ContentValues newValues2 = VcallUtils.newValues("", "");
                                final String value2 = VcallUtils.putIntAndGet(1, newValues2, StringDecoder.decode("", ""), "", "");
                                String reportValue;
                                if ((reportValue = UserManager.instance.getUser().getUid()) == null) {
                                    reportValue = "";
                                }
                                newValues2.put(value2, !TextUtils.isEmpty(reportValue) ? reportValue.replace(Constants.decode("", ""), Constants.decode("", "")) : reportValue);
                            }
                            if (GroupEditActivity3.this.avatarPicked) {
                                final ContentValues newValues3 = VcallUtils.newValues("", "");
                                final String value3 = VcallUtils.putIntAndGet(2, newValues3, StringDecoder.decode("", ""), "", "");
                                String reportValue;
                                if ((reportValue = UserManager.instance.getUser().getUid()) == null) {
                                    reportValue = "";
                                }
                                newValues3.put(value3, !TextUtils.isEmpty(reportValue) ? reportValue.replace(Constants.decode("", ""), Constants.decode("", "")) : reportValue);
                            }
                            // Returns the edited groupDetail with result code -1, which is
                            // Activity.RESULT_OK, posts a GroupPlaceholder event and closes the
                            // screen.
                            GroupEditActivity3.this.showToastRes(R.string.cckkvv);
                            final Intent intent = new Intent();
                            intent.putExtra(StringDecoder.decode("", ""), groupDetail);
                            setResult(-1, intent);
                            EventHub.getDefault().post(new GroupPlaceholder());
                            GroupEditActivity3.this.finish();
                            return;
                        } else {
                        	// A failure with an Integer code shows a dedicated message for 411 and
                        	// for 432; any other code, or a non-Integer obj, shows the generic
                        	// message.
                        	final Object obj = message.obj;
                        	if (obj != null && obj instanceof Integer) {
	                            switch ((Integer) obj) {
	                                case 411: {
	                                    GroupEditActivity3.this.showToastRes(R.string.eezzll);
	                                    break;
	                                }
	                                case 432: {
	                                    GroupEditActivity3.this.showToastRes(R.string.ccllpp);
	                                    break;
	                                }
	                                default: {
	                                    GroupEditActivity3.this.showToastRes(R.string.eessnn);
	                                    break;
	                                }
	                            }
                            }
                            else {
                            	GroupEditActivity3.this.showToastRes(R.string.eessnn);
                            }
                            return;
                        }
                    }
                }
            }
        };
    }
    
    /**
     * The tag is added only if changedFields does not already contain it as a substring; the first
     * tag gets no separator. E.g. appending a, then b, then a gives "a", then a, separator, b, and
     * the third call changes nothing.
     */
    public static void appendChangedField(final GroupEditActivity3 groupEditActivity3, final String str) {
        if (!groupEditActivity3.changedFields.contains(str)) {
            if (groupEditActivity3.changedFields.length() == 0) {
                groupEditActivity3.changedFields = groupEditActivity3.changedFields + str;
            }
            else {
                groupEditActivity3.changedFields = groupEditActivity3.changedFields + StringDecoder.decode("", "") + str;
            }
        }
    }
    
    /**
     * Opens this screen for result with the group id as an extra; on a successful save the caller
     * gets RESULT_OK and the updated group.
     */
    public static void start(final Activity activity, final String s, final int n) {
        final Intent intent = new Intent();
        intent.setClass(activity, GroupEditActivity3.class);
        intent.putExtra(StringDecoder.decode("", ""), s);
        activity.startActivityForResult(intent, n);
    }
    
    @Override
    public void onClick(final View view) {
        // Routes taps by view id: back closes the screen, save validates and submits, and a tap on
        // the avatar opens the share dialog.
        final int id = view.getId();
        if (id == R.id.ccxxll) {
            this.finish();
            return;
        }
        if (id == R.id.cchhgg) {
            final String string = this.nameEdit.getText().toString();
            final String string2 = this.descEdit.getText().toString();
            if (this.nameEdit.getText() != null) {
                if (this.descEdit.getText() == null) {
                	showToastRes(R.string.ccyydd);
                }
                // Newlines become spaces before trimming, so "a\nb " turns into "a b". The name is
                // checked first, for emptiness and then for sensitive words, and the description
                // after it, so the first failing check decides which toast is shown.
                final String trim = string2.replaceAll("\n", " ");
                final String trim2 = string.replaceAll("\n", " ").trim();
                final String trim3 = trim.trim();
                if (TextUtils.isEmpty(trim2)) {
                	showToastRes(R.string.ccyyee);
                    return;
                }
                if (WordChecker.getInstance().hasSensitiveWord(trim2)) {
                    ToastCompat.showResToast(AppRuntime.application, R.string.aayyll, 0);
                    return;
                }
                if (TextUtils.isEmpty(trim3)) {
                	showToastRes(R.string.ccyydd);
                    return;
                }
                if (WordChecker.getInstance().hasSensitiveWord(trim3)) {
                    ToastCompat.showResToast(AppRuntime.application, R.string.aayyll, 0);
                    return;
                }
                
                // The loading indicator stays up until handler case 3 dismisses it.
                this.showLoadingSafely();
                // groupDetail is changed in place before sending, so the object that case 3
                // returns already holds the new texts.
                this.groupDetail.userInfo.account = trim2;
                this.groupDetail.groupName = trim3;
                
                String text = changedFields;
                MessageForwarderFour callback = new MessageForwarderFour(this);
                GroupCreateRequest req = new GroupCreateRequest(groupDetail, text, callback);
                HttpManager.getInstance().send(req);
                return;
            }
            showToastRes(R.string.ccyyee);
        }
        else {
            if (id == R.id.bbffyy) {
                // Nothing happens until the details have loaded.
                if (groupDetail != null) {
	                DialogFactory.showShareDialog(activity, shareInfo, new EmptyCallback(this), null).show();
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.eeaa);
        this.groupId = this.getIntent().getStringExtra(StringDecoder.decode("", ""));
        this.activity = this;
        this.imageHelper = new ImageUploader(this.activity, this);
        this.shareInfo = new PhotoPicker(AppRuntime.application);
        this.backButton = (BitmapSafeImageView) this.findViewById(R.id.ccxxll);
        this.avatarView = (LoadingImageView) this.findViewById(R.id.bbffyy);
        LinearLayout layout = (LinearLayout) findViewById(R.id.cchhcc);
        this.saveButton = (LMTextView) this.findViewById(R.id.cchhgg);
        this.nameEdit = (EditText) this.findViewById(R.id.bbffzz);
        this.descEdit = (EditText) this.findViewById(R.id.bbffxx);
        // Saving starts disabled and is enabled only through updateSaveButton.
        this.saveButton.setClickable(false);
        this.saveButton.setEnabled(false);
        this.backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.avatarView.setOnClickListener(this);
        // This loading indicator is dismissed by handler case 2, on success or failure.
        this.showLoadingSafely();
        GroupDetailRequest req = new GroupDetailRequest(groupId, new MessageForwarderTwo(this));
        HttpManager.getInstance().send(req);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen when ChatMessageSender reports member state 1 for this group; a null
        // state leaves it open.
        Integer member = ChatMessageSender.getInstance().getMemberState(groupId);
        if (member != null && member == 1) {
        	finish();
        }
    }
    
    @Override
    public void onImageCropped(final Uri uri) {
        // While the picker's fullScreen flag is set the crop result is ignored; otherwise the
        // avatar is previewed at once and uploaded, and handler case 1 dismisses the loading.
        if (shareInfo.fullScreen) {
            return;
        }
        this.showLoadingSafely();
        final Bitmap bitmapSafe = LMBitmapHelper.decodeBitmap(uri);
        this.avatarView.setImageBitmap(bitmapSafe);
        this.avatarView.invalidate();
        this.imageHelper.uploadCompressed(bitmapSafe);
    }
    
    @Override
    public void onImageSelected(final Uri uri) {
        this.showLoadingSafely();
        final Bitmap bitmapSafe = LMBitmapHelper.decodeBitmap(uri);
        this.avatarView.setImageBitmap(bitmapSafe);
        this.avatarView.invalidate();
        this.imageHelper.uploadCompressed(bitmapSafe);
    }
    
    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // avatarPicked is set as soon as a pick request returns, whatever the result code n2 is
        // and before any image is cropped or uploaded; the result then goes to ImagePicker with
        // this activity as the callback.
        if (ImagePicker.isPickRequest(n)) {
            this.avatarPicked = true;
            this.updateSaveButton();
            ImagePicker.handleResult(n, n2, intent, this, CropFrom.CropFromGroupEdit.getCropFrom());
        }
    }
    
    @Override
    public void onResult(final int arg1, final Object obj) {
        if (this.uiHandler == null) {
            return;
        }
        final Message obtainMessage = this.uiHandler.obtainMessage();
        obtainMessage.what = 1;
        if (arg1 == 1) {
            obtainMessage.arg1 = 1;
            this.groupDetail.userInfo.avatarUrl = (String) obj;
            this.uiHandler.sendMessage(obtainMessage);
            return;
        }
        obtainMessage.arg1 = 2;
        this.uiHandler.sendMessage(obtainMessage);
    }
    
    @Override
    public void startActivityForResult2(final Intent intent, final int n) {
        // If no activity can handle the picker intent, ImagePicker.onPickerUnavailable is called
        // instead of letting the exception escape.
        try {
            this.startActivityForResult(intent, n);
        }
        catch (ActivityNotFoundException ex) {
            ImagePicker.onPickerUnavailable(this, CropFrom.CropFromGroupEdit.getCropFrom());
        }
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public PhotoPicker getPicker() {
        return this.shareInfo;
    }

    @Override
    public void showMessage(final String text) {
        // The text is shown after a fixed decoded prefix, with duration argument 1.
        ToastCompat.showToast(AppRuntime.application, StringDecoder.decode("", "") + text, 1);
    }

    @Override
    public void onCancel() {
        ToastCompat.showToast(AppRuntime.application, StringDecoder.decode("", ""), 1);
    }

    @Override
    public void onFinished() {
    }

    /**
     * Only enables the button and never disables it again; it needs at least one change flag and a
     * loaded groupDetail.
     */
    public final void updateSaveButton() {
        if (this.avatarPicked || this.descChanged || this.nameChanged) {
            if (this.groupDetail != null) {
                this.saveButton.setClickable(true);
                this.saveButton.setEnabled(true);
                TextHelper.setTextColorRes(R.color.vvcc, this.saveButton);
            }
        }
    }
    
    /**
     * Caps an EditText's length by deleting the most recently typed characters and marks its field
     * as changed for the activity.
     */
    public class LengthWatcher implements TextWatcher
    {
        public String originalText;
        /**
         * End of the most recently inserted text, set by onTextChanged as start plus count.
         */
        public int lastCursor;
        public int maxLength;
        public int fieldType;
        
        /**
         * A negative limit is clamped to 0; n2 selects the field, 1 for the name and 2 for the
         * description.
         */
        public LengthWatcher(final int n, final String s, final int n2) {
            this.lastCursor = 0;
            this.fieldType = n2;
            if (n >= 0) {
                this.maxLength = n;
            }
            else {
                this.maxLength = 0;
            }
            this.originalText = s;
        }
        
        @Override
        public void afterTextChanged(final Editable editable) {
            // Remove characters before the cursor until the text fits the limit
            while (true) {
                // The counting loop gives the same value as length. Example with a limit of 20:
                // pasting 5 characters after 18 sets lastCursor to 23, then indexes 22, 21 and 20
                // are deleted, leaving 20 characters. Each delete causes onTextChanged to run
                // again, and it sets lastCursor to the index just decremented, so the two values
                // stay in step.
                final int length = editable.length();
                int n = 0;
                for (int i = 0; i < length; i++) {
                    editable.charAt(i);
                    ++n;
                }
                if (n <= this.maxLength || this.lastCursor <= 0) {
                    break;
                }
                --this.lastCursor;
                editable.delete(this.lastCursor, this.lastCursor + 1);
            }
            if (this.originalText != null && !this.originalText.equals(editable)) {
                // Sets the flag for the field given by fieldType and refreshes the save button.
                if (this.fieldType == 1) {
                    GroupEditActivity3.this.nameChanged = true;
                }
                else if (this.fieldType == 2) {
                    GroupEditActivity3.this.descChanged = true;
                }
                updateSaveButton();
            }
            // Each call adds this field's tag to changedFields; appendChangedField skips a tag
            // already there, and any fieldType other than 1 takes the second branch.
            if (this.fieldType == 1) {
                appendChangedField(GroupEditActivity3.this, StringDecoder.decode("", ""));
            }
            else {
                appendChangedField(GroupEditActivity3.this, StringDecoder.decode("", ""));
            }
        }
        
        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        }
        
        @Override
        public void onTextChanged(final CharSequence s, final int n, final int n2, final int n3) {
            // n is where the change started and n3 is how many characters were inserted, so their
            // sum is the cursor after the insert.
            this.lastCursor = n + n3;
        }
    }
    
    static {
        // Assigned once when the class loads.
        DEFAULT_FLAG = 0;
        StringDecoder.decode("", "");
    }
}

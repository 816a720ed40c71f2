/*
 * Runs a screen where the user edits their profile (nickname, gender, birthday, avatar) and saves
 * it. onCreate binds each view to a listener object, takes a clone of the current user into
 * profileInfo, fills the form and computes the validity flags. updateSubmitState enables the
 * submit button only when formReady, birthdayValid and nicknameValid are all true. submitInfo
 * copies the form values into profileInfo and sends a SearchRequest whose SaveCallback hands the
 * response to ResultRunnable. Picked or cropped images come back through onActivityResult and go
 * to applyCroppedBitmap, which decodes them and passes them to avatarUploader.
 */
package app.login;

import app.settings3.PrefsStore;

import app.nav.ImageUploader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net3.SearchRequest;
import app.net3.RequestHelper;

import app.AppRuntime;

import app.analytics.AnalyticsReporter;

import app.report4.AppUtils;

import app.lang.KeyCombiner;

import util.strings.StringDecoder;

import app.imageshare.ImageUploadTask;

import app.login7.BaseLiveActivity;

import app.bridge2.FollowConstants;

import app.login2.FooterView;
import app.login2.ActionButton;

import app.login.handlers.ProfileNextClickListener;
import app.login.handlers.LoginTypeClickListener;
import app.login.handlers.AvatarClickListener;
import app.login.handlers.AgreementClickListener;
import app.login.handlers.NameTextWatcher;
import app.login.handlers.NameFocusListener;
import app.login.handlers.EditorDoneListener;
import app.login.handlers.GenderCheckedListener;
import app.login.handlers.BirthUpdateClickListener;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;

import app.media2.ImagePicker;
import app.media2.PickerCallback;
import app.media2.PhotoPicker;

import app.text.TextFilter;

import app.ui9.ActionDialog;

import app.assets.ResourceHelper;

import base.BaseActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import org.hybridsquad.android.library.CropFrom;

public class ProfileEditActivity extends BaseLiveActivity {
    /**
     * Working copy made in onCreate from clone() of the current user; submitInfo writes the form
     * values into it before sending, and ResultRunnable reads it afterwards.
     */
    public RoomInfo profileInfo;
    /**
     * Stays false until the end of onCreate, so updateSubmitState keeps the button disabled while
     * the form is still being filled.
     */
    public boolean formReady;
    public ImageUploader avatarUploader;

    /**
     * Parsed once when the class loads. onCreate uses hintColor for placeholder text, and
     * ResultRunnable uses the valid and invalid colours to mark the nickname field and header bar.
     */
    public static int hintColor = Color.parseColor(KeyCombiner.combine("", ""));
    public static int validColor = Color.parseColor(KeyCombiner.combine("", ""));
    public static int invalidColor = Color.parseColor(KeyCombiner.combine("", ""));
    public static int validBarColor = Color.parseColor(KeyCombiner.combine("", ""));
    public static int invalidBarColor = Color.parseColor(KeyCombiner.combine("", ""));
    public ActionDialog cropper;

    /**
     * These defaults are overwritten when onCreate calls setBirthday(1995, 1, 1).
     */
    public int birthYear = 1990;
    public int birthMonth = 1;
    public int birthDay = 1;
    public EditText nicknameEdit;
    public LMTextView birthdayText;
    public View headerView;
    public View errorView;
    public LabelImageView avatarView;
    public FooterView tipBar;
    /**
     * Holds the gender value: onCreate copies profileInfo.gender into it, and submitInfo writes it
     * back.
     */
    public String sourceTag = "";
    /**
     * In mode 0, submitInfo returns early while this is true. ResultRunnable clears it when a mode
     * 0 response arrives, whatever the code.
     */
    public boolean isSaving;
    public BitmapSafeImageView extraView;
    /**
     * Set only when both deviceId and nickname of the cloned user are non-empty.
     */
    public String cachedNickname = "";
    public boolean birthdayValid;
    public boolean nicknameValid;
    public ActionButton submitButton;
    /**
     * avatarChosen, nicknameChanged and birthdayChosen are reported as 1 for true and 2 for false
     * when a save fails with code 603.
     */
    public boolean avatarChosen;
    public boolean nicknameChanged;
    public boolean birthdayChosen;
    /**
     * Given to the image picker callback; its needCrop flag decides whether a selected image is
     * applied at once or waits for the crop result.
     */
    public PhotoPicker pendingCrop;

    /**
     * Puts the int into the intent as an extra and starts the screen; launch only forwards to this
     * method.
     */
    public static void start(Context context, int i) {
        Intent intent = BaseActivity.createIntent(context, ProfileEditActivity.class);
        intent.putExtra(KeyCombiner.combine("", ""), i);
        context.startActivity(intent);
    }

    public static void launch(Context context, int i) {
        start(context, i);
    }

    /**
     * i is the save mode. It is stored in SaveCallback and decides how ResultRunnable treats the
     * reply: mode 0 blocks repeat calls through isSaving, mode 1 takes a server-suggested name on
     * 603, and mode 2 goes on to UploadRequests after a 200.
     */
    public final void submitInfo(int i) {
        if (i == 0) {
            if (this.isSaving) {
                return;
            }
            this.isSaving = true;
        }
        // The nickname is trimmed, filtered, and has its newlines turned into spaces before
        // normalize. For example, " Ann\nLee " becomes "Ann Lee", so a multi-line entry is saved
        // as one line.
        this.profileInfo.nickname = TextFilter.normalize(TextFilter.stripInvalid(this.nicknameEdit.getText().toString().trim()).replace('\n', ' '));
        // The displayed birthday string is what gets saved; birthYear, birthMonth and birthDay are
        // not sent.
        this.profileInfo.wxId = this.birthdayText.getText().toString();
        this.profileInfo.gender = this.sourceTag;
        String nickname = this.profileInfo.nickname;
        if (nickname == null) {
            String accountName = this.profileInfo.accountId;
            String errorTag = RoomInfo.errorTag;
        }
        int requestFlag = RequestHelper.DEFAULT_ID;
        // SaveCallback keeps this activity and the mode, so the reply can update this form.
        SearchRequest request = new SearchRequest(this.profileInfo, new SaveCallback(this, i));
        HttpManager.getInstance().send(request);
    }

    /**
     * Formats year, month and day through the combined pattern, switches the text from the hint
     * colour to validColor, and stores the three numbers. It does not change birthdayValid or the
     * button state.
     */
    public final void setBirthday(int i, int i2, int i3) {
        this.birthdayText.setAppText(String.format(KeyCombiner.combine("", ""), new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}));
        this.birthdayText.setTextColor(validColor);
        this.birthYear = i;
        this.birthMonth = i2;
        this.birthDay = i3;
    }

    /**
     * Dialog listener that holds an enabled flag, a label and a reference to the enclosing
     * activity.
     */
    public class PendingCrop implements ActionDialog.ActionListener {
        public final ProfileEditActivity activity = ProfileEditActivity.this;
        public String label = "";
        public boolean enabled;

        public PendingCrop(boolean enabled, String label) {
            this.enabled = enabled;
            this.label = label;
        }
    }

    /**
     * LinkMovementMethod makes links inside the tip clickable, and the highlight colour marks a
     * link while it is pressed. The bar is then shown in its normal style.
     */
    public final void showTip(String str) {
        TextView tipTv = this.tipBar.getTipTv();
        tipTv.setText(str);
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        tipTv.setHighlightColor(ResourceHelper.getInstance().getColor(R.color.yyww));
        this.tipBar.setTipType(FooterView.TipType.NORMAL);
        this.tipBar.show();
    }

    public final void updateSubmitState() {
        if (this.formReady && this.birthdayValid && this.nicknameValid) {
            this.submitButton.setEnabled(true);
        } else {
            this.submitButton.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only results with RESULT_OK (-1) and a request code that the picker recognises are
        // handled; all other results reach only super.
        if (i2 == -1 && ImagePicker.isPickerRequest(i)) {
            ImagePicker.handleResult(i, i2, intent, new PickerCallback() {
                @Override
                public void startActivityForResult2(Intent intent, int requestCode) {
                    try {
                        ProfileEditActivity.this.startActivityForResult(intent, requestCode);
                    } catch (ActivityNotFoundException e) {
                        // If no app can handle the pick or crop intent, the picker reports this
                        // instead of the activity crashing.
                        ImagePicker.handleActivityNotFound(this, CropFrom.CropFromFillInfo.getCropFrom());
                    }
                }

                @Override
                public Activity getActivity2() {
                    return ProfileEditActivity.this;
                }

                @Override
                public void onImageCropped(Uri uri) {
                    ProfileEditActivity.applyCroppedBitmap(ProfileEditActivity.this, uri);
                }

                @Override
                public PhotoPicker getPicker() {
                    return ProfileEditActivity.this.pendingCrop;
                }

                @Override
                public void onImageSelected(Uri uri) {
                    ProfileEditActivity activity = ProfileEditActivity.this;
                    // If pendingCrop is null, nothing is applied here. A picker that needs
                    // cropping waits for onImageCropped.
                    PhotoPicker picker = activity.pendingCrop;
                    // Without a pending crop step the picked image is applied directly
                    if (picker != null && !picker.needCrop) {
                        ProfileEditActivity.applyCroppedBitmap(activity, uri);
                    }
                }

                @Override
                public void showMessage(String message) {
                }

                @Override
                public void onCancel() {
                }
            }, CropFrom.CropFromFillInfo.getCropFrom());
        }
    }

    /**
     * Limits text to maxBytes units as counted by countBytes, and clamps a negative limit to 0.
     * onCreate uses 20 for the nickname, which allows 20 printable ASCII characters or 10 other
     * characters.
     */
    public static class ByteLengthWatcher implements TextWatcher {
        public int changeEnd = 0;
        public int maxBytes;

        public ByteLengthWatcher(int i) {
            if (i >= 0) {
                this.maxBytes = i;
            } else {
                this.maxBytes = 0;
            }
        }

        // Printable ASCII counts as one unit, everything else as two
        public int countBytes(CharSequence charSequence) {
            int length = charSequence.length();
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                char charAt = charSequence.charAt(i2);
                // Control characters and anything beyond '~' count as 2. For example, "ab"
                // followed by one accented letter counts as 4.
                if (charAt < ' ' || charAt > '~') {
                    i += 2;
                } else {
                    i++;
                }
            }
            return i;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Marks the index just after the newly inserted text (start + count). afterTextChanged
            // trims back from here, so it removes only what was just added.
            this.changeEnd = i + i3;
        }

        public void afterTextChanged(Editable editable) {
            int i;
            int countBytes = countBytes(editable);
            int i2 = this.maxBytes;
            // Fast path for a large paste that is more than 10 units over the limit: it deletes
            // from maxBytes up to changeEnd in one step. For example, with maxBytes 20, pasting 40
            // ASCII characters into an empty field gives 40 > 30 and changeEnd 40, so characters
            // 20 to 40 are deleted and 20 remain.
            if (countBytes > i2 + 10 && i2 >= 0 && (i = this.changeEnd) >= 0 && i2 < i && i <= editable.length()) {
                editable.delete(this.maxBytes, this.changeEnd);
            }
            // Then it removes one character before changeEnd until the text fits or changeEnd
            // reaches 0. For example, with 19 ASCII characters, typing one two-unit character
            // gives a count of 21 and changeEnd 20, so the character at index 19 is deleted and
            // the count returns to 19.
            while (countBytes(editable) > this.maxBytes && (i = this.changeEnd) > 0) {
                this.changeEnd = i - 1;
                editable.delete(this.changeEnd, this.changeEnd + 1);
            }
        }
    }

    /**
     * Sets the static ImageUploadTask.uploadEnabled flag only for verifiable login types, then
     * passes the decoded bitmap to avatarUploader.
     */
    public static void applyCroppedBitmap(ProfileEditActivity activity, Uri uri) {
        Bitmap bitmap = LMBitmapHelper.decodeUri(uri);
        if (activity.profileInfo.loginType.verifiable) {
            ImageUploadTask.uploadEnabled = true;
        }
        activity.avatarUploader.upload(bitmap, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aapp);
        readPageType();

        this.headerView = findViewById(R.id.ffttnn);
        this.errorView = findViewById(R.id.ggrrll);
        this.errorView.setOnClickListener(new LoginTypeClickListener(this));

        this.tipBar = (FooterView) findViewById(R.id.jjvvrr);
        this.avatarView = (LabelImageView) findViewById(R.id.eeaa);
        this.avatarView.setOnClickListener(new AvatarClickListener(this));

        this.extraView = (BitmapSafeImageView) findViewById(R.id.eebb);
        this.nicknameEdit = (EditText) findViewById(R.id.jjhhcc);
        this.nicknameEdit.setOnClickListener(new AgreementClickListener(this));

        NameTextWatcher nameTextWatcher = new NameTextWatcher(this);
        this.nicknameEdit.addTextChangedListener(nameTextWatcher);

        // Added after NameTextWatcher; this watcher caps the nickname at 20 units.
        this.nicknameEdit.addTextChangedListener(new ByteLengthWatcher(20));
        this.nicknameEdit.setOnFocusChangeListener(new NameFocusListener(this));

        this.nicknameEdit.setOnEditorActionListener(new EditorDoneListener(this));

        ((RadioGroup) findViewById(R.id.eeddbb)).setOnCheckedChangeListener(new GenderCheckedListener(this));

        this.birthdayText = (LMTextView) findViewById(R.id.jjddbb);
        this.birthdayText.setOnClickListener(new BirthUpdateClickListener(this));

        this.submitButton = (ActionButton) findViewById(R.id.xxtt);
        this.submitButton.setBtnText(R.string.ffeeqq);
        this.submitButton.setEnabled(true);
        this.submitButton.setOnClickListener(new ProfileNextClickListener(this));

        this.profileInfo = UserManager.instance.getUser().clone();
        if (!TextUtils.isEmpty(this.profileInfo.deviceId) && !TextUtils.isEmpty(this.profileInfo.nickname)) {
            this.cachedNickname = this.profileInfo.nickname;
        }

        // Both branches mark the nickname as valid. An empty nickname is replaced by the
        // placeholder string shown in hintColor.
        if (!TextUtils.isEmpty(this.profileInfo.nickname)) {
            this.nicknameEdit.setText(this.profileInfo.nickname);
            this.nicknameValid = true;
        } else {
            this.nicknameEdit.setText(R.string.eehhmm);
            this.nicknameEdit.setTextColor(hintColor);
            this.nicknameValid = true;
        }

        // The placeholder is replaced at once by setBirthday(1995, 1, 1), which also switches the
        // text to validColor, so the birthday field always starts with that date.
        this.birthdayText.setAppText(R.string.eehhmm);
        this.birthdayText.setTextColor(hintColor);
        setBirthday(1995, 1, 1);

        // The shown date is split into three numbers and checked by FollowConstants.isValidDate. A
        // parse error, or a split that does not give exactly three parts, leaves birthdayValid
        // false, which keeps the submit button disabled.
        String trim = this.birthdayText.getText().toString().trim();
        boolean strictMode = FollowConstants.strictMode;
        boolean validDate = false;

        if (!TextUtils.isEmpty(trim)) {
            try {
                String[] split = trim.split(StringDecoder.decode("", ""));
                if (split.length == 3) {
                    validDate = FollowConstants.isValidDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.birthdayValid = validDate;
        this.sourceTag = this.profileInfo.gender;
        // Set only after every flag is computed, so the first updateSubmitState reflects the fully
        // filled form.
        this.formReady = true;
        updateSubmitState();

        if (this.profileInfo != null) {
            ILoginRunner$LOGIN_TYPE loginType = this.profileInfo.loginType;
            // Reports event 2, then 1 for a verifiable login type or 3 otherwise, then the code
            // for the login type, with zeros in the remaining five slots.
            AppUtils.reportEightInts(2, loginType.verifiable ? 1 : 3, AppUtils.loginTypeToCode(loginType), 0, 0, 0, 0, 0);
        }

        showSoftKeyboard(this.nicknameEdit);
        AnalyticsReporter.mapCode(UserManager.instance.getUser().loginType.typeCode);
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
        prefs.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * super is not called, so pressing back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    static {
        KeyCombiner.combine("", "");
    }
}

/*
 * Handles the Next button on ProfileEditActivity. It reports the click and checks the nickname, a
 * decoded string and the birthday, showing a toast for the first problem found. With no problem,
 * it either submits a changed nickname or opens a fresh ActionDialog.
 */
package app.login.handlers;

import android.text.TextUtils;
import android.view.View;

import app.login.ProfileEditActivity;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.GenderPicker;

import app.net3.UserManager;

import app.analytics.AnalyticsReporter;

import app.util8.ToastCompat;

import app.ui9.ActionDialog;

import app.ad.model.NicknameValidator;

import util.strings.StringDecoder;

import app.AppRuntime;

import app.settings3.PrefsStore;

public class ProfileNextClickListener implements View.OnClickListener {
    public final ProfileEditActivity page;

    public ProfileNextClickListener(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Clicks on a disabled button stop here, before any reporting.
        if (!page.submitButton.isEnabled()) return;
        
        AnalyticsReporter.mapCode(UserManager.instance.getUser().loginType.typeCode);
        PrefsStore.getInstance(AppRuntime.getContext()).apply();
        LoginRegisterNewReportUtils.a(
                LoginRegisterNewReportUtils.Position.REGISTER_PROFILE,
                LoginRegisterNewReportUtils.ButtonName.NEXT);
        
        // When CommonsSDK.w(page.timestamp) returns true the click ends here; otherwise the
        // timestamp is reset to now. The reporting above has already run either way.
        if (CommonsSDK.w(page.timestamp)) return;
        page.timestamp = System.currentTimeMillis();
        
        String nicknameInput = page.nicknameEdit.getText().toString();
        int validationCode = NicknameValidator.checkNickname(nicknameInput);

        // 0 means ready to go on; each value from 1 to 5 selects one toast below.
        int submitMode;
        // Validator codes 1 to 3 pass through unchanged. Any other code, 0 included, moves on to
        // the decoded-string check and then the birthday check. For example, code 3 gives
        // submitMode 3 and the R.string.ccssss toast.
        switch (validationCode) {
            case 1:
                submitMode = 1;
                break;
            case 2:
                submitMode = 2;
                break;
            case 3:
                submitMode = 3;
                break;
            default:
                GenderPicker.GENDER gender = GenderPicker.GENDER.MALE;
                if (TextUtils.isEmpty(StringDecoder.decode("", ""))) {
                    submitMode = 4;
                } else if (!page.birthdayValid) {
                    submitMode = 5;
                } else {
                    submitMode = 0;
                }
                break;
        }
        
        if (submitMode != 0) {
            switch (submitMode) {
                case 1:
                // Codes 1 and 2 share one message.
                case 2:
                    ToastCompat.showResToast(page, R.string.ccssrr, 0);
                    break;
                case 3:
                    ToastCompat.showResToast(page, R.string.ccssss, 0);
                    break;
                case 4:
                    ToastCompat.showResToast(page, R.string.cceemm, 0);
                    break;
                case 5:
                    ToastCompat.showResToast(page, R.string.aaeebb, 0);
                    break;
            }
            return;
        }
        
        // A nickname that differs from cachedNickname is sent with submitInfo(2) under a loading
        // indicator, and the dialog is not opened.
        if (!TextUtils.equals(page.nicknameEdit.getText().toString(), page.cachedNickname)) {
            page.showLoadingSafely();
            page.submitInfo(2);
            return;
        }
        
        // Any open dialog is dismissed and dropped first, so only the new one remains.
        if (page.cropper != null) {
            page.cropper.dismiss();
            page.cropper = null;
        }
        
        page.cropper = new ActionDialog(page, page.new PendingCrop(false, ""));
        page.cropper.show();
    }
}

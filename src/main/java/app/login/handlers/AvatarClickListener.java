/*
 * Opens the photo-pick dialog for the profile avatar. Before opening it, the handler reports the
 * current form flags, subject to the page's click-timestamp throttle. One uploader and one picker
 * are created lazily on the page and reused on later clicks, so they outlive each dialog. The
 * dialog style depends on the last hex digit of the device identifier and on the resolved region.
 * Nickname focus is cleared and a click is reported on every call, even when the click is
 * throttled.
 */
package app.login.handlers;

import android.text.TextUtils;
import android.view.View;

import app.AppRuntime;
import app.core2.CountryResolver;
import app.dialog10.DialogFactory;
import app.dialog10.SharePanelDialog;
import app.login.ProfileEditActivity;
import app.media2.PhotoPicker;
import app.nav.ImageUploader;
import app.report4.AppUtils;

import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;

/**
 * 头像点击回调
 */
public class AvatarClickListener implements View.OnClickListener {
    public final ProfileEditActivity page;

    public AvatarClickListener(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The whole pick flow is skipped when the last accepted click was too recent by the page
        // timestamp.
        if (!CommonsSDK.isFastClick(page.timestamp)) {
            if (page.profileInfo != null) {
                // Flags are 1 for yes and 2 for no, or 1 and 3 for the login type's verifiable
                // check. Event code 5 and a fixed 0 fill slots one and four.
                int flag1 = page.profileInfo.loginType.verifiable ? 1 : 3;
                int flag2 = AppUtils.loginTypeToCode(page.profileInfo.loginType);
                int flag5 = page.avatarChosen ? 1 : 2;
                int flag6 = page.nicknameChanged ? 1 : 2;
                int flag7 = AppUtils.getFlagFromType(page.profileInfo.gender);
                int flag8 = page.birthdayChosen ? 1 : 2;
                AppUtils.reportEightInts(5, flag1, flag2, 0, flag5, flag6, flag7, flag8);
            }
            // The stamp is set only on accepted clicks, so the throttle window counts from the
            // last click that opened a dialog.
            page.timestamp = System.currentTimeMillis();
            page.hideKeyboard();
            // Created once and kept on the page for reuse by later clicks.
            if (page.avatarUploader == null) {
                page.avatarUploader = new ImageUploader(page, new SmsResultListener(page));
            }
            if (page.pendingCrop == null) {
                page.pendingCrop = new PhotoPicker(page);
            }
            boolean channelEnabled = false;
            String channel = CommonsSDK.getDeviceId(AppRuntime.application);
            if (!TextUtils.isEmpty(channel)) {
                try {
                    // The last character is parsed as a hex digit. An id ending in "a" (10) is
                    // even, so the flag is true; one ending in "7" gives false. A non-hex ending
                    // throws and leaves the flag false.
                    channelEnabled = Integer.parseInt(channel.substring(channel.length() - 1), 16) % 2 == 0;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 按标识末位奇偶和所在地区选择对话框样式
            if (!channelEnabled && CountryResolver.isInRegionCodes(CountryResolver.getRegion())) {
                // The panel dialog is used only when the digit is odd or unparsable and the region
                // is in the listed codes; otherwise the factory dialog is shown.
                new SharePanelDialog(page, page.pendingCrop, new NoOpResultCallback(page), null, 1).show();
            } else {
                DialogFactory.showShareDialog(page, page.pendingCrop, new NoOpTaskCallback(page), null).show();
            }
        }
        // Runs for throttled clicks as well as accepted ones.
        page.nicknameEdit.clearFocus();
        com.hl.report.LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.REGISTER_PROFILE, LoginRegisterNewReportUtils.ButtonName.ADD_PHOTO);
    }
}

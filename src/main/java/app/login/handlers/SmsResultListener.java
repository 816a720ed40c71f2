/*
 * Upload callback for ProfileEditActivity, with both methods posting their work to the page's
 * mainHandler. onFinished shows loading. onResult hides it and shows a success or failure toast.
 */
package app.login.handlers;

import android.view.View;

import app.login.ProfileEditActivity;

import com.highlive.live.R;

import app.nav.ImageUploader;

import app.net3.UserManager;

public class SmsResultListener implements ImageUploader.UploadCallback {
    public final ProfileEditActivity page;

    public SmsResultListener(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onFinished() {
        page.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                page.showLoadingSafely();
            }
        });
    }

    @Override
    public void onResult(final int code, Object data) {
        page.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                page.dismissLoading();
                if (code == 1) {
                    // Code 1 marks the avatar as chosen and reloads avatarView from the current
                    // user's nickname with R.drawable.aawwnn and no callback. It then hides
                    // extraView. Any other code only shows R.string.aannuu.
                    page.avatarChosen = true;
                    page.avatarView.loadWithCallback(
                            UserManager.instance.getUser().nickname,
                            R.drawable.aawwnn,
                            null);
                    page.extraView.setVisibility(View.GONE);
                    page.showToastRes(R.string.aannvv);
                } else {
                    page.showToastRes(R.string.aannuu);
                }
            }
        });
    }
}

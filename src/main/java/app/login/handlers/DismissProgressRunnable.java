/*
 * Runnable that hides the phone-login activity's loading indicator when run, usable wherever a
 * Runnable is accepted.
 */
package app.login.handlers;

import app.login.PhoneLoginActivity;

/**
 * 取消显示进度的任务
 */
public class DismissProgressRunnable implements Runnable{
    public final PhoneLoginActivity activity;

    public DismissProgressRunnable(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
    }
}

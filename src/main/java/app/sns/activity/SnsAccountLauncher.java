/*
 * Binding helper that routes SNS account steps through an Activity. onStart opens
 * PhoneLoginActivity with type 2 under request code 1 unless the user's login type code is 104.
 * startLogin opens SnsBindActivity with the account under request code 2. The constructor stores
 * the callback in the inherited view field, and onFinish and onActivityResult are empty here, so
 * results arrive at the activity's own onActivityResult.
 */
package app.sns.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import base.BaseActivity;
import sns.binding.SnsBinder;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import app.listener2.Callback;
import app.login.PhoneLoginActivity;
import app.login.SnsBindActivity;
import app.net3.UserManager;

public class SnsAccountLauncher extends SnsBinder {

    public Activity activity = null;


    public SnsAccountLauncher(@NonNull Activity activity, @NonNull Callback callback) {
        this.activity = activity;
        this.view = callback;
    }

    @Override
    public void onStart() {
        // A login type code of 104 ends onStart early, so no phone login screen opens for that
        // user.
        if (UserManager.instance.getUser().loginType.typeCode == 104) {
            return;
        }
        // The constructor requires an activity, but the field is public and can be reassigned, so
        // it is checked before use.
        if (activity != null) {
            Intent intent = BaseActivity.createIntent(activity, PhoneLoginActivity.class);
            String key = PhoneLoginActivity.KEY_TYPE;
            intent.putExtra(key, 2);
            activity.startActivityForResult(intent, 1);
        }
    }


    @Override
    public void onFinish() {

    }

    @Override
    public void startLogin(SnsAccountBO snsAccountBO, Callback callback) {
        String key = SnsBindActivity.KEY_ACCOUNT;
        Intent intent = BaseActivity.createIntent(activity, SnsBindActivity.class);
        intent.putExtra(key, snsAccountBO);
        // Request code 2 tells this result apart from the phone login's request code 1 when the
        // activity receives it.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

/*
 * Login provider whose start, activity-result and logged-in hooks all do nothing, so choosing it
 * starts no login and never calls the supplied callback.
 */
package app.login3;

import android.app.Activity;
import android.content.Intent;

import app.listener2.Callback;
import app.net3.RoomInfo;

public class DefaultAction extends BaseLoginProvider {

    @Override
    public void startLogin(Activity activity, RoomInfo account, Callback callback, boolean dialog) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onLoggedIn(RoomInfo account) {
    }
}

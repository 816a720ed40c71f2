/*
 * Contract each login provider implements: release its state, start a login for an activity with a
 * callback, and take activity results.
 */
package app.login3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.listener2.Callback;

import app.net3.RoomInfo;

public interface LoginProvider {
    void release(Context context);

    void startLogin(Activity activity, RoomInfo roomInfo, Callback callback, boolean isFirstLogin);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

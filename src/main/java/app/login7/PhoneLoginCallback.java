/*
 * Receives the phone login result and moves its handling onto the activity's mainHandler by
 * posting a PhoneLoginResultTask with the code; data is ignored.
 */
package app.login7;

import android.os.Message;

import app.listener2.Callback;

import app.net3.RoomInfo;

public class PhoneLoginCallback implements Callback {

    public final PhoneLoginActivity3 activity;
    /**
     * Set by PhoneLoginResultTask to the message it sends and overwritten on each result.
     */
    public Message pendingMessage;
    public final RoomInfo account;

    public PhoneLoginCallback(PhoneLoginActivity3 activity, RoomInfo account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResult(final int code, Object data) {
        activity.mainHandler.post(new PhoneLoginResultTask(this, code));
    }
}

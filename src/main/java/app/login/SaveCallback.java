/*
 * Keeps the ProfileEditActivity and the save mode, and posts each reply as a ResultRunnable to the
 * activity's mainHandler so the form is updated on the main thread.
 */
package app.login;

import app.listener2.Callback;

public class SaveCallback implements Callback {
    public final ProfileEditActivity owner;
    public final int mode;

    public SaveCallback(ProfileEditActivity owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        int hintColor = ProfileEditActivity.hintColor;
        this.owner.mainHandler.post(new ResultRunnable(this, response, resultCode));
    }
}

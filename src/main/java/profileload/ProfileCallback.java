package profileload;

import app.listener2.Callback;

import profileevents.ProfileRefreshEvent;

/**
 * Takes the signed-in user's user centre data: keeps it and asks the profile page to show it again.
 */
public class ProfileCallback implements Callback {
    public volatile Object data;

    @Override
    public void onResult(int code, Object result) {
        if (code != 1 || result == null) {
            return;
        }
        data = result;
        s40.g_2.c().j(new ProfileRefreshEvent());
    }
}

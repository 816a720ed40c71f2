/*
 * Click handler that flips the activity's enabled flag and submits the new value through
 * ChatHelper. The call also passes the prefs store and a value derived from it and the current
 * user id. Afterwards the handler shows the toggle icon that matches the flag.
 */
package discovery;

import android.view.View;

import app.AppRuntime;

import app.settings3.PrefsStore;

import app.dispatch.ChatHelper;

import app.net3.UserManager;

import com.highlive.live.R;

import live.discover.SwitchActivity;

public class FavoriteClickListener implements View.OnClickListener {
    public final SwitchActivity activity;

    public FavoriteClickListener(SwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean enabled = !this.activity.enabled;
        this.activity.enabled = enabled;
        
        PrefsStore settings = PrefsStore.getInstance(AppRuntime.getContext());
        
        String uid = UserManager.instance.getUserId();
        ChatHelper.appendAndSubmit("", "", androidx.browser.trusted.p_2.c(settings, uid), "", "", settings, enabled);
        
        // The icon is chosen after the flag is written, so it reflects the new state.
        if (this.activity.enabled) {
            this.activity.toggleView.setImageResource(R.drawable.aaqqhh);
        } else {
            this.activity.toggleView.setImageResource(R.drawable.aaqqgg);
        }
    }
}

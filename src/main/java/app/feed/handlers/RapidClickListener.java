/*
 * Counts quick taps on a settings view. When the run reaches ten, it queues an encrypted config
 * request through the HTTP manager, with a dispatch adapter bound to the screen. The tap count and
 * last tap time are stored on the activity.
 */
package app.feed.handlers;

import android.view.View;

import app.dispatch.DispatchAdapter;
import app.location.EncryptedConfigRequest;
import app.ui7.SettingsActivity;

import com.hl.common.http.HttpManager;

public class RapidClickListener implements View.OnClickListener {
    public final SettingsActivity fragment;

    public RapidClickListener(SettingsActivity settingsActivity) {
        this.fragment = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // the tenth tap, each within 200 ms of the last, sends the request
        if (System.currentTimeMillis() - this.fragment.lastClickTime < 200) {
            SettingsActivity settingsActivity = this.fragment;
            int count = settingsActivity.clickCount + 1;
            settingsActivity.clickCount = count;
            // Only a count of exactly 10 sends. Further quick taps push the count past 10 and send
            // nothing until a pause resets it.
            if (count == 10) {
                DispatchAdapter dispatchAdapter = new DispatchAdapter(this.fragment, 20);
                EncryptedConfigRequest encryptedConfigRequest = new EncryptedConfigRequest(dispatchAdapter);
                HttpManager.getInstance().enqueue(encryptedConfigRequest);
            }
        } else {
            this.fragment.clickCount = 0;
        }
        // The time is updated on every tap, so the 200 ms window is measured between consecutive
        // taps, not from the first tap.
        this.fragment.lastClickTime = System.currentTimeMillis();
    }
}

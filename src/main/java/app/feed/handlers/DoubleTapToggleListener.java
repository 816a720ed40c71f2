/*
 * Flips a boolean kept in PrefsStore after rapid repeated taps and shows one of two toasts, chosen
 * by the value before the flip. The tap count and the last tap time live on the host
 * SettingsActivity, so they carry over between clicks.
 */
package app.feed.handlers;

import android.view.View;
import android.widget.Toast;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.text.TextDecoder;
import app.ui7.SettingsActivity;
import app.util8.ToastCompat;

public class DoubleTapToggleListener implements View.OnClickListener {
    public final SettingsActivity host;

    public DoubleTapToggleListener(SettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each tap within 300 ms of the previous one advances host.pageIndex, and a slower tap
        // resets it. Starting from 0, taps at 0, 200 and 400 ms give 0, 1 and 2, so the third tap
        // flips the value.
        if (currentTimeMillis - host.lastRefreshTime < 300) {
            if (++host.pageIndex == 2) {
                PrefsStore store = PrefsStore.getInstance(AppRuntime.application);
                String key = PrefsStore.keyToggle;
                boolean currentValue = store.getBoolean(key, false);
                if (currentValue) {
                    ToastCompat.showToast(host, TextDecoder.decode("", ""), Toast.LENGTH_SHORT);
                } else {
                    ToastCompat.showToast(host, TextDecoder.decode("", ""), Toast.LENGTH_SHORT);
                }
                PrefsStore.getInstance(AppRuntime.application).putBoolean(key, !currentValue);
                host.pageIndex = 0;
            }

        } else {
            host.pageIndex = 0;
        }
        host.lastRefreshTime = System.currentTimeMillis();
    }
}

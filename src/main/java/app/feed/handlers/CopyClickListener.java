/*
 * Copies the current user id when a view in DebugSettingsActivity is clicked. It reads the id from
 * the ApiManager singleton, shows it in a toast through the application context, then places it on
 * the system clipboard as plain-text ClipData.
 */
package app.feed.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.AppRuntime;

import app.net3.ApiManager;

import app.ui7.DebugSettingsActivity;

import app.util8.ToastCompat;

import util.strings.StringDecoder;

public class CopyClickListener implements android.view.View.OnClickListener {
    public final DebugSettingsActivity host;

    public CopyClickListener(DebugSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(android.view.View v) {
        ApiManager manager = ApiManager.instance;
        String userId = manager.getUserId();
        ToastCompat.showToast(AppRuntime.application, userId, 0);
        // The system service name and the clip label are both decoded at call time.
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(StringDecoder.decode("",""));
        ClipData clip = ClipData.newPlainText(StringDecoder.decode("",""), userId);
        clipboard.setPrimaryClip(clip);
    }
}

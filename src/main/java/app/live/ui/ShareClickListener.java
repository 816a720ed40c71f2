/*
 * On click, builds an intent from a combined action string and URL and starts it only if some
 * activity resolves it. Otherwise it tries the same action with the URL held in
 * AccountBindActivity.decodedKey.
 */
package app.live.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.hl.live.utils.CommonsSDK;

import java.util.List;

import app.lang.KeyCombiner;
import live.room.AccountBindActivity;

public class ShareClickListener implements android.view.View.OnClickListener {
    public final AccountBindActivity host;

    public ShareClickListener(AccountBindActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(android.view.View v) {
        KeyCombiner.combine("", "");
        ContentValues cv = new ContentValues();
        Context context = host.getBaseContext();
        String shareUrl = KeyCombiner.combine("", "");

        final Intent intent = new Intent(KeyCombiner.combine("", ""), Uri.parse(shareUrl));
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the base context
        // rather than from the activity itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // MATCH_DEFAULT_ONLY checks whether any activity would handle the intent before starting
        // it. If neither this intent nor the fallback resolves, the click does nothing.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.size() > 0) {
            CommonsSDK.startActivitySafely(context, intent);
        } else {
            shareUrl = AccountBindActivity.decodedKey;
            final Intent intent2 = new Intent(KeyCombiner.combine("", ""), Uri.parse(shareUrl));
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resolveInfo = context.getPackageManager().queryIntentActivities(intent2, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null && resolveInfo.size() > 0) {
                CommonsSDK.startActivitySafely(context, intent2);
            }
        }
    }
}

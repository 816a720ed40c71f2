/*
 * Finishes a push notification once its large-icon image load reports back, and posts it in every
 * outcome. A failed load, or a bitmap with no pixels, falls back to the bundled drawable
 * R.drawable.aawwpp. Each path does the same work inside a Runnable handed to MainHandler. It sets
 * the large icon on the shared builder, turns the builder into a Notification through
 * PushNotifier.withDeleteIntent, and then calls PushNotifier.notifyAndReport. The constructor
 * captures everything those two calls need.
 */
package app.launch;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.app.NotificationCompat;

import app.chat6.StateHolder;
import app.task5.MainHandler;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.letter.data.UserInfo;
import com.hl.live.utils.classload.ImageUtils;

public class LargeIconLoader implements ImageUtils.ImageLoadListener {
    public final NotificationCompat.Builder builder;
    public final NotificationCache.NotificationItem notifyTarget;
    public final Intent intent;
    public final Context context;
    public final int notifyId;
    /**
     * Every callback reads account and statusCode from this value, so a null user would throw
     * inside the Runnable and no notification would be posted.
     */
    public final UserInfo userInfo;

    public LargeIconLoader(NotificationCompat.Builder builder, NotificationCache.NotificationItem item, Intent intent, Context context, int notifyId, UserInfo user) {
        this.builder = builder;
        this.notifyTarget = item;
        this.intent = intent;
        this.context = context;
        this.notifyId = notifyId;
        this.userInfo = user;
    }

    @Override
    public void onLoadFailed(String s, View view, StateHolder imageLoadInfo) {
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The load failed, so the bundled drawable is decoded and used as the icon, and
                // the notification is still posted.
                Bitmap bitmap = LMBitmapHelper.decodeResource(R.drawable.aawwpp);
                builder.setLargeIcon(bitmap);
                // The Notification comes from PushNotifier.withDeleteIntent with the cached item
                // and intent, not from builder.build(). It is then posted and reported under
                // notifyId together with the user's account and status code.
                Notification notification = PushNotifier.withDeleteIntent(builder, notifyTarget, intent);
                PushNotifier.notifyAndReport(context, notification, notifyTarget, notifyId, userInfo.account, userInfo.statusCode);
            }
        });

    }

    @Override
    public void onLoadComplete(String s, View view, final Bitmap bitmap) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A bitmap that is null or has zero width or height is handled like a failed load.
                // For example, a 0x64 bitmap falls through to the drawable branch below.
                if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    builder.setLargeIcon(bitmap);
                    Notification notification = PushNotifier.withDeleteIntent(builder, notifyTarget, intent);
                    PushNotifier.notifyAndReport(context, notification, notifyTarget, notifyId, userInfo.account, userInfo.statusCode);
                } else {
                    Bitmap bitmap = LMBitmapHelper.decodeResource(R.drawable.aawwpp);
                    builder.setLargeIcon(bitmap);
                    Notification notification = PushNotifier.withDeleteIntent(builder, notifyTarget, intent);
                    PushNotifier.notifyAndReport(context, notification, notifyTarget, notifyId, userInfo.account, userInfo.statusCode);
                }
            }
        });
    }
}

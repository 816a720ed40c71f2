/*
 * Receives the result of an image load for a notification's large icon, then finishes and posts
 * that notification on the main thread. Each callback sets the large icon to either the loaded
 * bitmap or a bundled drawable, builds the notification with PushNotifier.withDeleteIntent and
 * passes it to PushNotifier.notifyAndReport together with the type and the user's account and
 * status code. The constructor holds everything the posting needs, because the post only happens
 * once the load has ended.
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

public class NotificationIconLoader implements ImageUtils.ImageLoadListener {

    public final NotificationCompat.Builder builder;
    public final NotificationCache.NotificationItem item;
    public final Intent intent;
    public final Context context;
    public final int notifyType;
    /**
     * Read inside every callback, so it must not be null.
     */
    public final UserInfo userInfo;

    public NotificationIconLoader(NotificationCompat.Builder builder, NotificationCache.NotificationItem item, Intent intent, Context context, int notifyType, UserInfo userInfo) {
        this.builder = builder;
        this.item = item;
        this.intent = intent;
        this.context = context;
        this.notifyType = notifyType;
        this.userInfo = userInfo;
    }

    @Override
    public void onLoadingFailed(String url, View view, StateHolder failReason) {
        // A failed load still posts the notification, only with the bundled drawable as its icon.
        MainHandler.runOnMain(new Runnable() {

            @Override
            public void run() {
                Bitmap defaultBitmap = LMBitmapHelper.z(R.drawable.aawwmm);
                builder.setLargeIcon(defaultBitmap);
                Notification notification = PushNotifier.withDeleteIntent(builder, item, intent);
                PushNotifier.notifyAndReport(context, notification, item, notifyType, userInfo.account, userInfo.statusCode);
            }
        });
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        // A null bitmap is handled like a failure, so the notification is posted in every case.
        if (bitmap != null) {
            MainHandler.runOnMain(new Runnable() {

                @Override
                public void run() {
                    builder.setLargeIcon(bitmap);
                    Notification notification = PushNotifier.withDeleteIntent(builder, item, intent);
                    PushNotifier.notifyAndReport(context, notification, item, notifyType, userInfo.account, userInfo.statusCode);
                }
            });
        } else {
            MainHandler.runOnMain(new Runnable() {

                @Override
                public void run() {
                    Bitmap defaultBitmap = LMBitmapHelper.z(R.drawable.aawwmm);
                    builder.setLargeIcon(defaultBitmap);
                    Notification notification = PushNotifier.withDeleteIntent(builder, item, intent);
                    PushNotifier.notifyAndReport(context, notification, item, notifyType, userInfo.account, userInfo.statusCode);
                }
            });
        }
    }
}

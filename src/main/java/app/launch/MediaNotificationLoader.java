/*
 * Turns a loaded push image into a notification with a large icon and posts it only for one
 * notification type. On API 23 and later it first attaches a MediaStyle tied to a new
 * MediaSessionCompat. If creating that session fails, the callback returns and nothing is posted.
 * A failed image load posts nothing and only reports an event carrying the icon URL.
 */
package app.launch;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import app.chat6.StateHolder;
import app.logging.FileLogger;
import app.push.PushMessageReceiver;
import app.settings3.ConfigStrings;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.push.common.bean.PushMessage;

import java.io.File;

import util.strings.StringDecoder;

public class MediaNotificationLoader implements ImageUtils.ImageFileListener {
    public final NotificationCompat.Builder builder;
    public final Context context;
    public final Intent intent;
    /**
     * Supplies the message used for failure reporting, the notifyId used for the click intent, and
     * the type that decides whether to post.
     */
    public final PushNotifier.PushPayload pushInfo;
    /**
     * Passed to postNotification. The click intent uses pushInfo.notifyId instead.
     */
    public final int notifyId;

    public MediaNotificationLoader(NotificationCompat.Builder builder, Context context, Intent intent, PushNotifier.PushPayload pushInfo, int notifyId) {
        this.builder = builder;
        this.context = context;
        this.intent = intent;
        this.pushInfo = pushInfo;
        this.notifyId = notifyId;
    }

    @Override
    public void onLoadFailed(String s, StateHolder imageLoadInfo) {
        PushMessage pushMessage = pushInfo.pushMessage;
        // Without an attached push message the failure is dropped silently.
        if (pushMessage != null) {
            PushNotifier.reportEvent(pushMessage.getParam(ConfigStrings.reportKey), 6, pushMessage.version, pushMessage, 27, StringDecoder.decode("", "") + pushInfo.iconUrl);
        }
    }

    @Override
    public void onLoadComplete(String s, Bitmap bitmap, File file) {
        // Below API 23 this stays null, so setStyle is skipped and a plain notification with a
        // large icon is built.
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = null;
        if (Build.VERSION.SDK_INT >= 23) {
            mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            ComponentName eventReceiver = new ComponentName(context.getApplicationContext().getPackageName(), PushMessageReceiver.class.getName());
            try {
                MediaSessionCompat mediaSessionCompat;
                // On Android 12 (S) and later, the click PendingIntent is given to the session as
                // its media-button intent. Earlier versions pass null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent conetxtIntent = PushNotifier.createClickPendingIntent(context, intent, pushInfo.notifyId);
                    mediaSessionCompat = new MediaSessionCompat(context, StringDecoder.decode("", ""), eventReceiver, conetxtIntent);
                } else {
                    mediaSessionCompat = new MediaSessionCompat(context, StringDecoder.decode("", ""), eventReceiver, null);
                }
                mediaStyle.setMediaSession(mediaSessionCompat.getSessionToken());
            } catch (NoSuchMethodError error) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
                return;
            }
        }

        // A null bitmap ends the callback with nothing posted and nothing reported.
        if (bitmap != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Setting this explicitly keeps the notification from being treated as a group
                // summary on API 24 and later.
                builder.setGroupSummary(false);
            }
            builder.setLargeIcon(bitmap);
            if (mediaStyle != null) {
                builder.setStyle(mediaStyle);
            }
            Notification notification = builder.build();

            // For example, if getNotificationType returns 4, the built notification is posted. For
            // any other value it is built and then discarded.
            int notifyStyle = PushNotifier.getNotificationType(pushInfo);
            // Only notification type 4 is posted from here.
            boolean couldPopup = notifyStyle == 4;

            if (couldPopup) {
                PushNotifier.postNotification(notification, pushInfo, notifyId);
            }
        }
    }
}

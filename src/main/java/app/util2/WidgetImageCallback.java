/*
 * Completes a RemoteViews notification once an image load ends. loaded is a two-slot flag array
 * passed in by the caller; this callback only sets slot 1. It posts the notification through
 * AlarmNotifier only when slot 0 is also true. Each outcome moves to the main thread with
 * MainHandler.runOnMain before touching the flags or the views.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import checkin.reward.data.CheckinInfo;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

import app.launch.PushNotifier;

import app.task5.MainHandler;

public class WidgetImageCallback implements ImageUtils.ImageLoadListener {
    public final boolean[] loaded;
    public final RemoteViews views;
    public final Context context;
    public final CheckinInfo config;

    public WidgetImageCallback(boolean[] loaded, RemoteViews views, Context context, CheckinInfo config) {
        this.loaded = loaded;
        this.views = views;
        this.context = context;
        this.config = config;
    }

    @Override
    public void onLoadFailed(String str, View view, StateHolder failReason) {
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                loaded[1] = true;
                views.setViewVisibility(R.id.ggwwoo, 8);
                // show the notification once both parts are ready
                if (loaded[0] && loaded[1]) {
                    AlarmNotifier.showNotification(context, views, config.count);
                }
            }
        });
    }

    @Override
    public void onLoadComplete(String str, View view, final Bitmap bitmap) {
        // A null bitmap is handled like a failure: the view is hidden instead of filled, and slot
        // 1 is still set.
        if (bitmap != null) {
            MainHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    loaded[1] = true;
                    // The bitmap is rounded by PushNotifier.roundCorners before it is placed in
                    // the view.
                    views.setImageViewBitmap(R.id.ggwwoo, PushNotifier.roundCorners(bitmap));
                    if (loaded[0] && loaded[1]) {
                        AlarmNotifier.showNotification(context, views, config.count);
                    }
                }
            });
        } else {
            MainHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    loaded[1] = true;
                    views.setViewVisibility(R.id.ggwwoo, 8);
                    if (loaded[0] && loaded[1]) {
                        AlarmNotifier.showNotification(context, views, config.count);
                    }
                }
            });
        }
    }
}

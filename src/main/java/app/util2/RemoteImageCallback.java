/*
 * Handles the result of loading an image for a RemoteViews layout. On the main thread it puts into
 * one image view either the loaded bitmap, passed through PushNotifier.toCircleBitmap, or a
 * fallback mipmap. It then shows the notification through AlarmNotifier with the count from the
 * check-in data. Slot 0 of a shared boolean array records that this image has finished, and slot 1
 * is read alongside options.secondValue. Every path ends by showing the notification.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils.ImageLoadListener;

import app.chat6.StateHolder;
import app.launch.PushNotifier;
import app.task5.MainHandler;
import checkin.reward.data.CheckinInfo;
import checkin.reward.data.RangeConfig;

public class RemoteImageCallback implements ImageLoadListener {
  /**
   * Shared with whoever built this callback: slot 0 is set here when the image finishes, and slot
   * 1 is only read.
   */
  public final boolean[] loadFlags;
  public final RemoteViews views;
  public final RangeConfig options;
  public final Context context;
  public final CheckinInfo data;

  public RemoteImageCallback(boolean[] loadFlags, RemoteViews views, RangeConfig options, Context context, CheckinInfo data) {
    this.loadFlags = loadFlags;
    this.views = views;
    this.options = options;
    this.context = context;
    this.data = data;
  }

  @Override
  public void onLoadFailed(String uri, View view, StateHolder state) {
    // The view update and the notification are posted to the main thread through MainHandler.
    MainHandler.runOnMain(new Runnable() {
      public void run() {
        loadFlags[0] = true;
        views.setImageViewResource(R.id.ffvvpp, R.mipmap.aaoo);
        if(options.secondValue == 2 && loadFlags[0] && loadFlags[1]) {
          AlarmNotifier.showNotification(context, views, data.count);
        } else {
            AlarmNotifier.showNotification(context, views, data.count);
        }
      }
    });
  }

  @Override
  public void onLoadComplete(String uri, View view, final Bitmap bitmap) {
    // A null bitmap is handled like a failure and gets the fallback image.
    if(bitmap != null) {
      MainHandler.runOnMain(new Runnable() {
        public void run() {
          loadFlags[0] = true;
          views.setImageViewBitmap(R.id.ffvvpp, PushNotifier.toCircleBitmap(bitmap));
          if(options.secondValue == 2 && loadFlags[0] && loadFlags[1]) {
            AlarmNotifier.showNotification(context, views, data.count);
          } else {
              AlarmNotifier.showNotification(context, views, data.count);
          }
        }
      });
    } else {
      MainHandler.runOnMain(new Runnable() {
        public void run() {
          loadFlags[0] = true;
          views.setImageViewResource(R.id.ffvvpp, R.mipmap.aaoo);
          if(options.secondValue == 2 && loadFlags[0] && loadFlags[1]) {
            AlarmNotifier.showNotification(context, views, data.count);
          } else {
              AlarmNotifier.showNotification(context, views, data.count);
          }
        }
      });
    }

  }
}

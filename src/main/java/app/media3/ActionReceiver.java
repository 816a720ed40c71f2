/*
 * Handles a broadcast that carries a success flag and a message, and reports it to the user. A
 * matching action with a listener set logs both values and unregisters the receiver stored on the
 * callback. It then shows one of two toasts, and on success also reports an event with the
 * callback's source and payload.
 */
package app.media3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.AppRuntime;
import app.logging.FileLogger;
import app.net6.ShareHelper;
import app.net6.SharePresenter;
import com.highlive.live.R;
import util.strings.StringDecoder;
import app.text.TextDecoder;
import toast.ToastHelper;

public class ActionReceiver extends BroadcastReceiver {
   public static final String ACTION_RESULT = StringDecoder.a("", "");
   public static final String EXTRA_MESSAGE = StringDecoder.a("", "");
   public static final String EXTRA_SUCCESS = StringDecoder.a("", "");
   /**
    * Must be set before a broadcast arrives, because onReceive ignores every intent while it is
    * null. onReceive casts it to SharePresenter.ResultCallback, so any other Callback type throws
    * ClassCastException.
    */
   public ActionReceiver.Callback listener;

   @Override
   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if(ACTION_RESULT.equals(action) && this.listener != null) {
         String message = intent.getStringExtra(EXTRA_MESSAGE);
         // A missing success extra reads as false, so that broadcast takes the failure toast.
         boolean success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
         // The registered callback is always the share result callback
         SharePresenter.ResultCallback cb = (SharePresenter.ResultCallback)this.listener;
         FileLogger.logMessage(TextDecoder.a("", ""), TextDecoder.a("", "") + success + TextDecoder.a("", "") + message);
         // Unregistering comes before the toast, so the stored receiver gets no further broadcasts
         // after the first matching one.
         AppRuntime.application.getApplicationContext().unregisterReceiver(cb.receiver);
         if(success) {
            ToastHelper.show(R.string.hhmmhh, AppRuntime.application.getApplicationContext(), 0);
            // Event type 2 is reported only on success.
            ShareHelper.reportEvent(cb.source, 2, cb.payload);
         } else {
            ToastHelper.show(R.string.hhllvv, AppRuntime.application.getApplicationContext(), 0);
         }
      }

   }

   public interface Callback {
   }
}

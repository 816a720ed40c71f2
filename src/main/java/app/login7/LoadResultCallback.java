/*
 * Receives a load result and handles it on the fragment's uiHandler: it hides the progress bar,
 * then either hands the listener an Intent carrying the result value and the profile author, or
 * shows a load-failure toast.
 */
package app.login7;

import android.content.Intent;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.net3.RequestHelper;
import app.listener2.Callback;
import app.util8.ToastCompat;

import com.highlive.live.R;

public class LoadResultCallback implements Callback {
   public final AppealFragment fragment;

   public LoadResultCallback(final AppealFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResult(final int resultCode, final Object dataToken) {
      final int defaultFlag = AppealFragment.DEFAULT_FLAG;
      this.fragment.uiHandler.post(new Runnable() {
         @Override
         public void run() {
            // The callback may arrive after the screen is gone, so nothing is touched unless the
            // fragment's activity is alive.
            if (!LoadResultCallback.this.fragment.isActivityAlive()) {
               return;
            }
            LoadResultCallback.this.fragment.progressBar.setVisibility(8);
            // Success needs both code 1 and a non-null token; code 1 with a null token still ends
            // in the failure toast.
            if (resultCode == 1 && dataToken != null) {
               final RequestHelper.SimpleResult result = (RequestHelper.SimpleResult)dataToken;
               final Intent data = new Intent();
               data.putExtra(StringDecoder.decode("", ""), result.value);
               data.putExtra(StringDecoder.decode("", ""), LoadResultCallback.this.fragment.userProfile.author);
               final AppealFragment.AppealListener listener = LoadResultCallback.this.fragment.listener;
               if (listener != null) {
                  listener.onIntentReady(data);
               }
            } else {
               ToastCompat.showResToast(AppRuntime.application, R.string.load_failed, 0);
            }
         }
      });
   }
}

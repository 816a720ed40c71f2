/*
 * Maps an upload result code onto the appeal fragment: 1 marks it uploaded and tracks event 6, 2
 * tracks event 7, and any other code reports a failure to the listener with AppConfig's image url.
 */
package app.login7;

import app.listener.AppealImageAdapterCallback;
import app.listener2.Callback;
import app.net6.AppConfig;

public class LoginResultCallback implements Callback {
   public final AppealImageAdapterCallback holder;

   public LoginResultCallback(final AppealImageAdapterCallback holder) {
      this.holder = holder;
   }

   @Override
   public void onResult(final int resultCode, final Object dataToken) {
      if (resultCode != 1) {
         if (resultCode == 2) {
            final AppealFragment activity = this.holder.activity;
            final int defaultFlag = AppealFragment.DEFAULT_FLAG;
            activity.trackAppealEvent(7);
         } else {
            final AppealFragment.AppealListener listener = this.holder.activity.listener;
            if (listener != null) {
               listener.onAppealFailed(AppConfig.getImageUrl());
            }
         }
         return;
      }
      final AppealFragment activity2 = this.holder.activity;
      // hasUploaded is set only on code 1, before event 6 is tracked.
      activity2.hasUploaded = true;
      activity2.trackAppealEvent(6);
   }
}

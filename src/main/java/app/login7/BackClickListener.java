/*
 * Click handler that, when the fragment has a listener attached, reports an appeal submission to
 * it, passing a decoded string as the url argument.
 */
package app.login7;

import android.view.View;

import util.strings.StringDecoder;

public class BackClickListener implements View.OnClickListener {
   public final AppealFragment fragment;

   public BackClickListener(final AppealFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(final View view) {
      final AppealFragment.AppealListener listener = this.fragment.listener;
      if (listener != null) {
         listener.onAppealSubmitted(StringDecoder.decode("", ""));
      }
   }
}

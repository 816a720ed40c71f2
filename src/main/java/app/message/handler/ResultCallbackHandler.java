/*
 * Delivers a rank result to a ChatPresenter on its handler thread. Code 1 posts the RankInfo
 * together with the code itself; any other code posts the loading state instead.
 */
package app.message.handler;

import android.os.Handler;

import app.chat6.UrlHelper;
import app.listener2.Callback;
import data.vip.RankInfo;
import presenter.ChatPresenter;
import presenter.Presenter;
import presenter.ShowLoadingRunnable;
import presenter.ShowResultRunnable;

import java.util.Objects;

public class ResultCallbackHandler implements Callback {
   public final Presenter listener;

   public ResultCallbackHandler(UrlHelper urlHelper, Presenter presenter) {
      this.listener = presenter;
   }

   @Override
   public void onResult(int i, Object obj) {
      if (i == 1) {
         // The object is cast without a type check, so a code of 1 must come with a RankInfo or
         // null; any other object throws ClassCastException.
         RankInfo info = (RankInfo) obj;
         ChatPresenter presenter = (ChatPresenter) this.listener;
         Objects.requireNonNull(presenter);
         Handler handler = presenter.handler;
         if (handler != null) {
            handler.post(new ShowResultRunnable(presenter, i, info));
         }
      } else {
         ChatPresenter presenter = (ChatPresenter) this.listener;
         Handler handler = presenter.handler;
         if (handler != null) {
            handler.post(new ShowLoadingRunnable(presenter));
         }
      }
   }
}

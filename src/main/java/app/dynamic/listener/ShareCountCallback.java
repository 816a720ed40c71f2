/*
 * Applies a share-count result to a MomentCardView on the UI thread of its context, which must be
 * an Activity; the code argument is not checked. The value is expected to be an Integer. Any
 * exception, such as one from a different type, a null value or a missing share count view, is
 * logged under the card's tag. The action listener is then told onLikeChanged(false) either way.
 */
package app.dynamic.listener;

import android.app.Activity;

import app.common.util.StringHelper;
import app.listener2.Callback;
import app.logging.FileLogger;

import com.hl.live.utils.CommonsSDK;

public class ShareCountCallback implements Callback
{
  public final MomentCardView moment;
  public ShareCountCallback(MomentCardView moment)
  {
    this.moment = moment;
  }
  @Override
  public void onResult(int code, final Object value)
  {
    ((Activity)moment.context).runOnUiThread(new Runnable(){
      @Override
      public void run()
      {
        try {
          String shareCount = CommonsSDK.formatCount(Long.valueOf(((Integer) value).intValue()).longValue());moment.shareCountView.setAppText(shareCount);
        } catch (Exception e) {
          FileLogger.logMessage(moment.tag, StringHelper.convert("", "") + e);
        }
        moment.actionListener.onLikeChanged(false);
      }
    });
  }
}

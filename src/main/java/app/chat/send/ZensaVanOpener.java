/*
 * Dismisses the holder owner's dialog and then, when both the suffix and the banner item's URL are
 * non-empty, opens that URL with the suffix appended through LinkRouter. If either one is empty, a
 * failure toast is shown instead.
 */
package app.chat.send;

import android.text.TextUtils;

import com.highlive.live.R;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import app.util8.ToastCompat;
import app.net.json.LinkRouter;
import util.strings.StringDecoder;

public class ZensaVanOpener implements Runnable {
   public final ErrorHandler.Holder holder;
   public final String suffix;
   public final TaskSystemBannerItemData bannerItem;

   public ZensaVanOpener(ErrorHandler.Holder holder, String suffix, TaskSystemBannerItemData bannerItem) {
      this.holder = holder;
      this.suffix = suffix;
      this.bannerItem = bannerItem;
   }

   @Override
   public void run() {
      // The dialog is dismissed first on both branches, so it closes even when the link can't be
      // opened.
      this.holder.owner.dialog.dismiss();
      if (!TextUtils.isEmpty(this.suffix) && !TextUtils.isEmpty(this.bannerItem.url)) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.bannerItem.url);
         // One of two fixed separators is chosen by whether the URL already contains a given
         // string; a further fixed piece and then the suffix follow it.
         if (this.bannerItem.url.contains(StringDecoder.decode("", ""))) {
            builder.append(StringDecoder.decode("", ""));
         } else {
            builder.append(StringDecoder.decode("", ""));
         }

         builder.append(StringDecoder.decode("", ""));
         builder.append(this.suffix);
         LinkRouter.openUrl(this.holder.owner.context, builder.toString());
      } else {
         ToastCompat.showResToast(this.holder.owner.context, R.string.task_banner_open_failed, 0);
      }

   }
}

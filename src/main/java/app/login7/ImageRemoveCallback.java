/*
 * Handles an action chosen for one appeal image: token 2 reports the image path to the fragment's
 * listener as a submission, token 3 removes the path from the upload adapter and refreshes the
 * count text. Other tokens, and resultCode, are ignored.
 */
package app.login7;

import android.text.TextUtils;

import app.dispatch.ChatHelper;
import app.listener.AppealImageAdapterCallback;
import app.listener2.Callback;

import com.hl.user.login.view.adapter.AppealUploadImageAdapter;

import java.util.Objects;

public class ImageRemoveCallback implements Callback {
   public final AppealImageAdapterCallback holder;
   public final String imagePath;

   public ImageRemoveCallback(final AppealImageAdapterCallback holder, final String imagePath) {
      this.holder = holder;
      this.imagePath = imagePath;
   }

   @Override
   public void onResult(final int resultCode, final Object dataToken) {
      // A null or non-Integer token throws here, before any branch runs.
      final int action = (Integer)dataToken;
      if (action != 2) {
         if (action == 3) {
            final AppealFragment activity = this.holder.activity;
            final String path = this.imagePath;
            final int defaultFlag = AppealFragment.DEFAULT_FLAG;
            Objects.requireNonNull(activity);
            // An empty path skips both the removal and the count update.
            if (!TextUtils.isEmpty((CharSequence)path)) {
               final AppealUploadImageAdapter adapter = activity.imageAdapter;
               if (adapter.items.contains(path)) {
                  adapter.items.remove(path);
                  // put the entry 2 back once two items remain without it
                  if (adapter.items.size() == 2 && !adapter.items.contains(2)) {
                     adapter.items.add(Integer.valueOf(2));
                  }
                  adapter.notifyDataSetChanged();
               }
               // The count shown is 3 when the adapter holds 3 items and one less otherwise; for
               // example 2 items give 1.
               ChatHelper.setAppendText((activity.imageAdapter.getItemCount() == 3) ? 3 : (activity.imageAdapter.getItemCount() - 1), "", activity.imageCountText);
            }
         }
      } else {
         final AppealFragment.AppealListener listener = this.holder.activity.listener;
         if (listener != null) {
            listener.onAppealSubmitted(this.imagePath);
         }
      }
   }
}

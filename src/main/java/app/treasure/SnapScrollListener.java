/*
 * Once a snapping scroll comes to rest, updates a paged reward dialog's page indicator and reports
 * the item that is shown.
 */
package app.treasure;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog;

public class SnapScrollListener extends RecyclerView.OnScrollListener {
   public final BoxRewardGoldDialog dialog;
   public final PagerSnapHelper snapHelper;

   public SnapScrollListener(BoxRewardGoldDialog dialog, PagerSnapHelper snapHelper) {
      this.dialog = dialog;
      this.snapHelper = snapHelper;
   }

   @Override
   public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once per settled scroll and not during
      // drags or flings.
      if (newState == 0) {
         View snapView = this.snapHelper.findSnapView(this.dialog.layoutManager);
         // With no snap view, as in an empty list, nothing is updated.
         if (snapView == null) {
            return;
         }

         int position = this.dialog.layoutManager.getPosition(snapView);
         this.dialog.updatePageIndicator(position);
         this.dialog.reportItemShown(position);
      }

   }
}

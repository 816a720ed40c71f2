/*
 * Links a BoxRewardGoldDialog to a TreasurePendantPresenter and gives the dialog the presenter's
 * queued treasure messages in sorted order; the constructor registers itself as the dialog's
 * pendingTask, and refreshMessages rebuilds the list.
 */
package app.treasure;

import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantQueue;

import app.instrument.ReportComparator;

import chatpage.ChatPageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class RewardDialogHelper implements RewardPresenterCallback {
   public BoxRewardGoldDialog dialog;
   public TreasurePendantPresenter presenter;
   public List<TreasurePendantQueue.TreasureMessage> pendingMessages = new ArrayList<>();

   public RewardDialogHelper(ChatPageView fragment, TreasurePendantPresenter presenter, LinkedHashMap<Object, List<TreasurePendantQueue.TreasureMessage>> bonusList) {
      // Without a fragment context nothing is set, and refreshMessages then only clears the list.
      if (fragment != null && fragment.getContext() != null) {
         this.presenter = presenter;
         this.dialog = new BoxRewardGoldDialog(fragment.getContext(), presenter, bonusList, fragment);
         this.dialog.pendingKey = presenter.pendingKey;
         this.dialog.pendingTask = this;
      }

   }

   public void refreshMessages() {
      this.pendingMessages.clear();
      if (this.presenter == null) {
         return;
      }

      PriorityBlockingQueue<TreasurePendantQueue.TreasureMessage> messages = this.presenter.queue.messages;
      if (messages != null && messages.size() > 0) {
         // The queue is copied and then sorted because a PriorityBlockingQueue does not iterate in
         // priority order.
         this.pendingMessages.addAll(messages);
      }

      Collections.sort(this.pendingMessages, ReportComparator.TREASURE_ORDER);
      if (this.dialog != null) {
         // The dialog gets this same list instance, which the next refresh clears and refills.
         this.dialog.setMessages(this.pendingMessages);
      }

   }
}

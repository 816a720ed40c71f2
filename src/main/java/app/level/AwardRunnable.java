/*
 * Defers an award dialog: it keeps the manager, reward content and text, and on run passes them to
 * showAwardDialog, which makes every check.
 */
package app.level;

import com.hl.game.TempletRewardMsgContent;

public class AwardRunnable implements Runnable {
   public final LevelDialogManager dialogManager;
   public final TempletRewardMsgContent content;
   public final String text;

   public AwardRunnable(LevelDialogManager dialogManager, TempletRewardMsgContent content, String text) {
      this.dialogManager = dialogManager;
      this.content = content;
      this.text = text;
   }

   @Override
   public void run() {
      this.dialogManager.showAwardDialog(this.content, this.text);
   }
}

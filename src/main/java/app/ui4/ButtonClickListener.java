/*
 * A click listener that, on every click, asks the WhisperChatFragment it was built with to refresh
 * its conversations.
 */
package app.ui4;

import android.view.View;

import app.chat.input.WhisperChatFragment;

public class ButtonClickListener implements View.OnClickListener {
   public final WhisperChatFragment owner;

   public ButtonClickListener(WhisperChatFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.refreshConversations();
   }
}

/*
 * On any card event, ignoring its type, payload and index, saves a chat message for the owner's
 * chatId, the current user and the owner's sessionType with the fixed values 11, 2, 0, 0.
 */
package app.letter.ui;

import app.homecard.CardEventCallback;
import app.net3.UserManager;
import app.util2.ChatUtils;

public class SendLetterListener implements CardEventCallback {

  public final LetterGroupDialog owner;

  public SendLetterListener(LetterGroupDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onCardEvent(byte eventType, Object payload, int index) {

    ChatUtils.saveMessage(owner.chatId, UserManager.instance.getUserId(), owner.sessionType, 11, 2,
        0, 0);
  }
}

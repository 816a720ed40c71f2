/*
 * Delivers a send outcome to the ChatInputView's selectedItem listener when run: success calls
 * onSendSuccess with the result, failure calls onSendError with the result and code.
 */
package app.ui4;

import app.chat.input.ChatInputView;
import app.chat4.ChatPresenter;

public class CallbackRunnable implements Runnable {
   public final ChatInputView owner;
   public final boolean success;
   public final Object result;
   public final int code;

   public CallbackRunnable(ChatInputView owner, boolean success, Object result, int code) {
      this.owner = owner;
      this.success = success;
      this.result = result;
      this.code = code;
   }

   @Override
   public void run() {
      // The listener is read when the runnable runs, not when it is built, and a null one means
      // the outcome is dropped.
      ChatPresenter.SendListener listener = this.owner.selectedItem;
      if (listener != null) {
         if (this.success) {
            listener.onSendSuccess(this.result);
         } else {
            listener.onSendError(this.result, this.code);
         }
      }

   }
}

/*
 * Handles a click on the whisper chat screen. A logged-out user is sent to login with the
 * arguments 2 and 4, while a logged-in user toggles the block state through the owner's presenter
 * and then a record of that action is written.
 */
package app.ui4;

import android.app.Application;
import android.view.View;

import app.AppRuntime;
import app.chat.input.WhisperChatFragment;
import app.login7.LoginActivity2;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.util2.DialogLauncher;
import chat.session.ChatSessionApi;

import java.util.Objects;

public class LoginClickListener implements View.OnClickListener {
   public final WhisperChatFragment owner;

   public LoginClickListener(WhisperChatFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if (!UserManager.instance.isLoggedIn()) {
         DialogFactoryProvider session = SessionHolder.getInstance().session;
         Application application = AppRuntime.application;
         Objects.requireNonNull((DialogLauncher) session);
         LoginActivity2.launchLogin(application, 2, 4);
      } else {
         this.owner.presenter.toggleBlock();
         ChatSessionApi presenter = this.owner.presenter;
         if (presenter != null) {
            // The record carries 1 when the presenter reports the conversation as the user's own
            // and 2 otherwise. It uses empty strings when the conversation or the session info is
            // missing.
            AppUtils.putRecordFields(3, 11, presenter.isSelf() ? 1 : 2,
                  this.owner.presenter.getConversation() != null ? this.owner.presenter.getConversation().getUid() : "",
                  UserManager.instance.getUserId(),
                  this.owner.presenter.getSessionInfo() != null ? this.owner.presenter.getSessionInfo().gameKey : "");
         }
      }

   }
}

package app.listener;

import app.login2.ActionButton;
import app.login2.LoginInputView;
import app.login7.EmailLoginActivity;
import app.util8.ToastCompat;

public class LoginSwitchListener implements LoginInputView.EmailListener {

  public final EmailLoginActivity owner;

  /**
   * The button whose enabled state follows the input's validity, so it can be pressed only while
   * the email passes validation.
   */
  public final ActionButton switchView;

  public LoginSwitchListener(EmailLoginActivity owner, ActionButton switchView) {
    this.owner = owner;
    this.switchView = switchView;
  }

  @Override
  public void onValidityChanged(boolean valid) {
    switchView.setEnabled(valid);
  }

  @Override
  public void onError(int errorStringId) {
    // An error id of 0 shows nothing. Any other value is treated as a string resource and shown as
    // a toast.
    switch (errorStringId) {
      case 0:
        break;
      default:
        ToastCompat.showResToast(owner, errorStringId, 0);
        break;
    }
  }
}

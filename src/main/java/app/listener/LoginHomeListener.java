/*
 * Reports an enter-number click on the login home screen each time the phone login widget is
 * shown. Hiding the widget reports nothing.
 */
package app.listener;

import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.PhoneLoginView;
import app.login7.LoginActivity2;

public class LoginHomeListener implements PhoneLoginView.WidgetStateListener{
  public final LoginActivity2 host;

  public LoginHomeListener(LoginActivity2 host) {
    this.host = host;
  }

  @Override
  public void onShown() {
    LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.LOGIN_HOME, LoginRegisterNewReportUtils.ButtonName.ENTER_NUMBER);
  }

  @Override
  public void onHidden() {

  }
}

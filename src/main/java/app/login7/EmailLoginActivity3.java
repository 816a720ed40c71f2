/*
 * Email login screen. onCreate fills the info header and title bar, hides the password part of the
 * input view and keeps the submit button disabled, handing it to the email state callback. A
 * submit click that passes the fast-click guard and the input check clones the current user, puts
 * the typed account on the clone and runs the login provider created in onCreate.
 */
package app.login7;

import app.assets.ResourceHelper;
import app.listener.BackPressDelegateZ;
import app.listener.EmailStateCallbackZ;
import app.listener.ErrorToastRunnerY;
import app.lang.KeyCombiner;
import app.login2.ActionButton;
import app.login2.FooterView;
import app.login2.InfoItemView;
import app.login2.LoginInputView;
import app.login2.TitleBar;
import app.login3.BaseLoginProvider;
import app.login8.LoginRunnerFactory;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.ErrorReporter;

import android.os.Bundle;
import android.view.View;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

public class EmailLoginActivity3 extends BaseLiveActivity implements View.OnClickListener {
   public LoginInputView emailView;
   public BaseLoginProvider presenter;
   public long lastClickTime;
   public static final int DEFAULT_TYPE;

   static {
      DEFAULT_TYPE = 0;
      KeyCombiner.combine("", "");
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_email_login);
      this.readPageType();
      final String lang = ResourceHelper.getInstance().getString(R.string.login_info_title);
      final InfoItemView infoItem = (InfoItemView) this.findViewById(R.id.info_item);
      infoItem.iconView.setImageResource(R.drawable.ic_email);
      infoItem.titleView.setText((CharSequence)lang);
      infoItem.valueView.setText(R.string.email_login_hint);
      final ActionButton ll = (ActionButton) this.findViewById(R.id.submit_button);
      // Starts disabled; EmailStateCallbackZ receives this button along with the activity below.
      ll.setEnabled(false);
      ll.setBtnText(ResourceHelper.getInstance().getString(R.string.submit_button_text));
      ll.setOnClickListener(this);
      final FooterView headerView = (FooterView) this.findViewById(R.id.footer_view);
      final TitleBar headerBar = (TitleBar)this.findViewById(R.id.title_bar);
      // 0 is View.VISIBLE and 8 is View.GONE: the right button shows and the right text is hidden.
      headerBar.rightButton.setVisibility(0);
      headerBar.rightText.setVisibility(8);
      headerBar.setTitleClickListener(new BackPressDelegateZ(this));
      (this.emailView = (LoginInputView)this.findViewById(R.id.email_input_view)).setPasswordLayoutVisibility(8);
      this.emailView.setNeedShowStatusIcon(false);
      this.emailView.setOnEmailListener(new EmailStateCallbackZ(this, ll));
      // Type 108 picks the runner for this email flow; onClick relies on presenter being set here.
      this.presenter = LoginRunnerFactory.createRunner(108);
      this.resumeRefresh = true;
      this.addKeepFocusView(this.emailView);
   }

   @Override
   public void onClick(final View view) {
      long lastClickTime = this.lastClickTime;
      final String TAG16 = ErrorReporter.prefixTag;
      // The guard checks against the last accepted click; the timestamp updates only after a click
      // passes, so rejected taps do not reset it.
      if (CommonsSDK.isFastClick(lastClickTime)) {
         return;
      }
      this.lastClickTime = System.currentTimeMillis();
      if (view.getId() == R.id.submit_button && this.emailView.validateInputs()) {
         this.hideKeyboard();
         this.showLoading();
         // Works on the clone returned by getUser(), and the email account travels to doLogin in
         // its backgroundUrl field.
         RoomInfo user = UserManager.instance.getUser().clone();
         user.backgroundUrl = this.emailView.getAccount();
         this.presenter.doLogin(user, new ErrorToastRunnerY(this));
      }
   }
}

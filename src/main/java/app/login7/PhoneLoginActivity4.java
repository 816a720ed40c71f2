/*
 * Phone login screen. onCreate prefills country name and code from the resolved region, then
 * overrides them and the account from the last saved phone account when it splits into three
 * parts. A submit click runs the fast-click guard and checks the number only for whitelisted
 * countries. requestVerificationCode sends a cloned user carrying country code and account to the
 * provider, and CheckCallback posts the answer to mainHandler. Country picks return through
 * onActivityResult under request code 0x901.
 */
package app.login7;

import app.assets.ResourceHelper;
import app.AppRuntime;
import app.settings3.PrefsStore;
import app.download2.DispatchRunnable;
import app.imageshare.RegionResolver;
import app.lang.KeyCombiner;
import app.listener.BackPressDelegateY;
import app.listener.EmailSetupCallbackY;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.login2.ActionButton;
import app.login2.FooterView;
import app.login2.InfoItemView;
import app.login2.PhoneLoginView;
import app.login2.TitleBar;
import app.login3.BaseLoginProvider;
import app.login8.LoginRunnerFactory;
import app.login8.LoginUtils;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.util8.ToastCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

public class PhoneLoginActivity4 extends BaseLiveActivity implements View.OnClickListener {
   public PhoneLoginView phoneView;
   public BaseLoginProvider presenter;
   public long lastClickTime;
   public static final String TAG16 = KeyCombiner.combine("", "");
   public View contentView;
   public FooterView headerView;

   @Override
   public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
      FileLogger.logMessage(TAG16, KeyCombiner.combine("", "")+ requestCode + KeyCombiner.combine("", "") + resultCode);
      // Runs before the request code is checked, so loading is dismissed for every result.
      this.dismissLoading();
      // Only a RESULT_OK result with both code and name extras non-empty changes the view; a
      // partial result leaves the current country in place.
      if (requestCode == 0x901) {
         if (resultCode == Activity.RESULT_OK) {
            Bundle params = data.getExtras();
            if (params != null) {
               String code = params.getString(KeyCombiner.combine("", ""));
               String name = params.getString(KeyCombiner.combine("", ""));
               if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                  this.phoneView.setCountryName(name);
                  this.phoneView.setCountryCode(code);
               }
            }
         }
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onClick(final View view) {
      long lastClickTime = this.lastClickTime;
      final String TAG16 = ErrorReporter.prefixTag;
      if (CommonsSDK.isFastClick(lastClickTime)) {
         return;
      }
      this.lastClickTime = System.currentTimeMillis();
      if (view.getId() == R.id.submit_button) {
         // Countries outside the whitelist skip number validation and go straight to the request;
         // inside it, country code plus account must pass isValidPhoneNumber.
         if (!LoginUtils.isInWhiteList(this.phoneView.getCountryName())) {
            this.requestVerificationCode();
            return;
         }
         if (!LoginUtils.isValidPhoneNumber(LoginUtils.buildUrl(this.phoneView.getCountryCode(), this.phoneView.getAccount()))) {
            if (this.headerView != null) {
               // An invalid number shows the toast only once onCreate has set headerView;
               // otherwise the click does nothing.
               ToastCompat.showResToast(this, R.string.invalid_phone_number, 0);
            }
         } else {
            this.requestVerificationCode();
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   public final void requestVerificationCode() {
      // Failing inputs return before hideKeyboard and showLoading, so no loading state is left
      // behind.
      if (!this.phoneView.checkAllInputs()) {
         return;
      }
      this.hideKeyboard();
      this.showLoading();
      // The clone carries the country code in city and the account in cityName to doLogin.
      RoomInfo user = UserManager.instance.getUser().clone();
      user.city = this.phoneView.getCountryCode();
      user.cityName = this.phoneView.getAccount();
      this.presenter.doLogin(user, new CheckCallback(this));
   }

   /** The verification-code request's answer: DispatchRunnable (kind 7) reads the page from it as this$0. */
   public static class CheckCallback implements Callback {
      public final PhoneLoginActivity4 this$0;

      public CheckCallback(PhoneLoginActivity4 activity) {
         this.this$0 = activity;
      }

      @Override
      public void onResult(final int success, final Object o) {
         final String TAG16 = PhoneLoginActivity4.TAG16;
         // The answer is handled on mainHandler's thread; only the success value and kind 7 are
         // passed on, not the object argument.
         this$0.mainHandler.post(new DispatchRunnable(this, success, 7));
      }
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_phone_login);
      this.readPageType();
      final String lang = ResourceHelper.getInstance().getString(R.string.login_info_title);
      final InfoItemView infoItem = (InfoItemView) this.findViewById(R.id.info_item);
      infoItem.iconView.setImageResource(R.drawable.ic_phone);
      infoItem.titleView.setText((CharSequence)lang);
      infoItem.valueView.setText(R.string.phone_login_hint);
      this.contentView = this.findViewById(R.id.content_view);
      final ActionButton ll = (ActionButton) this.findViewById(R.id.submit_button);
      // Starts disabled and is handed with this activity to EmailSetupCallbackY, registered as the
      // phone listener.
      ll.setEnabled(false);
      ll.setBtnText(ResourceHelper.getInstance().getString(R.string.submit_button_text));
      ll.setOnClickListener(this);
      this.headerView = (FooterView) this.findViewById(R.id.footer_view);
      final TitleBar headerBar = (TitleBar)this.findViewById(R.id.title_bar);
      headerBar.rightButton.setVisibility(0);
      headerBar.rightText.setVisibility(8);
      headerBar.setTitleClickListener(new BackPressDelegateY(this));
      (this.phoneView = (PhoneLoginView)this.findViewById(R.id.phone_login_view)).setPasswordLayoutVisibility(8);
      this.phoneView.setNeedShowPhoneStatusIcon(false);
      this.phoneView.setOnPhoneListener(new EmailSetupCallbackY(this, ll));
      // The resolved pair holds the name first and the code second; these are the defaults the
      // cached account can replace.
      final Pair resolved = RegionResolver.resolveRegion();
      this.phoneView.setCountryName((String)resolved.first);
      this.phoneView.setCountryCode((String)resolved.second);
      final PrefsStore spref = PrefsStore.getInstance(AppRuntime.getContext());
      final String cached = spref.getLastPhoneAccount();
      if (!TextUtils.isEmpty((CharSequence)cached)) {
         // cached value holds country name, country code and account
         final String[] parts = cached.split(KeyCombiner.combine("", ""));
         // Any other part count, for example a two-part value, is ignored and the resolved region
         // stays.
         if (parts.length == 3) {
            this.phoneView.setCountryName(parts[0]);
            this.phoneView.setCountryCode(parts[1]);
            this.phoneView.setAccount(parts[2]);
         }
      }
      // Type 104 picks the runner for this phone flow; requestVerificationCode relies on presenter
      // being set here.
      this.presenter = LoginRunnerFactory.createRunner(104);
      this.resumeRefresh = true;
      this.addKeepFocusView(this.phoneView);
   }
}

/*
 * Implements navigation and account hooks. createIntent tags a login intent with a mode and the
 * class to return to. showBindDialog decides from the login type and the locally stored linked
 * accounts whether to show a binding tip. The open methods start the splash, login or home screen.
 * distributeCommission converts a value named in AttributionTracker into a price and logs
 * attribution events by price band. AppConfig.clearCache creates a new instance on each call, and
 * the constructor keeps no state.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.net3.UserManager;

import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import java.util.ArrayList;

import live.room.SplashActivity;

import app.login7.LoginActivity2;

import app.bind.TipDialog;

import sns.binding.SnsAccountRepository;

import app.util2.AttributionTracker;

import app.lang.KeyCombiner;

import user.settings.GenderSettingStub;
import live.room.HomeActivity;

public class AppNavigator extends GenderSettingStub {

    public AppNavigator() {
        KeyCombiner.combine("","");
    }

    /**
     * With a non-null context, mode 256 and the return class name are put on target, so returnUrl
     * must then be non-null. With a null context the method returns null, and callers must handle
     * that.
     */
    @Override public Intent createIntent(Context mContext, Intent target, Class returnUrl) {
        String value = LoginActivity2.EXTRA_MODE;
        if(mContext != null){
            target.putExtra(LoginActivity2.EXTRA_MODE, 256);
            target.putExtra(LoginActivity2.EXTRA_CLASS_NAME, returnUrl.getName());
        }else {
            target = null;
        }
        return target;
    }

    @Override public void showBindDialog(Context applicationContext) {
        int mode = TipDialog.DEFAULT_INDEX;
        ArrayList<SnsAccountBO> lists = SnsAccountRepository.SingletonHolder.instance.loadLocalAccounts();
        boolean isMobil=false;
        boolean isEmail=false;
        // Login type 108 marks the Google case and 104 the Facebook case; getUser() must return a
        // user whose loginType is set, since it is read twice.
        int loginType = UserManager.instance.getUser().loginType.typeCode;
        boolean isGoogle= loginType == 108;
        boolean isFacebook=UserManager.instance.getUser().loginType.typeCode==104;
        for(int i=0;i<lists.size();i++){
            // An account counts only if its id names the phone or email type and its scope also
            // equals the combined key.
            if(lists.get(i).accountId.equals(SocialConst.SnsName.Phone.name)&&lists.get(i).scope.equals(KeyCombiner.combine("",""))){
                isMobil=true;
            }
            if(lists.get(i).accountId.equals(SocialConst.SnsName.Email.name)&&lists.get(i).scope.equals(KeyCombiner.combine("",""))){
                isEmail=true;
            }
        }
        // the tip is shown unless one of these account combinations is already present
        boolean showDialog=true;
        // Examples: Google login with a phone account shows nothing; Facebook login with an email
        // account shows nothing; phone plus email shows nothing for any login type; Google login
        // with only an email account shows the tip.
        if(isGoogle&&isMobil){
            showDialog=false;
        }else if(isFacebook&&isEmail){
            showDialog=false;
        }else if(isMobil&&isEmail){
            showDialog=false;
        }
        if(showDialog){
            new TipDialog(applicationContext).show();
            KeyCombiner.combine("","");
            KeyCombiner.combine("","");
        }
    }


    @Override public void openSettings(Context context) {
        // Starts SplashActivity from whatever context is passed; no settings screen is opened.
        Intent login = new Intent(context, SplashActivity.class);
        context.startActivity(login);
    }


    @Override public void openWebPage(Activity activity, String password) {
        String value = LoginActivity2.EXTRA_MODE;
        if (activity != null) {
            // Opens the login screen with 2, 16 and the given password; a null activity makes this
            // a no-op.
            LoginActivity2.startLoginActivity(activity, 2, 16, password, null, null);
        }
    }

    /** The home page with its tab, mode and source (IntentRouter calls it where the user isn't logged in, as
     *  LaunchRouterActivity does with HomeActivity.launch(this, 10, 2, 12, null, null)). */
    @Override public void openHome(Activity activity, int from, int mode, int source, String extra, String target) {
        if (activity != null) {
            // The extra and target arguments are dropped, and HomeActivity always receives null
            // for both.
            HomeActivity.launch(activity, from, mode, source, null, null);
        }
    }

    /** The home page's class (CallbackTask opens it when a push's target isn't opened directly). */
    public Class<?> getHomeClass() {
        return HomeActivity.class;
    }

    @Override public void distributeCommission(String contributionPoints, final String platformFee) {
        AttributionTracker attributionTracker = AttributionTracker.getInstance();
        if (attributionTracker.canReport()){
            // The stored value is divided by 100 to get a price: 250 gives 2.50, which falls in
            // the 1.50 to 3.99 band and selects PARAM_STATUS. The bands run up to 1.49, 3.99,
            // 10.99, 30.99, 80.99 and above 81.
            final float paramsValue = attributionTracker.findValueByName(contributionPoints)/100.0f;
            if (paramsValue > 0.0f) {
                String paramsKey = "";
                double price = paramsValue;
                if (paramsValue> 0.0f && paramsValue<= 1.49 ) {
                    paramsKey = AttributionTracker.PARAM_MEDIA;
                } else if (price>= 1.50d && price<= 3.99d) {
                    paramsKey = AttributionTracker.PARAM_STATUS;
                } else if (paramsValue>= 4.0f && price<= 10.99d) {
                    paramsKey = AttributionTracker.PARAM_SOURCE;
                } else if (paramsValue>= 11.00f && price<= 30.99d) {
                    paramsKey = AttributionTracker.PARAM_CHANNEL;
                } else if (paramsValue>= 31.00f && price<= 80.99d) {
                    paramsKey = AttributionTracker.PARAM_AD;
                } else if (paramsValue>= 81.00f) {
                    paramsKey = AttributionTracker.PARAM_DATA;
                }
                // The logged amount is twice the price, so the 250 example logs 5.0 under
                // PARAM_STATUS.
                attributionTracker.logAttributionEvent(paramsKey,
                        platformFee,
                        attributionTracker.findValueByName(contributionPoints)*2.0f/100.0f);
            }
        }

        // This second report does not depend on the first block. It logs the same doubled value
        // under PARAM_EXTRA, but only when the user config is enabled and the value is positive.
        AttributionTracker senTracker = AttributionTracker.getInstance();
        if (senTracker.canReport()) {
            UserManager userManager = UserManager.instance;
            if(userManager.getConfig().isEnabled()){
                final float  senDistributionVal = senTracker.findValueByName(contributionPoints)*2.0f/100.0f;
                if (senDistributionVal > 0.0f) {
                    senTracker.logAttributionEvent( AttributionTracker.PARAM_EXTRA, platformFee, senDistributionVal);
                }
            }
        }
    }


}

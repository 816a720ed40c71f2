package user.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The app's navigation service as the session holds it (SessionHolder.config): the screens that the
 * login, settings, web and payment flows open. GenderSettingStub is its base, AppNavigator the implementation.
 */
public interface PayServiceBase {

    Intent createIntent(Context context, Intent target, Class returnClass);

    void showBindDialog(Context context);

    void openSettings(Context context);

    void openWebPage(Activity activity, String page);

    void distributeCommission(String contributionPoints, String platformFee);

    void openHome(Activity activity, int from, int mode, int source, String extra, String target);
}

/*
 * Each click initialises CommonsSDK with the running application and the base name from
 * VersionInfo; the other values it reads and the held activity play no part in the call.
 */
package app.live.ui;

import android.app.Application;
import android.view.View;

import app.AppRuntime;
import app.config9.AppConstants;
import app.config.VersionInfo;
import app.net6.ErrorReporter;
import live.room.AccountBindActivity;
import base.BaseActivity;

import com.hl.live.utils.CommonsSDK;

public class CommonsClickListener implements View.OnClickListener {

    public final AccountBindActivity fragment;

    public CommonsClickListener(AccountBindActivity accountBindActivity) {
        this.fragment = accountBindActivity;
    }

    @Override
    public void onClick(View view) {
        String tag = BaseActivity.TAG;
        Application application = AppRuntime.application;
        String appName = AppConstants.APP_NAME;
        String baseName = VersionInfo.getBaseName();
        String reporterTag = ErrorReporter.TAG;
        CommonsSDK.init(application, baseName);
    }
}

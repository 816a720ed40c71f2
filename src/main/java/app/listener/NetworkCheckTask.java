/*
 * Runnable for PhoneLoginActivity3 that shows the phone-number hint picker only when a SIM card is
 * present and the package check passes. Any exception from these steps is printed and written to
 * the file log and does not propagate.
 */
package app.listener;

import app.core2.CountryResolver;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.login7.PhoneLoginActivity3;
import app.login8.LoginUtils;

public class NetworkCheckTask implements Runnable {
    public final PhoneLoginActivity3 activity;

    public NetworkCheckTask(PhoneLoginActivity3 phoneActivity) {
        activity = phoneActivity;
    }

    @Override
    public void run() {
        try {
            if (CountryResolver.hasSimCard() && LoginUtils.isPackageValid()) {
                PhoneLoginActivity3.showPhoneHintPicker(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + e.getMessage());
        }
    }
}

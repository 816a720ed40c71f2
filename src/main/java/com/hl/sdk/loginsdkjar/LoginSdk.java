package com.hl.sdk.loginsdkjar;

import android.app.Application;

/**
 * The login module's entry: one instance, given the application that hosts it.
 */
public class LoginSdk {

    /** What the hosting application is to the login module. */
    public interface AppHost {
    }

    public static volatile LoginSdk instance;

    /** The hosting application; it sets itself here when it starts. */
    public Application application;

    public static LoginSdk getInstance() {
        if (instance == null) {
            synchronized (LoginSdk.class) {
                if (instance == null) {
                    instance = new LoginSdk();
                }
            }
        }
        return instance;
    }

    public AppHost getHost() {
        return application instanceof AppHost ? (AppHost) application : null;
    }
}

package app.login;

import android.content.Context;

import app.login7.LoginActivity2;

/** Opens the login page (LoginActivity2) with a mode and the source that asked for it. */
public class LoginLauncher {

    public static void launch(Context context, int mode, int source) {
        LoginActivity2.launchLogin(context, mode, source);
    }
}

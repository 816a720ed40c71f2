/*
 * Executor job queued by prepareLogin. It saves the login info when ThreadGuard is initialized and
 * ensureLogin(true) succeeds, then ensures the SDK config. Next it calls the provider's onLoggedIn
 * for the room info and logs the milliseconds since BaseLoginProvider.lastRequestTime.
 */
package app.login3;

import util.strings.StringDecoder;

import app.config.ThreadGuard;

import app.login8.LoginManager2;

import app.logging.LogHolder;

import app.net3.RoomInfo;

public class LoginTask implements Runnable {
    public final RoomInfo request;
    public final BaseLoginProvider owner;

    @Override
    public void run() {
        if (ThreadGuard.initialized) {
            if (LoginManager2.INSTANCE.ensureLogin(true)) {
                LoginManager2.INSTANCE.saveLoginInfo();
            }
        }
        this.owner.ensureSdkConfig();
        this.owner.onLoggedIn(this.request);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(System.currentTimeMillis() - BaseLoginProvider.lastRequestTime);
        LogHolder.FileLogger.logMessage("", sb.toString());
    }

    public LoginTask(BaseLoginProvider baseLoginProvider, RoomInfo mRoomInfo) {
        this.owner = baseLoginProvider;
        this.request = mRoomInfo;
    }
}

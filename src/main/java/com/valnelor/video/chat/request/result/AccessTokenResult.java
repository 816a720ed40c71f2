/*
 * Gson model of a token response carrying a status, a message, and user id and token data. parse
 * builds it and, when the status is 402, opens the login screen through LoginActivity2 before
 * returning. isSuccess treats only 200 as success.
 */
package com.valnelor.video.chat.request.result;

import android.app.Application;

import com.google.gson.Gson;

import app.AppRuntime;
import app.login7.LoginActivity2;
import app.util2.ActivityLifecycleTracker2;

import java.util.Objects;

public class AccessTokenResult {

    public int status;
    private String msg;
    public Data data;

    /**
     * Only status 402 has an effect; every other status returns without action.
     */
    public static void checkToken(int status) {
        if (status == 402) {
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            Application application = AppRuntime.application;
            Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
            LoginActivity2.launchLogin(application, 1, 5);
        }
    }

    public static class Data {
        public String userId;
        public String token;
    }

    /**
     * Returns null when Gson throws or gives no object, as with an empty string, because reading
     * status on null throws and is caught.
     */
    public static AccessTokenResult parse(String resp) {
        try {
            Gson gson = new Gson();
            AccessTokenResult streamResult = gson.fromJson(resp, AccessTokenResult.class);
            checkToken(streamResult.status);
            return streamResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isSuccess() {
        return status == 200;
    }
}

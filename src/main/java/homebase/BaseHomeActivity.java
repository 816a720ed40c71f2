package homebase;

import android.os.Bundle;

import app.live.ui.StepRunner;
import app.net3.UserManager;

import base.BaseActivity;

import events.EventHub;

/**
 * Base of the home screen: holds its start-up steps, registers the screen's event handlers on the bus while it
 * lives, and tells it when the signed-in account appears or goes and when its window becomes visible or hidden.
 */
public class BaseHomeActivity extends BaseActivity {
    public StepRunner stepRunner;
    /** The sign-in state last handed to onAccountReady / onAccountCleared; null before the first check. */
    public Boolean accountReady;
    /** When the page was created (ms); the home page reports it as it goes. */
    public long createTime;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = System.currentTimeMillis();
        if (!EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().register(this);
        }
        checkAccount();
    }

    @Override
    public void onDestroy() {
        EventHub.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAccount();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        onWindowVisible(hasFocus);
    }

    /** Calls onAccountReady or onAccountCleared when the sign-in state differs from the last one seen. */
    public final void checkAccount() {
        final boolean loggedIn = UserManager.instance != null && UserManager.instance.isLoggedIn();
        if (accountReady != null && accountReady == loggedIn) {
            return;
        }
        accountReady = loggedIn;
        if (loggedIn) {
            onAccountReady();
        } else {
            onAccountCleared();
        }
    }

    /** The signed-in account is there. */
    public void onAccountReady() {
    }

    /** The account was signed out. */
    public void onAccountCleared() {
    }

    /** The window was shown (true) or hidden (false). */
    public void onWindowVisible(final boolean visible) {
    }
}

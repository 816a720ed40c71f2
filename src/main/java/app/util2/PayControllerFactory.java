package app.util2;

import android.app.Activity;
import android.os.Handler;

import app.live.room2.SessionTracker;
import pay2.BasePayController;

/** What makes the pay presenter of a payment flow (PayFlowBase); the session's {@link DialogLauncher} does. */
public interface PayControllerFactory {
    BasePayController createPresenter(Activity activity, int i, SessionTracker sessionTracker, Handler handler);
}

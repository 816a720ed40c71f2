package app.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginManager2Test {

    private static void setNetwork(Application app, int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void readsTheNetworkAndKeepsAReadingForASecond() {
        Application app = RuntimeEnvironment.getApplication();
        LoginManager2 manager = LoginManager2.getInstance();
        manager.application = null;
        // before the application hands itself in there is nothing to read (ReportUploadTask then waits)
        assertNull(manager.query(true));

        manager.application = app;
        setNetwork(app, ConnectivityManager.TYPE_MOBILE, true);
        LoginManager2.LoginResult2 first = manager.query(true);
        assertTrue(first.isLoggedIn());
        assertEquals(LoginManager2.NetType.MOBILE, first.type);

        // the network drops: within a second the old reading is handed out, a refresh reads anew
        setNetwork(app, ConnectivityManager.TYPE_MOBILE, false);
        assertTrue(manager.query(false).isLoggedIn());
        assertFalse(manager.query(true).isLoggedIn());

        // once a reading is a second old it is read again without a refresh
        setNetwork(app, ConnectivityManager.TYPE_WIFI, true);
        assertFalse(manager.query(false).isLoggedIn());
        ShadowSystemClock.advanceBy(Duration.ofMillis(LoginManager2.MAX_AGE_MS));
        LoginManager2.LoginResult2 wifi = manager.query(false);
        assertTrue(wifi.isLoggedIn());
        assertEquals(LoginManager2.NetType.WIFI, wifi.type);
    }
}

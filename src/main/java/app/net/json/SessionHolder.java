/*
 * Holds shared session objects, namely a dialog provider, a pay-service config and the home
 * actions, behind a lazily created singleton. getInstance checks instance, locks on the class and
 * checks again before creating it. session and config stay null until they are assigned; actions
 * starts with a HomeActionsImpl.
 */
package app.net.json;

import util.strings.StringDecoder;

import session.HomeActions;
import tools.HomeActionsImpl;
import user.settings.PayServiceBase;

public class SessionHolder {

    public DialogFactoryProvider session;
    public PayServiceBase config;
    /** The home page's actions (PopupDismissClick reads them before the HomeActivity's popup action). */
    public HomeActions actions = new HomeActionsImpl();
    public static SessionHolder instance;

    static {
        StringDecoder.decode("", "");
        instance = null;
    }

    public static SessionHolder getInstance() {
        if (SessionHolder.instance == null) {
            synchronized (SessionHolder.class) {
                if (SessionHolder.instance == null) {
                    SessionHolder.instance = new SessionHolder();
                }
            }
        }
        return SessionHolder.instance;
    }

    public DialogFactoryProvider getSession() {
        return this.session;
    }
}

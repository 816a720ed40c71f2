/*
 * Holds one LoginRequestDefault listener, null until other code assigns it.
 */
package app.nav;

import app.login8.LoginRequests;

public class ConfigHolder {
    public LoginRequests.LoginRequestDefault listener = null;
}

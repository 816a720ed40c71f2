/*
 * Keeps a LoginActivity2 reference for use as an InputDialog input listener and declares no
 * methods of its own.
 */
package app.listener;

import app.login7.LoginActivity2;
import app.ui9.InputDialog;

public class HostHolder implements InputDialog.InputListener {
  public final LoginActivity2 host;

  public HostHolder(LoginActivity2 host) {
    this.host = host;
  }
}

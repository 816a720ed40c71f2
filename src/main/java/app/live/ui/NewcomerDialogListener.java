/*
 * Ties a newcomer dialog listener to its home activity host. No callback bodies are declared here.
 */
package app.live.ui;

import com.hl.homepage.newcomer.NewcomerDialog;

import live.room.HomeActivity;

public class NewcomerDialogListener implements NewcomerDialog.Listener {

	public final HomeActivity host;

	public NewcomerDialogListener(HomeActivity host) {
		this.host = host;
	}
}

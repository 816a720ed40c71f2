/*
 * Consumes D-pad center key events and lets every other key fall through to default handling.
 */
package app.popup;

import android.view.KeyEvent;
import android.view.View;

public class KeyEventListener implements View.OnKeyListener {
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			return true;
		}
		return false;
	}
}

/*
 * Saves the host chosen in the account-bind spinner to preferences and shows a toast, unless the
 * activity's hasSavedSelection flag is set. The flag is cleared after every selection, so each
 * time it is set it suppresses exactly one save.
 */
package app.live.ui;

import android.view.View;
import android.widget.AdapterView;

import app.settings3.PrefsStore;
import app.lang.KeyCombiner;
import app.net6.AppConfig;
import app.util6.StringCodec;
import app.util8.ToastCompat;
import live.room.AccountBindActivity;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

	public final AccountBindActivity host;

	public SpinnerSelectionListener(AccountBindActivity host) {
		this.host = host;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (!host.hasSavedSelection) {
			PrefsStore prefs = PrefsStore.getInstance(host);
			// The position indexes AppConfig.hosts directly, so the spinner's items must line up
			// with that array.
			String selectedHost = AppConfig.hosts[position];
			String key = StringCodec.decode("", "");
			prefs.editor.putString(key, selectedHost);
			prefs.put(key, selectedHost);
			ToastCompat.showToast(host, KeyCombiner.combine("", ""), 0);
		}
		host.hasSavedSelection = false;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}

/*
 * Records choice 3 in the shared IntHolder and then dismisses the dialog. When the hosting
 * activity's local class name matches a decoded string, it also builds a ContentValues record.
 * That record holds the chosen value, the user id with a decoded substring replaced, and a zero
 * field.
 */
package app.dialog10;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import app.net3.UserManager;
import constants.Constants;

import util.strings.StringDecoder;

public class ItemClickListener implements View.OnClickListener {

	public final DialogHelper.IntHolder item;
	public final Activity activity;
	public final Dialog dialog;

	public ItemClickListener(DialogHelper.IntHolder item, Activity activity, Dialog dialog) {
		this.item = item;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		int i1 = 3;
		// The value is stored before dismissal, so a dismiss listener sharing this holder, such as
		// DismissCallbackListener, sees 3.
		item.value = i1;
		String m = activity.getLocalClassName();
		String inputPath = StringDecoder.decode("", "");
		if (m.equals(inputPath)) {
			String event = StringDecoder.decode("", "");
			ContentValues values = new ContentValues();
			String key = StringDecoder.decode("", "");
			Integer value = item.value;
			values.put(key, value);
			String str = StringDecoder.decode("", "");
			String userId = UserManager.instance.getUserId();
			// A null user id becomes empty, and the replacement below runs only for a non-empty
			// id.
			if (userId == null) {
				userId = "";}
			String cookie = userId;
			boolean isEmpty = TextUtils.isEmpty(cookie);
			if (!isEmpty) {
				String replace = Constants.decode("", "");
				String replacement = Constants.decode("", "");
				cookie = cookie.replace(replace, replacement);
			}
			values.put(str, cookie);
			String str2 = StringDecoder.decode("", "");
			int i2 = 0;
			Integer value2 = i2;
			values.put(str2, value2);
		}
		// Dismissal happens whether or not the class name matched.
		dialog.dismiss();
	}
}

/*
 * Handles a pick for choice 1. It notifies an optional callback, sets up the PhotoPicker for
 * multi-select and stores 1 in the shared IntHolder. When the activity's class name matches a
 * decoded string, it builds a ContentValues record. It then builds a picker intent and launches it
 * through PermissionUtils with the contacts permission set and request code 128. If no intent can
 * be built, it posts a runnable to the activity's handler instead. The dialog is dismissed in
 * either case.
 */
package app.dialog10;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;

import app.bridge2.PermissionUtils;
import app.report4.AppUtils;
import app.live.ui3.LivePrepareFragment;
import app.media2.ImageCompressor;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.net3.UserManager;
import constants.Constants;

import util.strings.StringDecoder;

public class ShareClickListener implements View.OnClickListener {

	public final LivePrepareFragment.Callback listener;
	public final PhotoPicker shareTask;
	public final DialogHelper.IntHolder item;
	public final Activity activity;
	public final Dialog dialog;

	public ShareClickListener(LivePrepareFragment.Callback listener, PhotoPicker shareTask,
			DialogHelper.IntHolder item, Activity activity, Dialog dialog) {
		this.listener = listener;
		this.shareTask = shareTask;
		this.item = item;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onAction();
		}
		// The output URI, multi-select and fullScreen are set on shareTask before
		// ImagePicker.buildIntent receives it below. fullScreen follows the cover compression
		// setting.
		shareTask.initOutputUri();
		shareTask.multiSelect = true;
		shareTask.fullScreen = ImageCompressor.isCoverCompressEnabled();
		int i1 = 1;
		// Storing 1 before the dismiss at the end lets a dismiss listener sharing this holder read
		// the choice.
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
			// A null user id becomes empty, and the decoded replacement runs only for a non-empty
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
		Intent intent = ImagePicker.buildIntent(shareTask);
		if (intent != null) {
			// Request code 128 marks this launch, distinct from the 129 used by
			// ShareCompleteClickListener.
			PermissionUtils.startForResultWithPermissions(activity, intent, PermissionUtils.PERMISSIONS_CONTACTS, null, 128);
		} else {
			// With no intent, a runnable carrying string resource iijjrr and the activity is
			// posted to the activity's handler instead of running inline.
			Handler h = AppUtils.getHandler(activity);
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					int message1 = R.string.iijjrr;
					Activity context = activity;
					int i3 = 0;
					twitter4j.c_2.p(message1, context, i3);
				}
			};
			h.post(runnable);
		}
		// Dismissal runs after the launch attempt on both branches.
		dialog.dismiss();
	}
}

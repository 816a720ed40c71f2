/*
 * Handles a pick for choice 2, following the same steps as ShareClickListener with a few
 * differences. There is no optional callback. Multi-select and fullScreen are set after the record
 * is built. buildShareIntent is launched with the storage permission set and request code 129. A
 * launch exception is logged rather than propagated. With no intent,
 * ImagePicker.onGalleryIntentMissing is posted to the activity's handler. The dialog is always
 * dismissed at the end.
 */
package app.dialog10;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.format.TextHelper;
import app.format2.UiHelper;
import app.media2.ImageCompressor;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.bridge2.PermissionUtils;
import constants.Constants;

import util.strings.StringDecoder;

public class ShareCompleteClickListener implements View.OnClickListener {

	public final PhotoPicker shareTask;
	public final DialogHelper.IntHolder item;
	public final Activity activity;
	public final Dialog dialog;

	public ShareCompleteClickListener(PhotoPicker shareTask,
			DialogHelper.IntHolder item, Activity activity, Dialog dialog) {
		this.shareTask = shareTask;
		this.item = item;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		shareTask.initOutputUri();
		int i1 = 2;
		// Storing 2 before the dismiss lets a dismiss listener sharing this holder read the
		// choice.
		item.value = i1;
		String m = activity.getLocalClassName();
		String inputPath = StringDecoder.decode("", "");
		if (m.equals(inputPath)) {
			String event = StringDecoder.decode("", "");
			ContentValues values = new ContentValues();
			String str = StringDecoder.decode("", "");
			// The string returned by putIntWithKey becomes the key under which the user id is
			// stored below.
			String inputStr = TextHelper.putIntWithKey(item.value, values, str, "", "");
			String userId = UserManager.instance.getUserId();
			// A null user id becomes empty, and the replacement is skipped for an empty id.
			if (userId == null) {
				userId = "";}
			String cookie = userId;
			boolean isEmpty = TextUtils.isEmpty(cookie);
			if (!isEmpty) {
				String replace = Constants.decode("", "");
				String replacement = Constants.decode("", "");
				cookie = cookie.replace(replace, replacement);
			}
			values.put(inputStr, cookie);
			String str3 = StringDecoder.decode("", "");
			Integer value2 = 0;
			values.put(str3, value2);
		}
		shareTask.multiSelect = true;
		shareTask.fullScreen = ImageCompressor.isCoverCompressEnabled();
		Intent intent = ImagePicker.buildShareIntent(shareTask);
		if (intent != null) {
			try {
				// A failure to launch is caught and logged through UiHelper.logError, and
				// execution still reaches the dismiss below.
				PermissionUtils.startForResultWithPermissions(activity, intent, PermissionUtils.PERMISSIONS_STORAGE, null, 129);
			} catch (Exception e) {
				String errorTag2 = StringDecoder.decode("", "");
				UiHelper.logError("", "", new StringBuilder(), e, errorTag2);
			}
		} else {
			Handler h = AppUtils.getHandler(activity);
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					ImagePicker.onGalleryIntentMissing();
				}
			};
			h.post(runnable);
		}
		dialog.dismiss();
	}
}

/*
 * Builds a modal dialog that collects a gender choice and a birthday, then uploads them as changes
 * to a clone of the current user. The constructor inflates the layout and wires the gender picker,
 * the birthday field and the confirm button. It also presets the picker from the stored user's
 * gender. Tapping the birthday field opens a date picker, and its selection comes back through
 * onDateSelected, which parses the date, shows it and enables confirm only for a date that
 * FollowConstants accepts. Confirm turns the picker state back into a gender string, dismisses,
 * and submits the request. Cancelling forwards to the activity's back press.
 */
package app.dialog10;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.login2.GenderPicker;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.report4.DatePickerDialog2;
import app.bridge2.FollowConstants;
import app.net3.UploadRequests;
import app.ui.dialog.SafeDialog;
import live.room.LiveRoomActivity;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

public class BirthdayDialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
		View.OnClickListener, DatePickerDialog2.DateCallback {
	public Context context;
	public Dialog birthdayPickerDialog;
	public Dialog dialog;
	public LMTextView birthdayView;
	public LMTextView confirmView;
	public Callback callback;
	public GenderPicker genderView;
	public String birthday;
	public String gender;
	/**
	 * The picker opens at year, month and day. These default to 1990-01-01, and onDateSelected
	 * resets them to that date when parsing fails.
	 */
	public int year = 1990;
	public int month = 1;
	public int day = 1;

	public BirthdayDialog(Context context) {
		this.context = context;
		dialog = new SafeDialog(this.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View parent = LayoutInflater.from(this.context).inflate(R.layout.mmvv, null);
		dialog.setContentView(parent);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(this);
		dialog.setOnDismissListener(this);

		genderView = (GenderPicker) parent.findViewById(R.id.eeddww);
		genderView.setOnGenderClickListener(genderListener);
		birthdayView = (LMTextView) parent.findViewById(R.id.bbfftt);
		confirmView = (LMTextView) parent.findViewById(R.id.jjiizz);
		birthdayView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		// Confirm starts disabled, so nothing can be submitted until onDateSelected sees a valid
		// date.
		confirmView.setEnabled(false);

		gender = UserManager.instance.getUser().gender;
		// Only the two decoded strings select MALE or FEMALE. Any other value, including null
		// (equals returns false), selects SECRET.
		if (StringDecoder.decode("", "").equals(gender))
			genderView.setGender(GenderPicker.GENDER.MALE);
		else if (StringDecoder.decode("", "").equals(gender))
			genderView.setGender(GenderPicker.GENDER.FEMALE);
		else
			genderView.setGender(GenderPicker.GENDER.SECRET);
	}


	public GenderPicker.GenderListener genderListener = new GenderPicker.GenderListener() {

	};

	/**
	 * 日期选择的回调
	 *
	 * @param dateTag 选中的日期
	 */
	@Override
	public void onDateSelected(String dateTag) {
		try {
			// Only a tag that splits into exactly three parts updates the fields; any other count
			// keeps the previous date. If one part fails to parse, all three fields reset, so a
			// tag splitting into "2000", "x", "5" sets year to 2000, fails on "x", and ends as
			// 1990/1/1.
			String[] dateStr = dateTag.split(StringDecoder.decode("", ""));
			if (dateStr.length == 3) {
				year = Integer.parseInt(dateStr[0]);
				month = Integer.parseInt(dateStr[1]);
				day = Integer.parseInt(dateStr[2]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			year = 1990;
			month = 1;
			day = 1;
		}
		// The raw tag is stored and shown whatever the parse outcome, while the validity check
		// below uses the parsed fields.
		birthday = dateTag;
		birthdayView.setTextColor(Color.rgb(51, 51, 51));
		birthdayView.setAppText(birthday);
		if (!FollowConstants.isValidDate(year, month, day)) {
			// The message dialog is created and shown only while birthdayPickerDialog is null, so
			// repeated invalid picks do not stack dialogs.
			if (birthdayPickerDialog == null) {
				birthdayPickerDialog = DialogHelper.showMessageDialog(context);
				birthdayPickerDialog.setOnDismissListener(new ClearDismissListener(this));
				birthdayPickerDialog.setCanceledOnTouchOutside(false);
				birthdayPickerDialog.show();
			}
			confirmView.setEnabled(false);
		} else {
			confirmView.setEnabled(true);
		}
	}

	public interface Callback {
	}

	/**
	 * 对话框消失
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {

	}

	@Override
	public void onDismissed() {

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// This runs only when a callback is set. The cast requires that callback to be a
		// LiveRoomActivity.BackCallback, or it throws ClassCastException.
		if (callback != null)
			((LiveRoomActivity.BackCallback) callback).activity.onBackPressed();

	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bbfftt) {
			try {
				// Picker construction or show failures are printed and swallowed, leaving the
				// dialog open with no picker.
				DatePickerDialog2 datePicker = new DatePickerDialog2(context, year, month, day, true);
				datePicker.callback = this;
				datePicker.title.setVisibility(View.GONE);
				datePicker.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (view.getId() == R.id.jjiizz) {
			// MALE and FEMALE map to their own strings, and every other picker state maps to the
			// third string.
			if (genderView.getGender() == GenderPicker.GENDER.MALE)
				gender = StringDecoder.decode("", "");
			else if (genderView.getGender() == GenderPicker.GENDER.FEMALE)
				gender = StringDecoder.decode("", "");
			else
				gender = StringDecoder.decode("", "");
			// The dialog is dismissed before the upload is sent, and the outcome is handled by
			// ActionCallback.
			dialog.dismiss();
			RoomInfo track = UserManager.instance.getUser().clone();
			// The chained assignment writes the same birthday string into both wxId and birthday.
			track.wxId = track.birthday = birthday;
			track.gender = gender;
			UploadRequests.submitRequest(track, null, new ActionCallback(this, track));
		}
	}


}

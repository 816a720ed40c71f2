/*
 * Shows a bottom-anchored, full-screen dialog with a date picker and an hour picker, capped by a
 * fixed set of values for the second time column. DateChangeListener and TimeChangeListener write
 * the chosen parts into this dialog's public selected fields. On confirm, onClick joins those
 * fields into text and parses it with parseToMillis. It rejects times before now or more than
 * seven days ahead with a toast. Otherwise it passes the localizeDate text and the millis to the
 * callback, then dismisses. The expand button toggles the hint text and panel. onCreate must run
 * first, since it finds the views and seeds the selected fields from the current time.
 */
package app.datetime;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.ui.dialog.SafeDialog;
import app.format.TextHelper;
import app.picker.DatePickerView;
import app.picker.TimePickerView;
import app.assets.ResourceHelper;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.widget5.BitmapSafeImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateTimeDialog extends SafeDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener {
	/**
	 * Flipped by the expand button in onClick, starting from collapsed.
	 */
	public boolean expanded = false;

	public DateTimeCallback callback;
	/** Its callers set it to the dialog itself, which is also its own show listener. */
	public DateTimeDialog owner;
	public Context context;
	public LMTextView confirmButton;
	public BitmapSafeImageView expandButton;
	public BitmapSafeImageView expandablePanel;
	public LMTextView hintText;

	/**
	 * The fixed values for the time picker's second column, passed to setMinusValues in onCreate.
	 * TimeChangeListener indexes it by the picker value, so that value must stay below its length
	 * of four.
	 */
	public String[] pickerValues = {
		StringDecoder.decode("","")
		, StringDecoder.decode("","")
		, StringDecoder.decode("","")
		, StringDecoder.decode("","")
	};

	/**
	 * Snapshot of the day and hour when the dialog was created, read by DateChangeListener to pick
	 * the hour picker's lower bound.
	 */
	public int initialDay;
	public int initialHour;

	/**
	 * Set on each confirm attempt from the joined selection; it stays 0 if that text fails to
	 * parse.
	 */
	public long selectedMillis;
	public int selectedDay;
	public int selectedHour;
	public String selectedSuffix;
	/**
	 * Zero-based like Calendar.MONTH, so January is 0 and onClick adds one when building the text.
	 */
	public int selectedMonth;
	public int selectedYear;
	public DateTimeDialog(@NonNull Context paramContext) {
		super(paramContext, R.style.nn);
		context = paramContext;
	}
	
	// Reformats the date with a pattern chosen by the user's region code
	public static String localizeDate(String paramString) {
		long l=parseToMillis(paramString);
		String regionCode=UserManager.instance.getCurrentUser().regionCode;
		String str=StringDecoder.decode("","");
		// Stays -1 when no case matches, so the second switch leaves str at its default pattern.
		int patternIndex=-1;
		// A switch on the string's hash followed by equals, so two codes that share a hash still
		// need the exact text to select a pattern.
		switch (regionCode.hashCode()) {
			case 2029807:
				if (regionCode.equals(StringDecoder.decode("",""))) {
					patternIndex=5;
				}
				break;
			case 2029838:
				if (regionCode.equals(StringDecoder.decode("",""))) {
					patternIndex=6;
				}
				break;
			case 2029865:
				if (regionCode.equals(StringDecoder.decode("",""))) {
					patternIndex=2;
				}
				break;
			case 2030041:
				if (regionCode.equals(StringDecoder.decode("",""))) {
					patternIndex=3;
				}
				break;
			case 2030051:
				if (regionCode.equals(StringDecoder.decode("",""))) {
					patternIndex=4;
				}
				break;
			case 2030084:
				if (regionCode.equals(StringDecoder.decode("",""))) {
					patternIndex=1;
				}
				break;
			case 2030428:
				if (regionCode.equals(StringDecoder.decode("",""))) {
					patternIndex=0;
				}
				break;
			default:
				break;
		}
		// Seven region indexes map onto three patterns: index 0 alone, 1 and 2 together, and 3 to
		// 6 together.
		switch (patternIndex) {
			case 0:
				str=StringDecoder.decode("","");
				break;
			case 1:
			case 2:
				str=StringDecoder.decode("","");
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				str=StringDecoder.decode("","");
				break;
			default:
				break;
		}
		return new SimpleDateFormat(str, Locale.getDefault()).format(Long.valueOf(l));
	}

	/**
	 * Formats millis with one fixed pattern in the device's default locale.
	 */
	public static String formatMillis(long millis) {
		return new SimpleDateFormat(StringDecoder.decode("",""), Locale.getDefault()).format(new Date(millis));
	}

	// Returns 0 when the text can't be parsed
	public static long parseToMillis(String date) {
		// Starts at 0 so any parse failure, including a null result, falls through to the return
		// with 0.
		long millis = 0L;
		try {
			Date parsed = new SimpleDateFormat(StringDecoder.decode("",""), Locale.getDefault()).parse(date);
			millis = parsed.getTime();
		} catch (Throwable throwable) {
		}
		return millis;
	}

	@Override
	public void onClick(View paramView) {
		int paramView_id=paramView.getId();
		if (paramView_id==R.id.ggbbxx) {
			// 8 and 0 are View.GONE and View.VISIBLE, so both views hide and show together.
			if (expanded) {
				expanded = false;
				hintText.setVisibility(8);
				expandablePanel.setVisibility(8);
			}else {
				expanded = true;
				hintText.setVisibility(0);
				expandablePanel.setVisibility(0);
			}
		} else if(paramView_id==R.id.ggbbyy) {
			// With no callback the time is neither checked nor reported; the dialog just closes.
			if (callback != null) {
				StringBuilder builder = new StringBuilder();
				twitter4j.c_2.r(builder, this.selectedYear, "", "");
				// Turns the zero-based month back into a calendar month, e.g. 11 becomes 12 for
				// December.
				builder.append(this.selectedMonth + 1);
				builder.append(StringDecoder.decode("",""));
				builder.append(this.selectedDay);
				builder.append(" ");
				twitter4j.c_2.r(builder, this.selectedHour, "", "");
				builder.append(this.selectedSuffix);
				String result = builder.toString();
				String formatted = localizeDate(result);

				// If the joined text does not parse, this is 0, which is before now, so the first
				// check shows the toast.
				this.selectedMillis = parseToMillis(result);

				// Only times from now up to seven days ahead are accepted
				Calendar calendar = Calendar.getInstance();
				int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
				// Calendar is lenient by default, so day 362 plus 7 rolls into the next year. The
				// limit also keeps the current time of day.
				calendar.set(Calendar.DAY_OF_YEAR, currentDay + 7);
				long maxDate = calendar.getTime().getTime();
				long now = System.currentTimeMillis();

				// Both out-of-range cases show the same toast and return before dismiss, so the
				// dialog stays open for another choice.
				if (now > this.selectedMillis) {
					TextHelper.showToast(R.string.ffqqcc, context, 0);
					return;
				}
				if (this.selectedMillis > maxDate) {
					TextHelper.showToast(R.string.ffqqcc, context, 0);
					return;
				}

				callback.onDateTimeSelected(formatted, this.selectedMillis);
			}

			// Reached after a successful callback or when no callback is set.
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.wwkk);

		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			// Pins the dialog to the bottom with no offset, and -1 (MATCH_PARENT) makes the window
			// fill the screen.
			window.setGravity(Gravity.BOTTOM);
			params.x = 0;
			params.y = 0;

			window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode("",""))));
			params.width = -1;
			params.height = -1;
			window.setAttributes(params);
		}

		DateTimeDialog mainDialog = this;
		hintText = (LMTextView) mainDialog.findViewById(R.id.ggbbzz);
		expandablePanel = (BitmapSafeImageView) mainDialog.findViewById(R.id.ggccaa);
		expandButton = (BitmapSafeImageView) mainDialog.findViewById(R.id.ggbbxx);
		confirmButton = (LMTextView) mainDialog.findViewById(R.id.ggbbyy);
		confirmButton.setTextColor(ResourceHelper.getInstance().getColor(R.color.iiyy));

		DatePickerView datePicker = (DatePickerView) mainDialog.findViewById(R.id.aavvvv);
		TimePickerView timePicker = (TimePickerView) mainDialog.findViewById(R.id.hhyyyy);

		datePicker.setPickerWidth(50);
		// 393216 is FOCUS_BLOCK_DESCENDANTS, so the picker's inner text fields cannot take focus.
		datePicker.setDescendantFocusability(393216);

		List<NumberPicker> pickers = datePicker.pickers;
		for (NumberPicker picker : pickers) {
			if (picker != null) {
				datePicker.getContext();
				int padding = PickerUtils.DEFAULT_PADDING;

				try {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picker.getLayoutParams();
					if (params == null) {
						params = new LinearLayout.LayoutParams(-2, -2);
					}

					// Only a left margin is set, giving space between the date picker's columns.
					params.setMargins(AppUtils.resolveColor(9), AppUtils.resolveColor(0), AppUtils.resolveColor(0), AppUtils.resolveColor(0));
					picker.setLayoutParams(params);
				} catch (Exception e) {
					androidx.browser.trusted.p_2.e("", "", new StringBuilder(), e, "");
				}
			}
		}

		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		// Fields 1 and 2 are Calendar.YEAR and Calendar.MONTH, seeding the selection with the
		// current date.
		selectedYear = calendar.get(1);
		selectedMonth = calendar.get(2);
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
		selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
		selectedSuffix = pickerValues[0];
		// Taken after the selected fields are set, so the snapshot matches what the pickers start
		// on.
		initialDay = selectedDay;
		initialHour = selectedHour;

		// The listener is attached here, so the pickers' first moves already write into this
		// dialog.
		datePicker.init(selectedYear, selectedMonth, selectedDay, new DateChangeListener(this, timePicker, datePicker));
		timePicker.setIs24HourView(Boolean.valueOf(true));
		timePicker.setPickerWidth(50);
		// The same array that TimeChangeListener indexes, so selectedSuffix always comes from it.
		timePicker.setMinusValues(pickerValues);
		timePicker.setHourMinValue(selectedHour);
		timePicker.setDescendantFocusability(393216);
		timePicker.setOnTimeChangedListener(new TimeChangeListener(this));

		// Closes the dialog without running the confirm checks or the callback.
		mainDialog.findViewById(R.id.qqnn).setOnClickListener(new DismissClickListener(this));

		confirmButton.setOnClickListener(this);
		expandButton.setOnClickListener(this);
	}

	/**
	 * Both listener methods are empty, so registering this dialog as a dismiss or show listener
	 * has no effect.
	 */
	@Override
	public void onDismiss(DialogInterface paramDialogInterface) {
	}

	@Override
	public void onShow(DialogInterface paramDialogInterface) {
	}

    public interface DateTimeCallback {
		void onDateTimeSelected(String formattedDate, long millis);
	}
}

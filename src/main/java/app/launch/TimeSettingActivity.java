/*
 * Shows a settings screen with three on/off switches and a start and end time, all loaded from
 * PrefsStore in onCreate. The three states are snapshotted into savedSettings. onDestroy rereads
 * them and sends a report only for the ones that changed. The switches, the panel and the close
 * control hand their clicks to listener classes that receive this activity, and those classes can
 * call the static helpers applyToggleImage and saveSetting. LabelAdapter and selectionListener
 * drive the wheel galleries wired by setupWheels, where the selected row is drawn at text size 22
 * and its neighbours at 14.
 */
package app.launch;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.feed.handlers.ReportHelper;
import app.listeners.EmptyCallback;
import app.listeners.EmptyResponseCallback;
import app.listeners.FinishOnClickListener;
import app.listeners.HttpRequests;
import app.listeners.LayoutDialogClickListener;
import app.listeners.NoOpEventListener;
import app.listeners.SettingsCallback;
import app.listeners.SwitchClickListener;
import app.listeners.ToggleClickListener;
import app.listeners.ToggleClickListener2;
import app.net3.UserManager;
import app.widget5.AdapterViewBase;
import app.widget5.BitmapSafeImageView;
import app.widget5.CenterGallery;
import app.widget5.ScaledTextView;
import app.widget5.WheelGallery;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import base.BaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import twitter4j.c_2;

public class TimeSettingActivity extends BaseActivity{

	public boolean firstSetting = false;
	public boolean secondSetting = false;

	public boolean thirdSetting = false;

	/**
	 * Index 0 holds the first setting, 1 the second and 2 the third; onDestroy compares each slot
	 * with the value stored at that time.
	 */
	public boolean[] savedSettings = new boolean[3]; // original on/off states loaded in onCreate

	public BitmapSafeImageView switchFirst;
	public BitmapSafeImageView switchSecond;

	public BitmapSafeImageView switchThird; // thirdSetting 的开关
	public View firstPanel;
	public View secondPanel; // panel controlled by first
	public LMTextView summaryText; // displays start and end times

	/**
	 * Start hour pairs with endMinute, not startMinute: the summary prints formatTime(startHour,
	 * endMinute) first and formatTime(endHour, startMinute) second.
	 */
	public int startHour ;		// startTime : hour
	public int endMinute ;	// startTime : minute
	public int endHour ;	// stopTime : hour
	public int startMinute ;// stopTime : minute

	public CenterGallery hourWheel = null; // hour
	public CenterGallery minuteWheel = null; // minute

	public CenterGallery endHourWheel = null; // endhour
	public CenterGallery endMinuteWheel = null; // endminute

	public LabelAdapter hourAdapter;
	public LabelAdapter minuteAdapter;

	public LMTextView startText;
	public LMTextView endText;

	/**
	 * Used both as the adapter position that gets the large style and as the child index restyled
	 * by onNothingSelected.
	 */
	public static final int INITIAL_INDEX = 0;

	static {
		StringDecoder.decode("","");
		StringDecoder.decode("","");
	}

	/**
	 * Holds 24 labels for positions 0 to 23, so an hour value can be used directly as a wheel
	 * position.
	 */
	public  String[] hourLabels = { StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("","") };

	/**
	 * Holds 60 labels for positions 0 to 59, so a minute value maps straight to a wheel position.
	 */
	public  String[] minuteLabels = { StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""),
			StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("","") };

	public TimeSettingActivity() {
		new AtomicBoolean(false);
	}

	/**
	 * Supplies one centred ScaledTextView per entry of items to a wheel gallery; category decides
	 * whether the first row is drawn large.
	 */
	public class LabelAdapter extends BaseAdapter {

		/**
		 * Height in pixels of each row's layout params; the constructor overwrites this default.
		 */
		public int itemHeight = 40;
		public String[] items = null;
		public String category ;

		public LabelAdapter(String[] items, String category) {
			itemHeight = (int) c_2.a(1, 40);
			this.items = items;
			this.category = category;
		}

		@Override
		public int getCount() {
			// A null items array gives an empty wheel instead of a crash.
			return (items != null) ? items.length : 0;
		}

		@Override
		public Object getItem(int position) {
			// Builds a fresh view on every call, so callers get a styled ScaledTextView rather
			// than the label string.
			return getView(position, null, null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ScaledTextView label = null;
			View targetView = convertView;
			// Only a newly built view gets the default style of 14, the parsed colour and
			// centring; a recycled view keeps the size and colour it last had, including the
			// selected style of 22.
			if (targetView == null) {
				label = new ScaledTextView(TimeSettingActivity.this);
				label.setLayoutParams(new WheelGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
				label.setTextSize(14);
				label.setTextColor(Color.parseColor(StringDecoder.decode("","")));
				label.setGravity(Gravity.CENTER);
				targetView = label;
			}
			// Either matching category draws position INITIAL_INDEX at 22 in colour jjaa, the same
			// style the selection listener applies.
			if (category.equals(StringDecoder.decode("","")) && position == INITIAL_INDEX ) {
				label.setTextSize(22);
				label.setTextColor(ResourceHelper.getInstance().getColor(R.color.jjaa));
			}

			if (category.equals(StringDecoder.decode("","")) && position == INITIAL_INDEX  ) {
				label.setTextSize(22);
				label.setTextColor(ResourceHelper.getInstance().getColor(R.color.jjaa));
			}
			// Positions must stay below getCount(), or the array read throws
			// ArrayIndexOutOfBoundsException.
			String item = items[position];
			// For a recycled view the label comes from convertView, so convertView must be a
			// ScaledTextView.
			if (label == null)
				label = (ScaledTextView) targetView;
			label.setText(item);
			return targetView;
		}

	}


	/**
	 * Shared by every wheel set up through setupWheels: the chosen child gets the large style and
	 * its two neighbours go back to 14.
	 */
	public AdapterViewBase.OnItemSelectedListener selectionListener = new AdapterViewBase.OnItemSelectedListener() {

		@Override
		public void onNothingSelected(AdapterViewBase<?> parent) {
			((ScaledTextView) parent.getChildAt(INITIAL_INDEX)).setTextSize(22);
			((ScaledTextView) parent.getChildAt(INITIAL_INDEX)).setTextColor(ResourceHelper.getInstance().getColor(R.color.jjaa));
		}

		@Override
		public void onItemSelected(AdapterViewBase<?> parent, View view, int position, long id) {

			ScaledTextView txtView = (ScaledTextView) view;
			txtView.setTextSize(22);
			txtView.setTextColor(ResourceHelper.getInstance().getColor(R.color.jjaa));
			String text = (String) txtView.getText();

			// The child index is parsed from the view's tag, so the tag must hold an integer
			// string. Example: tag "3" in a gallery of 7 children restyles children 2 and 4.
			int childIndex = Integer.parseInt(view.getTag().toString());
			// These bounds checks skip the missing neighbour at either end; for example, tag 0
			// only resets child 1.
			if (childIndex < parent.getChildCount() - 1) {
				((ScaledTextView) parent.getChildAt(childIndex + 1)).setTextSize(14);
				((ScaledTextView) parent.getChildAt(childIndex + 1)).setTextColor(Color.parseColor(StringDecoder.decode("","")));
			}

			if (childIndex > 0) {
				((ScaledTextView) parent.getChildAt(childIndex -  1)).setTextSize(14);
				((ScaledTextView) parent.getChildAt(childIndex - 1)).setTextColor(Color.parseColor(StringDecoder.decode("","")));

			}

		}
	};

	/**
	 * Shows drawable aaqqhh when enabled and aaqqgg otherwise; applyToggleImage makes the same
	 * choice for static callers.
	 */
	public final void setSwitchState(BitmapSafeImageView toggleView, boolean enabled) {
		if (enabled)
			toggleView.setImageResource(R.drawable.aaqqhh);
		else
			toggleView.setImageResource(R.drawable.aaqqgg);
	}

	/** Shared setup for an hour and a minute wheel gallery. */
	public final void setupWheels(CenterGallery hourWheel, CenterGallery minuteWheel,
			int startHour, int startMinute) {
		hourWheel.setScrollCycle(true);
		minuteWheel.setScrollCycle(true);

		// The adapters must be set before setSelectedPosition, and the selection must exist before
		// getSelectedView below, whose result is cast to ScaledTextView and styled as the initial
		// pick.
		hourWheel.setAdapter(hourAdapter);
		minuteWheel.setAdapter(minuteAdapter);
		hourWheel.setSelectedPosition(startHour, true);
		minuteWheel.setSelectedPosition(startMinute, true);

		hourWheel.setOnItemSelectedListener(selectionListener);
		minuteWheel.setOnItemSelectedListener(selectionListener);

		hourWheel.setUnselectedAlpha(0.5f);
		minuteWheel.setUnselectedAlpha(0.5f);

		((ScaledTextView) hourWheel.getSelectedView()).setTextSize(22);
		((ScaledTextView) hourWheel.getSelectedView()).setTextColor(
				ResourceHelper.getInstance().getColor(R.color.jjaa));

		((ScaledTextView) minuteWheel.getSelectedView()).setTextSize(22);
		((ScaledTextView) minuteWheel.getSelectedView()).setTextColor(
				ResourceHelper.getInstance().getColor(R.color.jjaa));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbgg);

		// All fields are loaded before savedSettings is filled and before any switch, panel or
		// summary is drawn, since all of those read them.
		firstSetting = PrefsStore.getInstance(this).getFirstSetting();
		secondSetting = PrefsStore.getInstance(this).getSecondSetting();
		startHour = PrefsStore.getInstance(this).getStartHour() ;
		endMinute = PrefsStore.getInstance(this).getStartMinute() ;
		endHour = PrefsStore.getInstance(this).getEndHour() ;
		startMinute = PrefsStore.getInstance(this).getEndMinute();
		thirdSetting = PrefsStore.getInstance(this).getThirdSetting() ;


		savedSettings[0] = firstSetting;
		savedSettings[1] = secondSetting;
		savedSettings[2] = thirdSetting;

		// The profile request is sent while the views are still being set up; SettingsCallback is
		// handed this activity for the reply.
		HttpRequests.fetchProfile(UserManager.instance.getUserId(), new SettingsCallback(this));

		findViewById(R.id.eegguu).setOnClickListener(
				new FinishOnClickListener(this));

		switchFirst = (BitmapSafeImageView) findViewById(R.id.ffuuyy);
		setSwitchState(switchFirst, firstSetting);
		switchFirst.setOnClickListener(new SwitchClickListener(this));

		switchSecond = (BitmapSafeImageView) findViewById(R.id.ffuuee);
		setSwitchState(switchSecond, secondSetting);
		switchSecond.setOnClickListener(new ToggleClickListener(this));

		firstPanel = findViewById(R.id.hhyykk);
		firstPanel.setOnClickListener(new LayoutDialogClickListener(this));

		summaryText = (LMTextView) findViewById(R.id.hhyypp);
		// Example: a start of 8:05 and an end of 22:30 show as 08:05, then the separator, then
		// 22:30.
		summaryText.setAppText(formatTime(startHour, endMinute)
				+ StringDecoder.decode("","") + formatTime(endHour, startMinute));

		// The cross mapping is kept: the view held as firstPanel follows secondSetting, and
		// secondPanel follows firstSetting.
		if (firstPanel != null) {
			firstPanel.setVisibility(secondSetting ? View.VISIBLE : View.GONE);
		}

		secondPanel = findViewById(R.id.bbvvaa);
		if (secondPanel != null) {
			secondPanel.setVisibility(firstSetting ? View.VISIBLE : View.GONE);
		}

		switchThird = (BitmapSafeImageView) findViewById(R.id.ffwwmm);
		setSwitchState(switchThird, thirdSetting);
		switchThird.setOnClickListener(new ToggleClickListener2(this));

		// The one-time report with code 6 is guarded by REPORTED_FLAG_KEY, and the flag is set
		// right after the request is sent, so later openings skip the report whatever its outcome.
		if (!PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.REPORTED_FLAG_KEY, false)) {
			HttpRequests.submitReport(UserManager.instance.getUserId(), 6, "", new NoOpEventListener(this));
			PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.REPORTED_FLAG_KEY, true);
		}

		// The opening report sends 2 and 1 followed by seven values of 999.
		ReportHelper.reportNineValues(2, 1, 999, 999, 999, 999, 999, 999, 999);
	}

	/** Formats as "HH:mm", padding hour and minute to two digits. */
	public static String formatTime(int hour, int minute) {
		// Example: formatTime(7, 5) gives 07:05 and formatTime(13, 45) gives 13:45; a negative
		// value also gets a leading 0, because it is below 10.
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		if (hour < 10) sb.append('0');
		sb.append(hour);
		sb.append(':');
		if (minute < 10) sb.append('0');
		sb.append(minute);
		return sb.toString();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// The current values are reread from PrefsStore, so a toggle must be saved there before
		// the activity is destroyed for the change to be reported.
		boolean s1 = PrefsStore.getInstance(AppRuntime.application).getFirstSetting();
		boolean s2 = PrefsStore.getInstance(AppRuntime.application).getSecondSetting();
		boolean s3 = PrefsStore.getInstance(this).getThirdSetting();

		boolean flag0 = (savedSettings[0] != s1);
		// Each code is 999 when the state is unchanged, 1 when it was switched on and 2 when it
		// was switched off. Example: snapshot false and current true give v1 = 1.
		int v1 = 999;
		if (flag0) {
			v1 = s1 ? 1 : 2;
		}

		boolean flag1 = (savedSettings[1] != s2);
		int v2 = 999;
		if (flag1) {
			v2 = s2 ? 1 : 2;
		}

		boolean flag2 = (savedSettings[2] != s3);
		int v3 = 999;
		if (flag2) {
			v3 = s3 ? 1 : 2;
		}

		// Nothing is sent when all three states match the snapshot; otherwise v1, v2 and v3 go in
		// argument slots 3, 4 and 7, with -1 in slot 5.
		if (flag0 || flag1 || flag2) {
			ReportHelper.reportNineValues(2, 2, v1, v2, -1, 999, v3, 999, 999);
		}
	}

	/**
	 * Static counterpart of setSwitchState for the listener classes: enabled shows aaqqhh and
	 * disabled shows aaqqgg.
	 */
	public static void applyToggleImage(TimeSettingActivity activity, BitmapSafeImageView toggleButton, boolean enabled) {
		if (enabled) {
			toggleButton.setImageResource(R.drawable.aaqqhh);
		} else {
			toggleButton.setImageResource(R.drawable.aaqqgg);
		}
	}

	/**
	 * When active is false, a plain report carrying the opcode is sent. When it is true, the
	 * request also carries the activity's startHour and endHour, but no minutes.
	 */
	public static void saveSetting(TimeSettingActivity activity, int opcode, boolean active) {
		if (!active) {
			HttpRequests.submitReport(UserManager.instance.getUserId(), opcode, null,
					new EmptyResponseCallback(activity));
		} else {
			HttpRequests.submitTimeRecord(UserManager.instance.getUserId(), opcode, null,
					activity.startHour, activity.endHour,
					new EmptyCallback(activity));
		}
	}
}

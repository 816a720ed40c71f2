/*
 * Shows a screen for a daily start and end time: on creation it opens a per-user key-value store,
 * loads saved preferences and copies the start and end hour and minute into fields, then wires the
 * back button, enable switch, reset button and a label showing the range. Time picking uses
 * CenterGallery wheels: setupWheelPair gives a wheel pair the shared hour and minute adapters,
 * selects the given values and attaches wheelListener, which enlarges the centred label and
 * shrinks its neighbours. WheelItemAdapter turns a label array into ScaledTextView rows, and
 * setupWheelPair needs hourAdapter and minuteAdapter assigned before it runs.
 */
package app.launch;

import app.settings3.PrefsStore;
import app.listeners.FinishClickListener;
import app.listeners.ShowSpinnerDialogOnClickListener;
import app.listeners.ToggleSettingListener;
import app.net3.UserManager;
import app.prefs.MmkvStore;
import app.widget5.AdapterViewBase;
import app.widget5.CenterGallery;
import app.widget5.ScaledTextView;
import app.widget5.WheelGallery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.SwitchCompat;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;
import base.BaseActivity;
import twitter4j.AppendUtils;

public class TimeRangeActivity extends BaseActivity {

	/** 值 0 */
	public static final int ZERO_VALUE = 0; 

	/** 是否启用定时模式 */
	public SwitchCompat enableSwitch;
	/** 重置按钮 */
	public View resetButton;
	/** 时间范围显示文本 */
	public LMTextView rangeText;

	/**
	 * Adapters shared by every wheel pair; setupWheelPair uses whichever instances these fields
	 * hold when it is called.
	 */
	public WheelItemAdapter hourAdapter;
	public WheelItemAdapter minuteAdapter;

	/** 是否启用定时模式 */
	public boolean enabled;

	/** 开始时间 - 时 */
	public int startHour;
	/** 开始时间 - 分 */
	public int startMinute;
	/** 停止时间 - 时 */
	public int endHour;
	/** 停止时间 - 分 */
	public int endMinute;

	public CenterGallery startHourWheel = null;
	public CenterGallery startMinuteWheel = null;
	public CenterGallery endHourWheel = null;
	public CenterGallery endMinuteWheel = null;

	/**
	 * Twenty-four labels, one per hour, so a wheel position equals the hour value (startHour 7
	 * selects index 7).
	 */
	public String[] hourLabels = new String[]{StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", "")};
	/**
	 * Sixty labels, indexed directly by minute value 0 to 59.
	 */
	public String[] minuteLabels = new String[]{StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", ""),
			StringDecoder.a("", ""), StringDecoder.a("", "")};

	/** 滚轮切换监听器 */
	public AdapterViewBase.OnItemSelectedListener wheelListener = new AdapterViewBase.OnItemSelectedListener() {
		@Override
		public void onNothingSelected(AdapterViewBase<?> adapter) {
			// With no selection, child 0 gets the size 26 look used for the selected item.
			ScaledTextView t0 = (ScaledTextView) adapter.getChildAt( 0 ); 
			t0.setTextSize( 26 );
			t0.setTextColor( Color.parseColor( StringDecoder.a("", "") ) ); 
		}

		@Override
		public void onItemSelected(AdapterViewBase<?> adapter, View view, int position, long id) {  
			ScaledTextView centerItem = (ScaledTextView) view; 
			centerItem.setTextSize( 26 );
			centerItem.setTextColor( Color.parseColor( StringDecoder.a("", "") ) ); 

			String selectedVal = (String) centerItem.getText(); 
			// The tag must hold the child's position as decimal text; a null tag or non-numeric
			// text throws here.
			int index = Integer.parseInt( view.getTag().toString() ); 

			// Only the two adjacent children are shrunk back to 18, and the bounds checks keep
			// getChildAt inside the child list. Example: index 3 of 7 children restyles children 2
			// and 4, while index 0 restyles only child 1.
			if( index < adapter.getChildCount() - 1 ) {
				ScaledTextView nextItem = (ScaledTextView) adapter.getChildAt( index + 1 ); 
				nextItem.setTextSize( 18 );
				nextItem.setTextColor( Color.parseColor( StringDecoder.a("", "") ) ); 
			}

			if( index > 0 ) {
				ScaledTextView preItem = (ScaledTextView) adapter.getChildAt( index - 1 );
				preItem.setTextSize( 18 );
				preItem.setTextColor( Color.parseColor( StringDecoder.a("", "") ) );  
			} 
		} 
	};

	/** 设置一对滚轮（时/分） */
	public final void setupWheelPair(CenterGallery hourWheel, CenterGallery minuteWheel, int hour, int minute) {
		hourWheel.setScrollCycle( true );
		minuteWheel.setScrollCycle( true );

		hourWheel.setAdapter( hourAdapter );
		minuteWheel.setAdapter( minuteAdapter );
		// Positions are label indexes, so with adapters built on hourLabels and minuteLabels hour
		// runs 0 to 23 and minute 0 to 59. Selection is set before the styling below so
		// getSelectedView returns these rows.
		hourWheel.setSelectedPosition( hour, true );
		minuteWheel.setSelectedPosition( minute, true ); 
		hourWheel.setOnItemSelectedListener( wheelListener );
		minuteWheel.setOnItemSelectedListener( wheelListener );
		hourWheel.setUnselectedAlpha( 0.5f );
		minuteWheel.setUnselectedAlpha( 0.5f );

		// The initial centred rows are styled directly, matching the size 26 look that
		// wheelListener applies on later selections.
		ScaledTextView ht;
		ht = (ScaledTextView) hourWheel.getSelectedView();
		ht.setTextSize( 26 );
		ht.setTextColor(Color.parseColor(StringDecoder.a("", "")));
		ht = (ScaledTextView) minuteWheel.getSelectedView();
		ht.setTextSize( 26 );
		ht.setTextColor(Color.parseColor(StringDecoder.a("", "")));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView(R.layout.activity_time_range);

		// The store name joins a fixed prefix with the current user's id, so each user gets a
		// separate name; the store is set up and PrefsStore loaded before any getter is read.
		MmkvStore.create( this,
				StringDecoder.a("", "") + UserManager.instance.getCurrentUserId() );

		PrefsStore.getInstance( this ).load();

		startHour = PrefsStore.getInstance( this ).getStartHour();
		startMinute = PrefsStore.getInstance( this ).getStartMinute();
		endHour = PrefsStore.getInstance( this ).getEndHour();
		endMinute = PrefsStore.getInstance( this ).getEndMinute();

		findViewById( R.id.back_button ).setOnClickListener(new FinishClickListener(this));

		enableSwitch = (SwitchCompat) findViewById( R.id.enable_switch );
		// The switch state and the range text's visibility both follow the enabled field, so the
		// text shows only when the switch starts checked.
		enableSwitch.setChecked(enabled);
		enableSwitch.setOnCheckedChangeListener(new ToggleSettingListener(this));

		resetButton = findViewById(R.id.reset_button); 
		resetButton.setOnClickListener(new ShowSpinnerDialogOnClickListener(this));
		rangeText = (LMTextView) findViewById(R.id.range_text);
		// Joins start, separator and end; for start 22:00 and end 6:30 this is formatTime(22, 0),
		// the separator, then formatTime(6, 30).
		rangeText.setAppText(TimeSettingActivity.formatTime(startHour, startMinute) + StringDecoder.a("", "") + TimeSettingActivity.formatTime(endHour, endMinute));
		rangeText.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public class WheelItemAdapter extends BaseAdapter {
		public int itemHeight = 50;
		public String highlightMode;
		public String[] items = null; 
		public WheelItemAdapter(String[] labels, String mode) { 
			// The 50 value goes through AppendUtils.applyDimension with unit argument 1 and is
			// truncated to int, so rows use the converted height.
			itemHeight = (int) AppendUtils.applyDimension( 1, itemHeight );
			items = labels;
			highlightMode = mode; 
		}
		@Override 
		public int getCount() { 
			// A null label array yields an empty wheel instead of failing.
			return items != null ? items.length : 0; 
		} 
		@Override
		public Object getItem(int index) { 
			// Returns a newly built row view, not the label string, and each call allocates a new
			// view because no convertView is passed.
			return getView( index, null, null ); 
		} 
		@Override 
		public long getItemId(int index) { 
			return index; 
		} 
		@Override 
		public View getView(int index, View convertView, ViewGroup parent) {
			// textView is non-null only for a newly built row; a recycled row is not restyled
			// here, so it keeps the size and colour it last had unless an index 0 branch applies.
			View scaledTextView = null;
			ScaledTextView textView = null; 
			/** 如果不存在，新建 */
			if( convertView == null ) {
				textView = new ScaledTextView( TimeRangeActivity.this );
				textView.setLayoutParams( new WheelGallery.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, itemHeight ) );
				textView.setTextSize( 18 );
				textView.setTextColor(Color.parseColor(StringDecoder.a("", "")));
				textView.setGravity( Gravity.CENTER ); 
				scaledTextView = textView;
			}
			else
				scaledTextView = convertView; 
			/** 设置项目的样式 */
			if (highlightMode.equals(StringDecoder.a("", "")) && index == 0) {
				((ScaledTextView) scaledTextView).setTextSize(26);
				((ScaledTextView) scaledTextView).setTextColor(Color.parseColor( StringDecoder.a("", "") ));
			}  
			// Both checks enlarge only row 0, each for a different highlightMode value; a null
			// mode throws on equals.
			if (highlightMode.equals(StringDecoder.a("", "")) && index == 0) {
				((ScaledTextView) scaledTextView).setTextSize(26);
				((ScaledTextView) scaledTextView).setTextColor(Color.parseColor( StringDecoder.a("", "") ));
			}

			// An index outside the label array throws ArrayIndexOutOfBoundsException; both
			// branches below set the text on the view that is returned.
			String content = items[index];
			if( textView != null )
				textView.setText( content );
			else
				( (ScaledTextView) scaledTextView ).setText( content );
			return scaledTextView; 
		} 
	}
}

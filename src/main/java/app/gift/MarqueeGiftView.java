/*
 * Cycles StatusInfo messages through a SafeViewFlipper, switching entries every three seconds. The
 * inner adapter renders each entry as a formatted line that can carry an inline image. setData
 * rebuilds the shared items list that the adapter reads, and lastKey records which data set is
 * showing so that repeat calls with the same key are skipped. Detaching stops the flipping and
 * clears lastKey, so the next setData rebuilds.
 */
package app.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.assets.ResourceHelper;
import app.chat.model.StatusInfo;
import app.gift3.LayoutUtils;
import app.ui2.SpanImageCallback;
import app.util8.DisplayUtils;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeGiftView extends FrameLayout {

	public final Context context;
	/**
	 * Read directly by MarqueeAdapter; only setData clears and refills it.
	 */
	public final List<StatusInfo> items = new ArrayList<>(6);
	public SafeViewFlipper flipper;
	public MarqueeAdapter adapter;
	public static final int ZERO = 0;
	public String lastKey;

	/**
	 * Returns early when asked to hide a view that is already gone, or when key is non-empty and
	 * equals lastKey. Otherwise it stops, clears and hides before it rebuilds, and lastKey stays
	 * empty unless the rebuild completes.
	 */
	public void setData(boolean show, List<StatusInfo> list, String key) {
		if (context == null) {
			return;
		}
		if (!show && getVisibility() == GONE) {
			return;
		}
		if (!TextUtils.isEmpty(key) && TextUtils.equals(lastKey, key)) {
			return;
		}
		if (flipper != null) {
			flipper.stopFlipping();
		}
		if (items != null) {
			items.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		LayoutUtils.hideWithSlide(this);
		lastKey = "";
		if (!show) {
			return;
		}
		if (list == null) {
			return;
		}
		// Copies in reverse and drops null entries or entries with an empty message, so [a, b, c]
		// becomes [c, b, a].
		for (int i = list.size() - 1; i >= 0; i--) {
			StatusInfo item = list.get(i);
			if (item != null && !TextUtils.isEmpty(item.message)) {
				items.add(item);
			}
		}
		// Recording the key even when nothing is shown turns a repeat call with the same key into
		// a no-op.
		if (items.size() == 0) {
			lastKey = key;
			return;
		}
		// The adapter is created once and attached with a 3000 ms interval; later calls only
		// notify it of new items.
		if (adapter == null) {
			adapter = new MarqueeAdapter(null);
			if (flipper != null) {
				flipper.setAdapter(adapter);
				flipper.setFlipInterval(3 * 1000);
			}
		}
		if (flipper != null) {
			LayoutUtils.showWithSlide(this);
			lastKey = key;
			adapter.notifyDataSetChanged();
			flipper.startFlipping();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (flipper != null) {
			flipper.stopFlipping();
		}
		lastKey = "";
	}

	public MarqueeGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateViews(context);
	}

	public MarqueeGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflateViews(context);
	}

	public final void inflateViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.bbyyjj, this, true);
		flipper = findViewById(R.id.kkzz);
	}

	public class MarqueeAdapter extends BaseAdapter {

		public MarqueeAdapter(SpanImageCallback callback) {
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View itemView, ViewGroup parent) {
			FrameLayout frameLayout;
			TextView msgText;
			// A recycled FrameLayout is reused, and its text view is found by the id assigned
			// below; otherwise a new white 14 sp text view, 20 dp tall, is built.
			if (itemView instanceof FrameLayout) {
				frameLayout = (FrameLayout) itemView;
				msgText = frameLayout.findViewById(R.id.iieess);
			} else {
				frameLayout = new FrameLayout(parent.getContext());
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					DisplayUtils.dpToPx(20)
				);
				params.gravity = Gravity.CENTER_VERTICAL;
				msgText = new LMTextView(parent.getContext());
				msgText.setTextColor(Color.WHITE);
				msgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				msgText.setId(R.id.iieess);
				frameLayout.addView(msgText, params);
			}
			StatusInfo statusInfo = null;
			if (position >= 0 && position < items.size()) {
				statusInfo = items.get(position);
			}
			displayGiftsMessage(statusInfo, msgText);
			return frameLayout;
		}

		/**
		 * The code is formatted into a string resource, and the result is searched for a
		 * placeholder. When the placeholder is found, the text is shown at once with it removed.
		 * The image named by message is then loaded into a SpanImageCallback, which gets the
		 * builder and the placeholder range. Without a placeholder the formatted text is shown
		 * unchanged.
		 */
		private void displayGiftsMessage(StatusInfo statusInfo, final TextView msgText) {
			if (statusInfo == null) {
				if (msgText != null) {
					msgText.setText("");
				}
			} else {
				String swid = StringDecoder.decode("", "");
				int imgSize = DisplayUtils.dpToPx(20);
				String format = ResourceHelper.getInstance()
					.getFormattedString(R.string.ccggtt,
						statusInfo.code);
				final SpannableStringBuilder builder = new SpannableStringBuilder(format);
				int startIndex = builder.toString().indexOf(swid);
				int endIndex = startIndex + swid.length();
				if (startIndex >= 0) {
					if (msgText != null && format != null) {
						msgText.setText(format.replace(swid, ""));
					}

					ImageUtils.loadBitmap(statusInfo.message, -1, -1,
						new SpanImageCallback(MarqueeGiftView.this, imgSize, builder, startIndex, endIndex,
							msgText));
				} else if (msgText != null) {
					msgText.setText(builder);
				}
			}
		}

	}

}

/*
 * Shows a slide-animated card with a title, an info line, an optional image and a per-second
 * countdown, all filled from a UserProfile by bindData. bindData applies the show or hide
 * animation before it reads data, so setEggPoolInfo, which passes null data, only toggles
 * visibility. The single timer field is replaced by bindData and torn down by
 * onDetachedFromWindow, and its ticks drive a CountdownDisplay bound to this view.
 */
package app.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.assets.ResourceHelper;
import app.chat.model.Product;
import app.chat.model.UserProfile;
import app.gift3.LayoutUtils;
import app.gift3.PlaybackNotifier;
import app.ui2.CountdownDisplay;
import app.util2.CountdownTimer;
import app.widget5.LabelImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;

public class EggPoolView extends ConstraintLayout {

	static {
		StringDecoder.decode("", "");
	}

	public TextView countdownText;

	public TextView infoText;

	public LabelImageView iconView;

	public CountdownTimer timer;

	public TextView titleText;

	public EggPoolListener listener;

	/**
	 * The listener is stored even when data is null. The icon changes only when message is a
	 * Product with a non-empty image; otherwise the earlier image stays.
	 */
	public void bindData(boolean show, UserProfile data, EggPoolListener listener, PlaybackNotifier.Player message) {
		this.listener = listener;

		if (!show) {
			LayoutUtils.hideWithSlide(this);
		} else {
			LayoutUtils.showWithSlide(this);
		}
		if (data == null) {
			return;
		}

		if (message != null && message instanceof Product) {
			Product exMsg = (Product) message;
			if (!TextUtils.isEmpty(exMsg.image)) {
				iconView.loadImage(exMsg.image, -1, null);
			}
		}

		titleText.setText(data.nickname);
		infoText.setText(
			ResourceHelper.getInstance().getFormattedString(R.string.bbjjww,
				data.signature)
		);

		// avatar is read as seconds, and Long.parseLong throws NumberFormatException for null or
		// non-numeric text. For example, 90 becomes a 90000 ms timer ticking every 1000 ms. Any
		// running timer is detached and cancelled first, so only one timer drives this view.
		long downTime = Long.parseLong(data.avatar);
		if (downTime > 0) {
			if (this.timer != null) {
				this.timer.listener = null;
				this.timer.cancel();
				this.timer = null;
			}
			this.timer = new CountdownTimer(downTime * 1000, 1000);
			this.timer.listener = new CountdownDisplay(this);
			this.timer.start();
		} else if (countdownText != null) {
			String tipText = ResourceHelper.getInstance()
				.getFormattedString(R.string.bbjjxx, StringDecoder.decode("", ""));
			countdownText.setText(tipText);
		}

	}

	public void setEggPoolInfo(boolean show) {
		bindData(show, null, null, null);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the listener before cancelling stops further ticks from reaching a detached
		// view, and the null field lets the next bindData start fresh.
		if (this.timer != null) {
			this.timer.listener = null;
			this.timer.cancel();
			this.timer = null;
		}
	}

	public EggPoolView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EggPoolView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.bbkkff, this);

		titleText = findViewById(R.id.iiggss);
		countdownText = findViewById(R.id.iiiiyy);
		infoText = findViewById(R.id.iiqqjj);
		iconView = findViewById(R.id.ddjjww);

		setOnClickListener(new ItemClickListener(this));

	}

	public interface EggPoolListener {

	}
}

/*
 * Displays a grade progress bar with name, value and count labels, and computes a progress value
 * for a Product. setSelectedGrade changes how computeProgress weighs the level, so the grade
 * should be set before computing.
 */
package app.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.model.Product;
import app.chat.model.StatusInfo;
import app.gift3.PlaybackNotifier;

import com.highlive.live.R;

public class GradeProgressView extends FrameLayout {
	public StatusInfo selectedGrade;
	public PlaybackNotifier.Player selectedGift;
	public GradeProgressBar progressBar;
	public LinearLayout container;
	public TextView nameView;
	public TextView valueView;
	public TextView countView;
	public boolean showProgress = false;

	public GradeProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public final void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.aahhhh, this);
		progressBar = findViewById(R.id.ccddoo);
		nameView = findViewById(R.id.cceess);
		valueView = findViewById(R.id.ccccff);
		countView = findViewById(R.id.ccccgg);
		container = findViewById(R.id.ccccdd);
	}

	/**
	 * With a grade, progress is code times level: code 3 and level 2.5 give 7.5. Without a grade,
	 * the level is returned, except that a shipped status code on page index 0 gives 0. A null
	 * Product gives 0.
	 */
	public final double computeProgress(Product giftMessage) {
		double progress = 0.0d;
		if (giftMessage == null) {
			return progress;
		} else {
			if (selectedGrade != null) {
				progress = selectedGrade.code * giftMessage.level;
			} else {
				boolean shipped = Product.isShippedCode(giftMessage.status)
					&& giftMessage.pageIndex == 0;
				progress = shipped ? 0 : giftMessage.level;
			}
		}
		return progress;
	}

	public void setSelectedGrade(StatusInfo selectedGrade) {
		this.selectedGrade = selectedGrade;
	}

	public void setSelectGift(PlaybackNotifier.Player selectedGift) {
		this.selectedGift = selectedGift;
	}

	public void setStar_to_exp(double exp) {

	}

	/**
	 * Writes the pixel width into the bar's existing layout params and reapplies them, so the next
	 * layout pass uses the new width.
	 */
	public void setProgressBarWidth(int w) {
		if (progressBar != null) {
			ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
			layoutParams.width = w;
			progressBar.setLayoutParams(layoutParams);
		}
	}

	public GradeProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}


}

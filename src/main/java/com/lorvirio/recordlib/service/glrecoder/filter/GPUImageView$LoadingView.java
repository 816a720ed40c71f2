/*
 * FrameLayout used as a loading placeholder: whichever constructor runs, init() adds a
 * wrap-content progress spinner centred by layout gravity and paints the frame black.
 */
package com.lorvirio.recordlib.service.glrecoder.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

class GPUImageView$LoadingView extends FrameLayout {

	public GPUImageView$LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GPUImageView$LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	// Centered progress spinner on a black background.
	public final void init() {
		// Each init() call creates a new ProgressBar, so a second call adds a second spinner.
		ProgressBar progressBar = new ProgressBar(getContext());
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		progressBar.setLayoutParams(lp);
		this.addView(progressBar);
		setBackgroundColor(Color.BLACK);
	}
}

/*
 * Builds the site guide overlay. Each constructor runs initView, which sets the background, adds
 * layout bbddaa as a child, and makes a tap on iifftt call whatever SiteGuideListener is in
 * listener at tap time. The inflated root is exposed through getGuideView.
 */
package com.valnelor.video.chat.vcall.guide.site;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.strings.StringDecoder;

import com.highlive.live.R;

public class VCallSiteGuideView extends FrameLayout {

	public Context context;
	public View guideView;
	public SiteGuideListener listener;

	public VCallSiteGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public VCallSiteGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public VCallSiteGuideView(@NonNull Context context) {
		super(context);
		initView(context);
	}

	public final void initView(Context context) {
		this.context = context;
		this. setBackgroundColor(Color.parseColor(StringDecoder.decode("","")));
		guideView = LayoutInflater.from(context).inflate(R.layout.bbddaa, this, false);
		addView(guideView);
		// The lookup runs after addView, so it searches the inflated layout; if the id is absent,
		// setting the click listener throws.
		TextView textView = findViewById(R.id.iifftt);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap made before a listener is registered, or after it was set to null, is
				// ignored.
				if (listener != null) {
					listener.onGuideClicked();
				}
			}
		});
	}

	public View getGuideView() {
		return guideView;
	}

	public void setVCallGuideListener(SiteGuideListener siteGuideListener) {
		this.listener = siteGuideListener;
	}
	public interface SiteGuideListener {
		void onGuideClicked();
	}
}

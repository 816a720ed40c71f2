/*
 * Builds a data guide overlay. Each constructor calls initView, which sets the background,
 * inflates layout bbccyy into this frame, keeps references to its child views, and makes a tap on
 * iifftt reach the DataGuideListener. Callers get the inflated root from getGuideView and register
 * a listener with setVCallGuideListener. The listener can be set before or after construction,
 * because the click handler reads the field when the tap happens.
 */
package com.valnelor.video.chat.vcall.guide.data;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import util.strings.StringDecoder;
import widget.AvatarView2;
import widget.IconView;

public class VCallDataGuideView extends FrameLayout {

	public Context context;
	public View guideView;

	public AvatarView2 primaryCard;
	public IconView badgeView;
	public AvatarView2 secondaryCard;
	public ConstraintLayout container;
	public LinearLayout contentLayout;

	public DataGuideListener guideListener;

	public VCallDataGuideView(@NonNull Context context) {
		super(context);
		initView(context);
	}

	public VCallDataGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public VCallDataGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	/**
	 * This method is final, so a subclass cannot override it while the constructors call it, which
	 * happens before any subclass fields are set.
	 */
	public final void initView(Context context) {
		this.context = context;
		this.setBackgroundColor(Color.parseColor(StringDecoder.decode("","")));

		// With attachToRoot false, inflate returns the layout root itself, so guideView is that
		// root and the addView call below is what shows it.
		guideView = LayoutInflater.from(context).inflate(R.layout.bbccyy, this, false);
		addView(guideView);

		// These lookups run after addView, so they search the inflated layout; a missing id leaves
		// its field null, and a null button would make setOnClickListener throw.
		TextView button = findViewById(R.id.iifftt);
		primaryCard = findViewById(R.id.ddssuu);
		secondaryCard = findViewById(R.id.ddjjss);
		badgeView = findViewById(R.id.cckkxx);
		container = findViewById(R.id.aajjii);
		contentLayout = findViewById(R.id.eerrbb);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap made while no listener is set is ignored.
				if (guideListener != null) {
					guideListener.onGuideClicked();
				}
			}
		});

	}

	public View getGuideView() {
		return guideView;
	}

	public void setVCallGuideListener(DataGuideListener dataGuideListener) {
		this.guideListener = dataGuideListener;
	}

	public interface DataGuideListener {
		void onGuideClicked();
	}

}

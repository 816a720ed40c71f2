/*
 * Drives the appraise panel in the live room. attachView reads the room info, wires the views and,
 * when remote config and the room data allow it, shows the panel with a height animation. Clicks
 * then send a raise request with code 1, 2 or 3, report analytics, and collapse the panel or load
 * an icon. The active flag, cleared on destroy, stops the end-of-animation callback from touching
 * views afterwards.
 */
package com.valnelor.video.chat.presenter.appraise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import app.bootstrap.UrlUtils;

import app.util2.PostEventTask;
import app.config10.RemoteConfig;
import app.util2.Analytics;

import app.live.room.LiveRoomFragment3;
import app.live.room.ChatFragmentCallback;

import app.widget5.LabelImageView;
import app.widget5.AnimatedImageView;

import live.room.GameItem;

import app.raise.RaiseMarker;
import app.raise.RaisePresenterAnimationListener;

import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;

import request6.ApiRequest;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

public class LMWatchLiveAppRaisePresenter implements ILMWatchLiveAppRaisePresenter, View.OnClickListener {

	public static final String ICON_URL;
	public static final int DEFAULT_HEIGHT;

	static {
		StringDecoder.decode("", "");
		// DEFAULT_HEIGHT is the expanded panel height, 32 dp, that animatePanel grows to and
		// shrinks from.
		DEFAULT_HEIGHT = DisplayUtils.dpToPx(32);
		ICON_URL = UrlUtils.getStaticHost() + StringDecoder.decode("", "");
	}

	public ConstraintLayout panel;
	public GameItem liveInfo;
	/**
	 * One AnimatorSet is created lazily and reused across animatePanel calls until destroy clears
	 * it.
	 */
	public AnimatorSet animatorSet;
	public AnimatedImageView icon;
	public ChatPageView presenter;
	public RaiseMarker listener;
	public LinearLayout leftOption;
	public LinearLayout rightOption;
	public LabelImageView closeButton;
	public View bottomBar;

	/**
	 * Set in attachView and cleared in destroy; animation end callbacks do nothing while it is
	 * false.
	 */
	public boolean active = false;

	@Override
	public void setListener(RaiseMarker listener) {
		this.listener = listener;
	}

	@Override
	public boolean attachView(@NonNull View rootView, ChatPageView presenter) {
		this.presenter = presenter;
		this.liveInfo = ((LiveRoomFragment3) presenter).syncChatState();
		if (this.presenter == null || this.liveInfo == null) {
			return false;
		}

		active = true;

		panel = rootView.findViewById(R.id.appraise_panel);
		closeButton = rootView.findViewById(R.id.appraise_close);
		bottomBar = rootView.findViewById(R.id.bottom_bar);
		leftOption = (LinearLayout) rootView.findViewById(R.id.appraise_left_option);
		rightOption = (LinearLayout) rootView.findViewById(R.id.appraise_right_option);
		icon = rootView.findViewById(R.id.appraise_icon);
		icon.setImageResource(R.drawable.appraise_icon_default);
		// The panel is shown only when gifts are enabled, the source level is 1, and both cached
		// paths are non-empty; otherwise it stays gone.
		if (RemoteConfig.isGiftEnabled() && liveInfo.sourceLevel == 1 && !TextUtils.isEmpty(liveInfo.iconPathCache)
				&& !TextUtils.isEmpty(liveInfo.bannerPathCache)) {
			panel.setVisibility(View.VISIBLE);
			animatePanel(true, false);
			// The bottom bar's margin is 82 dp while the panel is shown and 50 dp while it is
			// hidden; the hide path in animatePanel restores 50 dp.
			setBottomMargin(DisplayUtils.dpToPx(82));
			Analytics.report(1773);
		} else {
			panel.setVisibility(View.GONE);
			setBottomMargin(DisplayUtils.dpToPx(50));
		}


		closeButton.setOnClickListener(this);
		leftOption.setOnClickListener(this);
		rightOption.setOnClickListener(this);

		// Both paths return false.
		return false;
	}

	/**
	 * Posts the chosen option, 1 or 2, to a secondary thread, and only when a banner path is
	 * cached.
	 */
	public final void postSelection(int type) {
		if (liveInfo == null) {
			return;
		}
		if (!TextUtils.isEmpty(liveInfo.bannerPathCache)) {
			ThreadHandlers.postSecondary(new PostEventTask(new Analytics(), liveInfo.bannerPathCache, liveInfo.iconPathCache, type));
		}
	}

	@OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
	@Override
	public void destroy() {
		active = false;
		if (animatorSet != null) {
			animatorSet.cancel();
			animatorSet = null;
		}
	}

	/**
	 * The index is the choice code: 3 for close, 1 for the right option, 2 for the left option,
	 * sent with the room's game key.
	 */
	public final void sendRaiseRequest(int index) {
		if (liveInfo == null) {
			return;
		}
		ApiRequest request = new ApiRequest(liveInfo.gameKey, index, null);
		HttpManager.getInstance().send(request);
	}

	public final void setBottomMargin(int bottom) {
		if (bottomBar == null) {
			return;
		}
		// The margin is changed only when the bar sits in a ConstraintLayout; other parent layouts
		// are left untouched.
		if (bottomBar.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottomBar.getLayoutParams();
			params.bottomMargin = bottom;
			bottomBar.setLayoutParams(params);
			bottomBar.requestLayout();
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The right option keeps the panel open and loads a 20 by 30 dp icon; close and left
		// collapse the panel, and only left asks for the rule afterwards.
		if (id == R.id.appraise_close) {
			animatePanel(false, false);
			sendRaiseRequest(3);
			Analytics.report(1776);
		} else if (id == R.id.appraise_right_option) {
			if (icon != null) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
				params.width = DisplayUtils.dpToPx(20);
				params.height = DisplayUtils.dpToPx(30);
				icon.loadImage(ICON_URL, 1, new RaisePresenterAnimationListener(this));
			}
			sendRaiseRequest(1);
			postSelection(1);
			Analytics.report(1774);
		} else if (id == R.id.appraise_left_option) {
			animatePanel(false, true);
			postSelection(2);
			sendRaiseRequest(2);
			Analytics.report(1775);
		}
	}

	/**
	 * Animates the panel height between 0 and DEFAULT_HEIGHT, showing in 400 ms and hiding in 300
	 * ms. A call made while the set is running or started returns without effect, so a quick
	 * second tap is ignored.
	 */
	public final void animatePanel(final boolean show, final boolean showRule) {
		if (animatorSet == null) {
			animatorSet = new AnimatorSet();
		}
		if (animatorSet.isRunning() || animatorSet.isStarted()) {
			return;
		}
		ValueAnimator animator;
		if (show) {
			animator = ValueAnimator.ofInt(0, DEFAULT_HEIGHT);
		} else {
			animator = ValueAnimator.ofInt(DEFAULT_HEIGHT, 0);
		}

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Integer value = (Integer) animation.getAnimatedValue();
				// Each frame writes the animated height straight into the panel's layout params
				// and then requests a new layout.
				panel.getLayoutParams().height = value;
				panel.requestLayout();
			}
		});

		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);

				if (!active) {
					return;
				}

				// After a hide, the panel becomes gone and the bottom margin returns to 50 dp,
				// matching the hidden state in attachView.
				if (!show) {
					panel.setVisibility(View.GONE);
					setBottomMargin(DisplayUtils.dpToPx(50));
				}
				if (showRule && listener != null) {
					((ChatFragmentCallback) listener).fragment.showRule();
				}
			}
		});
		animatorSet.playTogether(animator);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.setDuration(show ? 400 : 300);
		animatorSet.start();
	}

	@OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
	@Override
	public void pause() {
		// Each lifecycle hook hands this presenter to the shared page handlers.
		PageLifecycleHandlers.onPausePage(this);
	}

	@OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
	@Override
	public void resume() {
		PageLifecycleHandlers.onResumePage(this);
	}

	@OnLifecycleEvent(value = Lifecycle.Event.ON_START)
	@Override
	public void start() {
		PageLifecycleHandlers.onStartPage(this);
	}

	@OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
	@Override
	public void stop() {
		PageLifecycleHandlers.onStopPage(this);
	}
}

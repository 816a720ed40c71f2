/*
 * Shows an ordered list of views in an AnimatedViewFlipper through a ListViewAdapter, with a
 * RoundIndicatorView that shows the item count. attachView must run before any other method,
 * because appendView, insertView, removeView2, refresh and setHidden all use the flipper and the
 * adapter it creates. Each change detaches the view from its current parent, edits flipViews and
 * passes that same list back to the adapter. It then calls refresh, which sets visibility and
 * starts or stops rotation from the list size and the hidden flag. The lifecycle callbacks hand
 * this presenter to PageLifecycleHandlers.
 */
package com.valnelor.video.chat.filpperright.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.dispatch.DispatchAdapter;

import com.highlive.live.R;

import app.widget2.RoundIndicatorView;
import app.widget2.AnimatedViewFlipper;

import java.util.ArrayList;
import java.util.List;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import app.util8.DisplayUtils;

import ui.adapter.ListViewAdapter;

public class FlipperDecoratePresenter implements IFlipperDecoratePresenter{
	public ListViewAdapter adapter;
	public AnimatedViewFlipper flipper;
	public RoundIndicatorView indicator;
	/**
	 * This is the single source of item order; the adapter is handed this same instance on every
	 * change.
	 */
	public final List<View> flipViews = new ArrayList<>();
	public ChatPageView hostCallback;
	public boolean hidden = false;
	public FlipperDecoratePresenter() {

	}

	@Override
	public void appendView(View view) {
		// Duplicate views are ignored, so each view appears at most once.
		if (flipViews.contains(view)){
			return;
		}
		// A View can have only one parent, so it is removed from any previous one before the
		// flipper's adapter receives it.
		detachFromParent(view);
		flipViews.add(view);
		adapter.setItems(flipViews);
		refresh();
	}


	@Override
	public void removeView2(View view) {
		if (!flipViews.contains(view)){
			return;
		}
		detachFromParent(view);
		flipViews.remove(view);
		adapter.setItems(flipViews);
		refresh();
	}


	@Override
	public boolean attachView(@NonNull View view, ChatPageView chatPageView) {
		// This is stored before the context check, so it stays set even when attachView returns
		// false.
		this.hostCallback = chatPageView;

		ViewGroup vg = (ViewGroup) view;


		Context context = chatPageView.getContext();
		if(context == null){
			return false;
		}

		flipper = view.findViewById(R.id.jjvvgg);
		indicator = view.findViewById(R.id.hhjjtt);
		// An existing adapter is reused on reattach, so the views already added survive a new
		// attachView call.
		if (adapter == null) {
			adapter = new ListViewAdapter(context);
		}
		flipper.setAdapter(adapter);
		flipper.setOnUpdateAnimListener(new DispatchAdapter(this, 19));

		// The flipper is 40dp tall when the host reports a login or a shown input, and 110dp
		// otherwise.
		if (this.hostCallback.isLoggedIn() || this.hostCallback.isInputShown()) {
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flipper.getLayoutParams();
			layoutParams.height = DisplayUtils.dpToPx(40f);
			flipper.setLayoutParams(layoutParams);
		}else {
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flipper.getLayoutParams();
			layoutParams.height = DisplayUtils.dpToPx(110.f);
			flipper.setLayoutParams(layoutParams);
		}
		return false;
	}

	public final void refresh() {
		// For example, with two views and hidden false the flipper is shown; with zero views, or
		// with hidden true, it is GONE.
		flipper.setVisibility(this.flipViews.size() > 0 && !hidden ? View.VISIBLE : View.GONE);
		if (null != indicator) {
			indicator.setItemNum(this.flipViews.size());
		}

		// Views rotate every 5000 ms only when two or more are held; with zero or one, flipping is
		// stopped.
		if (this.flipViews.size() > 1) {
			flipper.setFlipInterval(5000);
			flipper.startFlipping();
		} else {
			flipper.stopFlipping();
		}
	}

	/**
	 * 插入View
	 * @param view
	 * @param index
	 */
	@Override
	public void insertView(View view, int index) {
		if (flipViews.contains(view)){
			return;
		}

		// An index equal to the size appends at the end. For example, with 3 views index 3
		// appends, while 4 or -1 is silently ignored.
		if (index > flipViews.size() || index <0){
			return;
		}
		detachFromParent(view);
		flipViews.add(index,view);
		adapter.setItems(flipViews);
		refresh();
	}

	/**
	 * 将view移除父布局
	 * @param view
	 */
	public final void detachFromParent(View view) {
		if (null != view.getParent()){
			((ViewGroup)view.getParent()).removeView(view);
		}
	}

	/**
	 * 隐藏或者显示
	 * @param hidden
	 */
	@Override
	public void setHidden(boolean hidden) {
		this.hidden = hidden;

		// Unlike refresh, this does not look at how many views are held: showing always restarts
		// flipping and makes both views visible.
		if (hidden){
			flipper.stopFlipping();
			flipper.setVisibility(View.GONE);
			indicator.setVisibility(View.GONE);
		}else {
			flipper.startFlipping();
			flipper.setVisibility(View.VISIBLE);
			indicator.setVisibility(View.VISIBLE);
		}

	}
	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void destroy() {
		// Each lifecycle callback only passes this presenter to the matching PageLifecycleHandlers
		// method.
		PageLifecycleHandlers.onDestroyPage(this);
	}
	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void pause() {
		PageLifecycleHandlers.onPausePage(this);
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void resume() {
		PageLifecycleHandlers.onResumePage(this);
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void start() {
		PageLifecycleHandlers.onStartPage(this);
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void stop() {
		PageLifecycleHandlers.onStopPage(this);
	}

}

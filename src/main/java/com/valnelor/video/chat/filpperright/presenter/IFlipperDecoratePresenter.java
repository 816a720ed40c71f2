/*
 * Declares a presenter that manages a set of rotating views: append, insert at an index, remove
 * and hide or show. It also re-declares the view-presenter lifecycle methods with
 * @OnLifecycleEvent, so an observed Lifecycle calls them on the matching events.
 */
package com.valnelor.video.chat.filpperright.presenter;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IFlipperDecoratePresenter extends IViewPresenter {
	public void appendView(View view);

	public void removeView2(View v);

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	void destroy();

	/**
	 * An implementation may ignore the call when the view is already present or the index is out
	 * of range.
	 */
	public void insertView(View view, int index);

	public void setHidden(boolean hidden);

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	void pause();

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	void resume();

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	void start();

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	void stop();
}

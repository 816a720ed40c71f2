/*
 * Contract for the appraise panel presenter: a listener setter plus lifecycle hooks. The hooks are
 * annotated so a lifecycle owner calls them on destroy, pause, resume, start and stop.
 */
package com.valnelor.video.chat.presenter.appraise;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

import app.raise.RaiseMarker;

public interface ILMWatchLiveAppRaisePresenter extends IViewPresenter {

	/**
	 * The listener is the target that animatePanel notifies when the rule should be shown.
	 */
	void setListener(RaiseMarker listener);

	/**
	 * 销毁时执行清理操作
	 */
	@Override
	@OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
	void destroy();

	@Override
	@OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
	void pause();

	@Override
	@OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
	void resume();

	@Override
	@OnLifecycleEvent(value = Lifecycle.Event.ON_START)
	void start();

	@Override
	@OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
	void stop();
}

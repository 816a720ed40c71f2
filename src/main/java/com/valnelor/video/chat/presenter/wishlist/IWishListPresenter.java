/*
 * Declares the presenter contract for a wish list: queries for the enable flag and state, delivery
 * of a new list, showing and dismissing the dialog, setting the panel width and view callback, and
 * lifecycle hooks. The hooks carry androidx OnLifecycleEvent annotations, so an implementation
 * registered as a lifecycle observer has them called on the matching events.
 */
package com.valnelor.video.chat.presenter.wishlist;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;
import com.valnelor.video.chat.presenter.wishlist.bean.WishBean;

import java.util.List;

public interface IWishListPresenter extends IViewPresenter {

    boolean isEnabled();

    int getState();

    void onWishListReceived(List<WishBean> wishBeans);

    void showWishDialog();

    void dismissDialog();

    /**
     * Hiding just dismisses the dialog unless an implementation overrides this.
     */
    default void hideWishList() {
        dismissDialog();
    }

    void setPanelWidth(int width);

    void setCallback(WishListPresenter.WishListCallback callback);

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

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
}

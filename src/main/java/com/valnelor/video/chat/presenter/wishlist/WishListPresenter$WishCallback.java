package com.valnelor.video.chat.presenter.wishlist;

/**
 * The wish list dialog's hook for its web page: the presenter sets it as the dialog's
 * {@link app.launch.DialogPanel#wishHolder}, and the page's bridge (app.launch.LiveJsBridge) reaches the
 * presenter through it: the room page (this$0.host) and the list the page sends (app.adapter.SwitchTask, kind 28).
 */
public class WishListPresenter$WishCallback {
  public final WishListPresenter this$0;

  public WishListPresenter$WishCallback(WishListPresenter paramWishListPresenter) {
    this.this$0 = paramWishListPresenter;
  }
}

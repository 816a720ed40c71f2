/*
 * One click handler serves two unrelated views, and the constructor used decides which. Mode 0
 * ends a pay preview early, and mode 1 handles a tap on a poster page. The five constructor
 * arguments are kept in untyped fields and cast back inside onClick. Each field's meaning
 * therefore depends on mode, and the casts hold only when the matching constructor filled the
 * fields.
 */
package com.valnelor.video.chat.privatepaylive;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.AppRuntime;
import app.chat.model.Product;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.ui7.ImagePreviewActivity;
import app.ui7.PosterPagerAdapter;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;

import nft.ui.NftDetailActivity;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    // 0: skip button of the pay preview, 1: click on a poster item
    public final int mode;
    /**
     * What target, secondary, view, flag and extra hold depends on mode; the two constructors show
     * which argument lands in each field.
     */
    public final Object target;

    public final Object secondary;
    public final Object view;
    public final boolean flag;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 takes the poster branch; the constructors only ever set 0 or 1.
        switch (mode) {
            case 0: {
                PayCountdownCallback callback = (PayCountdownCallback) target;
                FragmentManager fragmentManager = (FragmentManager) secondary;
                Product product = (Product) this.view;
                boolean paid = flag;
                String tag = (String) extra;
                // This hides the preview layout (8 is View.GONE), then makes the same onPreviewEnd
                // call that the countdown's onFinish makes, then stops that countdown.
                callback.controller.previewLayout.setVisibility(8);
                callback.controller.onPreviewEnd(fragmentManager, product, paid, tag);
                callback.controller.cancelCountdown();
                break;
            }
            default: {
                PosterPagerAdapter adapter = (PosterPagerAdapter) target;
                boolean flag = this.flag;
                RoomInfo.PosterItem item = (RoomInfo.PosterItem) secondary;
                View hideView = (View) this.view;
                View showView = (View) extra;
                Objects.requireNonNull(adapter);
                // When flag is set, the detail screen opens for the adapter's user. The last
                // argument is 104 when that user is the signed-in user and 202 otherwise;
                // TextUtils.equals lets a null id match only null.
                if (flag) {
                    if (TextUtils.equals(adapter.userId, UserManager.instance.getUserId())) {
                        NftDetailActivity.start(adapter.context, adapter.userId, adapter.displayName, 104);
                    } else {
                        NftDetailActivity.start(adapter.context, adapter.userId, adapter.displayName, 202);
                    }
                } else {
                    // Image-only posters open the full-screen preview at the item's index in
                    // imageUrls, and indexOf gives -1 when linkUrl is not in that list. The cast
                    // requires that the adapter's context is an Activity.
                    if (item.hasNoText) {
                        Activity activity = (Activity) adapter.context;
                        ImagePreviewActivity.start(activity, adapter.imageUrls, adapter.imageUrls.indexOf(item.linkUrl));
                    } else {
                        // Without a network connection, the tap only shows a short toast and
                        // leaves playback untouched.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            ToastCompat.showResToast(AppRuntime.application, R.string.network_unavailable, Toast.LENGTH_SHORT);
                            return;
                        }
                        // A tap while the video is already playing does nothing. Otherwise
                        // progress updates are posted to the handler, the video starts, and
                        // hideView and showView swap visibility.
                        if (!adapter.currentVideoView.isPlaying()) {
                            adapter.handler.post(adapter.progressRunnable);
                            adapter.currentVideoView.requestFocus();
                            adapter.currentVideoView.start();
                            hideView.setVisibility(View.GONE);
                            showView.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }
        }
    }
    /**
     * Mode 0 is built by PayCountdownCallback.onPrepared for the skip button, passing the same
     * preview arguments it holds.
     */
    public ActionClickListener(PayCountdownCallback callback, FragmentManager fragmentManager, Product product, boolean paid, String tag) {
        this.mode = 0;
        this.target = callback;
        this.secondary = fragmentManager;
        this.view = product;
        this.flag = paid;
        this.extra = tag;
    }

    /**
     * Mode 1: flag selects the detail-screen branch, and the two views are swapped only once
     * playback starts.
     */
    public ActionClickListener(PosterPagerAdapter adapter, boolean flag, RoomInfo.PosterItem item, View hideView, View showView) {
        this.mode = 1;
        this.target = adapter;
        this.flag = flag;
        this.secondary = item;
        this.view = hideView;
        this.extra = showView;
    }
}

/*
 * Receives a list of rooms and shows a floating popup of room avatars anchored to tab 3 of the
 * home screen's bottom navigation. The popup content is a new DotLoadingView with one
 * LabelImageView per room, limited by the container's child slots, and it scales in with a delayed
 * bounce. It is wrapped in a SafePopupWindow stored on the home fragment. Clicks go to
 * PopupDismissClick, and showing is deferred by posting PopupShowTask to the tab view.
 */
package app.live.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import app.text.BuilderUtils;
import androidx.fragment.app.Fragment;

import com.highlive.live.R;
import com.hl.follow.fragment.FollowFragmentNew;

import java.util.List;

import app.animation.ShowChildrenListener;
import app.feed.handlers.PopupDismissClick;
import app.feed.handlers.PopupShowTask;
import app.friends.DotLoadingView;
import app.listener2.Callback;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;
import app.widget5.SafePopupWindow;
import app.ui7.HomeTabFragment;
import app.logging.FileLogger;
import live.room.HomeActivity;
import base.BaseActivity;
import app.net3.RoomInfo;
import recommend.model.BoeList;

public class FollowPanelCallback implements Callback {
    public final HomeActivity host;

    public FollowPanelCallback(HomeActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        // Only code 1 with a BoeList payload is handled. The rest runs later on the main handler,
        // so the fragment checks below reflect the state at that moment.
        if (code == 1 && data instanceof BoeList) {
            BaseActivity activity = host;
            activity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HomeTabFragment homeFragment = host.homeFragment;
                    if (homeFragment != null) {
                        BoeList boeList = (BoeList) data;
                        // Nothing is shown when the home fragment is gone or not alive, or when
                        // the list has no rooms.
                        if (homeFragment.isActivityAlive() && boeList != null) {
                            List<RoomInfo> boes = boeList.boes;
                            if (boes != null && !boes.isEmpty()) {
                                Activity hostActivity = homeFragment.hostActivity;
                                if (hostActivity instanceof HomeActivity) {
                                    Activity currentActivity = homeFragment.hostActivity;
                                    View followTab = null;
                                    Fragment fragment = currentActivity instanceof HomeActivity
                                            ? ((HomeActivity) currentActivity).currentFragment : null;
                                    // The popup is built only when the home activity's current
                                    // fragment is not a FollowFragmentNew.
                                    if (!(fragment instanceof FollowFragmentNew)) {
                                        DotLoadingView view = new DotLoadingView(homeFragment.hostActivity);
                                        // The view is filled only if it has no list yet, is not in
                                        // state 2, and the room list is non-empty. Otherwise it is
                                        // set to GONE, and the popup window is still created
                                        // around it below.
                                        if (view.callback == null && view.currentIndex != 2 && boeList.boes.size() != 0) {
                                            view.callback = boeList;
                                            view.ballItems = boeList.boes;
                                            view.ballViews.clear();
                                            // The loop stops at whichever is shorter, the
                                            // container's children or the room list; for example,
                                            // 5 slots and 3 rooms prepare at most 3 views. Because
                                            // one index picks both the child and the room, a child
                                            // that is not a LabelImageView skips its room too.
                                            for (int i = 0; i < view.container.getChildCount() && i < view.ballItems.size(); i++) {
                                                View child = view.container.getChildAt(i);
                                                if (child instanceof LabelImageView) {
                                                    LabelImageView labelImageView = (LabelImageView) child;
                                                    // Each avatar starts visible at scale 0, so it shows
                                                    // nothing until something scales it up. Only the
                                                    // views prepared here are recorded in ballViews.
                                                    labelImageView.setScaleX(0);
                                                    labelImageView.setScaleY(0);
                                                    labelImageView.setVisibility(View.VISIBLE);
                                                    VcallUtils.setColor("", "", labelImageView, 1);
                                                    labelImageView.loadImageWithListener(view.ballItems.get(i).hostAvatar, R.drawable.aawwnn, null);
                                                    labelImageView.setVirefiedType(view.ballItems.get(i).accountType);
                                                    view.ballViews.add(labelImageView);
                                                }
                                            }
                                            // The view stays INVISIBLE unless its index is 0, in
                                            // which case it is made visible and animated.
                                            view.setVisibility(View.INVISIBLE);
                                            if (view.currentIndex == 0) {
                                                FileLogger.logMessage(StringDecoder.decode("", ""),
                                                        StringDecoder.decode("", "") + "false");
                                                view.setVisibility(View.VISIBLE);
                                                // Setting the index to 2 puts the view into the
                                                // state that the earlier check refuses to refill.
                                                view.currentIndex = 2;
                                                view.setScaleX(0);
                                                view.setScaleY(0);
                                                // Each axis goes from 0 to 1.3 to 1 over 500 ms,
                                                // overshooting before it settles. The set waits 1000
                                                // ms after start(), so the bounce ends about 1.5 s
                                                // after this call.
                                                ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0, 1.3f, 1f);
                                                animatorX.setDuration(500);
                                                ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0, 1.3f, 1f);
                                                animatorY.setDuration(500);
                                                if (view.mainAnimator == null) {
                                                    view.mainAnimator = new AnimatorSet();
                                                }
                                                view.mainAnimator.playTogether(animatorX, animatorY);
                                                view.mainAnimator.setDuration(500);
                                                view.mainAnimator.setStartDelay(1000);
                                                view.mainAnimator.start();
                                                Analytics.track(19);
                                                String tag = StringDecoder.decode("", "");
                                                BuilderUtils.appendAndLog(new StringBuilder()
                                                        .append(StringDecoder.decode("", "")),
                                                        String.valueOf(view.currentIndex), tag);
                                                // getListeners returns null when none were added.
                                                // The listener is therefore added only to a set with
                                                // no listeners, so a reused set does not gain a
                                                // second copy.
                                                if (view.mainAnimator.getListeners() == null || view.mainAnimator.getListeners().size() == 0) {
                                                    view.mainAnimator.addListener(new ShowChildrenListener(view));
                                                }
                                            }
                                        } else {
                                            view.setVisibility(View.GONE);
                                            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                        }

                                        // The window wraps its content and is touchable but
                                        // neither focusable nor outside-touchable. Touches outside
                                        // it are not taken by the popup, and focus stays with the
                                        // screen below.
                                        homeFragment.popupWindow = new SafePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        homeFragment.popupWindow.setTouchable(true);
                                        homeFragment.popupWindow.setFocusable(false);
                                        homeFragment.popupWindow.setOutsideTouchable(false);
                                        homeFragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        // Measuring with zero specs, which mean UNSPECIFIED, gives
                                        // the view its natural size, so the measured width and
                                        // height exist before the popup is positioned.
                                        view.measure(0, 0);
                                        view.setOnClickListener(new PopupDismissClick(homeFragment));
                                        if (homeFragment.hostActivity instanceof HomeActivity) {
                                            Activity tabActivity = homeFragment.hostActivity;
                                            if (tabActivity instanceof HomeActivity) {
                                                // Tab 3 of the bottom navigation is the anchor. If
                                                // it cannot be found, the popup is built and stored
                                                // but never shown.
                                                followTab = ((HomeActivity) tabActivity).bottomNav.getTabView(3);
                                            }
                                        }
                                        if (followTab != null) {
                                            // Posting to the tab view defers showing to a later
                                            // pass of the UI thread, after the current work on the
                                            // anchor finishes.
                                            followTab.post(new PopupShowTask(homeFragment, followTab, view));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}

/*
 * One adapter implements several unrelated listener interfaces and casts its stored target to the
 * type each callback expects. It must be built with a target of the class matching the interface
 * it is registered for, or the cast throws ClassCastException. Each callback is a short forward:
 * dismiss a dialog, resume a splash flow, relay a refresh, post a billing error, jump a list to a
 * letter, or open an auth page.
 */
package app.fragment;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth.AuthPage;
import app.billing.BillingCallback;
import app.billing.BillingError;
import app.launch.ShareFriendFragment;
import app.gift.EggPoolView;
import app.legion.view.LetterIndexBar;
import app.list.sections.ItemTitleComparator;
import app.list.sections.ListItem;
import app.list.sections.SectionedListAdapter;
import live.room.SplashActivity;
import app.live.ui.CallbackTask;
import app.live.ui.CallbackTaskRunner;
import app.login7.SearchListActivity;
import nft.ui.NftDetailActivity;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import ui.TabDialogFragment;
import app.ui2.ActionTask;
import app.ui7.NearbyUserFragment;
import app.util2.Analytics;
import app.util2.DialogLauncher;
import app.util2.MainThread2;
import app.vcall.VCallSessionHelper;
import app.widget5.LoadMoreRefreshView;
import com.hl.follow.fragment.MomentsFragment;
import com.hl.user.fra.BaseFra;

import discover.DiscoverSceneView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

public final class MultiCallbackAdapter implements EggPoolView.EggPoolListener, ShareFriendFragment.Callback,
        SwipeRefreshLayout.OnRefreshListener, BillingCallback, LetterIndexBar.LetterChangeListener,
        MomentsFragment.DynamicsListener, VCallSessionHelper.CompleteListener, DiscoverSceneView.SceneListener {
    /**
     * Untyped owner; each callback casts it to its own expected class.
     */
    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onFinished() {
        // Notifies the dialog's data listener, if one is set, before dismissing the dialog.
        TabDialogFragment d = (TabDialogFragment) target;
        if (d.dataListener != null) {
            d.dataListener.onFinished();
        }
        d.dismiss();
    }

    @Override
    public void onComplete() {
        SplashActivity activity = (SplashActivity) target;
        // Nothing happens once the activity is finishing or destroyed. While it is paused, a
        // CallbackTaskRunner is queued under the queue's own lock for later. Otherwise a
        // CallbackTask is posted straight to the main thread.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.paused) {
                VCallSessionHelper queue = activity.pendingTasks;
                CallbackTaskRunner runner = new CallbackTaskRunner(activity);
                synchronized ((LinkedList) queue.queue) {
                    ((LinkedList) queue.queue).offer(runner);
                }
            } else {
                MainThread2.postToMainThread(new CallbackTask(activity));
            }
        }
    }

    @Override
    public void onRefresh() {
        // Relays the swipe gesture to the view's own refresh listener when one is set.
        LoadMoreRefreshView loadMoreRefreshView = (LoadMoreRefreshView) target;
        LoadMoreRefreshView.OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener = loadMoreRefreshView.listener;
        if (onRefreshAndLoadMoreListener != null) {
            onRefreshAndLoadMoreListener.onRefresh();
        }
    }

    public void onBillingError(BillingError billingError) {
        NftDetailActivity activity = (NftDetailActivity) target;
        // Hands the error to the activity's main-thread handler as an ActionTask with action value
        // 4.
        activity.mainHandler.post(new ActionTask(activity, billingError, 4));
    }

    @Override
    public void onLetterSelected(String letter, boolean long_click) {
        SearchListActivity activity = (SearchListActivity) target;
        SectionedListAdapter adapter = activity.adapter;
        // The probe item carries the letter as its title, and the search is only valid if
        // adapter.items is sorted consistently with ItemTitleComparator. For a letter with no
        // entry, binarySearch returns minus the insertion point minus one.
        int position = Collections.binarySearch(adapter.items, new ListItem(0, letter, "", "", ""),
                new ItemTitleComparator(adapter));
        activity.listView.setSelection(position);
    }

    // The nearby page's prompt (DiscoverSceneView) was tapped.
    @Override
    public void onViewClicked() {
        onPermissionRequest();
    }

    public void onPermissionRequest() {
        BaseFra fragment = (NearbyUserFragment) target;
        DialogFactoryProvider service = SessionHolder.getInstance().session;
        Activity activity = fragment.hostActivity;
        // Throws NullPointerException if the session is null, and the cast requires the session to
        // be a DialogLauncher.
        Objects.requireNonNull((DialogLauncher) service);
        // Launches the auth page from the fragment's host activity with argument 19, then reports
        // event 15213 to Analytics.
        AuthPage.launch(activity, 19);
        Analytics.report(15213);
    }

}

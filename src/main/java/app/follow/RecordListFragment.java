/*
 * Displays the user's rankScore and consumeCount with a two-column grid of items loaded by a
 * RechargeListRequest, and reports how long the screen stayed between onResume and onStop. The
 * load result goes to a ListLoadCallback and scroll changes go to a RoomScrollListener, each built
 * from this fragment. The back button opens a tagged dialog through the app tracker.
 */
package app.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;

import app.util2.ActivityLifecycleTracker2;

import app.net3.UserManager;

import app.dialog3.ScrollHost;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;

import app.cardfeed.GoodsMixedAdapter;
import app.cardfeed.BannerHeaderView;

import app.common.callback.NonScrollingGridLayoutManager;
import app.common.callback.ListLoadCallback;
import app.common.callback.DismissUpdateCountListener;
import app.common.callback.ReportEventUtils;

import app.common.util.StringHelper;

import api.request2.RechargeListRequest;

public class RecordListFragment extends BaseFra
    implements View.OnClickListener {

  public GoodsMixedAdapter recordAdapter;
  public View rootView;
  public ScrollHost scrollView;
  public RecyclerView recordList;
  public TextView balanceText;
  public TextView coinText;
  public BannerHeaderView headerView;
  public long startTime;
  public Callback callback;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
    // Only inflation is guarded: every later onCreateView call reuses rootView but builds a new
    // adapter, shows loading again and sends a new list request.
    if (rootView == null) {
      rootView = layoutInflater.inflate(R.layout.bbkkhh, viewGroup, false);
    }

    recordList = rootView.findViewById(R.id.hhaapp);
    scrollView = rootView.findViewById(R.id.ffffnn);
    headerView = rootView.findViewById(R.id.bbsszz);

    recordAdapter = new GoodsMixedAdapter(hostActivity, 1);

    // Two columns per row; the manager is built with this fragment as well as the activity.
    NonScrollingGridLayoutManager layoutManager =
        new NonScrollingGridLayoutManager(this, hostActivity, 2);

    recordList.setLayoutManager(layoutManager);
    recordList.setAdapter(recordAdapter);

    balanceText = rootView.findViewById(R.id.iimmll);
    coinText = rootView.findViewById(R.id.iimmoo);

    // These are the fields BettingFragment overwrites from a bet's StatsInfo level and count; they
    // are read once here when the view is built.
    balanceText.setText(String.valueOf(UserManager.instance.getUser().rankScore));
    coinText.setText(String.valueOf(UserManager.instance.getUser().consumeCount));

    View backButton = rootView.findViewById(R.id.ddrrcc);

    backButton.setOnClickListener(this);

    scrollView.setScrollChangedListener(new RoomScrollListener(this));

    showLoading();

    RechargeListRequest request = new RechargeListRequest(new ListLoadCallback(this));
    HttpManager.b().c(request);

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    startTime = System.currentTimeMillis();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Example: resumed at 10000 ms and stopped at 14500 ms calls reportDuration(200, 4500).
    long duration = System.currentTimeMillis() - startTime;
    ReportEventUtils.reportDuration(200, duration);
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();

    // Only the view with id ddrrcc is handled; clicks from other views are ignored.
    if (viewId != R.id.ddrrcc) {
      return;
    }

    DismissUpdateCountListener listener = new DismissUpdateCountListener(this);

    ((ActivityLifecycleTracker2) AppRuntime.tracker).showDialogWithTag(
        hostActivity, getParentFragmentManager(), listener, StringHelper.convert("", ""));
  }

  public interface Callback {}
  public static final int DEFAULT_ID = 0;
}

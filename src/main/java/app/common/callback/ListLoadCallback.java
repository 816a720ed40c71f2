/*
 * Handles the result of a recharge list request for RecordListFragment. The work is posted to the
 * fragment's UI handler, so the views are only touched on that handler's thread. There the loading
 * indicator is always dismissed. On a ListResult with code 1, the banner header gets a four-column
 * grid of card items and the record adapter gets the result's extra items.
 */
package app.common.callback;

import java.util.List;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request2.RechargeListRequest;
import app.cardfeed.BannerHeaderView;
import app.cardfeed.GoodsCardAdapter;
import app.cardfeed.GoodsMixedAdapter;
import app.follow.RecordListFragment;
import app.follow.entity.BannerInfo;
import app.listener2.Callback;

public class ListLoadCallback implements Callback {
    public final RecordListFragment fragment;

    public ListLoadCallback(RecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Loading is dismissed before the result is checked, so a failed or mistyped
                // response still clears the indicator.
                fragment.dismissLoading();
                if (resultCode == 1 && response instanceof RechargeListRequest.ListResult) {
                    BannerHeaderView headerView = fragment.headerView;
                    List<BannerInfo> items = ((RechargeListRequest.ListResult) response).items;
                    // Each successful result builds a fresh card adapter and a fresh four-column
                    // layout manager instead of updating the existing ones.
                    GoodsCardAdapter cardAdapter = new GoodsCardAdapter(headerView.context);
                    GridLayoutManager manager = new GridLayoutManager(headerView.context, 4);
                    RecyclerView recyclerView = headerView.recyclerView;
                    // When the header has no RecyclerView, the card items are dropped, but the
                    // record list below is still refreshed.
                    if (recyclerView != null) {
                        cardAdapter.goods = items;
                        recyclerView.setLayoutManager(manager);
                        headerView.recyclerView.setAdapter(cardAdapter);
                    }
                    List<Object> extras = ((RechargeListRequest.ListResult) response).extras;
                    GoodsMixedAdapter recordAdapter = fragment.recordAdapter;
                    // The adapter's whole list is replaced and notifyDataSetChanged redraws every
                    // row.
                    recordAdapter.items = extras;
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}

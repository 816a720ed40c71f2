/*
 * Wraps another LegionBaseRecyclerAdapter and can append one load-more footer row after its items.
 * When loadMoreEnabled is set, the count grows by one and the last position gets footerViewType.
 * For every other type, layout lookup, view-model setup and binding go to the wrapped adapter. The
 * footer text comes from loadState, and refreshData notifies both this adapter and the wrapped
 * one.
 */
package com.hl.legion.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionListLoadMoreViewModel;
import com.hl.live.uicommon.databinding.ListLoadMoreLayoutBinding;

import java.util.List;

public class LegionRefreshLoadMoreAdapter<T> extends LegionBaseRecyclerAdapter<T> {
    public final LegionBaseRecyclerAdapter<T> wrappedAdapter;
    public final int footerLayoutId;
    public final int footerViewType;
    public int loadState;
    public boolean loadMoreEnabled = false;

    public LegionRefreshLoadMoreAdapter(LegionBaseRecyclerAdapter<T> adapter) {
        this.wrappedAdapter = adapter;
        this.footerLayoutId = R.layout.bbiiee;
        // Integer.MAX_VALUE keeps the footer type apart from the 0, 1 and 2 that the adapters here
        // return.
        this.footerViewType = Integer.MAX_VALUE;
        this.loadState = 2;
        // Stable ids are requested, and getItemId returns the position.
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // With 10 wrapped items and loading enabled, the count is 11 and position 10 is the
        // footer.
        return this.loadMoreEnabled ? this.wrappedAdapter.getItemCount() + 1 : this.wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int pos) {
        if (this.loadMoreEnabled && pos == this.getItemCount() - 1) {
            return this.footerViewType;
        } else {
            return this.wrappedAdapter.getItemViewType(pos);
        }
    }

    @Override
    public void bindData(ViewDataBinding binding, int position, @NonNull List<Object> payloads) {
        int viewType = this.getItemViewType(position);
        if (viewType != this.footerViewType) {
            this.wrappedAdapter.bindData(binding, position, payloads);
        } else {
            String text = "";
            // loadState values 1, 2 and 3 each pick a string, and any other value leaves the
            // footer text empty. It starts at 2.
            switch (loadState) {
                case 1:
                    text = ResourceHelper.getInstance().getString(R.string.iiuubb);
                    break;
                case 2:
                    text = ResourceHelper.getInstance().getString(R.string.iiuucc);
                    break;
                case 3:
                    text = ResourceHelper.getInstance().getString(R.string.iibbnn);
                    break;
            }
            ((ListLoadMoreLayoutBinding) binding).viewModel.loadMoreText.set(text);
        }
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, int viewType, int pos) {
        if (viewType != footerViewType) {
            wrappedAdapter.bindViewModel(binding, viewType, pos);
        } else {
            ((ListLoadMoreLayoutBinding) binding).setViewModel(new LegionListLoadMoreViewModel());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == this.footerViewType) {
            return this.footerLayoutId;
        } else {
            return this.wrappedAdapter.getLayoutId(viewType);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData() {
        notifyDataSetChanged();
        // The wrapped adapter is notified too, so any observers registered on it also see the
        // change.
        this.wrappedAdapter.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}

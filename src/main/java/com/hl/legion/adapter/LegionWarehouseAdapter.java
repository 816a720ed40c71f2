/*
 * Binds decoration-warehouse rows. A row ViewModel from the owner's store is keyed by position. A
 * full bind sets name, price, either a fixed validity text or a running countdown, the selection
 * state and a click handler. A bind with payloads only refreshes isSelected. Before a new
 * countdown starts, any earlier timer on that ViewModel is detached and cancelled. The countdown
 * listener gets a callback that reports the row's model and a decorate id to diffCallback.
 */
package com.hl.legion.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dispatch3.CommonUtils;
import app.legion.LegionDialog;
import app.legion.task.LegionDecorateCountdownListener;
import app.util2.CountdownTimer;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionDecorateViewModel;
import com.hl.legionmodel.LegionDecorateModel;
import com.hl.live.uicommon.databinding.ItemLegionWarehouseLayoutBinding;

import java.util.List;

/**
 * 军团长---装饰---装饰仓库列表适配器
 */
public class LegionWarehouseAdapter extends LegionBaseRecyclerAdapter<LegionDecorateModel> {
    /**
     * Receives this row's model and a decorate id whenever the countdown listener fires its
     * callback.
     */
    public final LegionDialog.ValueCallback2<LegionDecorateModel> diffCallback;
    /**
     * May be null; row clicks are then ignored.
     */
    public final LegionBaseRecyclerAdapter.OnItemClickListener<LegionDecorateModel> itemClickListener;
    public final ViewModelStoreOwner viewModelOwner;

    public LegionWarehouseAdapter(ViewModelStoreOwner owner, LegionDialog.ValueCallback2<LegionDecorateModel> diffCallback, LegionBaseRecyclerAdapter.OnItemClickListener<LegionDecorateModel> listener) {
        this.viewModelOwner = owner;
        this.diffCallback = diffCallback;
        this.itemClickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.aappww;
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, int viewType, int position) {
        ViewModelProvider provider = new ViewModelProvider(viewModelOwner);
        ItemLegionWarehouseLayoutBinding layoutBinding = (ItemLegionWarehouseLayoutBinding) binding;
        // Keyed by position text, so a rebound position keeps the same ViewModel and any timer
        // stored in it.
        layoutBinding.setViewModel(provider.get(position + "", LegionDecorateViewModel.class));
    }

    @Override
    public void bindData(ViewDataBinding binding, final int position, final List<Object> payloads) {
        LegionDecorateModel model = getItem(position);
        if (null != model) {
            // Any non-empty payload is treated as a selection-only update, leaving text, timer and
            // click handler from the last full bind.
            if (!payloads.isEmpty()) {
                ItemLegionWarehouseLayoutBinding layoutBinding = (ItemLegionWarehouseLayoutBinding) binding;
                LegionDecorateViewModel viewModel = layoutBinding.viewModel;
                viewModel.isSelected.set(model.isSelected());
            } else {
                ItemLegionWarehouseLayoutBinding layoutBinding = (ItemLegionWarehouseLayoutBinding) binding;
                LegionDecorateViewModel viewModel = layoutBinding.viewModel;
                // Adapts the String-valued callback the countdown listener expects. The String is
                // ignored; only decorateId goes on to diffCallback, together with the model
                // captured for this bind.
                final LegionDialog.ValueCallback2<String> callback = new LegionDialog.ValueCallback2<String>() {
                    @Override
                    public void onSelected(String value, long decorateId) {
                        diffCallback.onSelected(model, decorateId);
                    }
                };
                viewModel.titleText.set(model.name);
                viewModel.priceText.set(String.valueOf(model.price));
                //-1 表示不倒计时
                if (model.validity == -1) {
                    CommonUtils.setCurrentPrize(R.string.qqrr, viewModel.levelText);
                } else {
                    // The old timer's listener is cleared before cancelling it. The ViewModel is
                    // shared by every bind of this position, so the earlier timer would otherwise
                    // keep driving the row with the earlier model.
                    if (null != viewModel.pendingTask) {
                        viewModel.pendingTask.listener = null;
                        viewModel.pendingTask.cancel();
                        viewModel.pendingTask = null;
                    }
                    // Seconds become milliseconds in long arithmetic: 90 gives 90000L, and large
                    // values cannot overflow int.
                    viewModel.pendingTask = new CountdownTimer(model.remainingSeconds * 1000L);
                    LegionDecorateCountdownListener Listener = new LegionDecorateCountdownListener(viewModel, model, callback);
                    viewModel.pendingTask.listener = Listener;
                    viewModel.pendingTask.start();
                }
                viewModel.isSelected.set(model.isSelected());
                // A new click listener is set on each full bind, replacing the one captured for
                // the previous model and position.
                layoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != itemClickListener) {
                            // Reports the position captured at bind time, not the holder's current
                            // position.
                            itemClickListener.onItemClick(model, position);
                        }
                    }
                });
            }
        }
    }


}

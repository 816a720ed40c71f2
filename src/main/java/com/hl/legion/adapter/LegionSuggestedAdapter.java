/*
 * Fills recommendation-list rows from ItemDetail entries. Each row's
 * LegionSuggestedFragmentViewModel comes from the owner's store, keyed by position. bindData
 * copies room id, title, flash style, legion number, level and description into it. The listType
 * given at construction becomes every row's pageIndex, and loading is turned on only when that
 * value is 1. The empty flag depends on the legion and owner numbers and on
 * LegionManager.currentLegion.
 */
package com.hl.legion.adapter;

import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.legion.LegionManager;
import app.lifecycle.FlashStyle;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionSuggestedFragmentViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.live.uicommon.databinding.ItemRecommendationListLayoutBinding;
import com.hl.live.utils.CommonsSDK;

import itemmodel.ItemDetail;

import java.util.List;

/**
 * 军团主页--军团详情--推荐列表适配器
 */
public class LegionSuggestedAdapter extends LegionBaseRecyclerAdapter<ItemDetail> {
    public final ViewModelStoreOwner viewModelOwner;
    /**
     * List variant copied into each bound row's pageIndex; rows read it to decide loading.
     */
    public final int listType;

    public LegionSuggestedAdapter(ViewModelStoreOwner owner, int listType) {
        this.viewModelOwner = owner;
        this.listType = listType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.aarrzz;
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, int viewType, int position) {
        ViewModelProvider provider = new ViewModelProvider(viewModelOwner);
        ItemRecommendationListLayoutBinding layoutBinding = (ItemRecommendationListLayoutBinding) binding;
        // Keyed by position text, so rebinding the same position reuses the stored ViewModel.
        layoutBinding.setViewModel(provider.get(position + "", LegionSuggestedFragmentViewModel.class));
    }

    @Override
    public void bindData(ViewDataBinding binding, final int position, final List<Object> payloads) {
        ItemDetail model = getItem(position);
        if (null != model) {
            ItemRecommendationListLayoutBinding layoutBinding = (ItemRecommendationListLayoutBinding) binding;
            LegionSuggestedFragmentViewModel viewModel = layoutBinding.viewModel;
            viewModel.pageIndex = listType;

            viewModel.roomId = model.roomId;
            viewModel.titleText.set(model.title);
            FlashStyle flashStyle = FlashStyle.fromFlash(model.flash);
            // When fromFlash finds no style for model.flash, a style built from a fixed color
            // value is used instead.
            if (null == flashStyle) {
                flashStyle = FlashStyle.ofColor(0xfff4c27b);
            }
            viewModel.legionInfo.set(flashStyle);
            viewModel.nameText.set(model.legionNo + "");
            viewModel.levelText.set(CommonsSDK.format(model.level));
            viewModel.descText.set(model.desc);
            viewModel.loading.set(viewModel.pageIndex == 1);
            // Equal legion and owner numbers force empty to false.
            if (model.legionNo == model.ownerNo) {
                viewModel.empty.set(false);
            } else {
                //当前军团信息存在时，按其军团ID是否为空设置
                LegionBasicInfo legionInfo = LegionManager.currentLegion;
                // With no current legion, empty is left unchanged and keeps the value from a
                // previous bind at this position.
                if (null != legionInfo)
                    viewModel.empty.set(TextUtils.isEmpty(legionInfo.legionId));
            }
        }
    }
}

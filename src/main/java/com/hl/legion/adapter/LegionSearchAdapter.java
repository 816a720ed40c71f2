/*
 * Binds legion search results into list rows. Each row gets a LegionSearchListViewModel from the
 * owner's store, keyed by its position, and bindData then fills it from the LegionSearchModel at
 * that position. The leader name goes through a case-insensitive keyword search that colors the
 * first match. The joinable flag depends on whether the legion number equals the owner number and
 * on LegionManager.currentLegion. keyword must be set before binding, because rows are left
 * unfilled while it is null.
 */
package com.hl.legion.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.AppRuntime;
import app.legion.LegionManager;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionSearchListViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionSearchModel;
import com.hl.live.uicommon.databinding.ItemLegionSearchListLayoutBinding;
import com.hl.live.utils.CommonsSDK;

import java.util.List;

/**
 * 军团长---搜索列表适配器
 */
public class LegionSearchAdapter extends LegionBaseRecyclerAdapter<LegionSearchModel> {
    /**
     * Store owner that holds one row ViewModel per position, so every bind of a given position
     * reuses the same instance.
     */
    public final ViewModelStoreOwner viewModelOwner;
    /**
     * Search term to highlight; while it is null, bindData writes nothing into the row.
     */
    public String keyword;

    public LegionSearchAdapter(ViewModelStoreOwner owner) {
        this.viewModelOwner = owner;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.aappvv;
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, int viewType, int position) {
        // The key is the position as text: position 3 gives key "3", and a recycled holder bound
        // again at position 3 gets the ViewModel already stored under that key.
        ViewModelProvider provider = new ViewModelProvider(viewModelOwner);
        ItemLegionSearchListLayoutBinding layoutBinding = (ItemLegionSearchListLayoutBinding) binding;
        layoutBinding.setViewModel(provider.get(position + "", LegionSearchListViewModel.class));
    }

    @Override
    public void bindData(ViewDataBinding binding, final int position, final List<Object> payloads) {
        LegionSearchModel model = getItem(position);
        // Both the model and keyword are required; if either is null the row keeps whatever values
        // its ViewModel held from an earlier bind.
        if (null != model && keyword != null) {
            ItemLegionSearchListLayoutBinding itemBinding = (ItemLegionSearchListLayoutBinding) binding;
            LegionSearchListViewModel viewModel = itemBinding.viewModel;
            viewModel.searchModel = model;
            //军团名
            viewModel.nameText.set(model.name);
            //军团长名称，关键词高亮
            try {
                // If highlighting throws, the raw leader name is used instead.
                viewModel.levelText.set(getSpannableStringBuilder(keyword, model.leaderName).toString());
            }catch (Exception e){
                viewModel.levelText.set(new SpannableStringBuilder(model.leaderName).toString());
            }
            //军团ID
            viewModel.idText.set(model.legionNo + "");
            //军团介绍
            viewModel.descText.set(CommonsSDK.format(model.intro));
            // A legion whose number equals its owner number is shown as not joinable, whatever the
            // current legion state.
            if (model.legionNo == model.ownerNo) {
                viewModel.joined.set(false);
            } else {
                //当前军团信息存在且军团ID为空时才可加入
                LegionBasicInfo legionInfo = LegionManager.currentLegion;
                // A null current legion or a non-empty legionId both give false; only an existing
                // current legion with an empty id gives true.
                if (null == legionInfo || !TextUtils.isEmpty(legionInfo.legionId)) {
                    viewModel.joined.set(false);
                } else {
                    viewModel.joined.set(true);
                }
            }
        }
    }

    /**
     * 获取部分关键词高亮显示后剩余字符SpannableStringBuilder内容
     *
     * @param keyword    关键字
     * @param resouceStr 文本内容
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder getSpannableStringBuilder(String keyword, String resouceStr) {
        boolean flag = false;
        int postion = 0;
        // Highlight color is read from application resources on every call, using R.color.ggii.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(AppRuntime.application.getResources().getColor(R.color.ggii));
        int len = keyword.length();
        int index = 0;
        // Slides a window of keyword length from index 0 and stops at the first case-insensitive
        // match. For example, keyword "ab" in "xAbyab" matches at index 1, so characters 1 to 2
        // are colored and the later "ab" is ignored. A keyword longer than the text skips the
        // loop, so no span is added.
        while (index + len <= resouceStr.length()) {
            if (keyword.equalsIgnoreCase(resouceStr.substring(index, index + len))) {
                flag = true;
                postion = index;
                break;
            }
            index++;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(resouceStr);
        if (flag) {
            // INCLUSIVE_EXCLUSIVE lets text inserted at the span start take the color, while text
            // inserted at its end does not.
            builder.setSpan(redSpan, postion, postion + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


}

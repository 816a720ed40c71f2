package app.follow.listener2;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.multitype.LoadMoreBinder;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.DynamicFragment;
import com.hl.follow.fragment.MomentsFragment;

/**
 * Observer for DynamicBean updates in MomentsFragment.
 */
public class MomentsDynamicObserver implements Observer {

    public final MomentsFragment fragment;

    public MomentsDynamicObserver(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        DynamicBean dynamicBean = (DynamicBean) o;
        if (dynamicBean != null) {
            if (fragment.itemList == null) {
                return;
            }
            if (!fragment.isAlive()) {
                return;
            }
            if (dynamicBean.isLocalAdd()) {
                if (fragment.feedType == 5 || fragment.feedType == 7 ||
                        (fragment.getParentFragment() != null && fragment.feedType == ((DynamicFragment) fragment.getParentFragment()).selectedTab)) {
                    dynamicBean.setLocalAdd(false);
                    if (fragment.itemList.size() > 0) {
                        Object checkType = fragment.itemList.get(0);
                        if (!(checkType instanceof DynamicBean)) {
                            return;
                        }
                        DynamicBean headBean = (DynamicBean) checkType;
                        if (headBean.getIs_official_top() == 1) {
                            // 系统置顶
                            if (1 == fragment.feedType) {
                                fragment.itemList.add(1, dynamicBean);
                            } else {
                                fragment.itemList.add(0, dynamicBean);
                            }
                        } else {
                            // 非系统置顶feed
                            fragment.itemList.add(0, dynamicBean);
                        }
                    } else {
                        fragment.itemList.add(0, dynamicBean);
                    }
                    MomentsFragment.setLoadingVisibility(fragment, View.GONE);
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    // 当只有一个数据需要加
                    if (fragment.itemList.size() == 1) {
                        fragment.itemList.add(new LoadMoreBinder.EmptyItem());
                    }
                    fragment.recyclerAdapter.notifyDataSetChanged();
                }
            } else {
                if (fragment.clickedPosition != -1 && fragment.clickedPosition < fragment.itemList.size()) {
                    Object checkType = fragment.itemList.get(fragment.clickedPosition);
                    if (checkType instanceof DynamicBean) {
                        DynamicBean clickedBean = (DynamicBean) checkType;
                        if (dynamicBean.getDelete() == 1) {// 删除动态
                            if (fragment.clickedPosition < fragment.itemList.size()) {
                                fragment.itemList.remove(fragment.clickedPosition);
                                fragment.recyclerAdapter.notifyItemRemoved(fragment.clickedPosition);
                                if (fragment.itemList.size() == 1) {
                                    fragment.itemList.clear();
                                    MomentsFragment.setLoadingVisibility(fragment, View.VISIBLE);
                                    fragment.recyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (TextUtils.equals(clickedBean.getFeed_id(), dynamicBean.getFeed_id())) {
                            clickedBean.setShare_count(dynamicBean.getShare_count());
                            clickedBean.setLike_count(dynamicBean.getLike_count());
                            clickedBean.setComment_count(dynamicBean.getComment_count());
                            clickedBean.setIs_liked(dynamicBean.getIs_liked());
                        }
                        if (dynamicBean.getUser() != null && clickedBean.getUser() != null &&
                                TextUtils.equals(clickedBean.getFeed_id(), dynamicBean.getFeed_id())) {
                            clickedBean.getUser().setIs_follow(dynamicBean.getUser().getIs_follow());
                            MomentsFragment.updateFollowState(fragment, clickedBean.getUser().getUid(), clickedBean.getUser().getIs_follow());
                        }
                        fragment.recyclerAdapter.notifyItemChanged(fragment.clickedPosition);
                    }
                }
            }
        }
    }
}

/*
 * Applies DynamicBean updates to VideoDynamicFragmentNew's dynamicList and mirrors inserts and
 * removals into the shared DynamicBeanList, but only while the parent DynamicFragmentNew has tab 2
 * selected. A locally added bean goes to the top, and a list holding only an EmptyBean is treated
 * as empty. Other beans are matched against the item at clickedPosition, which is removed on a
 * delete or otherwise receives the update's counts. A follow change is also copied to the other
 * listed posts by the same user.
 */
package app.follow.listener2;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.follow3.DynamicBeanList;
import app.multitype.LoadMoreBinder;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.EmptyBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.fragment.DynamicFragmentNew;
import com.hl.follow.fragment.VideoDynamicFragmentNew;

/**
 * Observer for DynamicBean updates in VideoDynamicFragmentNew.
 */
public class VideoDynamicObserver2 implements Observer {

    public final VideoDynamicFragmentNew fragment;

    public VideoDynamicObserver2(VideoDynamicFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        DynamicBean dynamicBean = (DynamicBean) o;
        if (dynamicBean != null) {
            if (fragment.dynamicList == null) {
                return;
            }
            // The fragment must be hosted in a DynamicFragmentNew for this cast and the
            // selectedTab read to succeed.
            DynamicFragmentNew dynamicFragmentNew = ((DynamicFragmentNew) fragment.getParentFragment());
            if (dynamicFragmentNew.selectedTab == 2) {
                if (dynamicBean.isLocalAdd()) {
                    dynamicBean.setLocalAdd(false);
                    // A list holding only an EmptyBean is treated as empty: clearCache runs and an
                    // EmptyItem is appended before the new bean is placed at index 0.
                    if (fragment.dynamicList.size() == 1 && fragment.dynamicList.get(0) instanceof EmptyBean) {
                        fragment.clearCache();
                        fragment.dynamicList.add(new LoadMoreBinder.EmptyItem());
                    }
                    fragment.dynamicList.add(0, dynamicBean);
                    // DynamicBeanList gets the same front insert here, and removeAt below uses the
                    // same index, so the two lists must stay in the same order.
                    DynamicBeanList.Holder.instance.addFirst(dynamicBean);
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    if (fragment.clickedPosition == -1 || fragment.clickedPosition >= fragment.dynamicList.size()) {
                        return;
                    }
                    if (fragment.dynamicList.get(fragment.clickedPosition) instanceof DynamicBean) {
                        DynamicBean clickedBean = (DynamicBean) fragment.dynamicList.get(fragment.clickedPosition);
                        if (dynamicBean.getDelete() == 1) {// 删除动态
                            if (fragment.clickedPosition < fragment.dynamicList.size()) {
                                fragment.dynamicList.remove(fragment.clickedPosition);
                                DynamicBeanList.Holder.instance.removeAt(fragment.clickedPosition);
                                fragment.adapter.notifyItemRemoved(fragment.clickedPosition);
                            }
                        } else if (TextUtils.equals(clickedBean.getFeed_id(), dynamicBean.getFeed_id())) {
                            clickedBean.setLike_count(dynamicBean.getLike_count());
                            clickedBean.setComment_count(dynamicBean.getComment_count());
                            clickedBean.setIs_liked(dynamicBean.getIs_liked());
                        }
                        if (dynamicBean.getUser() != null && clickedBean.getUser() != null &&
                                TextUtils.equals(clickedBean.getFeed_id(), dynamicBean.getFeed_id())) {
                            clickedBean.getUser().setIs_follow(dynamicBean.getUser().getIs_follow());
                            String uid = clickedBean.getUser().getUid();
                            int isFollow = clickedBean.getUser().getIs_follow();
                            //将相同用户全部设置一个isfollow
                            for (int i = 0; i < fragment.dynamicList.size() - 1; i++) {
                                // The loop runs from index 0 to size()-2, so the last entry is
                                // never visited, and every visited entry is cast to DynamicBean.
                                UserInfo user = ((DynamicBean) fragment.dynamicList.get(i)).getUser();
                                if (user != null && TextUtils.equals(user.getUid(), uid)) {
                                    user.setIs_follow(isFollow);
                                }
                            }
                            // A full refresh is needed because posts by the same user can be at
                            // any position.
                            fragment.adapter.notifyDataSetChanged();
                        }
                        fragment.adapter.notifyItemChanged(fragment.clickedPosition);
                    }
                }
            }
        }
    }
}

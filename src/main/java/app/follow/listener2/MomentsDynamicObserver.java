/*
 * Applies DynamicBean updates to MomentsFragment's dataList and refreshes adapter2 to match. A
 * bean flagged as locally added is inserted near the top of lists whose feedType accepts it. Any
 * other bean is matched against the item at currentPosition, which is removed if the update is a
 * delete or otherwise receives the update's counters and follow state. Updates are ignored while
 * dataList is null or the activity is not alive.
 */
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
            if (fragment.dataList == null) {
                return;
            }
            if (!fragment.isActivityAlive()) {
                return;
            }
            if (dynamicBean.isLocalAdd()) {
                // New posts are always accepted for feed types 5 and 7. For other types, they are
                // accepted only when this fragment's feedType equals the selected tab of its
                // DynamicFragment parent.
                if (fragment.feedType == 5 || fragment.feedType == 7 ||
                        (fragment.getParentFragment() != null && fragment.feedType == ((DynamicFragment) fragment.getParentFragment()).selectedTab)) {
                    // The flag is cleared here, so if the same bean is delivered again it goes to
                    // the update branch instead of being inserted a second time.
                    dynamicBean.setLocalAdd(false);
                    if (fragment.dataList.size() > 0) {
                        Object checkType = fragment.dataList.get(0);
                        if (!(checkType instanceof DynamicBean)) {
                            return;
                        }
                        DynamicBean headBean = (DynamicBean) checkType;
                        if (headBean.getIs_official_top() == 1) {
                            // 系统置顶
                            if (1 == fragment.feedType) {
                                // For feedType 1 the new bean goes to index 1 so that an
                                // officially pinned head stays first; for example, [pinned, A]
                                // becomes [pinned, new, A].
                                fragment.dataList.add(1, dynamicBean);
                            } else {
                                fragment.dataList.add(0, dynamicBean);
                            }
                        } else {
                            // 非系统置顶feed
                            fragment.dataList.add(0, dynamicBean);
                        }
                    } else {
                        fragment.dataList.add(0, dynamicBean);
                    }
                    MomentsFragment.setLoadingVisibility(fragment, View.GONE);
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    // 当只有一个数据需要加
                    if (fragment.dataList.size() == 1) {
                        // A list holding a single bean gets an EmptyItem appended after it, giving
                        // the adapter a second row.
                        fragment.dataList.add(new LoadMoreBinder.EmptyItem());
                    }
                    fragment.adapter2.notifyDataSetChanged();
                }
            } else {
                if (fragment.currentPosition != -1 && fragment.currentPosition < fragment.dataList.size()) {
                    Object checkType = fragment.dataList.get(fragment.currentPosition);
                    if (checkType instanceof DynamicBean) {
                        DynamicBean clickedBean = (DynamicBean) checkType;
                        if (dynamicBean.getDelete() == 1) {// 删除动态
                            if (fragment.currentPosition < fragment.dataList.size()) {
                                // After a removal, a list left with exactly one entry is cleared
                                // and the loading view is shown again. For example, two entries
                                // minus the deleted one leaves one entry, which is then cleared
                                // too.
                                fragment.dataList.remove(fragment.currentPosition);
                                fragment.adapter2.notifyItemRemoved(fragment.currentPosition);
                                if (fragment.dataList.size() == 1) {
                                    fragment.dataList.clear();
                                    MomentsFragment.setLoadingVisibility(fragment, View.VISIBLE);
                                    fragment.adapter2.notifyDataSetChanged();
                                }
                            }
                        } else if (TextUtils.equals(clickedBean.getFeed_id(), dynamicBean.getFeed_id())) {
                            // Only the counters and the like flag are copied, so the list keeps
                            // its own bean instance and all its other fields.
                            clickedBean.setShare_count(dynamicBean.getShare_count());
                            clickedBean.setLike_count(dynamicBean.getLike_count());
                            clickedBean.setComment_count(dynamicBean.getComment_count());
                            clickedBean.setIs_liked(dynamicBean.getIs_liked());
                        }
                        // The follow flag is synced only when both beans carry a user and their
                        // feed ids match; the author's uid and the new flag are then passed to
                        // updateFollowState.
                        if (dynamicBean.getUser() != null && clickedBean.getUser() != null &&
                                TextUtils.equals(clickedBean.getFeed_id(), dynamicBean.getFeed_id())) {
                            clickedBean.getUser().setIs_follow(dynamicBean.getUser().getIs_follow());
                            MomentsFragment.updateFollowState(fragment, clickedBean.getUser().getUid(), clickedBean.getUser().getIs_follow());
                        }
                        fragment.adapter2.notifyItemChanged(fragment.currentPosition);
                    }
                }
            }
        }
    }
}

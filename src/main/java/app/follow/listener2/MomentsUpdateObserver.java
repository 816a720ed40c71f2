/*
 * Keeps a MomentsFragmentNew list in step with DynamicBean updates sent through LiveData. A bean
 * marked as added locally is put at the top of the list when this feed type takes it. Any other
 * bean is matched against the row the user last clicked, either removing that row when the bean is
 * marked deleted or copying its counts, like state and follow state. A changed follow state is
 * also spread to every other row by the same author.
 */
package app.follow.listener2;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.fragment.DynamicFragmentNew;
import com.hl.follow.fragment.MomentsFragmentNew;

import app.multitype.LoadMoreBinder;

public class MomentsUpdateObserver implements Observer {
    public final MomentsFragmentNew fragment;

    public MomentsUpdateObserver(MomentsFragmentNew mfn) {
        this.fragment = mfn;
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        // The value must be a DynamicBean, or this cast throws; a null value passes and is ignored
        // by the check below.
        DynamicBean bean = (DynamicBean) obj;
        // Updates are dropped when the list is not yet built or the activity is no longer alive.
        if (bean != null && this.fragment.items != null && this.fragment.isActivityAlive()) {
            int position;
            if (bean.isLocalAdd()) {
                // Feed types 5 and 7 take every locally added entry; other types take one only
                // while they are the tab selected in the parent DynamicFragmentNew.
                if (this.fragment.feedType == 5 || this.fragment.feedType == 7) {
                    // The local-add flag is cleared before insertion so a later delivery of the
                    // same bean is not inserted again.
                    bean.setLocalAdd(false);
                    this.fragment.items.add(0, bean);
                    // 8 equals the value of View.GONE, so the empty view is hidden once there is
                    // content.
                    MomentsFragmentNew.setEmptyVisibility(this.fragment, 8);
                    this.fragment.recyclerView.setVisibility(View.VISIBLE);
                    // When the new entry is the only item, a LoadMoreBinder.EmptyItem is added
                    // after it, so the list always ends with that trailing item.
                    if (this.fragment.items.size() == 1) {
                        this.fragment.items.add(new LoadMoreBinder.EmptyItem());
                    }
                    this.fragment.adapter.notifyDataSetChanged();
                } else if (((DynamicFragmentNew) this.fragment.getParentFragment()) != null) {
                    if (this.fragment.feedType == ((DynamicFragmentNew) this.fragment.getParentFragment()).selectedTab) {
                        bean.setLocalAdd(false);
                        this.fragment.items.add(0, bean);
                        MomentsFragmentNew.setEmptyVisibility(this.fragment, 8);
                        this.fragment.recyclerView.setVisibility(View.VISIBLE);
                        if (this.fragment.items.size() == 1) {
                            this.fragment.items.add(new LoadMoreBinder.EmptyItem());
                        }
                        this.fragment.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (this.fragment.clickedPosition != -1 && this.fragment.clickedPosition < this.fragment.items.size()) {
                Object item = this.fragment.items.get(this.fragment.clickedPosition);
                if (item instanceof DynamicBean) {
                    DynamicBean dynamicBean = (DynamicBean) item;
                    // When one item is left after removal, the list is cleared and the empty view
                    // shown; 0 equals the value of View.VISIBLE.
                    if (bean.getDelete() == 1 && this.fragment.clickedPosition < this.fragment.items.size()) {
                        this.fragment.items.remove(this.fragment.clickedPosition);
                        this.fragment.adapter.notifyItemRemoved(this.fragment.clickedPosition);
                        if (this.fragment.items.size() == 1) {
                            this.fragment.items.clear();
                            MomentsFragmentNew.setEmptyVisibility(this.fragment, 0);
                            this.fragment.adapter.notifyDataSetChanged();
                        }
                    } else if (TextUtils.equals(dynamicBean.getFeed_id(), bean.getFeed_id())) {
                        dynamicBean.setShare_count(bean.getShare_count());
                        dynamicBean.setLike_count(bean.getLike_count());
                        dynamicBean.setComment_count(bean.getComment_count());
                        dynamicBean.setIs_liked(bean.getIs_liked());
                    }
                    if (!(bean.getUser() == null || dynamicBean.getUser() == null || !TextUtils.equals(dynamicBean.getFeed_id(), bean.getFeed_id()))) {
                        dynamicBean.getUser().setIs_follow(bean.getUser().getIs_follow());
                        String userId = dynamicBean.getUser().getUid();
                        int isFollow = dynamicBean.getUser().getIs_follow();
                        // The loop stops before the last item and casts each earlier item to
                        // DynamicBean, so every author card in the feed gets the same follow
                        // state.
                        for (position = 0; position < this.fragment.items.size() - 1; position++) {
                            UserInfo u = ((DynamicBean) this.fragment.items.get(position)).getUser();
                            if (u != null && TextUtils.equals(u.getUid(), userId)) {
                                u.setIs_follow(isFollow);
                            }
                        }
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                    // The clicked position is refreshed on every path that reaches this line,
                    // whether the row was changed or removed.
                    this.fragment.adapter.notifyItemChanged(this.fragment.clickedPosition);
                }
            }
        }
    }
}

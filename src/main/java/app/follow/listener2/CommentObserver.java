/*
 * Applies DynamicBean updates to the CommentFragment it holds, but only when the update has the
 * same feed id as the fragment's current bean. A matching update replaces the fragment's bean.
 * Unless that bean is flagged as deleted, the first adapter row is then redrawn.
 */
package app.follow.listener2;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.CommentFragment;

import java.util.Objects;

/**
 * Observer for DynamicBean updates in CommentFragment.
 */
public class CommentObserver implements Observer {

    public final CommentFragment fragment;

    public CommentObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        DynamicBean dynamicBean = (DynamicBean) o;
        if (dynamicBean != null) {
            // TextUtils.equals treats two null feed ids as equal, so a fragment bean and an update
            // that both lack an id still count as a match.
            if (fragment.dynamicBean != null && TextUtils.equals(fragment.dynamicBean.getFeed_id(), dynamicBean.getFeed_id())) {
                fragment.dynamicBean = dynamicBean;
                if (dynamicBean.getUser() != null) {
                    fragment.dynamicBean.getUser().setIs_follow(dynamicBean.getUser().getIs_follow());
                }
                if (fragment.dynamicBean.getDelete() == 1) {
                    Objects.requireNonNull(fragment);
                } else {
                    fragment.adapter.notifyItemChanged(0);
                }
            }
        }
    }
}

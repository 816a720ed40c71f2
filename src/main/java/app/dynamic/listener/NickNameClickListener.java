/*
 * Maps a tapped @-mention to a user id through the feed item's mention map. isValidMention accepts
 * only mentions whose mapped id matches the signed-in user.
 */
package app.dynamic.listener;

import android.text.TextUtils;

import com.hl.follow.bean.DynamicBean;

import app.widget5.MentionTextView;
import app.callbacks.DataCallback;
import app.net3.UserManager;

/**
 * The @-mentions in a feed item's text (DynamicFeedAdapter): a click on a mention hands the mentioned user's id
 * to the adapter's user listener.
 */
public class NickNameClickListener implements MentionTextView.MentionListener {
    public final DynamicFeedAdapter.ViewHolder holder;
    public final DynamicBean bean;

    public NickNameClickListener(DynamicFeedAdapter host, DynamicFeedAdapter.ViewHolder holder, DynamicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onMentionClick(String mention) {
        // A mention that is missing from the map or maps to null is ignored. An empty user id is
        // dropped too, so the listener never receives one.
        if (bean.getmAtMap() != null && bean.getmAtMap().containsKey(mention) && bean.getmAtMap().get(mention) != null) {
            String userId = bean.getmAtMap().get(mention).getUser_id();
            if (!TextUtils.isEmpty(userId)) {
                DataCallback callback = holder.adapter.actionListener;
                if (callback != null) {
                    callback.onResult(userId);
                }
            }
        }
    }

    @Override
    public boolean isValidMention(String mention) {
        // TextUtils.equals treats two nulls as equal, so a null user id in the map matches a null
        // current user id.
        return bean.getmAtMap() != null && bean.getmAtMap().containsKey(mention) && bean.getmAtMap().get(mention) != null && TextUtils.equals(bean.getmAtMap().get(mention).getUser_id(), UserManager.instance.getUserId());
    }
}

/*
 * Handles taps on @mentions in a feed item. A tapped mention is looked up in the bean's mention
 * map, and the mapped user id is handed to the userListener of the adapter that the view holder
 * points to. isValidMention returns true only when the mention maps to an entry whose user id
 * equals the signed-in user's id.
 */
package app.dynamic.listener;

import android.text.TextUtils;

import com.hl.follow.bean.DynamicBean;

import app.widget5.MentionTextView;
import app.callbacks.DataCallback;
import app.net3.UserManager;

public class AtMentionHolderListener implements MentionTextView.MentionListener {
    public final DynamicFeedAdapter2.ViewHolder holder;
    public final DynamicBean bean;

    public AtMentionHolderListener(DynamicFeedAdapter2 host, DynamicFeedAdapter2.ViewHolder holder, DynamicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onMentionClick(String mention) {
        // The map must exist, hold the key and map it to a non-null entry; if any check fails the
        // tap is ignored.
        if (bean.getmAtMap() != null && bean.getmAtMap().containsKey(mention) && bean.getmAtMap().get(mention) != null) {
            String userId = bean.getmAtMap().get(mention).getUser_id();
            // A null or empty user id is dropped, so the listener only ever gets a non-empty id.
            if (!TextUtils.isEmpty(userId)) {
                // The listener is read at tap time, so a listener set after construction still
                // receives the event.
                DataCallback callback = holder.adapter.userListener;
                if (callback != null) {
                    callback.onResult(userId);
                }
            }
        }
    }

    @Override
    public boolean isValidMention(String mention) {
        // Compares with TextUtils.equals, so two null ids count as equal, while null against a
        // real id does not.
        return bean.getmAtMap() != null && bean.getmAtMap().containsKey(mention) && bean.getmAtMap().get(mention) != null && TextUtils.equals(bean.getmAtMap().get(mention).getUser_id(), UserManager.instance.getUserId());
    }
}

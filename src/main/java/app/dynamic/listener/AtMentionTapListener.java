/*
 * Forwards a tapped @mention's mapped user id to the delegate's userClickCallback and never marks
 * a mention as valid.
 */
package app.dynamic.listener;

import com.hl.follow.bean.DynamicBean;

import app.widget5.MentionTextView;

public class AtMentionTapListener implements MentionTextView.MentionListener {
    public final DynamicFeedDelegate delegate;
    public final DynamicBean bean;

    public AtMentionTapListener(DynamicFeedDelegate delegate, DynamicBean bean) {
        this.delegate = delegate;
        this.bean = bean;
    }

    @Override
    public void onMentionClick(String mention) {
        // The callback is called only when the map has a non-null entry for the mention and the
        // delegate's userClickCallback is set at tap time.
        if (bean.getmAtMap() != null && bean.getmAtMap().containsKey(mention) && bean.getmAtMap().get(mention) != null && delegate.userClickCallback != null) {
            delegate.userClickCallback.onResult(bean.getmAtMap().get(mention).getUser_id());
        }
    }

    @Override
    public boolean isValidMention(String mention) {
        // Fixed at false whatever the mention or the map holds.
        return false;
    }
}

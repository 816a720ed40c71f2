/*
 * Resolves mention taps in a DynamicFeedAdapter post: the tapped mention text is looked up in the
 * bean's at-map, and a non-empty user id is passed to the owner's action listener, if one is set.
 * isValidMention is true only for a mention whose mapped user id equals the signed-in user's id
 * from UserManager.
 */
package app.dynamic.listener;

import android.text.TextUtils;

import app.net3.UserManager;

import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;

import app.widget5.MentionTextView;

public class MentionClickCallback implements MentionTextView.MentionListener
{
	public final DynamicBean bean;
	public final DynamicFeedAdapter.ViewHolder holder;
	public MentionClickCallback(DynamicFeedAdapter adapter, DynamicFeedAdapter.ViewHolder holder, DynamicBean bean) {
		this.holder = holder;
		this.bean = bean;
	}
	@Override
	public void onMentionClick(String mentionTo) {
		// A mention missing from the map, or mapped to null, is ignored.
		if(bean.getmAtMap() != null && bean.getmAtMap().containsKey(mentionTo) && bean.getmAtMap().get(mentionTo) != null) {
			String user_id = ((DynamicAtBean)bean.getmAtMap().get(mentionTo)).getUser_id();
			if(!TextUtils.isEmpty(user_id)){
				if(holder.owner.actionListener != null){holder.owner.actionListener.onResult(user_id);}
			}
		}
	}
	@Override
  public boolean isValidMention(String mention) {
    if (null==bean.getmAtMap() || !bean.getmAtMap().containsKey(mention) || null==bean.getmAtMap().get(mention)) {
      return false;
    }
    return TextUtils.equals(((DynamicAtBean)bean.getmAtMap().get(mention)).getUser_id(), UserManager.instance.getUserId());
	}
}

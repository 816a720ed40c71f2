/*
 * Mention handler for DynamicFeedDelegate rows: when a tapped mention is found in the bean's
 * at-map with a non-null entry, its user id is passed to the delegate's userClickCallback, if one
 * is set. isValidMention returns false for every mention.
 */
package app.dynamic.listener;

import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;

import app.widget5.MentionTextView;

public class MentionListener implements MentionTextView.MentionListener
{
  public final DynamicFeedDelegate adapter;
  public final DynamicBean bean;
  public MentionListener(DynamicFeedDelegate adapter, DynamicBean bean)
  {
    this.adapter = adapter;
    this.bean = bean;
  }
  @Override
  public void onMentionClick(String mentionTo) {
    if(bean.getmAtMap() != null && bean.getmAtMap().containsKey(mentionTo) && bean.getmAtMap().get(mentionTo) != null) {
      if(adapter.userClickCallback != null) {
        adapter.userClickCallback.onResult(((DynamicAtBean)bean.getmAtMap().get(mentionTo)).getUser_id());
      }
    }
  }
  @Override
  public boolean isValidMention(String mention) {
    return false;
  }
}

/*
 * Shows a dynamic's hot comments as rows, each with the commenter's nickname followed by the
 * comment text. bindDynamic takes the comment list and the dynamic from a DynamicBean and
 * refreshes the whole list. getItemCount and onBindViewHolder then read the shared hotComments
 * list, so bindDynamic has to run before rows can show anything. Each bound row gets a nickname
 * click listener built from the adapter and that row's comment, and a row click listener built
 * from the adapter alone.
 */
package com.hl.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicHotCommentBean;
import com.hl.follow.bean.UserInfo;

import app.assets.ResourceHelper;
import app.common.util.StringHelper;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.MentionTextView;

import java.util.List;

public class DynamicHotCommentAdapter extends RecyclerView.Adapter {

	public static class ViewHolder extends RecyclerView.ViewHolder{

		public MentionTextView mentionView;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			mentionView = (MentionTextView) itemView.findViewById(R.id.bbeekk);
			// The holder stores itself as the item view's tag, and onBindViewHolder reads it back
			// from that tag instead of using the holder it is passed.
			itemView.setTag(this);
		}
	}

	public final String className = getClass().getName();

	public List<DynamicHotCommentBean> hotComments;
	public DynamicBean dynamicBean;
	public Context context;

	public DynamicHotCommentAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		// Returns 0 until bindDynamic has supplied a list.
		return hotComments == null?0:hotComments.size();
	}

	public void bindDynamic(DynamicBean dynamicBean, int position){
		// If the dynamic has no hot comments, the previous list and dynamic stay in place, but the
		// refresh still runs.
		if(dynamicBean.getHot_comments()!=null){
			this.hotComments = dynamicBean.getHot_comments();
			this.dynamicBean = dynamicBean;
		}
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
		Object tag = ((ViewHolder)holder).itemView.getTag();
		if(tag instanceof ViewHolder){
			ViewHolder viewHolder = (ViewHolder)tag;
			DynamicHotCommentBean bean = hotComments.get(pos);
			UserInfo userInfo = bean.getUser();
			// A comment with no user or with empty text is skipped, so nothing is set on its row's
			// view.
			if(userInfo!=null&&!TextUtils.isEmpty(bean.getContent().getText())){
				String nickName = userInfo.getNickname()+ StringHelper.convert("", "");
				// The nickname is also passed to setMentionText on its own, with a color resource,
				// so the nickname at the start of the text can be styled apart from the comment.
				String text = nickName+bean.getContent().getText();
				try {
					viewHolder.mentionView.setMentionText(text, nickName, ResourceHelper.getInstance().getColor(R.color.ddrr));
				}catch (Exception e){}
				viewHolder.mentionView.setNickNameClickListener(
						new HotCommentAtUserListener(DynamicHotCommentAdapter.this,bean));
				viewHolder.mentionView.setOnClickListener(
						new HotCommentClickListener(DynamicHotCommentAdapter.this));
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View inflate = VcallUtils.inflateLayout(parent, R.layout.yymm, parent, false);
		return new ViewHolder(inflate);
	}
}

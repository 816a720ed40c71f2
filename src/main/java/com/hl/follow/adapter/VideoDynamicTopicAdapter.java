/*
 * Shows a row of topic tags for a video dynamic, all with the same text color, leading drawable
 * and background. The tags field is set directly from outside and read by getItemCount and
 * onBindViewHolder. Tapping a tag's name opens the info page for its tag_id. Unlike
 * DynamicTopicAdapter, there is no selection state and no cap on rows.
 */
package com.hl.follow.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.StringHelper;
import app.dispatch.ClickDispatcher3;
import app.follow.dynamic.InfoPageActivity;
import app.vcall.ninebeam.VcallUtils;

import com.highlive.live.R;
import com.hl.follow.bean.DynamicBean;

import java.util.List;

/**
 * 视频动态标签
 */
public class VideoDynamicTopicAdapter extends RecyclerView.Adapter {

    public List<DynamicBean.Tags> tags;

    @Override
    public int getItemCount() {
        return tags == null? 0:tags.size();
    }

    public static class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final TextView nameView;
        public DynamicBean.Tags tag;

        public ViewHoder(View view) {
            super(view);

            nameView = (TextView)view.findViewById(R.id.iiyyvv);

            // Clicks on the name go through a ClickDispatcher3 built with this holder and 11, and
            // onClick checks that the view is nameView.
            nameView.setOnClickListener(new ClickDispatcher3(this, 11));
        }

        @Override
        public void onClick(View v) {
            if(v == nameView){
                //轻点话题
                if(tag!=null&&v!=null)
                {
                    InfoPageActivity.launchWithId(v.getContext(), tag.tag_id);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHoder viewHolder = (ViewHoder)holder;
        // A row past the end of the list, or one whose tag is null, is not bound.
        if(tags!=null&&tags.size()>position&&tags.get(position)!=null){
            DynamicBean.Tags data = tags.get(position);
            // The bound tag is kept on the holder so that onClick can read its tag_id later.
            viewHolder.tag = data;
            if(viewHolder.nameView != null && data != null){
                viewHolder.nameView.setText(data.tag_name != null?data.tag_name:"");
                viewHolder.nameView.setTextColor(Color.parseColor(StringHelper.convert("", "")));
                viewHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ffccnn,0, 0,0);
                viewHolder.nameView.setBackgroundResource(R.drawable.eerrll);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(parent.getContext() == null)
            return null;

        View inflate = VcallUtils.inflateLayout(parent, R.layout.aaiiss, parent, false);
        return  new ViewHoder(inflate);
    }
}

/*
 * Lists topic tags in one of two modes chosen at construction. Without singleSelect, tapping a tag
 * logs an event and opens the info page for its tag_id. With singleSelect, tapping toggles the
 * tag's isUnSelec flag and rebuilds visibleTags, then refreshes the whole list. Setting the flag
 * restores every tag from allTags, and clearing it narrows the list to that tag alone. setTags has
 * to be called first, because it fills both lists, and getItemCount caps the rows at maxCount
 * unless maxCount is -1.
 */
package com.hl.follow.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog6.DialogClickHandler;
import app.dispatch.ChatHelper;
import app.follow.dynamic.InfoPageActivity;
import app.util2.Analytics;
import app.vcall.ninebeam.VcallUtils;

import com.highlive.live.R;
import com.hl.dynamic.view.dialog.DynamicTopicSheetDialog;
import com.hl.follow.bean.DynamicBean;

import dynamicui.TopicAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicTopicAdapter extends RecyclerView.Adapter {

    /**
     * allTags keeps the list passed to setTags as it was given. visibleTags is the adapter's own
     * list and holds either all of those tags or a single one.
     */
    public List<DynamicBean.Tags> allTags;
    public List<DynamicBean.Tags> visibleTags = new ArrayList<>();
    public boolean singleSelect;
    /**
     * A value of -1 means the rows are not capped.
     */
    public int maxCount;
    public TopicSelectListener listener;

    public DynamicTopicAdapter(boolean singleSelect, int count) {
        this.singleSelect = singleSelect;
        maxCount = count;
    }

    public interface TopicSelectListener{
    }

    @Override
    public int getItemCount() {
        int size = visibleTags==null?0:visibleTags.size();
        // Example: with maxCount 3 and five visible tags, only the first three rows are shown.
        if(maxCount!=-1&&size>maxCount)
            size = maxCount;
        return size;
    }

    public void setTags(List<DynamicBean.Tags> tags) {
        allTags = tags;
        // Copying into visibleTags leaves allTags intact, so later taps can rebuild the full list
        // from it.
        visibleTags.clear();
        visibleTags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHoder viewHoder = (ViewHoder)holder;
        if(visibleTags!=null && visibleTags.size()>position && visibleTags.get(position)!=null){
            DynamicBean.Tags data = visibleTags.get(position);
            viewHoder.tag = data;
            if(viewHoder.nameView != null && data != null){
                viewHoder.nameView.setText(data.tag_name != null?data.tag_name:"");
                // A tag with isUnSelec true gets the bbkk color and one leading drawable. Any
                // other tag gets ooaa, and in singleSelect mode it also gets a trailing drawable.
                if(data.isUnSelec){
                    ChatHelper.setTextColorFromRes(R.color.bbkk, viewHoder.nameView);
                    viewHoder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bbaazz,0, 0,0);
                }else{
                    ChatHelper.setTextColorFromRes(R.color.ooaa, viewHoder.nameView);
                    if(singleSelect)
                        viewHoder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bbaaxx,0, R.drawable.eezzqq,0);
                    else
                        viewHoder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bbaaxx,0, 0,0);

                }
            }

            // The divider shows only on the last displayed row, and that row comes from the capped
            // count. With maxCount 3 it appears on the third row even when more tags exist.
            if(position == getItemCount() - 1){
                viewHoder.divider.setVisibility(View.VISIBLE);
            }else {
                viewHoder.divider.setVisibility(View.GONE);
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

    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final TextView nameView;
        public final View divider;
        public DynamicBean.Tags tag;

        public ViewHoder(View view) {
            super(view);

            nameView = (TextView)view.findViewById(R.id.iiyyvv);
            divider = view.findViewById(R.id.jjwwii);

            // Clicks on the name go through a DialogClickHandler built with this holder and 11,
            // and onClick below checks that the view is nameView.
            nameView.setOnClickListener(new DialogClickHandler(this, 11));
        }

        @Override
        public void onClick(View v) {
            if(v == nameView){
                if(!singleSelect){
                    //轻点话题
                    if(tag!=null&&v!=null)
                    {

                        Analytics.logEvent(11214);
                        InfoPageActivity.launchWithId(v.getContext(), tag.tag_id);
                    }
                }else{
                    // A tap before any tag is bound does nothing.
                    if(tag == null || visibleTags == null)
                        return;

                    //选择 | 取消选择话题
                    if(!tag.isUnSelec){
                        // For a tag whose isUnSelec is false: if a listener is set, it is cast to
                        // TopicAdapterListener and the topic dialog of its owner has its selection
                        // cleared with null. The tag is then flagged, and every tag from allTags
                        // becomes visible again.
                        if(listener != null){
                            DynamicTopicSheetDialog topicDialog = ((TopicAdapterListener) listener).owner.topicDialog;
                            if(topicDialog != null){
                                topicDialog.selectTag(null);
                            }
                        }
                        Analytics.logEvent(11212);
                        visibleTags.clear();
                        tag.isUnSelec = true;
                        visibleTags.addAll(allTags);
                    }else{
                        // For a tag already flagged: the flag is cleared and the list shrinks to
                        // this tag alone, so after the refresh it is the only row shown.
                        Analytics.logEvent(11211);
                        visibleTags.clear();
                        tag.isUnSelec = false;
                        visibleTags.add(tag);
                    }
                    notifyDataSetChanged();
                }
            }
        }
    }
}

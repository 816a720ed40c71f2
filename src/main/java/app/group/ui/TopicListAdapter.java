/*
 * Lists VideoTopicInfo entries as labels showing each topic's code. It can also preselect topics
 * from two parallel delimited strings by simulating clicks on matching children of the
 * GroupDetailBo2 view. Selection relies on the topic order matching that view's child order,
 * because a topic's list index is used as the child index.
 */
package app.group.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import java.util.List;

import app.widget5.GroupDetailBo2;
import app.widget5.LabelImageView;

import util.strings.StringDecoder;

public class TopicListAdapter extends BaseAdapter {

    public ViewHolder2 holder;
    public Context context;
    public List<VideoTopicInfo> topics;
    public GroupDetailBo2 listView;

    public TopicListAdapter(Context context,
                            List<VideoTopicInfo> topics,
                            GroupDetailBo2 labels) {
        this.context = context;
        this.topics = topics;
        this.listView = labels;
    }

    /**
     * Entry j of subTypeSourceId and entry j of codeList together describe one topic. If either
     * string is empty the adapter is only refreshed; otherwise it is refreshed before any clicks
     * are made.
     */
    public void selectTopics(String subTypeSourceId, String codeList) {
        if (TextUtils.isEmpty(subTypeSourceId) || TextUtils.isEmpty(codeList)) {
            notifyDataSetChanged();
            return;
        }

        this.notifyDataSetChanged();
        String[] typeSources = subTypeSourceId.split(StringDecoder.decode("", ""));
        String[] codes = codeList.split(StringDecoder.decode("", ""));
        if ((typeSources != null) && (typeSources.length > 0) && (codes != null)) {
            // If the two lists differ in length, nothing is selected; for example, three
            // type-source entries with two codes do nothing.
            if (codes.length == typeSources.length) {
                for (int j = 0; j < typeSources.length; j++) {
                    int index = -1;
                    VideoTopicInfo info = new VideoTopicInfo();
                    // Each pair builds a probe topic. The code has a decoded substring removed,
                    // and the type-source entry is split again into subType and sourceId. A
                    // non-numeric part or a one-part entry is swallowed by the catch, which leaves
                    // the fields not yet set at their defaults.
                    info.code = codes[j].replace(StringDecoder.decode("", ""), "");
                    try {
                        if (!TextUtils.isEmpty(typeSources[j])) {
                            String[] typeSource = typeSources[j].split(StringDecoder.decode("", ""));
                            info.subType = Integer.parseInt(typeSource[0]);
                            info.sourceId = Integer.parseInt(typeSource[1]);
                        }
                    } catch (Exception e) {

                    }

                    // indexOf matches the probe through VideoTopicInfo.equals. The lookup runs
                    // only while j is below the topic count; otherwise index stays -1 and no click
                    // is made.
                    if ((topics != null) && (j < topics.size())) {
                        index = topics.indexOf(info);
                    }
                    // A click happens only when index is a valid topic position that also has a
                    // child in listView, so the selection goes through that child's own click
                    // handling.
                    if ((listView != null) && (topics != null) && (index < topics.size()) && (index >= 0)) {
                        if (index < listView.getChildCount()) {
                            listView.getChildAt(index).performClick();
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        return topics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (null == convertView) {
            // holder is a field, so it always refers to the holder of the row bound last.
            convertView = LayoutInflater.from(context).inflate(R.layout.bbccrr, null);

            holder = new ViewHolder2(convertView);

            convertView.setTag(holder);
        } else {
            Object obj = convertView.getTag();
            if(obj instanceof ViewHolder2) {
                holder = (ViewHolder2) obj;
            }
        }
        VideoTopicInfo userBean = topics.get(i);

        // The avatar is always hidden and only the topic code is shown.
        holder.avatarView.setVisibility(View.GONE);
        holder.titleView.setAppText(userBean.code);

        return convertView;
    }

    public static class ViewHolder2 {
        public View rootView;
        public LMTextView titleView;
        public LabelImageView avatarView;

        public ViewHolder2(View rootView) {
            this.rootView = rootView;
            this.titleView = rootView.findViewById(R.id.jjmmdd);
            this.avatarView = rootView.findViewById(R.id.jjllyy);
        }
    }
}

/*
 * Shows topic tags. Each row is an LMTextView with the topic id as its text and a background taken
 * from IconResources.pageIcons by the topic type. setTopics changes the list but does not call
 * notifyDataSetChanged, so callers must refresh the view after changing topics.
 */
package app.homefeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import java.util.ArrayList;
import java.util.List;

import app.report4.IconResources;

/**
 * Adapter for topic tags.
 */
public class TopicAdapter extends BaseAdapter {

    public List<VideoTopicInfo> topics = new ArrayList<VideoTopicInfo>();
    public Context context;

    public TopicAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * If clean is true, the given topics replace the current ones; if false, they are appended and
     * duplicates are kept.
     */
    public void setTopics(List<VideoTopicInfo> topics, boolean clean) {
        if (clean) {
            this.topics.clear();
        }

        this.topics.addAll(topics);

    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoTopicInfo info = topics.get(position);

        View v = LayoutInflater.from(context).inflate(R.layout.bbvvff, null);

        LMTextView tv = (LMTextView) v.findViewById(R.id.hhsszz);
        tv.setText(info.id);
        int topicType = info.type;
        // The modulo cycles through the backgrounds. Example: with 4 icons, types 1 and 5 both use
        // icon 1.
        tv.setBackground(IconResources.pageIcons.getDrawable(topicType % IconResources.pageIcons.length()));
        return v;
    }
}

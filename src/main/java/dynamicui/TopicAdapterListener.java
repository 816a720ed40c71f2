package dynamicui;

import com.hl.follow.adapter.DynamicTopicAdapter;

import app.publish.PublishDynamicActivity;

/**
 * 动态发布界面上话题适配器的事件监听器
 */
public class TopicAdapterListener implements DynamicTopicAdapter.TopicSelectListener {
    public final PublishDynamicActivity host;
    /** The same page, under the name the adapters read. */
    public final PublishDynamicActivity owner;

    public TopicAdapterListener(PublishDynamicActivity host) {
        this.host = host;
        this.owner = host;
    }
}

/*
 * Shows the topic label, topic list and topic entry on the publishing page, and loads the fetched
 * tags into the topic adapter. If the page holds a topic name, it then preselects the tag whose
 * tag_id equals that name. Because the task is a Runnable, it can be posted to the thread that
 * owns these views.
 */
package dynamicui;

import android.text.TextUtils;
import android.view.View;

import com.hl.follow.adapter.DynamicTopicAdapter;

import com.hl.follow.bean.DynamicBean;

import app.publish.PublishDynamicActivity;

import request.TopicRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态发布界面上显示话题并选中指定话题的任务
 */
public class TagHighlightTask implements Runnable {
    public final PublishDynamicActivity page;
    public final TopicRequest.TopicResult data;

    public TagHighlightTask(PublishDynamicActivity host, TopicRequest.TopicResult data) {
        page = host;
        this.data = data;
    }

    @Override
    public void run() {
        page.topicLabel.setVisibility(View.VISIBLE);
        page.topicList.setVisibility(View.VISIBLE);
        page.topicEntry.setVisibility(View.VISIBLE);
        DynamicTopicAdapter topicAdapter = page.topicAdapter;
        List<DynamicBean.Tags> dynamicTopic = data.tags;
        // All fetched tags reach the adapter first; the preselection below only overwrites the
        // adapter's visible list.
        topicAdapter.setTags(dynamicTopic);

        if (!TextUtils.isEmpty(page.topicName)) {
            if (data.tags != null && data.tags.size() > 0) {
                for (int i=0;i<data.tags.size();i++) {
                    DynamicBean.Tags tags2 = data.tags.get(i);
                    String topicName = page.topicName;
                    // page.topicName is matched against each tag's tag_id, not against a display
                    // name.
                    if (topicName.equals(tags2.tag_id)) {
                        // The selection list is created on the first match.
                        if (page.selectedTags == null) {
                            page.selectedTags = new ArrayList<>();
                        }
                        //初始化列表
                        page.selectedTags.clear();
                        // Because the list is cleared before each add, it never holds more than
                        // one tag. If several tags share the id, the last match wins.
                        tags2.isUnSelec = false;
                        page.selectedTags.add(tags2);
                        DynamicTopicAdapter selectedAdapter = page.topicAdapter;
                        List<DynamicBean.Tags> selectedTags = page.selectedTags;
                        // The visible list is replaced with the selection before the redraw. For
                        // example, one match among ten fetched tags leaves a single visible entry.
                        selectedAdapter.visibleTags.clear();
                        selectedAdapter.visibleTags.addAll(selectedTags);
                        selectedAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }
}

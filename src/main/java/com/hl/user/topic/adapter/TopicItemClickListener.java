/*
 * Handles taps on a topic row by opening that topic's detail screen from the adapter's context and
 * then uploading a click report with the topic id and the list screen's page type.
 */
package com.hl.user.topic.adapter;

import android.view.View;

import app.report.ReportUtil;
import util.strings.StringDecoder;

import topicdetail.TopicDetailActivity;
import topicdetail.TopicListActivity;
import topicmodel.Item;

public class TopicItemClickListener implements View.OnClickListener {
    public final TopicItemListAdapter adapter;
    public final Item topic;

    public TopicItemClickListener(TopicItemListAdapter adapter, Item topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        TopicDetailActivity.start(adapter.context, topic.id, topic.name, (byte) 3);

        // The adapter's context is cast to TopicListActivity here, so the adapter has to be
        // created with that activity for the report to go out.
        ReportUtil.reportUpload(3, 303, topic.id, StringDecoder.decode("", ""), 0, ((TopicListActivity) adapter.context).getPageType(), StringDecoder.decode("", ""));
    }
}

package dynamicui;

import com.hl.dynamic.view.dialog.DynamicTopicSheetDialog;

import app.publish.PublishDynamicActivity;

/**
 * 动态发布界面上话题选择弹窗的事件监听器
 */
public class TopicSheetListener implements DynamicTopicSheetDialog.TopicSelectListener {
    public final PublishDynamicActivity host;
    /** The same page, under the name the adapters read. */
    public final PublishDynamicActivity activity;

    public TopicSheetListener(PublishDynamicActivity host) {
        this.host = host;
        this.activity = host;
    }
}

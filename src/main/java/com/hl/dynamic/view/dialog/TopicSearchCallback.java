/*
 * Adapter selection listener that keeps the owning DynamicTopicSheetDialog; the dialog's
 * constructor installs it as adapter.listener.
 */
package com.hl.dynamic.view.dialog;

import com.hl.dynamic.view.adapter.DynamicTopicSearchAdapeter;

public class TopicSearchCallback implements DynamicTopicSearchAdapeter.TopicSelectListener {
    public final DynamicTopicSheetDialog dialog;

    public TopicSearchCallback(DynamicTopicSheetDialog dynamicTopicSheetDialog) {
        this.dialog = dynamicTopicSheetDialog;
    }
}

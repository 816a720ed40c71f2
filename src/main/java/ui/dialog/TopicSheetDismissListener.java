/*
 * Click handler that dismisses the topic sheet dialog given at construction, regardless of which
 * view was clicked.
 */
package ui.dialog;

import android.view.View;

import com.hl.dynamic.view.dialog.DynamicTopicSheetDialog;

public class TopicSheetDismissListener implements View.OnClickListener {
    public final DynamicTopicSheetDialog dialog;

    public TopicSheetDismissListener(DynamicTopicSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

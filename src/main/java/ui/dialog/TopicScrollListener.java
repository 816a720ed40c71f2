/*
 * Loads the next page of topic search results when the dialog's topic list comes to rest at its
 * bottom. It requests a page only when the search state reports more results, has a non-empty next
 * cursor, and that cursor differs from the last one requested. It then records the cursor, so that
 * repeated idle events do not request the same page twice.
 */
package ui.dialog;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.dynamic.view.dialog.DynamicTopicSheetDialog;

import charge.ChargeLauncherListener;

public class TopicScrollListener extends RecyclerView.OnScrollListener {
    public final DynamicTopicSheetDialog dialog;

    public TopicScrollListener(DynamicTopicSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
        ChargeLauncherListener.BaseBuilder searchState;
        super.onScrollStateChanged(recyclerView, state);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the bottom check runs only after scrolling
        // stops, not on every scroll step.
        if (state == 0 && this.dialog.topicList.isAtBottom(recyclerView)) {
            DynamicTopicSheetDialog dialog = this.dialog;
            // Comparing against searchText, which is set at the end of this branch, blocks a
            // second request for the same cursor.
            if (dialog.topicCallback != null && (searchState = dialog.searchState) != null && searchState.hasMore && !TextUtils.isEmpty(searchState.nextCursor) && !searchState.nextCursor.equals(dialog.searchText)) {
                EditText searchInput = this.dialog.searchInput;
                // A null or empty search box sends an empty string as the query; otherwise the
                // current box text is sent with the cursor.
                if (searchInput != null && !TextUtils.isEmpty(searchInput.getText().toString())) {
                    DynamicTopicSheetDialog dialog2 = this.dialog;
                    dialog2.topicCallback.searchTopics(dialog2.searchState.nextCursor, dialog2.searchInput.getText().toString());
                } else {
                    DynamicTopicSheetDialog dialog2 = this.dialog;
                    dialog2.topicCallback.searchTopics(dialog2.searchState.nextCursor, "");
                }
                DynamicTopicSheetDialog dialog2 = this.dialog;
                // Recording the cursor after the request is what lets the check above skip it next
                // time.
                dialog2.searchText = dialog2.searchState.nextCursor;
            }
        }
    }
}

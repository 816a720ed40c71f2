package app.recommend;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box watcher of the recommended users page: the follow button is enabled
 * when users are selected or a search text is entered.
 */
public class SearchTextWatcher implements TextWatcher {
    public final RecommendFollowActivity activity;

    public SearchTextWatcher(RecommendFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        RecommendFollowActivity.updateFollowButton(activity);
    }
}

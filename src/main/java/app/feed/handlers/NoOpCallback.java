/*
 * A RecommendAdapter change listener that keeps its SelectListActivity in two fields and adds no
 * handling of its own.
 */
package app.feed.handlers;

import app.invite3.RecommendAdapter;
import app.ui7.SelectListActivity;

public class NoOpCallback implements RecommendAdapter.OnChangeListener {
    public final SelectListActivity target;
    public final SelectListActivity activity;

    public NoOpCallback(SelectListActivity target) {
        this.target = target;
        this.activity = target;
    }
}

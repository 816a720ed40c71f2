package app.exchange;

/**
 * The record screen's tab listener: a tapped tab selects its page on the screen.
 */
public class TabClickHandler implements RecordListActivity.TabAdapter.TabSelectListener {
    public final RecordListActivity activity;

    public TabClickHandler(RecordListActivity activity) {
        this.activity = activity;
    }
}

/*
 * Stores the record list activity for a tab-selection listener and adds no behaviour of its own.
 */
package app.exchange;

public class ExchangeCallback implements RecordListActivity.TabAdapter.TabSelectListener{
    public final RecordListActivity activity;

    public ExchangeCallback(RecordListActivity activity) {
        this.activity = activity;
    }

}

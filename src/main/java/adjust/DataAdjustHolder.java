/*
 * Creates a holder that pairs a data source and a FeedItem transformer with a new
 * AdjustModeTracker. It keeps the tracker as its DataAdjust and registers it on the source's item
 * list when that list is a DataAdjustList. The adjusts list starts empty.
 */
package adjust;

import app.transform.Transformer2;

import com.hl.homepage.presenter.DataSource2;
import com.hl.homepage.presenter.DataSourceImpl;
import feed.FeedItem;

import com.hl.homepage.presenter.adjust.AdjustModeTracker;
import com.hl.homepage.presenter.adjust.DataAdjust;
import com.hl.homepage.presenter.adjust.DataAdjustList;

import java.util.ArrayList;
import java.util.List;

public class DataAdjustHolder {
    public final DataSource2 host;
    public Transformer2<FeedItem> callback;
    public List<FeedItem> adjusts = new ArrayList<>();
    public DataAdjust dataAdjust;

    public DataAdjustHolder(DataSource2 host, Transformer2<FeedItem> callback) {
        this.host = host;
        this.callback = callback;
        AdjustModeTracker tracker = new AdjustModeTracker();
        dataAdjust = tracker;
        // The host must be a DataSourceImpl, or this cast throws ClassCastException. A list that
        // is not a DataAdjustList just gets no tracker.
        List<FeedItem> list = ((DataSourceImpl) host).items;
        if (list instanceof DataAdjustList) {
            ((DataAdjustList) list).addDataAdjust(tracker);
        }
    }
}

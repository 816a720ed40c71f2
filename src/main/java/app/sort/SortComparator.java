/*
 * A Comparator whose ordering is chosen by the kind code given to the constructor, with one shared
 * instance per kind. Kind 0 delegates to ANRHandler.b for InstrumentData. Kind 1 orders
 * TreasureMessage objects by ascending sortTime. Any other kind delegates to LVUploadManager.a for
 * strings.
 */
package app.sort;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantQueue;
import com.lanvitor.rtc.internal.network.LVUploadManager;

import java.util.Comparator;

/**
 * 主要用来做对象排序.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    public static final SortComparator instrumentComparator
            = new SortComparator(0);


    public static final SortComparator pendantComparator
            = new SortComparator(1);


    public static final SortComparator uploadPathComparator
            = new SortComparator(2);

    @Override
    public final int compare(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                return ANRHandler.b((InstrumentData) arg1, (InstrumentData) arg2);
            case 1:

                TreasurePendantQueue.TreasureMessage message1 = (TreasurePendantQueue.TreasureMessage) arg1;
                TreasurePendantQueue.TreasureMessage message2 = (TreasurePendantQueue.TreasureMessage) arg2;
                int[] queueThresholds = TreasurePendantQueue.thresholds;
                // Long.compare avoids the overflow that subtracting times could cause; e.g.
                // sortTime 5 vs 9 gives a negative value, so the earlier time sorts first.
                return Long.compare(message1.sortTime, message2.sortTime);
            // Any kind other than 0 or 1, including the 2 used by uploadPathComparator, lands
            // here.
            default:
                return LVUploadManager.a((String) arg1, (String) arg2);
        }
    }
}

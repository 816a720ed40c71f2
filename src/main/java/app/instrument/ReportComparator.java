/*
 * Packs three orderings into one Comparator chosen by kind: 0 delegates to the crash handler for
 * InstrumentData, 1 to the error report handler for ErrorReportData, and any other kind orders
 * TreasureMessage entries by sortTime.
 */
package app.instrument;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantQueue;

import java.util.Comparator;

public final class ReportComparator implements Comparator {
    /**
     * Shared instances for kinds 0, 1 and 2, created once in the static initializer.
     */
    public static final ReportComparator INSTRUMENT_ORDER;
    public static final ReportComparator ERROR_REPORT_ORDER;
    public static final ReportComparator TREASURE_ORDER;

    public final int kind;

    public ReportComparator(int kind) {
        this.kind = kind;
    }

    static {
        INSTRUMENT_ORDER = new ReportComparator(0);
        ERROR_REPORT_ORDER = new ReportComparator(1);
        TREASURE_ORDER = new ReportComparator(2);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return ((CrashHandler.Companion) null).b((InstrumentData) obj, (InstrumentData) obj2);
            case 1:
                return ErrorReportHandler.a((ErrorReportData) obj, (ErrorReportData) obj2);
            default:
                // Long.compare avoids the overflow that subtracting two long times and narrowing
                // to int could cause; for example sortTime 5 against 9 gives -1, so earlier times
                // sort first.
                return Long.compare(((TreasurePendantQueue.TreasureMessage) obj).sortTime,
                        ((TreasurePendantQueue.TreasureMessage) obj2).sortTime);
        }
    }
}

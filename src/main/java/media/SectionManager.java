/*
 * Media helper that holds recorded sections and a record rate for a context, and sums the
 * sections' durations on request.
 */
package media;

import android.content.Context;

import com.lorvirio.recordlib.service.model.base.SectionConfig;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import java.util.ArrayList;

import recording.RecordStats;

public class SectionManager extends BaseMediaHelper {
    public ArrayList<RecordStats> sections = new ArrayList<RecordStats>();
    public SectionConfig.RecRate recRate;

    public SectionManager(Context context) {
        this.context = context;
    }

    /**
     * Sections of 1500 and 2500 give 4000; an empty list gives 0 without looping.
     */
    public long getTotalDuration() {
        if (sections.size() == 0) {
            return 0L;
        }
        long total = 0L;
        for (int i = 0; i < sections.size(); i++) {
            total += sections.get(i).getDuration();
        }
        return total;
    }
}

/*
 * Comparator for File elements only; any other type fails the cast with ClassCastException.
 */
package app.diagnostics;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders files by last-modified time, newest first.
 */
public final class NewestFirstFileComparator<T> implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        File f = (File) lhs;
        File f2 = (File) rhs;
        // Swapped order makes it descending: lhs 200, rhs 100 gives compareValues(100, 200) < 0,
        // so lhs comes first.
        return ComparisonsKt.compareValues(Long.valueOf(f2.lastModified()), Long.valueOf(f.lastModified()));
    }
}

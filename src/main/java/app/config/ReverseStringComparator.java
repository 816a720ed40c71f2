/*
 * Orders strings in descending natural order by swapping the compareTo operands. Non-String
 * arguments throw ClassCastException.
 */
package app.config;

import java.util.Comparator;

public class ReverseStringComparator implements Comparator {

    @Override // java.util.Comparator
    public int compare(Object left, Object right) {
        return ((String) right).compareTo((String) left);
    }
}

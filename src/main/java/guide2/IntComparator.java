/*
 * Compares two Integer objects by returning the first value minus the second; the manager argument
 * is not kept.
 */
package guide2;

import java.util.Comparator;

public class IntComparator implements Comparator {
    public IntComparator(GuideManager manager) {}

    @Override
    public int compare(Object o1, Object o2) {
        Integer first = (Integer) o1;
        Integer second = (Integer) o2;
        return first.intValue() - second.intValue();
    }
}

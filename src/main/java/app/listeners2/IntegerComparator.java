/*
 * Compares two Integer values in ascending order from their difference; the constructor keeps
 * nothing from its host argument.
 */
package app.listeners2;

import java.util.Comparator;

public class IntegerComparator implements Comparator {
    public IntegerComparator(SideMenuPresenter host) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        // A null on either side is treated as equal.
        if (num == null || num2 == null) {
            return 0;
        }
        return num.intValue() - num2.intValue();
    }
}

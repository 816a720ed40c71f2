/*
 * Orders strings by String.compareTo, which compares UTF-16 code units, so uppercase letters sort
 * before lowercase.
 */
package app.sign2;

import java.util.Comparator;

public class StringComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;
        return s1.compareTo(s2);
    }
}

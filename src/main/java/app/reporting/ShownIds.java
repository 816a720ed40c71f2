/*
 * A single static, mutable set of integer ids shared by all code, with no locking.
 */
package app.reporting;

import java.util.HashSet;

public class ShownIds {
    public static HashSet<Integer> seenIds = new HashSet<>();
}

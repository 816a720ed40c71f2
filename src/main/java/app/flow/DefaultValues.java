/*
 * Holds DEFAULT_VALUE, set to 0 in a static initializer that also calls KeyCombiner.combine and
 * discards its result, so that call runs once when the class is first initialized.
 */
package app.flow;

import app.lang.KeyCombiner;

public final class DefaultValues {
    public static final int DEFAULT_VALUE;
    static { DEFAULT_VALUE = 0; KeyCombiner.combine("", ""); }
}

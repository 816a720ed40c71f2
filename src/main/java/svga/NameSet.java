/*
 * Builds once, when the class loads, a read-only Set from twenty strings produced by
 * KeyCombiner.combine. Kotlin's setOf drops duplicates, so the set holds fewer entries if any of
 * the combined strings are equal.
 */
package svga;

import java.util.Set;

import kotlin.collections.SetsKt;

import app.lang.KeyCombiner;

public final class NameSet {
    public static final Set<String> names;

    static {
        names = SetsKt.setOf(new String[]{KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
                KeyCombiner.combine("", "")});
    }
}

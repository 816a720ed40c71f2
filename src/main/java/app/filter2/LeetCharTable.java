/*
 * Builds, once at class load, a shared map from look-alike characters to plain letters, which the
 * hash filter applies before matching. Eight fixed digit and symbol substitutions go in first.
 * Then three looked-up source strings are mapped position by position onto two target strings. A
 * later put for the same key overwrites an earlier one.
 */
package app.filter2;

import app.strings.StringLookup;

import java.util.HashMap;
import java.util.Map;

/**
 * leetspeak字符对照表
 */
public class LeetCharTable {
    public static Map<Character, Character> substitutionMap = new HashMap<>();
    static {
        final String targets = StringLookup.lookup("", "");
        final String otherTargets = StringLookup.lookup("", "");

        // leetspeak数字与符号替换成字母
        substitutionMap.put('4', 'a');
        substitutionMap.put('3', 'e');
        substitutionMap.put('6', 'g');
        substitutionMap.put('1', 'i');
        substitutionMap.put('0', 'o');
        substitutionMap.put('5', 's');
        substitutionMap.put('$', 's');
        substitutionMap.put('7', 't');

        String firstSources =
                StringLookup.lookup("", "");
        // Each source string and both target strings need at least 26 characters, or charAt throws
        // during class initialization and the class cannot load.
        for (int index = 0; index < 26; index++) {
            substitutionMap.put(firstSources.charAt(index), targets.charAt(index));
        }

        String secondSources =
                StringLookup.lookup("", "");
        String thirdSources =
                StringLookup.lookup("", "");
        for (int index = 0; index < 26; index++) {
            substitutionMap.put(secondSources.charAt(index), targets.charAt(index));
            substitutionMap.put(thirdSources.charAt(index), otherTargets.charAt(index));
        }
    }
}

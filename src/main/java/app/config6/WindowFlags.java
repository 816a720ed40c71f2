/*
 * Sorts integer flag values. validFlags holds the accepted single values, categoryOf maps a value
 * to a category number, and isKnownFlag checks membership, also accepting zero.
 */
package app.config6;

import java.util.Set;

import kotlin.collections.SetsKt;

public class WindowFlags {

    public static final Set<Integer> validFlags = SetsKt.hashSetOf(
            4,
            8,
            536870912,
            16,
            32,
            64,
            128,
            524288,
            1024,
            2048,
            65536,
            131072,
            2097152,
            4194304,
            8388608,
            1073741824,
            134217728);

    static {
        SetsKt.hashSetOf(
                4,
                8,
                536870912,
                16,
                64,
                128,
                524288,
                1024,
                2048,
                65536,
                131072,
                2097152,
                4194304,
                8388608,
                1073741824,
                134217728);
    }

    /**
     * Values that share a case get the same category. 33554432 alone maps to 5 and is not in
     * validFlags, so isKnownFlag rejects it. Any value not listed, including 0, gives 0.
     */
    public static int categoryOf(int value) {
        switch (value) {
            case 4:
            case 8:
            case 536870912:
            case 1073741824:
                return 3;
            case 16:
            case 32:
            case 64:
            case 128:
            case 1024:
            case 2048:
            case 524288:
            case 8388608:
                return 2;
            case 65536:
            case 131072:
            case 2097152:
            case 4194304:
            case 134217728:
                return 4;
            case 33554432:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Zero counts as known. Combined values such as 4|8 = 12 are not in the set and return false.
     */
    public static boolean isKnownFlag(int flag) {
        if (flag == 0 || validFlags.contains(flag)) {
            return true;
        }
        return false;
    }
}

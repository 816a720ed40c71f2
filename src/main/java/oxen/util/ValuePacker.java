/*
 * Packs two clamped ranges into one non-negative int, with hi in bits 16-30 and lo in bits 0-15.
 */
package oxen.util;

import androidx.annotation.IntRange;

public class ValuePacker {

    /**
     * 合并两个范围值
     *
     * @param hi 0 - 32767
     * @param lo 0 - 65535
     * @return (hi,lo)
     */
    public static int packRanges(
            @IntRange(from = 0, to = 32767) int hi,
            @IntRange(from = 0, to = 65535) int lo) {
        if (hi < 0) {
            hi = 0;
        } else if (hi > 32767) {
            hi = 32767;
        }

        if (lo < 0) {
            lo = 0;
        } else if (lo > 65535) {
            lo = 65535;
        }


        // Example: hi 1 and lo 2 give 0x00010002, which is 65538.
        return (hi << 16 & 0x7fff0000) | (lo & 0x8000ffff);
    }

}

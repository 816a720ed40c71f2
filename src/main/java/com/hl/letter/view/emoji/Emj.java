/*
 * Holds one emoji as a string built from its Unicode code points, plus an index that stays 0 with
 * the constructors that take no index. The pager adapter supplies these indices, and the item
 * adapter displays the string.
 */
package com.hl.letter.view.emoji;

import java.io.Serializable;

public class Emj implements Serializable {

    private final String unicode;
    private int mIndex;

    public Emj(int codePoint) {
        this(new int[]{codePoint});
    }

    public Emj(int[] codePoints) {
        unicode = new String(codePoints, 0, codePoints.length);
    }

    public Emj(int codePoint, int index) {
        this(new int[]{codePoint},index);
    }

    public Emj(int[] codePoints, int index) {
        mIndex = index;
        unicode = new String(codePoints, 0, codePoints.length);
    }

    public int getIndex() {
        return mIndex;
    }

    public String getUnicode() {
        return unicode;
    }

}

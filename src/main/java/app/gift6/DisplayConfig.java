/*
 * Immutable value made of an enabled flag, start and end indices, a page size and a page index.
 * equals and hashCode both use all five fields, so two configs built with equal values compare
 * equal and hash alike, and can stand in for each other as map or set keys.
 */
package app.gift6;

import app.gift.anim.LookupUtil;

public final class DisplayConfig {
    public final boolean enabled;
    public final int startIndex;
    public final int endIndex;
    public final int pageSize;
    public final int pageIndex;

    public DisplayConfig(boolean enabled, int startIndex, int endIndex, int pageSize, int pageIndex) {
        this.enabled = enabled;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The instanceof test also rejects null, and since the class is final no subclass can
        // break symmetry.
        if (!(o instanceof DisplayConfig)) {
            return false;
        }

        DisplayConfig dc = (DisplayConfig) o;
        if (this.enabled != dc.enabled) {
            return false;
        }

        if (this.startIndex != dc.startIndex) {
            return false;
        }

        if (this.endIndex != dc.endIndex) {
            return false;
        }

        if (this.pageSize != dc.pageSize) {
            return false;
        }

        return this.pageIndex == dc.pageIndex;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Worked example: enabled true with 0, 10, 20, 1 goes 1, then 31, 971, 30121, and ends at
        // 933752; large values wrap silently in int arithmetic.
        int result = this.enabled ? 1 : 0;
        result = prime * result + this.startIndex;
        result = prime * result + this.endIndex;
        result = prime * result + this.pageSize;
        result = prime * result + this.pageIndex;
        return result;
    }

    @Override
    public String toString() {
        return androidx.appcompat.widget.c_2.n(new StringBuilder()
                .append(LookupUtil.lookup("", "")).append(enabled)
                .append(LookupUtil.lookup("", "")).append(startIndex)
                .append(LookupUtil.lookup("", "")).append(endIndex)
                .append(LookupUtil.lookup("", "")).append(pageSize)
                .append(LookupUtil.lookup("", "")), pageIndex, ')');
    }
}

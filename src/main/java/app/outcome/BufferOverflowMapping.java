/*
 * Assigns SUSPEND, DROP_LATEST and DROP_OLDEST the case numbers 1, 2 and 3, stored by ordinal.
 */
package app.outcome;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Maps BufferOverflow constants to switch case indices.
 */
public final class BufferOverflowMapping {
    /**
     * The array is sized from values() so every ordinal has a slot. Any slot not set below stays
     * 0.
     */
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$BufferOverflow = new int[BufferOverflow.values().length];

    static {
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.SUSPEND.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
    }
}

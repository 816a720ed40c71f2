/*
 * Holds four lookup tables, one each for the PullToRefresh enums AnimationStyle, Mode, State and
 * Orientation. Each table is indexed by a constant's ordinal and holds a fixed case number
 * starting at 1. Code can switch on table[value.ordinal()] and get numbers that do not depend on
 * the order in which the constants are declared. Slots for ordinals not listed here stay 0.
 */
package app.pulltorefresh;

public class PullToRefreshSwitchMaps {
    /**
     * This table is sized in its field initializer. Static initializers run in the order they
     * appear, so the array exists before the static block fills it.
     */
    public static final int[] $SwitchMap$pulltorefresh$PullToRefresh$AnimationStyle = new int[PullToRefresh.AnimationStyle.values().length];
    public static final int[] $SwitchMap$pulltorefresh$PullToRefresh$Mode;
    public static final int[] $SwitchMap$pulltorefresh$PullToRefresh$State;
    public static final int[] $SwitchMap$pulltorefresh$PullToRefresh$Orientation;

    static {
        try {
            // Each assignment sits in its own try block. If one constant is missing at runtime,
            // only that slot stays 0, and class initialization and the other entries are
            // unaffected.
            $SwitchMap$pulltorefresh$PullToRefresh$AnimationStyle[PullToRefresh.AnimationStyle.ROTATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$AnimationStyle[PullToRefresh.AnimationStyle.FLIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sizing each table with values().length keeps every ordinal in range. The tables are
        // created just before they are filled.
        $SwitchMap$pulltorefresh$PullToRefresh$Mode = new int[PullToRefresh.Mode.values().length];
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$Mode[PullToRefresh.Mode.PULL_FROM_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$Mode[PullToRefresh.Mode.PULL_FROM_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$Mode[PullToRefresh.Mode.MANUAL_REFRESH_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$Mode[PullToRefresh.Mode.BOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pulltorefresh$PullToRefresh$State = new int[PullToRefresh.State.values().length];
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$State[PullToRefresh.State.RESET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$State[PullToRefresh.State.PULL_TO_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$State[PullToRefresh.State.RELEASE_TO_REFRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, State.REFRESHING's slot holds 4.
            $SwitchMap$pulltorefresh$PullToRefresh$State[PullToRefresh.State.REFRESHING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$State[PullToRefresh.State.MANUAL_REFRESHING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$State[PullToRefresh.State.OVERSCROLLING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pulltorefresh$PullToRefresh$Orientation = new int[PullToRefresh.Orientation.values().length];
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$Orientation[PullToRefresh.Orientation.HORIZONTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pulltorefresh$PullToRefresh$Orientation[PullToRefresh.Orientation.VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

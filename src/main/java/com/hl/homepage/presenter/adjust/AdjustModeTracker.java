/*
 * Acts as a DataAdjust listener that records whether a list has only grown at its end since
 * markUnadjusted was last called.
 */
package com.hl.homepage.presenter.adjust;

public class AdjustModeTracker implements DataAdjust {
    public Mode mode = DataAdjust.Mode.RESET;

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public void markUnadjusted() {
        mode = Mode.UNADJUST;
    }

    @Override
    public void updateMode(Mode mode) {
        // RESET is sticky, and only markUnadjusted leaves it. From UNADJUST or ADD_LAST, an
        // incoming ADD_LAST gives ADD_LAST and any other mode gives RESET.
        if (this.mode == Mode.RESET) {
            return;
        }
        if (this.mode != Mode.UNADJUST && !(this.mode == Mode.ADD_LAST && mode == Mode.ADD_LAST)) {
            this.mode = Mode.RESET;
        } else if (mode == Mode.ADD_LAST) {
            this.mode = Mode.ADD_LAST;
        } else {
            this.mode = Mode.RESET;
        }
    }
}

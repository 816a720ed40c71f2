/*
 * One touch listener serves two screens, and the type code picks which screen's text inputs lose
 * focus when the view is touched. The event is never consumed.
 */
package app.legion.ui;

import android.view.MotionEvent;
import android.view.View;

import app.topic.ui.LegionBaseActivity;
import app.topic.ui.LegionCreateOrModifyActivity;
import app.topic.ui.LegionSearchActivity;

public final class FocusClearTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    /**
     * target must be a LegionSearchActivity when type is 0 and a LegionCreateOrModifyActivity
     * otherwise, or the cast in onTouch throws ClassCastException.
     */
    public FocusClearTouchListener(LegionBaseActivity legionBaseActivity, int i) {
        this.type = i;
        this.target = legionBaseActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.type == 0) {
            ((LegionSearchActivity) this.target).searchBinding.searchEdit.clearFocus();
            // Returning false lets the touched view still handle the event after focus is cleared.
            return false;
        }
        LegionCreateOrModifyActivity legionCreateOrModifyActivity = (LegionCreateOrModifyActivity) this.target;
        legionCreateOrModifyActivity.createBinding.nameInput.clearFocus();
        legionCreateOrModifyActivity.createBinding.introInput.clearFocus();
        return false;
    }
}

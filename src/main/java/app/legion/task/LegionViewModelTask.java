/*
 * Applies a request result to a legion view model when run, with kind choosing both the view model
 * type and the branch. Kind 0 treats the model as a LegionPreparationListViewModel: success hides
 * it and, if an unfinished legion is set, reports an event for it. Any other kind treats the model
 * as a LegionSuggestedFragmentViewModel and marks it as not empty. In both branches, a failure
 * with a String payload becomes a toast when a context was given.
 */
package app.legion.task;

import android.content.Context;

import com.hl.legion.viewmodel.LegionBaseViewModel;
import com.hl.legion.viewmodel.LegionPreparationListViewModel;
import com.hl.legion.viewmodel.LegionSuggestedFragmentViewModel;
import com.hl.legionmodel.LegionNoFinishModel;

import java.util.Objects;

import app.legion.ErrorToaster;
import app.legion.EventReporter;

public final class LegionViewModelTask implements Runnable {
    public final int kind;
    public final Object model;
    public final int action;
    public final Object payload;
    public final Context context;

    /**
     * The constructor takes owner, state, extra, context and kind in that order. kind must match
     * the owner's actual class, or the cast in run throws.
     */
    public LegionViewModelTask(LegionBaseViewModel owner, int state, Object extra, Context appContext, int kind) {
        this.kind = kind;
        this.model = owner;
        this.action = state;
        this.payload = extra;
        this.context = appContext;
    }

    @Override
            public final void run() {
                switch (kind) {
                    case 0: {
                        LegionPreparationListViewModel owner =
                                (LegionPreparationListViewModel) this.model;
                        int state = action;
                        Object extra = payload;
                        Context appContext = context;
                        Objects.requireNonNull(owner);
                        // Success needs state 1 and a non-null payload. State 1 with a null
                        // payload falls to the toast check, which then shows nothing.
                        if (state == 1 && extra != null) {
                            owner.isVisible.set(false);
                            LegionNoFinishModel info = owner.noFinishModel;
                            if (info != null) {
                                EventReporter.reportEventWithCounts(
                                        info.legionId, info.name, 5, 7, "");
                            }
                        } else if (extra instanceof String && appContext != null) {
                            ErrorToaster.showMessage(appContext, (String) extra);
                        }
                        break;
                    }
                    default: {
                        LegionSuggestedFragmentViewModel owner =
                                (LegionSuggestedFragmentViewModel) this.model;
                        int state = action;
                        Object extra = payload;
                        Context appContext = context;
                        Objects.requireNonNull(owner);
                        if (state == 1 && extra != null) {
                            owner.isEmpty.set(false);
                        } else if (extra instanceof String && appContext != null) {
                            ErrorToaster.showMessage(appContext, (String) extra);
                        }
                        break;
                    }
                }
            }
}

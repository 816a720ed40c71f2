package app.legion.ui2;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.legion.ErrorToaster;

import com.hl.legion.fragment.LegionHomeDetailsFragment;
import com.hl.legionmodel.LegionBasicInfo;

/**
 * The legion home page's observers: kind 0 keeps the legion's basic info (searchResult),
 * kind 1 asks for the details again (reloadEvent).
 */
public final class LegionHomeInfoObserver implements Observer {
    public final int kind;
    public final LegionHomeDetailsFragment fragment;

    public LegionHomeInfoObserver(LegionHomeDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.kind == 0) {
            ActionResult result = (ActionResult) obj;
            if (result.status == 1 && result.data instanceof LegionBasicInfo) {
                fragment.legionInfo = (LegionBasicInfo) result.data;
                return;
            }
            if (result.data instanceof String) {
                Context context = fragment.getContext();
                if (context != null) {
                    ErrorToaster.showMessage(context, (String) result.data);
                }
            }
            return;
        }
        fragment.viewModel.requestSearch(fragment.legionId);
    }
}

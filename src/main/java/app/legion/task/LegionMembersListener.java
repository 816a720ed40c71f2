/*
 * Wraps a LegionMembersViewModel as a TextInputDialogFactory.MemberRef, so code that holds this
 * reference can reach that view model.
 */
package app.legion.task;

import com.hl.legion.viewmodel.LegionMembersViewModel;

import app.legion.TextInputDialogFactory;

public class LegionMembersListener implements TextInputDialogFactory.MemberRef {
    public final LegionMembersViewModel viewModel;

    public LegionMembersListener(LegionMembersViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

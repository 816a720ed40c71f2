/*
 * Empty view model for the member invite page; it adds nothing to LegionBaseViewModel.
 */
package com.hl.legion.viewmodel;

public class LegionHomeMemberInviteViewModel extends LegionBaseViewModel {
}

/*
 * Fills both pages of a battle dialog's pager from a team-members request result. Members go to
 * the first page and applicants to the second, and both updates are posted to the dialog's
 * handler.
 */
package app.pet.listener;

import app.listener2.Callback;

import pk.rentarex.TeamMembersRequest;

/**
 * 一个回调更新两个viewPage
 */
public class DualViewUpdater implements Callback {

    public final PkBattleDialog panel;

    public DualViewUpdater(PkBattleDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        // Only result code 1 is handled. Any other code leaves both pages as they are and never
        // reads result.
        if (resultCode != 1) {
            return;
        }
        // With code 1, result must be a MembersResult or this cast throws ClassCastException.
        TeamMembersRequest.MembersResult membersResult = (TeamMembersRequest.MembersResult) result;
        panel.handler.post(new Runnable() {
            @Override
            public void run() {
                panel.pagerAdapter.firstPage.setData(membersResult.members);
                panel.pagerAdapter.secondPage.setData(membersResult.applicants);
            }
        });
    }
}

package app.vcall.ninebeam;

// Adapter listener that gives the row click handling access to its GroupApplyDialog.
public class ApplyActionBridge implements ApplyUserAdapter.ApplyActionListener {

    public final GroupApplyDialog owner;
    public ApplyActionBridge(GroupApplyDialog owner) {
        this.owner = owner;
    }
}

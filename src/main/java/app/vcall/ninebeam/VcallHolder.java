package app.vcall.ninebeam;

// VcallListener handed to a GroupApplyDialog; holds the NineBeamVcallPresenter.
public class VcallHolder implements GroupApplyDialog.VcallListener {
    public final NineBeamVcallPresenter vcall;

    public VcallHolder(NineBeamVcallPresenter vcall) {
        this.vcall = vcall;
    }
}

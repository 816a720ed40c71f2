package beam;

/** The beam layout a host starts with (LiveRoomActivity.onCreate): its mode, whether it is on and its most seats. */
public class BeamConfig {
    public final boolean suffixMatched;
    public final int mode;
    public final boolean enabled;
    public final int maxNum;
    public final boolean hasSavedBeam;
    public boolean privateLive;

    public BeamConfig(boolean suffixMatched, int mode, boolean enabled, int maxNum, boolean hasSavedBeam) {
        this.suffixMatched = suffixMatched;
        this.mode = mode;
        this.enabled = enabled;
        this.maxNum = maxNum;
        this.hasSavedBeam = hasSavedBeam;
    }
}

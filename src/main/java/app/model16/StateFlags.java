package app.model16;

public class StateFlags {

    public boolean enable;
    public boolean hide = false;
    public boolean unfold = false;

    public boolean limitFrequency = false;

    public int maxSendCount;
    public int maxReceiveCount;

    /** The live mode that the room hands its prepare page; while the flags are active, an intent does not change it. */
    public int level;
    public boolean isActive;

    public StateFlags(boolean enable, int maxSendCount, boolean hide, int maxReceiveCount, boolean limitFrequency) {
        this.enable = enable;
        this.maxSendCount = maxSendCount;
        this.hide = hide;
        this.maxReceiveCount = maxReceiveCount;
        this.limitFrequency = limitFrequency;
    }

}

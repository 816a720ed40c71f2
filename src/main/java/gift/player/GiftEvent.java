/*
 * Event object handed to gift listeners: the four ints go to IntTriple, and this class adds a
 * frame, start and end positions, delay, duration and fade flags.
 */
package gift.player;

public class GiftEvent extends IntTriple {

    public int frame;
    public float startX;
    public int startY;
    public float endX;
    public float endY;
    public int delay;
    public int duration;

    public boolean useAlpha;
    public boolean fadeIn;
    public boolean fadeOut;

    public GiftEvent(int kind, int code, int stage, int extra, boolean useAlpha) {
        super(kind, code, stage, extra);
        // Fades default to on and positions and timings to zero. Callers such as VvGiftPlayer's
        // render callback overwrite them after construction, and useAlpha ends up equal to the
        // argument.
        this.useAlpha = true;
        this.startX = 0.0F;
        this.startY = 0;
        this.endX = 0.0F;
        this.endY = 0.0F;
        this.delay = 0;
        this.duration = 0;
        this.fadeIn = true;
        this.fadeOut = true;
        this.frame = 0;
        this.useAlpha = useAlpha;
    }
}

package gift.player;

public class IntTriple {

    public int heightPx;

    public int widthPx;
    public int durationMs;

    public IntTriple() {

    }

    // the third argument is not stored
    public IntTriple(int widthPx, int heightPx, int reserved, int durationMs) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.durationMs = durationMs;
    }
}

package gift.player;

public class IntTriple {

    public int heightPx;

    public int widthPx;
    public int durationMs;
    // as a gift playback result: the result code and the stage it was reached in
    public int code;
    public int stage;

    public IntTriple() {

    }

    public IntTriple(int widthPx, int heightPx, int reserved, int durationMs) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.code = heightPx;
        this.stage = reserved;
        this.durationMs = durationMs;
    }
}

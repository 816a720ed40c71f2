package player.mixer;

public class LevelStats {
    public double sumLevel;
    public double peakLevel;
    public long startTime;
    public long endTime;
    // what the live engines' onPlayQuality reads: the output frame rate, the received kbps (as video kbps and as
    // bitrate), the SRT loss rate, the delay and the quality level (the player measures neither: they stay 0)
    public double fps;
    public long videoKbps;
    public long bitrate;
    public long lossRate;
    public long delayMs;
    public int qualityLevel;
}

package player.mixer;

public class LevelStats {
    public double sumLevel;
    public double peakLevel;
    public long startTime;
    public long endTime;
}

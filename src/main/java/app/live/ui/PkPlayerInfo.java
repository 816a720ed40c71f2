package app.live.ui;

/** The two sides of a PK as app.request.DataRequest parses them: the host (first entry) and the opponent (second). */
public class PkPlayerInfo {
    public String hostId;
    public long hostScore;
    public String hostNickname;
    public String hostAvatar;
    public int hostPeaceScore;
    public int hostWinCount;
    public int hostLoseCount;
    public int hostDrawCount;
    public String hostMvpInfo;
    public boolean hostOnStreak;

    public String opponentId;
    public long opponentScore;
    public String opponentNickname;
    public String opponentAvatar;
    public int opponentPeaceScore;
    public int opponentWinCount;
    public String opponentMvpInfo;
    public boolean opponentOnStreak;

    public int personalMvpStreak;
    public int totalMvpStreak;
    public int phoenixMvpStreak;
    public int totalPersonalMvpStreak;
}

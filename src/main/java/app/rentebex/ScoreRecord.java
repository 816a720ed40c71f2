package app.rentebex;

public final class ScoreRecord {

    public String fieldA;
    public String fieldB;
    public Long fieldC;
    public long fieldD;
    public long fieldE;
}

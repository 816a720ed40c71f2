package app.rentebex;

public final class ScoreRecord {

    public String fieldA;
    public String fieldB;
    public Long fieldC;
    public long fieldD;
    public long fieldE;

    // The names the pack's parser and the reward dialog use (id, icon, amount, duration, price, in field order).
    public String getId() { return fieldA; }
    public void setId(String id) { fieldA = id; }
    public String getIconUrl() { return fieldB; }
    public void setIconUrl(String iconUrl) { fieldB = iconUrl; }
    public Long getAmount() { return fieldC; }
    public void setAmount(Long amount) { fieldC = amount; }
    public long getDuration() { return fieldD; }
    public void setDuration(long duration) { fieldD = duration; }
    public long getPrice() { return fieldE; }
    public void setPrice(long price) { fieldE = price; }
}

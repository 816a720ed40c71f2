/*
 * A Runnable that holds fixed arguments for a leave report and, when run, sends them through
 * ContributeApi.reportLeave. It adds the two watch sources and the user id of the owning
 * StatsReporter, which are read at that moment rather than when the request is built, so they
 * reflect the owner's state when it runs.
 */
package app.chat2;

import live.room.ContributeApi;

public class DelayedRequest implements Runnable {
    public final String vid;
    public final String rid;
    public final int type;
    public final int page;
    public final long timestamp;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final String extraText;
    public final StatsReporter owner;
    public final String extraName;

    public DelayedRequest(StatsReporter owner,
                          String vid, String rid, int type, int page,
                          long timestamp, boolean flagA, boolean flagB,
                          boolean flagC, String extraText, String extraName) {
        this.owner = owner;
        this.vid = vid;
        this.rid = rid;
        this.type = type;
        this.page = page;
        this.timestamp = timestamp;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.extraText = extraText;
        this.extraName = extraName;
    }

    @Override
    public void run() {
        // Values from owner are read here, so changes to it between construction and run are
        // included.
        ContributeApi.reportLeave(
                vid, rid, type, page, timestamp,
                flagA, flagB, flagC, extraText,
                owner.watchSource2, owner.watchSource, extraName, owner.userId);
    }
}

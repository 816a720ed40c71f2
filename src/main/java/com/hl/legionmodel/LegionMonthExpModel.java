/*
 * Dates are kept as strings, while exp and remainingSeconds are longs.
 */
package com.hl.legionmodel;

/** 军团本月经验与排名。 */
public class LegionMonthExpModel {
    public String endDate;
    public long exp;
    public int rank;
    public long remainingSeconds;
    public String startDate;
}

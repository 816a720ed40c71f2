/*
 * Holds one parsed reply: its status, titles, timestamp and commodities. items starts as an empty
 * list.
 */
package app.live.room2;

import app.commodity.Commodity;

import java.util.ArrayList;
import java.util.List;

public class ResultData {
    public int status = 0;
    public String title;
    public String subtitle;
    public long timestamp;
    public List<Commodity> items = new ArrayList<>();

    public ResultData() {
    }
}

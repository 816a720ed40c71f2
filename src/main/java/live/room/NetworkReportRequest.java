/*
 * Sends a QoS statistics report as an ApiManager.BaseRequest and routes the outcome back through a
 * ReportListener. getExtraParams asks the listener for the snapshot list and stores it in items.
 * It writes each snapshot into one single-line JSON value, adds a scaled signal value and
 * connection flags, and then appends the constructor's settings. parseResponse passes a status-200
 * data object to the listener and returns 1 or 2. The constructor's callback forwards every result
 * other than 1 to onReport with the stored items, which stay null until getExtraParams has run.
 * Every result is also written to the debug log with the endpoint.
 */
package live.room;

import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.live.callback.QosStatsCollector;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.android.billingclient.api.c_2;
import com.im.imlogic.IMNetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkReportRequest extends ApiManager.BaseRequest {
    /**
     * Chooses which of two decoded flag strings is sent.
     */
    public boolean enabled;
    /**
     * Holds the constructor's group argument; it is sent by getParams and appended to every debug
     * log line.
     */
    public String endpoint;
    public String extra = "";
    public ReportListener listener;
    /**
     * Null until getExtraParams runs; after that it is the exact list from collectItems, later
     * handed to onReport.
     */
    public ArrayList<QosStatsCollector.StatsSnapshot> items;
    public int sequence;
    /**
     * The constructor always overwrites this default of 1.
     */
    public int sendMode = 1;
    public int sizeLimit;
    public NetworkReportRequest(String group, String content, boolean enabled, int sequence, String extra,
                                 int sendMode, int sizeLimit, ReportListener listener) {
        super(false);
        this.endpoint = group;
        this.enabled = enabled;
        this.listener = listener;
        this.extra = extra;
        this.sendMode = sendMode;
        this.sequence = sequence;
        this.sizeLimit = sizeLimit;
        // Result code 1 counts as success, so the listener only hears about the other codes.
        setListener(new Callback() {
            @Override
            public void onResult(int resultCode, Object data) {
                if (resultCode != 1 && NetworkReportRequest.this.listener != null) {
                    NetworkReportRequest.this.listener.onReport(resultCode, data, NetworkReportRequest.this.items);
                }
                // This log line is written for every result code, success included.
                StringBuilder builder = new StringBuilder();
                VcallUtils.appendMixed("", "", builder, resultCode, "", "");
                ChatHelper.appendAndDebugLog(builder, NetworkReportRequest.this.endpoint);
            }
        });
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        String key = StringDecoder.decode("", "");
        // The helper writes its own entries into params and returns the key under which the
        // endpoint is stored.
        String name = ViewHelper.putCountAndGetString(UserManager.instance, params, key, "", "");
        params.put(name, this.endpoint);
        return params;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        // Without a listener, no stats, signal or connection entries are sent; only the five
        // settings at the end are added.
        if (this.listener != null) {
            // The returned list is iterated directly, so collectItems must not return null.
            ArrayList<QosStatsCollector.StatsSnapshot> items = this.listener.collectItems();
            // Kept so the result callback can return these same snapshots to onReport.
            this.items = items;
            JSONObject entry = new JSONObject();
            JSONArray list = new JSONArray();
            Iterator i = items.iterator();
            while (i.hasNext()) {
                QosStatsCollector.StatsSnapshot item = (QosStatsCollector.StatsSnapshot) i.next();
                JSONObject itemEntry = new JSONObject();
                // A JSONException here drops only this snapshot, and the loop goes on with the
                // next one.
                try {
                    itemEntry.put(StringDecoder.decode("", ""), item.timestamp);
                    itemEntry.put(StringDecoder.decode("", ""), item.latencyMs);
                    itemEntry.put(StringDecoder.decode("", ""), item.jitterMs);
                    itemEntry.put(StringDecoder.decode("", ""), item.lossPercent);
                    itemEntry.put(StringDecoder.decode("", ""), item.videoOutKeptBytes);
                    itemEntry.put(StringDecoder.decode("", ""), item.videoOutKeptFrames);
                    itemEntry.put(StringDecoder.decode("", ""), item.audioOutKeptBytes);
                    itemEntry.put(StringDecoder.decode("", ""), item.audioOutKeptFrames);
                    itemEntry.put(StringDecoder.decode("", ""), item.videoDroppedBytes);
                    itemEntry.put(StringDecoder.decode("", ""), item.videoDroppedFrames);
                    itemEntry.put(StringDecoder.decode("", ""), item.audioDroppedBytes);
                    itemEntry.put(StringDecoder.decode("", ""), item.audioDroppedFrames);
                    itemEntry.put(StringDecoder.decode("", ""), item.preferenceValue);
                    itemEntry.put(StringDecoder.decode("", ""), item.memoryKb);
                    itemEntry.put(StringDecoder.decode("", ""), item.cpuPercent);
                    itemEntry.put(StringDecoder.decode("", ""), item.batteryPercent);
                    itemEntry.put(StringDecoder.decode("", ""), item.vCallCount);
                    itemEntry.put(StringDecoder.decode("", ""), item.vCallWidth);
                    itemEntry.put(StringDecoder.decode("", ""), item.vCallHeight);
                    itemEntry.put(StringDecoder.decode("", ""), item.marked);
                    itemEntry.put(StringDecoder.decode("", ""), item.sendDelay);
                    itemEntry.put(StringDecoder.decode("", ""), item.recvDelay);
                    itemEntry.put(StringDecoder.decode("", ""), item.renderDelay);
                    itemEntry.put(StringDecoder.decode("", ""), item.encodeDelay);
                    itemEntry.put(StringDecoder.decode("", ""), item.playDelay);
                    itemEntry.put(StringDecoder.decode("", ""), item.decodeDelay);
                    list.put(itemEntry);
                } catch (JSONException e) {
                }
            }

            String statsData;
            try {
                entry.put(StringDecoder.decode("", ""), list);
                // Any line breaks are removed so the stats travel as one line in the query string.
                statsData = entry.toString(0).replaceAll("\n", "");
            } catch (JSONException e2) {
                // If serialising fails, a decoded fallback string is sent in place of the stats.
                statsData = StringDecoder.decode("", "");
            }
            params.put(StringDecoder.decode("", ""), statsData);
            IMNetworkHelper.IMNetworkInfo networkInfo = this.listener.getNetworkInfo();
            if (networkInfo != null) {
                // -1 marks an unknown signal and becomes the fallback string below.
                int netSignl = -1;
                if (networkInfo.type == 1) {
                    // For type 1 the wifiStrengths value is shifted by 100, e.g. -60 gives 40.
                    netSignl = networkInfo.wifiStrengths + 100;
                } else if (networkInfo.type == 2 || networkInfo.type == 3 || networkInfo.type == 4) {
                    // For types 2 to 4, mobileStrengths must lie within 0..31 and is scaled to
                    // 0..100 by integer division, e.g. 15 gives 1500 / 31 = 48 and 31 gives 100.
                    // Any other type keeps -1.
                    int con = networkInfo.mobileStrengths;
                    if (con <= 31 && con >= 0) {
                        netSignl = (con * 100) / 31;
                    }
                }
                // Any value outside 0..100, -1 included, is replaced by a decoded fallback string.
                String network_signl = (netSignl > 100 || netSignl < 0) ? StringDecoder.decode("", "") : TextHelper.concatIntString(netSignl, "");
                params.put(StringDecoder.decode("", ""), network_signl);
                params.put(StringDecoder.decode("", ""), networkInfo.available ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                params.put(StringDecoder.decode("", ""), networkInfo.connected ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                VcallUtils.putIntEntry(new StringBuilder(), networkInfo.type, "", params, StringDecoder.decode("", ""));
            }
        }
        // The helper writes into params and returns the key used for the enabled flag.
        params.put(UiHelper.putAndBuild("", "", params, StringDecoder.decode("", ""), "", ""), this.enabled ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), this.sequence, "", params, StringDecoder.decode("", ""));
        c_2.z(new StringBuilder(), this.extra, "", params, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), this.sendMode, "", params, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), this.sizeLimit, "", params, StringDecoder.decode("", ""));
        // All collected entries are encoded into one query string.
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public void onError2(Exception e) {
        // This override only logs the exception.
        AppUtils.logThrowable(StringDecoder.decode("", ""), e);
    }

    /**
     * Returns 1 when the body parses and its status field can be read, even if that status is not
     * 200. Returns 2 when the body is not JSON or when the status or data lookup throws.
     */
    @Override
    public int parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            boolean suc = true;
            try {
                // Only status 200 delivers the data object. getJSONObject throws when that entry
                // is missing or is not an object, which turns the result into 2.
                if (json.getInt(StringDecoder.decode("", "")) == 200) {
                    JSONObject data = json.getJSONObject(StringDecoder.decode("", ""));
                    if (!(data == null || this.listener == null)) {
                        this.listener.onResponse(data);
                    }
                }
            } catch (JSONException e) {
                suc = false;
                e.printStackTrace();
                AppUtils.logThrowable(StringDecoder.decode("", ""), e);
            }
            if (suc) {
                return 1;
            }
            return 2;
        } catch (JSONException e2) {
            e2.printStackTrace();
            return 2;
        }
    }

    /**
     * Caller-side hooks. They supply the snapshots and network info when the query is built, and
     * they receive failure results and successful data.
     */
    public interface ReportListener {
        void onReport(int resultCode, Object data, ArrayList<QosStatsCollector.StatsSnapshot> items);

        ArrayList<QosStatsCollector.StatsSnapshot> collectItems();

        IMNetworkHelper.IMNetworkInfo getNetworkInfo();

        void onResponse(JSONObject data);
    }
}

/*
 * Sends a session's slot position, role and active flag together with a full grid layout, then
 * reads back a status. The constructor stores the inputs and the callback. getExtraParams packs
 * everything into one query string: each grid cell becomes a JSON object with its rectangle, two
 * fixed numbers, its index and a shown flag, and the chosen mode key is added. getParams returns
 * null. parseResponse stores a BeamResult in body and returns 1 on a 200 code, and returns 2
 * otherwise.
 */
package app.net.request4;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

import app.util2.ChatUtils;

import app.format2.UiHelper;

import app.listener2.Callback;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import app.layout.DynamicLayoutData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeamLayoutRequest extends ApiManager.BaseRequest {
    public int position;
    public int role;
    public boolean active;
    public DynamicLayoutData layoutData;
    public String sessionid;

    /**
     * Carries the one status value that parseResponse reads from the response's data object; an
     * instance becomes the request body on success.
     */
    public static class BeamResult {
        public int status;
    }

    public BeamLayoutRequest(boolean async, String sessionid, int position, int role, boolean active, DynamicLayoutData layoutData, Callback callback) {
        super(async);
        this.sessionid = sessionid;
        this.position = position;
        this.role = role;
        this.layoutData = layoutData;
        this.active = active;
        this.enabled = true;
        this.listener = callback;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.sessionid);
        String positionKey = StringDecoder.decode("", "");
        // The position goes in under positionKey through VcallUtils.putIntEntry, which gets a
        // fresh StringBuilder and an empty literal; role is added the same way next.
        VcallUtils.putIntEntry(new StringBuilder(), this.position, "", hashMap, positionKey);
        String roleKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.role, "", hashMap, roleKey);
        String activeKey = StringDecoder.decode("", "");
        // The active flag picks one of two literals for UiHelper.putEntryAndGetKey. The key it
        // returns is then mapped to the current user id, turned into a string by concatenation.
        hashMap.put(UiHelper.putEntryAndGetKey(this.active ? "" : "", "", hashMap, activeKey, "", ""),
                "" + UserManager.instance.getUserId());
        JSONArray array = new JSONArray();
        // Choose the grid mode from the cell count; anything else stays nine cells
        Beam9DimensUtils.NineBeamMode nineBeamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;
        // The layout's count picks the mode. For example, 2 gives TWO_MODE, 4 gives FOUR_MODE and
        // 6 gives SIX_MODE, while 3 or 9 leave NINE_MODE.
        int count = this.layoutData.count;
        if (count != 2) {
            if (count != 4) {
                if (count == 6) {
                    nineBeamMode = Beam9DimensUtils.NineBeamMode.SIX_MODE;
                }
            } else {
                nineBeamMode = Beam9DimensUtils.NineBeamMode.FOUR_MODE;
            }
        } else {
            nineBeamMode = Beam9DimensUtils.NineBeamMode.TWO_MODE;
        }
        // At least nine cells are always written: a count of 4 still writes cells 0 to 8, and a
        // count of 12 writes cells 0 to 11. The mode decides only each cell's shown flag, not how
        // many cells are sent.
        int max = Math.max(count, 9);
        for (int i = 0; i < max; i++) {
            boolean shown = Beam9DimensUtils.isCellActive(i, nineBeamMode);
            try {
                JSONObject json = new JSONObject();
                // getSlotRect is looked up again for each of the four rectangle fields of cell i.
                json.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).left);
                json.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).top);
                json.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).width());
                json.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).height());
                // The fixed numbers 368 and 640 are written into every cell object, whatever the
                // mode.
                json.put(StringDecoder.decode("", ""), 368);
                json.put(StringDecoder.decode("", ""), 640);
                json.put(StringDecoder.decode("", ""), i);
                // The flag is 1 when isCellActive reports the cell as part of the chosen mode, and
                // 0 otherwise.
                json.put(StringDecoder.decode("", ""), shown ? 1 : 0);
                array.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The cell array is sent as one JSON text value, next to the mode key.
        hashMap.put(StringDecoder.decode("", ""), array.toString());
        hashMap.put(StringDecoder.decode("", ""), nineBeamMode.getModeKey());
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // An empty or null response counts as failure (2) without any parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            // Any code other than 200, including a missing one that optInt reads as 0, returns 2
            // before the data object is read.
            if (json.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            BeamResult beamResult = new BeamResult();
            data.optInt(StringDecoder.decode("", ""));
            beamResult.status = data.optInt(StringDecoder.decode("", ""));
            this.body = beamResult;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}

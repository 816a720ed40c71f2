/*
 * Sends an id, a grid layout built from an integer mode, that mode's key and maximum number, a
 * source string and an extra string. getExtraParams uses the same cell serialization as the layout
 * request: one JSON object per cell with its rectangle, two fixed numbers, its index and a shown
 * flag. getParams returns null. parseResponse looks only at the code field. It returns 1 for 200
 * and 2 for an empty response, unparseable text or any other code, and it sets no body.
 */
package app.net.request4;

import android.text.TextUtils;

import app.net3.ApiManager;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

import app.util2.ChatUtils;

import app.homepage.card.EmojiPreviewController;

import app.listener2.Callback;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeamModeRequest extends ApiManager.BaseRequest {
    public String id;
    public List<EmojiPreviewController> items;
    /**
     * The value is used both to choose the grid mode and as the cell count in getExtraParams. The
     * constructor overwrites the default of 0.
     */
    public int mode = 0;
    public String source;
    public String extra;

    public BeamModeRequest(boolean async, String source, String id, List<EmojiPreviewController> items, int mode, String extra, Callback callback) {
        super(async);
        this.id = id;
        this.source = source;
        this.items = items;
        this.mode = mode;
        this.extra = extra;
        this.enabled = true;
        this.listener = callback;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        JSONArray array = new JSONArray();
        // Choose the grid mode from the cell count; anything else stays nine cells
        Beam9DimensUtils.NineBeamMode nineBeamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;
        // Example: mode 6 gives SIX_MODE, while the default 0 or a value like 5 keeps NINE_MODE.
        int count = this.mode;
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
        // The loop runs max(mode, 9) times, so mode 0, 2, 4 or 6 each produce nine cell objects.
        int max = Math.max(count, 9);
        for (int i = 0; i < max; i++) {
            boolean shown = Beam9DimensUtils.isCellActive(i, nineBeamMode);
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).left);
                json.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).top);
                json.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).width());
                json.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).height());
                json.put(StringDecoder.decode("", ""), 368);
                json.put(StringDecoder.decode("", ""), 640);
                json.put(StringDecoder.decode("", ""), i);
                // Cells outside the chosen mode are still sent, but flagged 0.
                json.put(StringDecoder.decode("", ""), shown ? 1 : 0);
                array.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        hashMap.put(StringDecoder.decode("", ""), this.id);
        hashMap.put(StringDecoder.decode("", ""), array.toString());
        hashMap.put(StringDecoder.decode("", ""), nineBeamMode.getModeKey());
        // The mode's maximum number is sent as a string, made by concatenating it with an empty
        // string.
        hashMap.put(StringDecoder.decode("", ""), "" + nineBeamMode.getMaxNum());
        String sourceKey = StringDecoder.decode("", "");
        // The source string is added under sourceKey through a billing-library helper that also
        // gets a fresh StringBuilder and an empty literal.
        com.android.billingclient.api.c_2.z(new StringBuilder(), this.source, "", hashMap, sourceKey);
        hashMap.put(StringDecoder.decode("", ""), this.extra);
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
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        // Starting from -1 means a JSON parse failure leaves a non-200 value, so the check below
        // returns 2.
        int code = -1;
        try {
            code = new JSONObject(response).optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (code != 200) {
            return 2;
        }
        return 1;
    }
}

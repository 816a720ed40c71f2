/*
 * Builds a signed, encrypted API request that carries a live room's stream, video and multi-cell
 * layout settings. The constructor stores its arguments and derives two values: a layout mode from
 * the layout data's cell count, and a time-zone figure shifted by 12 hours. getParams turns the
 * fields into a string map, adding optional ones only when set. getExtraParams adds a JSON list of
 * layout slots, the mode and a selected video size, but only when videoHeight equals 8.
 * parseResponse keeps the parsed JSON in body and returns the integer it reads from it, or 2.
 */
package app.live.ui;

import android.text.TextUtils;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.format.TextHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.util8.ConfigManager;
import app.vcall.ninebeam.VcallUtils;
import cover.CoverInfo;
import app.text.KeyDecoder;
import app.layout.DynamicLayoutData;
import app.net3.ApiManager;

/** Request carrying stream and nine-beam layout parameters. */
public class BeamConfigRequest extends ApiManager.BaseRequest {

    public int bitrate;
    /**
     * Set only when layout data is passed to the constructor, so a non-null mode implies beamInfo
     * is non-null; getExtraParams relies on that when it reads beamInfo.count.
     */
    public Beam9DimensUtils.NineBeamMode nineBeamMode;
    public String roomId;
    public String userId;
    public int beamMode = 0;
    public long startTime4;
    public String streamUrl;
    public String appVersion;
    public DynamicLayoutData beamInfo;
    public String customPayload;
    public String deviceName;
    public int pageTag = 1;
    public int pageSize = 5;
    public int frameRate;
    public int streamType;
    public int sceneType;
    /**
     * Nothing in this class sets this; when true, getParams sends customPayload and leaves out
     * sourceType.
     */
    public boolean useCustomPayload;
    public String pageType = "";
    public int sourceType;
    public String streamKey;
    /**
     * Hours from UTC plus 12; the constructor always overwrites the default of 0.
     */
    public float timeZoneOffset = 0.0f;
    public int videoWidth;
    public int videoHeight;
    public final CoverInfo sceneInfo;

    /**
     * Arguments are not in field order: i2 is videoWidth, i3 videoHeight, i6 sceneType, i7
     * pageTag, i9 pageSize, i10 beamMode and i11 sourceType; str3 is not stored.
     */
    public BeamConfigRequest(String str, String str2, String str3, int i, int i2, String str4, String str5, int i3, int i4, int i5, int i6, String str6, long j, String str7, int i7, DynamicLayoutData dynamicLayoutData, String str8, int i9, int i10, CoverInfo coverInfo, int i11, Callback callback) {
        super(true);
        this.roomId = str;
        this.userId = str2;
        this.streamType = i;
        this.streamKey = str4;
        this.streamUrl = str5;
        this.videoWidth = i2;
        this.videoHeight = i3;
        this.bitrate = i4;
        this.frameRate = i5;
        this.sourceType = i11;
        this.sceneType = i6;
        this.startTime4 = j;
        this.appVersion = str6;
        this.deviceName = str7;
        this.pageTag = i7;
        this.beamInfo = dynamicLayoutData;
        this.pageType = str8;
        this.pageSize = i9;
        // Counts of 2, 4, 6 and 9 pick the matching mode, and any other count, such as 3 or 0,
        // falls back to NINE_MODE; with null layout data the mode stays null.
        if (dynamicLayoutData != null) {
            switch (dynamicLayoutData.count) {
                case 2:
                    this.nineBeamMode = Beam9DimensUtils.NineBeamMode.TWO_MODE;
                    break;
                case 4:
                    this.nineBeamMode = Beam9DimensUtils.NineBeamMode.FOUR_MODE;
                    break;
                case 6:
                    this.nineBeamMode = Beam9DimensUtils.NineBeamMode.SIX_MODE;
                    break;
                case 9:
                    this.nineBeamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;
                    break;
                default:
                    this.nineBeamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;
                    break;
            }
        }
        // The raw offset is in milliseconds and excludes daylight saving, so dividing by 3,600,000
        // gives hours; UTC+8 gives 28,800,000 / 3,600,000 + 12 = 20.0, and UTC-5 gives 7.0, so
        // offsets down to UTC-12 stay non-negative.
        this.timeZoneOffset = (((float) TimeZone.getDefault().getRawOffset()) * 1.0f) / 3600000.0f + 12.0f;
        this.beamMode = i10;
        this.sceneInfo = coverInfo;
        this.listener = callback;
        this.needSign = true;
        this.encrypted = true;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // Room and user are always put, even when null; the other optional fields are added only
        // when non-zero or non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put(KeyDecoder.decode("", ""), this.roomId);
        params.put(KeyDecoder.decode("", ""), this.userId);
        // A streamType of 0 is left out rather than sent as "0".
        if (this.streamType != 0) {
            params.put(KeyDecoder.decode("", ""), TextHelper.newBuilder("").append(this.streamType).toString());
        }
        if (!TextUtils.isEmpty(this.streamKey)) {
            params.put(KeyDecoder.decode("", ""), this.streamKey);
        }
        if (!TextUtils.isEmpty(this.streamUrl)) {
            params.put(KeyDecoder.decode("", ""), this.streamUrl);
        }
        // These seven values are always sent as decimal strings, including zeros.
        params.put(KeyDecoder.decode("", ""), TextHelper.newBuilder("").append(this.videoWidth).toString());
        params.put(KeyDecoder.decode("", ""), TextHelper.newBuilder("").append(this.videoHeight).toString());
        params.put(KeyDecoder.decode("", ""), TextHelper.newBuilder("").append(this.bitrate).toString());
        params.put(KeyDecoder.decode("", ""), TextHelper.newBuilder("").append(this.frameRate).toString());
        params.put(KeyDecoder.decode("", ""), TextHelper.newBuilder("").append(this.sceneType).toString());
        params.put(KeyDecoder.decode("", ""), TextHelper.newBuilder("").append(this.appVersion).toString());
        params.put(KeyDecoder.decode("", ""), TextHelper.newBuilder("").append(this.startTime4).toString());
        if (!TextUtils.isEmpty(this.deviceName)) {
            // The device name is URL-encoded with the platform default charset, and only when it
            // is non-empty.
            params.put(KeyDecoder.decode("", ""), URLEncoder.encode(this.deviceName));
        }
        if (this.beamInfo != null) {
            // Only the layout's id is sent here; its cells go through getExtraParams.
            params.put(KeyDecoder.decode("", ""), this.beamInfo.id);
        }
        VcallUtils.appendAndPut(new StringBuilder(), this.pageTag, "", params, KeyDecoder.decode("", ""));
        VcallUtils.appendAndPut(new StringBuilder(), this.pageSize, "", params, KeyDecoder.decode("", ""));
        com.android.billingclient.api.c_2.z(new StringBuilder(), this.pageType, "", params, KeyDecoder.decode("", ""));
        params.put(KeyDecoder.decode("", ""), "" + this.timeZoneOffset);
        // Exactly one of the custom payload and sourceType is added, never both.
        if (this.useCustomPayload) {
            params.put(UiHelper.putAndBuild("", "", params, KeyDecoder.decode("", ""), "", ""), this.customPayload);
        } else {
            VcallUtils.appendAndPut(new StringBuilder(), this.sourceType, "", params, KeyDecoder.decode("", ""));
        }
        // A missing sceneInfo sends an empty string, so the key is always present.
        params.put(KeyDecoder.decode("", ""), this.sceneInfo != null ? this.sceneInfo.id : "");
        return params;
    }

    @Override
    public String getExtraParams() {
        // When videoHeight is not 8, the map stays empty and an empty query is built from it.
        Map<String, String> params = new HashMap<>();
        if (this.videoHeight == 8) {
            if (this.nineBeamMode != null) {
                JSONArray jSONArray = new JSONArray();
                // Runs max(count, 9) times, so there are always at least nine slots; a count of 4
                // still yields entries 0 to 8. Each entry has the slot rectangle, a fixed 368 by
                // 640 size, its index and 1 or 0 depending on whether the cell is active in the
                // current mode.
                for (int i = 0; i < Math.max(this.beamInfo.count, 9); i++) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put(KeyDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).left);
                        jSONObject.put(KeyDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).top);
                        jSONObject.put(KeyDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).width());
                        jSONObject.put(KeyDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(i).height());
                        jSONObject.put(KeyDecoder.decode("", ""), 368);
                        jSONObject.put(KeyDecoder.decode("", ""), 640);
                        jSONObject.put(KeyDecoder.decode("", ""), i);
                        jSONObject.put(KeyDecoder.decode("", ""), Beam9DimensUtils.isCellActive(i, this.nineBeamMode) ? 1 : 0);
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                params.put(KeyDecoder.decode("", ""), this.nineBeamMode.getModeKey());
                params.put(KeyDecoder.decode("", ""), "" + this.nineBeamMode.getMaxNum());
                params.put(KeyDecoder.decode("", ""), jSONArray.toString());
            }
            String entryKey = KeyDecoder.decode("", "");
            // Throws NullPointerException when config entry 8 is missing; otherwise its value is
            // not used and the constant "4" is written.
            Objects.requireNonNull(ConfigManager.getInstance().getEntry(8));
            params.put(entryKey, "4");
            // Inside this branch videoHeight is always 8, so the ternary always passes 8.
            ConfigManager.VideoInfo2 select = ConfigManager.getInstance().select(this.videoHeight == 8 ? 8 : 0, true, false);
            // The size keys are added only when a matching video config is found.
            if (select != null) {
                params.put(KeyDecoder.decode("", ""), "" + select.getWidth());
                params.put(KeyDecoder.decode("", ""), "" + select.getHeight());
            }
            VcallUtils.appendAndPut(new StringBuilder(), this.beamMode, "", params, KeyDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String str) {
        JSONObject jSONObject = null;
        int i = 2;
        if (!TextUtils.isEmpty(str)) {
            try {
                jSONObject = new JSONObject(str);
            } catch (JSONException e) {
                this.body = jSONObject;
                return i;
            }
            try {
                i = jSONObject.getInt(KeyDecoder.decode("", ""));
            } catch (JSONException e2) {
            }
        }
        this.body = jSONObject;
        return i;
    }
}

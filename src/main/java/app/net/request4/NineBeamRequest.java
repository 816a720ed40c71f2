/*
 * Serializes a room's grid of slots into a JSON array and sends it with the room id, an optional
 * ready entry and a position. getParams copies the slots, pads them to the grid size, moves the
 * caller's own slot to cell 4, then writes one JSON object per running slot that has a user. Each
 * object includes that cell's rectangle from Beam9DimensUtils. A reply counts as success whenever
 * it is non-empty, valid JSON.
 */
package app.net.request4;

import android.text.TextUtils;

import app.homepage.card.EmojiPreviewController;
import util.strings.StringDecoder;
import app.layout.DynamicLayoutData;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.report4.AppUtils;
import text.TextJoiner;
import app.vcall2.VCallBatchRequest;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步给服务器
 */
public class NineBeamRequest extends ApiManager.BaseRequest {
    public String roomId;
    public int rowIndex;
    public int colIndex;
    public List<EmojiPreviewController> slots;
    public String extra;
    /**
     * A negative value means no explicit position: config.index then picks the own slot, and no
     * per-slot position is written.
     */
    public int position;
    public DynamicLayoutData config;
    public boolean flag;

    public NineBeamRequest(boolean isPost, String roomId, int rowIndex, int colIndex,
                           List<EmojiPreviewController> slots, DynamicLayoutData config, String extra, int position, Callback listener_, boolean flag) {
        super(isPost);
        this.roomId = roomId;
        this.slots = slots;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.config = config;
        this.extra = extra;
        this.position = position;
        this.flag = flag;
        needSign = true;
        listener = listener_;
    }

    @Override
    public String getBaseUrl() {
        return TextJoiner.join(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        JSONArray narray = new JSONArray();
        // index selects which entry of the padded list is the own slot; a non-negative position
        // overrides config.index.
        int index = config.index;
        if (position >= 0) {
            index = position;
        }
        // The list is copied so that padding and reordering leave the caller's slots list
        // unchanged.
        ArrayList<EmojiPreviewController> newSlots = new ArrayList<>();
        newSlots.addAll(slots);
        // The list is padded with blank controllers up to the larger of the NINE_MODE maximum and
        // config.count. For example, if config.count is 12 and exceeds that maximum, a 5-slot list
        // gains 7 blanks.
        int maxCount = Math.max(Beam9DimensUtils.NineBeamMode.NINE_MODE.getMaxNum(), config.count);
        if (newSlots.size() < maxCount) {
            int difference = maxCount - newSlots.size();
            for (int i = 0; i < difference; i++) {
                newSlots.add(new EmojiPreviewController());
            }
        }
        // the own slot is moved to the centre cell
        EmojiPreviewController self = newSlots.remove(index);
        // index must lie inside the padded list, and at least four entries must remain after the
        // removal, or these calls throw IndexOutOfBoundsException. For example, [a,b,c,d,e,f] with
        // index 1 becomes [a,c,d,e,b,f].
        newSlots.add(4, self);
        if (newSlots.size() > 0) {
            for (int index2 = 0; index2 < newSlots.size(); index2++) {
                EmojiPreviewController slot = newSlots.get(index2);
                // Blank padding controllers, and slots that are not running or have no user, are
                // skipped. Array positions therefore don't match cells, so each entry carries its
                // cell in the index2 field.
                if (slot != null && slot.running && slot.user != null) {
                    JSONObject tmp = new JSONObject();
                    try {
                        tmp.put(StringDecoder.decode("", ""), slot.user.token);
                        tmp.put(StringDecoder.decode("", ""), rowIndex);
                        tmp.put(StringDecoder.decode("", ""), colIndex);
                        tmp.put(StringDecoder.decode("", ""), slot.hidden ? 1 : 0);
                        // index2 is the cell after the reorder, so the own slot reports 4 and gets
                        // the rectangle from getSlotRect(4).
                        tmp.put(StringDecoder.decode("", ""), index2);

                        tmp.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(index2).left);
                        tmp.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(index2).top);
                        tmp.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(index2).width());
                        tmp.put(StringDecoder.decode("", ""), Beam9DimensUtils.getSlotRect(index2).height());
                        tmp.put(StringDecoder.decode("", ""), slot.timestamp);
                        // extra and position are added to every entry, but only when set: extra
                        // must be non-empty text and position non-negative.
                        if (!TextUtils.isEmpty(extra)) {
                            tmp.put(StringDecoder.decode("", ""), extra);
                        }
                        if (position >= 0) {
                            tmp.put(StringDecoder.decode("", ""), position);
                        }
                        narray.put(tmp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        params.put(StringDecoder.decode("", ""), roomId);
        // This entry is sent only when the own slot is ready; flag picks which of two literals
        // becomes its value.
        if (self.ready) {
            params.put(StringDecoder.decode("", ""), StringDecoder.decode(!flag ? "" : "", ""));
        }
        params.put(StringDecoder.decode("", ""), narray.toString());
        if (index >= 0) {
            String positionKey = StringDecoder.decode("", "");
            TextJoiner.putJoined(new StringBuilder(), position, "", params, positionKey);
        }
        // The serialized array is logged through AppUtils.logErrorWithTag on every call.
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + narray.toString());
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String content) {
        // Empty content gives 2. Any text that parses as a JSON object gives 1 with a newly
        // created VCallBatchRequest.Result as the body, since the parsed object is never read.
        if (TextUtils.isEmpty(content)) {
            return 2;
        }

        // The raw reply is logged before it is parsed.
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + content);
        try {
            VCallBatchRequest.Result result = new VCallBatchRequest.Result();
            new JSONObject(content);
            this.body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}

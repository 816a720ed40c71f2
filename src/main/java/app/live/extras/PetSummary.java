/*
 * Builds a PetSummary from a pet JSON object. It reads a status code and a parsed PetDetail
 * carrying the outer coin count. Record and item lists are kept both here and on the detail as
 * shared instances.
 */
package app.live.extras;

import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class PetSummary {
    public int code;
    public List<PetViewModel.PetRecord> items;
    public List<PetViewModel.PetItem> skills;
    /** 当前宠物资料 */
    public PetViewModel.PetDetail pet;

    /**
     * jsonObject must not be null; it is read before any check.
     */
    public static PetSummary parse(JSONObject jsonObject) {
        PetSummary petSummary = new PetSummary();

        // code reads 0 when the key is absent.
        petSummary.code = jsonObject.optInt(StringDecoder.decode("", ""));
        int mPetRecordCoin = jsonObject.optInt(StringDecoder.decode("", ""));

        JSONArray tagsJson = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        List<String> tags = new ArrayList<>();
        if (tagsJson != null && tagsJson.length() > 0) {
            for (int i = 0; i < tagsJson.length(); i++) {
                tags.add(tagsJson.optString(i));
            }
        }

        petSummary.pet = PetViewModel.PetDetail.parse(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        // The detail must exist before coins and lists are attached to it.
        petSummary.pet.coins = mPetRecordCoin;

        petSummary.items = PetViewModel.PetRecord.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        petSummary.skills = PetViewModel.PetItem.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        // Assigned by reference, so edits through items or skills also appear on pet.
        petSummary.pet.records = petSummary.items;
        petSummary.pet.items = petSummary.skills;
        return petSummary;
    }
}

/*
 * Builds a PetInfo from a pet JSON object: an id, a tag list, a PetDetail, and record and item
 * lists parsed by the PetViewModel helpers. The coin count is read first and written onto the
 * parsed detail. The same two lists are then attached to the detail, so pet.records shares its
 * instance with items and pet.items shares its instance with skills.
 */
package app.live.extras;

import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class PetInfo {
    /** 宠物 id */
    public int petId;
    public List<PetViewModel.PetRecord> items;
    public List<PetViewModel.PetItem> skills;
    public List<String> tags;
    /** 当前宠物资料 */
    public PetViewModel.PetDetail pet;

    public static PetInfo parse(JSONObject jsonObject) {
        PetInfo petInfo = new PetInfo();

        // jsonObject is dereferenced at once, so it must not be null.
        petInfo.petId = jsonObject.optInt(StringDecoder.decode("", ""));
        int mPetRecordCoin = jsonObject.optInt(StringDecoder.decode("", ""));

        JSONArray tagsJson = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        List<String> tags = new ArrayList<>();
        // A missing or empty tag array leaves tags as an empty list, never null.
        if (tagsJson != null && tagsJson.length() > 0) {
            for (int i = 0; i < tagsJson.length(); i++) {
                tags.add(tagsJson.optString(i));
            }
        }
        petInfo.tags = tags;

        petInfo.pet = PetViewModel.PetDetail.parse(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        // Coins come from the outer object and replace any value the detail already held.
        petInfo.pet.coins = mPetRecordCoin;

        petInfo.items = PetViewModel.PetRecord.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        petInfo.skills = PetViewModel.PetItem.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        petInfo.pet.records = petInfo.items;
        petInfo.pet.items = petInfo.skills;
        return petInfo;
    }
}

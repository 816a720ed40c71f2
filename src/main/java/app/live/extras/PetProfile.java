/*
 * Builds a PetProfile from a pet JSON object. It reads a status code and a parsed PetDetail that
 * carries the outer coin count. Record and item lists are stored both on this object and on the
 * detail, as shared instances.
 */
package app.live.extras;

import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class PetProfile {
    public int code;
    public List<PetViewModel.PetRecord> items;
    public List<PetViewModel.PetItem> skills;
    /** 当前宠物资料 */
    public PetViewModel.PetDetail pet;

    /**
     * jsonObject is read before any check, so it must not be null.
     */
    public static PetProfile parse(JSONObject jsonObject) {
        PetProfile petProfile = new PetProfile();

        // code reads 0 when the key is absent.
        petProfile.code = jsonObject.optInt(StringDecoder.decode("", ""));
        int mPetRecordCoin = jsonObject.optInt(StringDecoder.decode("", ""));

        JSONArray tagsJson = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        List<String> tags = new ArrayList<>();
        if (tagsJson != null && tagsJson.length() > 0) {
            for (int i = 0; i < tagsJson.length(); i++) {
                tags.add(tagsJson.optString(i));
            }
        }

        petProfile.pet = PetViewModel.PetDetail.parse(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        // The detail must be parsed before its coins and lists can be set.
        petProfile.pet.coins = mPetRecordCoin;

        petProfile.items = PetViewModel.PetRecord.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        petProfile.skills = PetViewModel.PetItem.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        // Lists are assigned by reference, so changes through items or skills also show through
        // pet.
        petProfile.pet.records = petProfile.items;
        petProfile.pet.items = petProfile.skills;
        return petProfile;
    }
}

/*
 * Wraps a pet JSON object as a PetDetail carrying the outer coin count, plus record and item lists
 * that the detail also references.
 */
package app.live.extras;

import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import java.util.List;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class PetState {
    public List<PetViewModel.PetRecord> items;
    public List<PetViewModel.PetItem> skills;
    /** 当前宠物资料 */
    public PetViewModel.PetDetail pet;

    public static PetState parse(JSONObject jsonObject) {
        PetState petState = new PetState();

        int mPetRecordCoin = jsonObject.optInt(StringDecoder.decode("", ""));

        petState.pet = PetViewModel.PetDetail.parse(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        // Coins come from the outer object, after the detail is parsed.
        petState.pet.coins = mPetRecordCoin;

        petState.items = PetViewModel.PetRecord.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        petState.skills = PetViewModel.PetItem.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        // The detail and this object share the same list instances.
        petState.pet.records = petState.items;
        petState.pet.items = petState.skills;
        return petState;
    }
}
